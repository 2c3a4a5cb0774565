package org.cocos2dx.javascript.ShuMengSdk;

import cn.shuzilm.core.Listener;

class ShuMengListener implements Listener {



     /**
      * Keeps the wrapper it was created for; the result string goes to the native handler.
      */
     ShuMengListener(ShuMengWrapper wrapper)
     {
         this.wrapper = wrapper;

     }


     final private ShuMengWrapper wrapper;

    @Override
    native public void handler(String result);
}
