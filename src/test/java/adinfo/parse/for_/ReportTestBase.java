package adinfo.parse.for_;

import org.cocos2dx.javascript.Await;

import android.content.Context;

import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;

import java.util.List;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import adinfo.parse.core.HttpClient;
import gameserver.GameServer;
import gameserver.ReportEndpoints;

/** Fresh SDK state and server data per test; the SDK's ids are g1/u1. */
abstract class ReportTestBase {

    GameServer server;
    Context app;
    SpManager sp;
    EventReporter reporter;

    @Before
    public void resetSdkAndServer() {
        app = RuntimeEnvironment.getApplication();
        HttpClient.init(app);
        server = GameServer.start();
        server.clearRequests();
        sp = SpManager.SingletonHolder.INSTANCE.manager;
        sp.init(null);
        MpsdkNativeUtils.gameId = "g1";
        MpsdkNativeUtils.openId = "u1";
        reporter = EventReporter.ReportManagerHolder.INSTANCE.manager;
        reporter.retryCounts.clear();
        reporter.gameId = "g1";
        reporter.openId = "u1";
        ReportEndpoints.closedGames.clear();
        ReportEndpoints.activeScene.clear();
        ReportEndpoints.converted.clear();
        ReportUtils.batteryRepeatCount = 0;
        ReportUtils.lastBatteryLevel = "";
        ReportUtils.gyroX = ReportUtils.gyroY = ReportUtils.gyroZ = 0;
        SensorStepCounter.SensorStepCounterHolder.INSTANCE.detector = new SensorStepCounter();
        SensorStepState.prevMagnitude = 0;
        SensorStepState.isAbove = SensorStepState.wasAbove = false;
        SensorStepState.risingCount = SensorStepState.fallingCount = SensorStepState.sampleIndex = 0;
        SensorStepState.lastStepTime = SensorStepState.previousStepTime = SensorStepState.stepTime = 0;
        SensorStepState.peakValue = SensorStepState.valleyValue = 0;
        SensorStepState.threshold = 2.0f;
        SensorStepState.tempStepCount = 0;
    }

    List<String> requests(String... fragments) {
        return Await.requests(server, fragments);
    }

    String awaitRequest(String... fragments) throws InterruptedException {
        return Await.request(server, fragments);
    }

    static void quiet() throws InterruptedException {
        Thread.sleep(400);
    }
}
