package org.cocos2dx.javascript.Tool;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.cocos2dx.javascript.AppActivity;

final class ToastTask implements Runnable {
    final String message;
    ToastTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        try {
            // Inside the try, so a thread that already has a looper fails silently and no toast is
            // shown.
            Looper.prepare();
            Toast.makeText(AppActivity._ins, message, Toast.LENGTH_SHORT).show();
            // The looper serves the toast while it shows, then quits so the thread ends.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Looper.myLooper().quitSafely();
                }
            }, 3500);
            Looper.loop();
        } catch (Exception e) {
        }
    }
}
