package org.cocos2dx.javascript.ShuMengSdk;

import android.util.Log;

import cn.shuzilm.core.Listener;

import org.cocos2dx.javascript.GameDef;

class ShuMengListener implements Listener {



     /**
      * Keeps the wrapper it was created for; the result string (the device id) goes to GameDef.shumengDid.
      */
     ShuMengListener(ShuMengWrapper wrapper)
     {
         this.wrapper = wrapper;

     }


     final private ShuMengWrapper wrapper;

    @Override
    public void handler(String result) {
        Log.e(ShuMengWrapper.TAG, "shumeng did:" + result);
        if (result != null) {
            GameDef.shumengDid = result;
        }
    }
}
