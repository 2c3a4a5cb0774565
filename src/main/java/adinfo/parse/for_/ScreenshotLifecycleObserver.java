/*
 * Ties sensor listening and screenshot-folder watching to activity focus: on resume it marks the
 * app as foreground, registers sensors on a shared step-counter singleton and starts a file
 * observer on the detected screenshot folder. On pause it reverses each step. State passes between
 * the two callbacks only through the two singletons, so every resume is expected to be followed by
 * a pause.
 */
package adinfo.parse.for_;

import android.app.Activity;
import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;

import java.io.File;

/**
 * Only the resumed and paused callbacks do any work; the other lifecycle callbacks are left empty.
 */
public final class ScreenshotLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set to true here and back to false in onActivityPaused, so it follows whichever activity
        // last gained or lost focus.
        MpsdkNativeUtils.setForegroundState(true);
        // 注册传感器
        SensorStepCounter stepCounter = SensorStepCounter.SensorStepCounterHolder.INSTANCE.detector;
        try {
            // The gyroscope is registered before any step sensor. If this throws, the catch skips
            // all the later sensor registrations, but screenshot watching still starts.
            stepCounter.sensorManager.registerListener(stepCounter.listener, stepCounter.gyroSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
            // KITKAT is API 19 and Q is API 29, so step sensors are only probed on APIs 19 to 28.
            // Outside that range both flags keep whatever values the singleton already holds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (stepCounter.sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) != null) {
                    stepCounter.sensorManager.registerListener(stepCounter.listener,
                            stepCounter.sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR),
                            SensorManager.SENSOR_DELAY_NORMAL);
                    stepCounter.hasStepDetector = true;
                } else {
                    stepCounter.hasStepDetector = false;
                    SdkLog.logInfo("common", "没有stepDetectorSensor");
                }
                if (stepCounter.sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null) {
                    stepCounter.sensorManager.registerListener(stepCounter.listener,
                            stepCounter.sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                            SensorManager.SENSOR_DELAY_NORMAL);
                    stepCounter.hasStepCounter = true;
                } else {
                    stepCounter.hasStepCounter = false;
                    SdkLog.logInfo("common", "没有stepCounterSensor");
                }
            }
            // 没有计步传感器时退回到加速度传感器
            if (!stepCounter.hasStepDetector && !stepCounter.hasStepCounter) {
                // The accelerometer fallback runs only when both step flags are false, meaning
                // neither step sensor was registered.
                if (stepCounter.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
                    stepCounter.sensorManager.registerListener(stepCounter.listener,
                            stepCounter.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                            SensorManager.SENSOR_DELAY_NORMAL);
                } else {
                    SdkLog.logInfo("common", "没有accelerometerSensor");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 开启截图监听
        ScreenshotPaths screenshotPaths = ScreenshotPaths.ScreenshotPathsSingleton.INSTANCE.config;
        Log.d("ObserverManager", "registerScreenShotFileObserver");
        Log.d("ObserverManager", "screenshot_root_path = " + screenshotPaths.rootPath);
        Log.d("ObserverManager", "screenshot_path = " + screenshotPaths.screenshotPath);
        // Each keyword is tried under the root, then DCIM, then Pictures before the next keyword.
        // So DCIM/screenshots wins over root/screenshot, and the first existing directory ends the
        // loop.
        for (String keyword : screenshotPaths.keywords) {
            String path = screenshotPaths.rootPath + keyword;
            Log.d("ObserverManager", "搜查 keyword = " + keyword);
            Log.d("ObserverManager", "path = " + path);
            if (new File(path).exists()) {
                // The trailing separator is appended so the stored path names a directory in the
                // same form as the base paths.
                screenshotPaths.screenshotPath = path + File.separator;
                Log.d("ObserverManager", "找到了截图文件夹 path = " + screenshotPaths.screenshotPath);
                break;
            }
            path = screenshotPaths.dcimPath + keyword;
            Log.d("ObserverManager", "dcimPath = " + path);
            if (new File(path).exists()) {
                screenshotPaths.screenshotPath = path + File.separator;
                Log.d("ObserverManager", "找到了截图文件夹 path = " + screenshotPaths.screenshotPath);
                break;
            }
            path = screenshotPaths.picPath + keyword;
            Log.d("ObserverManager", "picPath = " + path);
            if (new File(path).exists()) {
                screenshotPaths.screenshotPath = path + File.separator;
                Log.d("ObserverManager", "找到了截图文件夹 path = " + screenshotPaths.screenshotPath);
                break;
            }
        }
        // When no folder matches, screenshotPath keeps its previous value, which is the empty
        // string if nothing was ever found. A new observer replaces the stored one on every
        // resume.
        ScreenshotFileObserver fileObserver = new ScreenshotFileObserver(screenshotPaths.screenshotPath);
        screenshotPaths.fileObserver = fileObserver;
        // The anonymous listener overrides nothing, so it only has the interface's default
        // behaviour.
        fileObserver.listener = new ScreenshotFileObserver.ScreenshotListener() {
        };
        fileObserver.startWatching();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        MpsdkNativeUtils.setForegroundState(false);
        // 注销传感器
        SensorStepCounter stepCounter = SensorStepCounter.SensorStepCounterHolder.INSTANCE.detector;
        try {
            // This form of unregisterListener removes the listener from every sensor, so the
            // gyroscope, step and accelerometer registrations are all dropped at once.
            stepCounter.sensorManager.unregisterListener(stepCounter.listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 关闭截图监听
        ScreenshotPaths screenshotPaths = ScreenshotPaths.ScreenshotPathsSingleton.INSTANCE.config;
        Log.d("ObserverManager", "unregisteScreenShotFileObserver");
        ScreenshotFileObserver fileObserver = screenshotPaths.fileObserver;
        // The field is null until the first resume has run, hence the check.
        if (fileObserver != null) {
            // The listener is cleared before stopWatching, so no callback reaches it while the
            // observer shuts down.
            fileObserver.listener = null;
            fileObserver.stopWatching();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
