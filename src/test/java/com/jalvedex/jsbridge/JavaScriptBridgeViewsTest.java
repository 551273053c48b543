/*
 * Drives the bridge's native widgets (views, menus, horizontal bars, indicators, dialogs and
 * toasts) and checks them through both the bridge's queries and the real Android views. Views are
 * keyed by name plus a type number, so the same name under another type is a different view. Many
 * calls change views on the main looper, so BridgeExample.idle() runs before the real view or a
 * dialog is inspected. Taps are checked through the javascript: URL the bridge sends back, read
 * with BridgeExample.lastScript.
 */
package com.jalvedex.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JavaScriptBridgeViewsTest
{
	@Test
	public void nativeViewsAreCreatedPlacedConfiguredShownQueriedHiddenAndDestroyed()
	{
		JavaScriptBridge p = BridgeExample.host();
		p.viewCreate_type_("title", 1);
		p.viewSet_type_x_y_w_h_("title", 1, 10, 20, 200, 40);
		p.viewConfig_type_json_("title", 1, "{\"text\": \"Level 3\", \"enabled\": \"0\"}");
		p.viewSetColor_type_property_color_alpha_("title", 1, "textColor", 0xff0000, 255);
		// A created view stays hidden until shown; viewShow_ with parent 0 makes it visible with
		// the frame set before, reported with spaces as "[10, 20, 200, 40]".
		assertEquals(0, p.viewVisible_type_("title", 1));
		p.viewShow_type_parent_animated_("title", 1, 0, 0);
		assertEquals(1, p.viewVisible_type_("title", 1));
		assertEquals("[10, 20, 200, 40]", p.viewFrame_type_("title", 1));
		assertEquals("Level 3", p.view_type_property_("title", 1, "text"));
		// Config values come back as the strings they were set as, so "enabled" reads "0", not a
		// boolean.
		assertEquals("0", p.view_type_property_("title", 1, "enabled"));
		p.viewSet_type_property_value_("title", 1, "hidden", "1");
		assertEquals("1", p.view_type_property_("title", 1, "hidden"));
		p.viewHide_type_animated_("title", 1, 0);
		assertEquals(0, p.viewVisible_type_("title", 1));
		p.viewDestroy_type_("title", 1);
		// After destroy, property reads answer "undefined" and the frame reads all zeros rather
		// than failing.
		assertEquals("undefined", p.view_type_property_("title", 1, "text"));
		assertEquals("[0, 0, 0, 0]", p.viewFrame_type_("title", 1));
	}

	@Test
	public void aViewInTheWebViewsParentKeepsItsFrameWhenShownAndMoved()
	{
		JavaScriptBridge p = BridgeExample.host();
		p.viewCreate_type_("score", 1);
		p.viewSet_type_x_y_w_h_("score", 1, 10, 60, 120, 30);
		// Parent 1 places the view beside the WebView in the WebView's parent; a later move
		// reaches the real view only after the looper runs, moving both its reported frame and its
		// left and top to 40, 90.
		p.viewShow_type_parent_animated_("score", 1, 1, 0);
		assertEquals("[10, 60, 120, 30]", p.viewFrame_type_("score", 1));
		p.viewSet_type_x_y_w_h_("score", 1, 40, 90, 100, 20);
		BridgeExample.idle();
		View score = (View) p.findView(1, "score");
		assertTrue(score.getParent() == p.getWebView().getParent());
		assertEquals("[40, 90, 100, 20]", p.viewFrame_type_("score", 1));
		assertEquals(40, score.getLeft());
		assertEquals(90, score.getTop());
	}

	@Test
	public void viewsOfTheAppOutliveThePageAndThePagesDoNot()
	{
		JavaScriptBridge p = BridgeExample.host();
		// Of two type-3 views, the one named ___akeep survives clearSessionState hidden but can be
		// shown again, while "gone" is destroyed.
		p.viewCreate_type_("___akeep", 3);
		p.viewCreate_type_("gone", 3);
		p.viewShow_type_parent_animated_("___akeep", 3, 0, 0);
		p.clearSessionState();
		assertEquals(0, p.viewVisible_type_("___akeep", 3));
		p.viewShow_type_parent_animated_("___akeep", 3, 1, 0);
		assertEquals(1, p.viewVisible_type_("___akeep", 3));
		assertEquals("undefined", p.view_type_property_("gone", 3, "text"));
	}

	@Test
	public void menusAreCreatedShownFramedTappedAndPackedAway()
	{
		JavaScriptBridge p = BridgeExample.host();
		// Items are tagged by index: an item with an action runs that script, one without calls
		// onMenuTapped with the menu name and index, as the two taps below show.
		p.menuCreate_json_x_y_w_h_("menu", "{\"items\": [{\"title\": \"Play\", \"action\": \"play()\"}, {\"title\": \"Quit\"}]}", 0, 60, 120, 80);
		p.menuShow_("menu");
		BridgeExample.idle();
		// Menu frames are JSON without spaces, unlike viewFrame_; the menu is added inside the
		// WebView itself.
		assertEquals("[0,60,120,80]", p.menuFrame_("menu"));
		View menu = p.webMenus.get("menu");
		assertTrue(menu.getParent() == p.getWebView());
		menu.findViewWithTag(1).performClick();
		assertEquals("javascript:onMenuTapped('menu', 1)", BridgeExample.lastScript(p));
		menu.findViewWithTag(0).performClick();
		assertEquals("javascript:play()", BridgeExample.lastScript(p));
		// Hiding detaches the menu from the WebView after the looper runs, and packing makes its
		// frame read all zeros.
		p.menuHide_("menu");
		BridgeExample.idle();
		assertTrue(menu.getParent() == null);
		p.menuPack_("menu");
		assertEquals("[0,0,0,0]", p.menuFrame_("menu"));
	}

	@Test
	public void horizontalBarsTellThePageWhichButtonWasTapped()
	{
		JavaScriptBridge p = BridgeExample.host();
		// Buttons are tagged by index like menu items; horibarSet_active_ marks the chosen button
		// as selected.
		p.horibarCreate_json_x_y_w_h_("tabs", "{\"items\": [{\"title\": \"Home\"}, {\"title\": \"Scores\", \"action\": \"scores()\"}]}", 0, 400, 320, 48);
		p.horibarShow_("tabs");
		BridgeExample.idle();
		View bar = p.horizontalBars.get("tabs");
		assertTrue(bar.getParent() == p.getWebView());
		p.horibarSet_active_("tabs", 1);
		assertTrue(bar.findViewWithTag(1).isSelected());
		bar.findViewWithTag(0).performClick();
		assertEquals("javascript:onHoribarTapped('tabs', 0)", BridgeExample.lastScript(p));
		bar.findViewWithTag(1).performClick();
		assertEquals("javascript:scores()", BridgeExample.lastScript(p));
		p.horibarHide_("tabs");
		// Disposing detaches the bar and removes its name from horizontalBars, so the name can be
		// reused.
		p.horibarDispose_("tabs");
		BridgeExample.idle();
		assertTrue(bar.getParent() == null);
		assertFalse(p.horizontalBars.containsKey("tabs"));
	}

	@Test
	public void indicatorsAreCreatedShownFramedAndHidden()
	{
		JavaScriptBridge p = BridgeExample.host();
		p.indicatorCreate_x_y_w_h_("wait", 140, 200, 40, 40);
		p.indicatorShow_("wait");
		BridgeExample.idle();
		assertEquals(1, p.indicatorVisible_("wait"));
		assertEquals("[140, 200, 40, 40]", p.indicatorFrame_("wait"));
		p.indicatorHide_("wait");
		BridgeExample.idle();
		assertEquals(0, p.indicatorVisible_("wait"));
		// activityViewCreate_ registers a type-5 view visible at once; onConnectionLost hides it.
		p.activityViewCreate_style_position_("spin", 0, 0);
		assertEquals(1, p.viewVisible_type_("spin", 5));
		p.onConnectionLost();
		assertEquals(0, p.viewVisible_type_("spin", 5));
	}

	@Test
	public void dialogsAndToastsShowWhatThePageSentAndAnswerIt()
	{
		JavaScriptBridge p = BridgeExample.host();
		// Each button's action runs as a javascript: URL once the click is handled on the looper.
		p.alertShow_("{\"title\": \"Saved\", \"buttons\": [{\"title\": \"OK\", \"action\": \"onSaved()\"}]}");
		BridgeExample.idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		BridgeExample.idle();
		assertEquals("javascript:onSaved()", BridgeExample.lastScript(p));
		// The picker is opened on the given date and its positive button calls the named callback
		// with year, month and day as given, here 2024, 5, 17.
		p.datePickerShow_("{\"year\": 2024, \"month\": 5, \"day\": 17, \"callback\": \"onDate\"}");
		BridgeExample.idle();
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		BridgeExample.idle();
		assertEquals("javascript:onDate(2024, 5, 17)", BridgeExample.lastScript(p));
		p.showToast("Welcome back");
		assertEquals("Welcome back", ShadowToast.getTextOfLatestToast());
		// info_type_ shows its alert without idling, unlike alertShow_.
		p.info_type_("Level unlocked", 1);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The progress dialog is shown and dismissed on the main looper, so each check follows an
		// idle.
		p.progressDlgShow_msg_("Loading", "Please wait");
		BridgeExample.idle();
		assertTrue(p.progressDialog.isShowing());
		p.progressDlgHide();
		BridgeExample.idle();
		assertFalse(p.progressDialog.isShowing());
	}
}
