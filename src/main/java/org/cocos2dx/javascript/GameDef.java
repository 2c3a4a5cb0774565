package org.cocos2dx.javascript;

/**
 * The game's settings and session values. AppActivity fills the channel values (ChannelUtil) at start;
 * USER_ID stays empty (not logged in) until a WeChat login gives the openId; shumengDid is filled by ShuMengWrapper.
 */
public class GameDef {
    public static String GAME_ID = "";
    public static String GAME_PATH = "";
    public static String WX_APP_ID = "";
    public static String SDK_APP_ID = "";
    public static String SDK_APP_NAME = "";
    public static String SPLASH_APP_ID = "";
    public static String TOPON_APP_ID = "";
    public static String TOPON_APP_KEY = "";

    public static String USER_ID = "";
    public static String shumengDid = "";

    // Video tags of BaseRewardVideo.videoTag.
    public static final int NormalVideo = 0;
}
