/*
 * Checks the bridge's network-facing calls. Calls that need a remote service answer with empty
 * defaults or do nothing, and page requests are run against a local AdServer or a bare
 * ServerSocket. BridgeExample.nextScript waits up to the given milliseconds for the next
 * javascript: URL the bridge produces, which is how the asynchronous request callbacks are
 * observed.
 */
package com.jalvedex.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.jalvedex.payment.AmazonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import unnamed.AdServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JavaScriptBridgeServicesTest
{
	@Test
	public void serverBoundCallsAnswerAsWithoutAServer()
	{
		JavaScriptBridge p = BridgeExample.host();
		// With no server behind them, cachePath_ returns its path unchanged, session and friend
		// queries answer null, 0 or "[]", and the push and login calls must simply not throw.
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
		// The store purchase call is observed only through the payment activity it starts on the
		// owner activity.
		assertEquals(AmazonActivity.class.getName(), shadowOf(p.getOwnerActivity()).getNextStartedActivity().getComponent().getClassName());
		p.showAd("admob", 0, 0, 320);
		assertEquals(0, p.getController().adWrapper.adType);
		p.showMap(0, 1, 0, 0);
		assertEquals("[\"\",\"\",\"\"]", p.getCurrentPos());
	}

	@Test
	public void pageRequestsFetchTheirUrlAndStoreWhatCame() throws Exception
	{
		JavaScriptBridge p = BridgeExample.host();
		try (AdServer server = new AdServer())
		{
			server.serve("/social/ranking.json", "Ann 1500");
			// Relative request URLs resolve against the current page, so after going to
			// /social/home.html the request for ranking.json reaches /social/ranking.json.
			p.go(server.url("/social/home.html"));
			p.ajaxStart_url_callback_db_scope_key_life_("ranking.json", "onRanking", 0, "cache", 1, "ranking", 60);
			assertEquals("javascript:onRanking(\"Ann 1500\")", BridgeExample.nextScript(p, 10000));
			// The body is stored under key "ranking" in scope 1 of "cache" with a positive life,
			// and ajaxGet_convert_ returns the same body.
			assertEquals("[[\"Ann 1500\",1]]", p.db_scope_query_arguments_("cache", 1, "select value, life > 0 from kv where key=?", "[\"ranking\"]"));
			assertEquals("Ann 1500", p.ajaxGet_convert_("ranking.json", 0));
			// A 404 and a refused connection both call back with null.
			p.ajaxStart_url_callback_("missing.json", "onMissing", 0);
			assertEquals("javascript:onMissing(null)", BridgeExample.nextScript(p, 10000));
			p.ajaxStart_url_callback_(AdServer.unreachable("/ranking.json"), "onNoAnswer", 0);
			assertEquals("javascript:onNoAnswer(null)", BridgeExample.nextScript(p, 10000));
		}
	}

	@Test
	public void aRequestCancelledInFlightIsDroppedUnanswered() throws Exception
	{
		JavaScriptBridge p = BridgeExample.host();
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			// The 10 s timeouts bound every wait; reading one byte proves the request arrived
			// before it is cancelled.
			server.setSoTimeout(10000);
			p.ajaxStart_url_callback_("http://127.0.0.1:" + server.getLocalPort() + "/slow", "onSlow", 0);
			try (Socket request = server.accept())
			{
				request.setSoTimeout(10000);
				InputStream in = request.getInputStream();
				assertTrue(in.read() != -1);
				// Cancelling by callback name must close the connection, which ends readAllBytes,
				// and must suppress the callback, so no script arrives within 500 ms.
				p.ajaxCancel_("onSlow");
				in.readAllBytes(); // ends when the request's connection is closed, times out if it is not
			}
		}
		assertNull(BridgeExample.nextScript(p, 500));
	}
}
