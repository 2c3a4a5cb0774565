package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;

/**
 * Base of the game's SDK services that AppActivity creates, inits and forwards its results to.
 */
public abstract class SDKClass {
    private Context context = null;

    public Context getContext() {
        return context;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
