/*
 * Turns the web view's menu on or off from an integer flag.
 */
package com.jalvedex.jsbridge;

final class SetMenuEnabledTask implements Runnable {
    private int menuState;
    private JavaScriptBridge owner;

    SetMenuEnabledTask(JavaScriptBridge owner, int menuState) {
        this.owner = owner;
        this.menuState = menuState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PapayaWebView webView = this.owner.getWebView();
        if (webView != null) {
            // Any positive state enables the menu, zero or negative disables it; with no web view
            // nothing happens.
            webView.setMenuEnabled(this.menuState > 0);
        }
    }
}
