package org.cocos2dx.javascript.ShuMengSdk;

import android.content.Context;
import android.util.Log;

import cn.shuzilm.core.Main;

import org.cocos2dx.javascript.GameDef;
import org.cocos2dx.javascript.service.SDKClass;

public class ShuMengWrapper extends SDKClass {

    /**
     * Log tag for this wrapper.
     */
    public static String TAG = "cocos_ShuMengWrapper";


    private void InitShuMeng() {
        Log.e(TAG, "InitShuMeng");
        Main.init(getContext(), GameDef.SDK_APP_ID);
        Main.getQueryID(getContext(), GameDef.GAME_ID, "", 1, new ShuMengListener(this));
    }


    @Override
    public void init(Context c) {
        super.init(c);
        InitShuMeng();
    }

}
