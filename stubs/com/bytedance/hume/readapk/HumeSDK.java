// Stand-in for the Hume channel reader (com.bytedance.hume.readapk), which is not served. It does the
// real work on the installed APK file: the channel is the UTF-8 value stored under id 0x68756d65 in the
// APK Signing Block (just before the zip central directory); an APK without it gives the zip comment
// of the End of Central Directory record; neither gives "".
package com.bytedance.hume.readapk;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class HumeSDK {

    static final int CHANNEL_BLOCK_ID = 0x68756d65;
    private static final long SIG_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long SIG_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"
    private static final int EOCD_SIZE = 22;

    public static String getVersion() {
        return "1.0.0";
    }

    public static String getChannel(Context context) {
        String path = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
        return path == null ? "" : getChannel(new File(path));
    }

    static String getChannel(File apk) {
        if (apk == null || !apk.isFile()) {
            return "";
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            if (length < EOCD_SIZE) {
                return "";
            }
            int scan = (int) Math.min(length, EOCD_SIZE + 0xffff);
            ByteBuffer tail = read(file, length - scan, scan);
            for (int i = scan - EOCD_SIZE; i >= 0; i--) {
                int commentLength = tail.getShort(i + 20) & 0xffff;
                if (tail.getInt(i) == 0x06054b50 && commentLength == scan - EOCD_SIZE - i) {
                    String channel = blockValue(file, tail.getInt(i + 16) & 0xffffffffL);
                    if (channel == null) {
                        channel = new String(tail.array(), i + EOCD_SIZE, commentLength, StandardCharsets.UTF_8);
                    }
                    return channel.trim();
                }
            }
        } catch (IOException ignored) {
        }
        return "";
    }

    /** The value under CHANNEL_BLOCK_ID in the signing block that ends at cdOffset, or null. */
    private static String blockValue(RandomAccessFile file, long cdOffset) throws IOException {
        if (cdOffset < 32) {
            return null;
        }
        ByteBuffer footer = read(file, cdOffset - 24, 24);
        long size = footer.getLong(0);
        if (footer.getLong(8) != SIG_MAGIC_LO || footer.getLong(16) != SIG_MAGIC_HI || size < 24 || size > cdOffset - 8) {
            return null;
        }
        ByteBuffer block = read(file, cdOffset - size - 8, (int) (size + 8));
        block.position(8);
        block.limit((int) (size + 8 - 24));
        while (block.remaining() >= 12) {
            long pairLength = block.getLong();
            if (pairLength < 4 || pairLength > block.remaining()) {
                return null;
            }
            int id = block.getInt();
            byte[] value = new byte[(int) (pairLength - 4)];
            block.get(value);
            if (id == CHANNEL_BLOCK_ID) {
                return new String(value, StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
