/*
 * Starts a login through LoginUtil with the bridge's activity, as read at run time.
 */
package com.jalvedex.jsbridge;

final class LoginTask implements Runnable {
    private JavaScriptBridge owner;

    LoginTask(JavaScriptBridge owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LoginUtil.login(this.owner.getOwnerActivity());
    }
}
