/*
 * Passes the stored URI to ViewUtils.openExternalUri with the bridge's activity, looked up when
 * the task runs.
 */
package com.jalvedex.jsbridge;

final class OpenUriTask implements Runnable {
    private JavaScriptBridge owner;
    private String uri;

    OpenUriTask(JavaScriptBridge owner, String uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ViewUtils.openExternalUri(this.owner.getOwnerActivity(), this.uri);
    }
}
