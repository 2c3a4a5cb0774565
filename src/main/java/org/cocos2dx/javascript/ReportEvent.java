package org.cocos2dx.javascript;

import com.qmo.game.mpsdk.base.MpsdkApi;

import adinfo.parse.for_.EventReporter;
import ads.loader.AdReporter;

/**
 * The game's own event reports, sent through the SDK's reporters with the game's ids.
 */
public class ReportEvent {
    public static String TAG = "cocos_ReportEvent";

    /**
     * Reports one event with the ids given (before login the device UUID stands for the user); the event
     * id is the decimal string the game uses, e.g. "-2001".
     */
    public static void reportEvent1(String eventId, String gameId, String userId, String param) {
        AdReporter.ReporterHolder.INSTANCE.reporter.sendEvent(userId, gameId, Integer.parseInt(eventId), param, "", "");
    }

    /**
     * After a rewarded video is watched: the watch-video conversion report to all ad platforms (-1),
     * for the active scene that follows a watched video (3).
     */
    public static void reportTransformWatchVideo() {
        String userId = GameDef.USER_ID;
        if (userId.length() == 0) {
            userId = MpsdkApi.getInstance().getLocalDeviceUUID();
        }
        EventReporter.ReportManagerHolder.INSTANCE.manager.reportWatchVideoTransform(GameDef.GAME_ID, userId, 0, -1, 3);
    }
}
