package adinfo.parse.for_;

import org.cocos2dx.javascript.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ReportUtilsTest extends ReportTestBase {

    @Test
    public void userAttributesAndSceneEventsReachTheServer() throws Exception {
        ReportUtils.reportDefaultEvent("15", "p 1", "");
        assertTrue(awaitRequest("/appUserAttr.action?").endsWith("gameid=g1&userid=u1&attrId=15&param1=p+1&param2="));
        ReportUtils.reportOnlineTime(120000L);
        awaitRequest("/OnlineTimeReport/data/report.action?version=v1&gameId=g1&openId=u1&pastTime=120000");
        ReportUtils.reportSceneEvent("g1", "u1", "10009", "3", "a", "", "", "d");
        awaitRequest("/appSenevent.action?gameid=g1&userid=u1&eventid=10009&sensid=3&param1=a&param2=&param3=&param4=d");
        ReportUtils.reportSimState("g1", "u1", "5");
        assertTrue(awaitRequest("eventid=10001").contains("sensid=5&param1="));
        // once per open id
        ReportUtils.reportGpsOnce();
        ReportUtils.reportGpsOnce();
        ReportUtils.reportStepOnce();
        ReportUtils.reportStepOnce();
        awaitRequest("attrId=16");
        awaitRequest("attrId=19");
        quiet();
        assertEquals(1, requests("attrId=16").size());
        assertEquals(1, requests("attrId=19").size());
    }

    @Test
    public void batteryFlagsTenUnchangedLevelsAndUnpluggedOnce() throws Exception {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra("status", 3).putExtra("plugged", 0).putExtra("level", 45).putExtra("scale", 50);
        app.sendStickyBroadcast(battery);
        for (int i = 0; i < 10; i++) {
            ReportUtils.reportBattery("g1", "u1");
        }
        assertEquals(9, ReportUtils.batteryRepeatCount);
        ReportUtils.reportBattery("g1", "u1");
        awaitRequest("eventid=10002", "param1=3&param2=0&param3=90&param4=1");
        Await.until(() -> requests("eventid=10002").size() >= 11);
        assertEquals(1, requests("param4=1").size());
        assertEquals(1, requests("attrId=18").size());
        // another level starts the count again
        app.sendStickyBroadcast(battery.putExtra("level", 44));
        ReportUtils.reportBattery("g1", "u1");
        assertEquals(0, ReportUtils.batteryRepeatCount);
    }

    @Test
    public void gyroReportsTheChangeSinceTheLastCallAndAStepFromFiveDegrees() throws Exception {
        SensorStepCounter counter = SensorStepCounter.SensorStepCounterHolder.INSTANCE.detector;
        ReportUtils.reportGyro("g1", "u1"); // no gyroscope
        awaitRequest("eventid=10003", "param1=&param2=&param3=&param4=");
        server.clearRequests();

        counter.gyroSensor = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        counter.gyroAngles = new float[]{(float) Math.toRadians(10), 0, 0};
        ReportUtils.reportGyro("g1", "u1"); // first sample: no change
        awaitRequest("eventid=10003", "param1=0.0&param2=0.0&param3=0.0&param4=0");
        counter.gyroAngles = new float[]{(float) Math.toRadians(14), (float) Math.toRadians(-20), 0};
        ReportUtils.reportGyro("g1", "u1");
        awaitRequest("eventid=10003", "&param4=0", "param2=-20");
        counter.gyroAngles = new float[]{(float) Math.toRadians(14), (float) Math.toRadians(-20), (float) Math.toRadians(5.5)};
        ReportUtils.reportGyro("g1", "u1");
        awaitRequest("eventid=10003", "param1=0.0&param2=0.0&param3=5.5", "param4=1");
    }
}
