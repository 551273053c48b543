package com.jalvedex.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.jalvedex.payment.AmazonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JavaScriptBridgeServicesTest
{
	@Test
	public void serverBoundCallsAnswerAsWithoutAServer()
	{
		JavaScriptBridge p = BridgeExample.host();
		p.ajaxStart_url_callback_("ranking.json", "onRanking", 0);
		assertEquals("javascript:onRanking(null)", BridgeExample.lastScript(p));
		assertNull(p.ajaxGet_convert_("ranking.json", 0));
		assertEquals("img/a.png", p.cachePath_("img/a.png"));
		p.potpRegister(12);
		p.potpSend(12, "[1, \"hi\"]");
		p.potpUnregister();
		p.facebookLogin();
		assertEquals(0, p.facebookSessionValid());
		assertNull(p.facebookToken());
		assertNull(p.sessionId());
		assertEquals(0, p.userId());
		assertEquals("[]", p.listFriends_(0));
		assertEquals(0, p.isFriend_(5));
		assertEquals(0, p.billingChannels());
		p.showPayment(0.99f, "Gold pack");
		p.startAmazon("gold", "order-1");
		assertEquals(AmazonActivity.class.getName(), shadowOf(p.getOwnerActivity()).getNextStartedActivity().getComponent().getClassName());
		p.showAd("admob", 0, 0, 320);
		assertEquals(0, p.getController().adWrapper.adType);
		p.showMap(0, 1, 0, 0);
		assertEquals("[\"\",\"\",\"\"]", p.getCurrentPos());
	}
}
