/*
 * Holds three session settings; each setter returns this, so calls can chain.
 */
package com.qiyukf.unicorn.api.lifecycle;

/**
 * Stand-in for the chat SDK's session options (closing the session, leaving the queue).
 */
public class SessionLifeCycleOptions {
    public boolean canCloseSession;
    public boolean canQuitQueue;
    public String quitQueuePrompt;

    public SessionLifeCycleOptions setCanCloseSession(boolean canCloseSession) {
        this.canCloseSession = canCloseSession;
        return this;
    }

    public SessionLifeCycleOptions setCanQuitQueue(boolean canQuitQueue) {
        this.canQuitQueue = canQuitQueue;
        return this;
    }

    public SessionLifeCycleOptions setQuitQueuePrompt(String quitQueuePrompt) {
        this.quitQueuePrompt = quitQueuePrompt;
        return this;
    }
}
