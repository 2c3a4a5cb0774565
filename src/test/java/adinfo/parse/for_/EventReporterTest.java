package adinfo.parse.for_;

import org.cocos2dx.javascript.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.ReportEndpoints;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest extends ReportTestBase {

    static final long DAY = 86400000L;

    @Test
    public void activationIsReportedOnceWithTheOaidAndStoredAsSuccess() throws Exception {
        long now = System.currentTimeMillis();
        reporter.reportActiveTransform("g1", "u1", now, -1, 1);
        String request = awaitRequest("/event/index?");
        assertTrue(request, request.contains("gameid=g1&openid=u1&group_id="));
        assertTrue(request, request.contains("&type=1&oaid=&device_id="));
        awaitRequest("/event.action?", "eventid=999400", "userid=u1");
        assertEquals(200, sp.get("MPSDKTransformActiveState", 0));

        reporter.reportActiveTransform("g1", "u1", now, -1, 1);
        quiet();
        assertEquals(1, requests("/event/index?").size());
    }

    @Test
    public void watchVideoLevelAndEventReports() throws Exception {
        reporter.reportWatchVideoTransform("g1", "u1", 0, 1, 6);
        assertTrue(awaitRequest("/up/index?").contains("type=6"));
        awaitRequest("eventid=999405");

        reporter.reportLevelTransform("g1", "u1", 7);
        assertTrue(awaitRequest("/level/index?").contains("&level=7&"));

        reporter.reportEvent("u1", "g1", 5, "a b", null);
        assertTrue(awaitRequest("eventid=5&").endsWith("gameid=g1&userid=u1&eventid=5&param1=a+b&param2="));

        // a closed answer stores 400, which stops later watch-video reports
        ReportEndpoints.closedGames.add("g2");
        reporter.reportWatchVideoTransform("g2", "u1", 0, 2, 6);
        awaitRequest("/active/index?", "gameid=g2");
        Await.until(() -> Integer.valueOf(400).equals(sp.get("MPSDKTransformWatchVideoState", 0)));
        assertEquals(400, sp.get("MPSDKTransformWatchVideoState", 0));
        reporter.reportWatchVideoTransform("g1", "u1", 0, 3, 6);
        quiet();
        assertTrue(requests("/tx/up").isEmpty());
    }

    @Test
    public void dayWindowsOfTheScenesAndRetentions() {
        long now = System.currentTimeMillis();
        long min = 60000L;
        assertTrue(reporter.isNextDayRetentionUser(now - DAY + min));
        assertFalse(reporter.isNextDayRetentionUser(now - DAY - min));
        assertTrue(reporter.isThreeDayRetentionUser(now - 2 * DAY - min));
        assertFalse(reporter.isThreeDayRetentionUser(now - 3 * DAY - min));
        assertTrue(reporter.isSevenDayRetentionUser(now - 6 * DAY - min));
        assertFalse(reporter.isSevenDayRetentionUser(now - 7 * DAY - min));
        assertTrue(reporter.isActiveSceneUser(now - DAY + min));
        assertFalse(reporter.isActiveSceneUser(now + min));
    }

    @Test
    public void storedStatesStopReports() throws Exception {
        long now = System.currentTimeMillis();
        sp.put("MPSDKTransformActiveState", 2);
        reporter.reportActiveTransform("g1", "u1", now, -1, 1); // another scene than the stored one
        reporter.reportActiveTransform("g1", "u1", now - DAY, -1, 3); // scene 3 outside its day
        reporter.reportActiveTransform("g1", "u1", now - 3600000L, -1, 6);
        awaitRequest("/event/index?", "type=6");

        sp.put("MPSDKThirdDayRetentionState", 400);
        reporter.reportActiveTransform("g1", "u1", now, -1, 2);
        reporter.reportActiveTransform("g1", "u1", now - 6 * DAY - 3600000L, -1, 9);
        quiet();
        assertEquals(1, requests("/event/index?").size());
    }

    @Test
    public void serverAnswersSetTheStoredStates() throws Exception {
        long now = System.currentTimeMillis();
        // 3003 (already converted) stores success without the success event
        ReportEndpoints.converted.add("/tx/up|g1|u1|8");
        reporter.reportActiveTransform("g1", "u1", now - 2 * DAY - 3600000L, 3, 8);
        awaitRequest("/tx/up?", "type=8");
        Await.until(() -> sp.getThirdDayRetentionState() == 200);
        assertEquals(200, sp.getThirdDayRetentionState());
        // the seven-day report keeps its own state
        reporter.reportActiveTransform("g1", "u1", now - 6 * DAY - 3600000L, 3, 9);
        awaitRequest("eventid=999402", "type%3D9");
        assertEquals(200, sp.get("MPSDKSeventhDayRetentionState", 0));
        assertTrue(requests("eventid=999402", "type%3D8").isEmpty());

        // failure with state true stores the server's scene
        ReportEndpoints.activeScene.put("g1", 2);
        reporter.reportActiveTransform("g1", "u1", now, 2, 1);
        assertTrue(awaitRequest("eventid=999401").contains("code%3D4002"));
        assertEquals(2, sp.get("MPSDKTransformActiveState", 0));

        // failure with state false closes: 400 stops every report
        ReportEndpoints.closedGames.add("g1");
        reporter.reportActiveTransform("g1", "u1", now - 3600000L, 2, 6);
        assertTrue(awaitRequest("eventid=999403").contains("code%3D4001"));
        assertEquals(400, sp.get("MPSDKNextDayRetentionState", 0));
        assertTrue(sp.hasState400());
    }

    @Test
    public void failedRequestIsRetriedThreeTimesThenReportedAs999404() throws Exception {
        // platform 0 names no endpoint, so the bare query string cannot be requested
        reporter.reportActiveTransform("g1", "u1", System.currentTimeMillis() - 3600000L, 0, 6);
        String event = awaitRequest("eventid=999404");
        assertTrue(event, event.contains("userid=u1") && event.contains("param1=v%3D"));
        quiet();
        assertEquals(1, requests("eventid=999404").size());
        assertTrue(reporter.retryCounts.isEmpty());
    }
}
