// Stand-in for the Hume channel reader (com.bytedance.hume.readapk), which is not served. It does the
// real work on the installed APK file: the channel is the UTF-8 value stored under id 0x68756d65 in the
// APK Signing Block (read with the Walle stand-in's block reader); an APK without it gives "".
package com.bytedance.hume.readapk;

import android.content.Context;

import com.meituan.android.walle.WalleChannelReader;

import java.io.File;

public class HumeSDK {

    static final int CHANNEL_BLOCK_ID = 0x68756d65;

    public static String getVersion() {
        return "1.0.0";
    }

    public static String getChannel(Context context) {
        String path = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
        String channel = path == null ? null : WalleChannelReader.readBlockValue(new File(path), CHANNEL_BLOCK_ID);
        return channel == null ? "" : channel.trim();
    }
}
