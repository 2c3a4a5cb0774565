package org.cocos2dx.javascript.Tool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import org.cocos2dx.javascript.AppActivity;

/**
 * Needs its own thread: Looper.prepare throws if the thread already has a looper. The looper is
 * quit before loop(), which then returns once the messages already due are handled.
 */
final class ClipboardCopyTask implements Runnable {
    final String text;

    ClipboardCopyTask(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            ClipboardManager clipboard = (ClipboardManager) AppActivity._ins.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(clip);
            Log.e("Android", "copy succ");
        } catch (Exception e) {
            Log.e("Android", String.valueOf(e));
        }
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
