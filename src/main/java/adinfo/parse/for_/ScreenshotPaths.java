/*
 * Holds one shared set of directory paths and name keywords used to locate the screenshot folder,
 * plus the currently active file observer. The lifecycle observer fills in screenshotPath and
 * fileObserver.
 */
package adinfo.parse.for_;

import android.os.Environment;

import androidx.annotation.RestrictTo;

import java.io.File;

/**
 * 截屏目录的查找信息与截屏监听器
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ScreenshotPaths {
    /**
     * 只由单例创建
     */
    private ScreenshotPaths() {
    }

    /**
     * 单例
     */
    public enum ScreenshotPathsSingleton {
        // 单例枚举对象
        INSTANCE;

        /**
         * The enum constant creates the only instance, because the constructor is private.
         */
        public ScreenshotPaths config = new ScreenshotPaths();
    }

    /**
     * 监听器
     */
    public ScreenshotFileObserver fileObserver = null;

    /**
     * 截屏目录名的关键字
     */
    public String[] keywords = {
            "screenshots",
            "screenshot",
            "screen_shot",
            "screen-shot",
            "screen shot",
            "screencapture",
            "screen_capture",
            "screen-capture",
            "screen capture",
            "screencap",
            "screen_cap",
            "screen-cap",
            "screen cap",
            "截屏"
    };

    /**
     * 外部存储根目录
     */
    public String rootPath = Environment.getExternalStorageDirectory() + File.separator;
    /**
     * DCIM目录
     */
    public String dcimPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
    /**
     * Pictures目录
     */
    public String picPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
    /**
     * 截屏保存文件目录
     */
    public String screenshotPath = "";
}
