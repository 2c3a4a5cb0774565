package adinfo.parse.for_;

import android.os.FileObserver;

/**
 * Watches the screenshot folder and tells its listener of each file created there.
 */
public class ScreenshotFileObserver extends FileObserver {

    public ScreenshotListener listener;

    public ScreenshotFileObserver(String path) {
        super(path, FileObserver.CREATE);
    }

    @Override
    public void onEvent(int event, String path) {
        ScreenshotListener current = listener;
        if ((event & FileObserver.CREATE) != 0 && current != null && path != null) {
            current.onScreenshot(path);
        }
    }

    public interface ScreenshotListener {
        default void onScreenshot(String path) {
        }
    }
}
