// Stand-in for the ad SDK's base native ad (com.anythink.nativead.unitgroup.a_2) that a renderer is given:
// holds the hook through which the ad reports its close (dislike) button.
package com.anythink.nativead.unitgroup;

public abstract class a_2 {
    private Runnable dislikeHook;

    public void setDislikeHook(Runnable dislikeHook) {
        this.dislikeHook = dislikeHook;
    }

    public void notifyAdDislikeClick() {
        if (dislikeHook != null) {
            dislikeHook.run();
        }
    }
}
