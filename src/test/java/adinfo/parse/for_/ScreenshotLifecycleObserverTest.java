package adinfo.parse.for_;

import org.cocos2dx.javascript.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;

import com.qmo.game.mpsdk.base.MpsdkApi;
import com.qmo.game.mpsdk.base.OnInitListener;
import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotLifecycleObserverTest extends ReportTestBase {

    @Test
    public void theSdkWatchesSensorsAndTheScreenshotFolderFromItsStartPauseStops() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        var shadow = shadowOf(sensors);
        shadow.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        shadow.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        SensorStepCounter counter = SensorStepCounter.SensorStepCounterHolder.INSTANCE.detector;
        ScreenshotPaths paths = ScreenshotPaths.ScreenshotPathsSingleton.INSTANCE.config;
        String root = Environment.getExternalStorageDirectory() + File.separator;
        paths.rootPath = root;
        paths.dcimPath = root + "DCIM" + File.separator;
        paths.picPath = root + "Pictures" + File.separator;
        File folder = new File(paths.picPath + "screenshot");
        folder.mkdirs();

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        MpsdkApi.getInstance().init(activity.get(), null, new OnInitListener() { // as the game: once resumed
            @Override
            public void complete() {
            }
        });
        assertTrue(MpsdkNativeUtils.isForeground);
        assertTrue(shadow.hasListener(counter.listener, sensors.getDefaultSensor(Sensor.TYPE_GYROSCOPE)));
        assertTrue(shadow.hasListener(counter.listener, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)));
        assertEquals(folder.getPath() + File.separator, paths.screenshotPath);

        List<String> shots = new CopyOnWriteArrayList<>();
        paths.fileObserver.listener = new ScreenshotFileObserver.ScreenshotListener() {
            @Override
            public void onScreenshot(String path) {
                shots.add(path);
            }
        };
        new File(folder, "Screenshot_1.png").createNewFile();
        Await.until(() -> !shots.isEmpty());
        assertEquals(List.of("Screenshot_1.png"), shots);

        activity.pause();
        assertFalse(MpsdkNativeUtils.isForeground);
        assertFalse(shadow.hasListener(counter.listener));
        assertNull(paths.fileObserver.listener);
    }

    @Test
    public void accelerometerPeaksCountStepsAndReportOnce() throws Exception {
        SensorStepCounter counter = SensorStepCounter.SensorStepCounterHolder.INSTANCE.detector;
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        float[] resting = {9.8f};
        float[] peak = {10.5f, 11.5f, 12.5f, 10f};
        feed(counter, accelerometer, resting);
        feed(counter, accelerometer, peak); // the first peak only sets the time base
        assertEquals(0, SensorStepState.tempStepCount);
        for (int step = 1; step <= 2; step++) {
            Thread.sleep(300);
            feed(counter, accelerometer, peak);
            assertEquals(step, SensorStepState.tempStepCount);
        }
        feed(counter, accelerometer, new float[]{10.2f, 10.4f, 10.1f}); // a swing too small
        assertEquals(2, SensorStepState.tempStepCount);
        awaitRequest("/appUserAttr.action?", "attrId=19");
        quiet();
        assertEquals(1, requests("attrId=19").size());
    }

    @Test
    public void gyroscopeReadingsFeedTheGyroReport() throws Exception {
        SensorStepCounter counter = SensorStepCounter.SensorStepCounterHolder.INSTANCE.detector;
        counter.gyroSensor = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        for (long t = 1; t <= 3; t++) { // 1 rad/s for 0.1 s between readings
            counter.listener.onSensorChanged(SensorEventBuilder.newBuilder()
                    .setSensor(counter.gyroSensor).setValues(new float[]{1f, 0f, 0f}).setTimestamp(t * 100000000L).build());
            if (t == 2) {
                ReportUtils.reportGyro("g1", "u1"); // 0.1 rad so far; the first report has no change
                awaitRequest("eventid=10003", "param4=0");
            }
        }
        ReportUtils.reportGyro("g1", "u1"); // 0.1 rad more: about 5.7 degrees
        assertTrue(awaitRequest("eventid=10003", "param4=1").contains("param1=5.7"));
    }

    private static void feed(SensorStepCounter counter, Sensor sensor, float[] magnitudes) {
        for (float m : magnitudes) {
            counter.listener.onSensorChanged(SensorEventBuilder.newBuilder()
                    .setSensor(sensor).setValues(new float[]{0f, 0f, m}).build());
        }
    }
}
