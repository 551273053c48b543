/*
 * Accepts one challenge by id through a ChallengeManager built on the bridge's activity when the
 * task runs.
 */
package com.jalvedex.jsbridge;

import android.app.Activity;

final class AcceptChallengeTask implements Runnable {
    private int challengeId;
    private JavaScriptBridge owner;

    AcceptChallengeTask(JavaScriptBridge owner, int challengeId) {
        this.owner = owner;
        this.challengeId = challengeId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = this.owner.getOwnerActivity();
        // Without an activity, the task does nothing and the challenge is not accepted.
        if (activity != null) {
            ChallengeManager challengeMgr = new ChallengeManager(activity);
            challengeMgr.acceptChallenge(this.challengeId);
        }
    }
}
