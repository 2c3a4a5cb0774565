/*
 * Starts the game's Android side. onCreate publishes this activity in _ins and loads channel
 * settings into GameDef. It then builds and inits the SDK services, and finally sets up the WeChat
 * share API, the splash and feed views and the ad wrapper. Activity results go to each registered
 * service in registration order, and permission results go only to MpSdkWrapper. The back key goes
 * to the game's Dialog instead of the default handling.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.qmo.game.mpsdk.base.MpsdkApi;

import org.cocos2dx.javascript.AdSdk.AdSdkWrapper;
import org.cocos2dx.javascript.AdSdk.ToponSingle.FeedsAd;
import org.cocos2dx.javascript.AdSdk.ToponSingle.SplashAd;
import org.cocos2dx.javascript.MpSdk.MpSdkWrapper;
import org.cocos2dx.javascript.ShuMengSdk.ShuMengWrapper;
import org.cocos2dx.javascript.Tool.ChannelUtil;
import org.cocos2dx.javascript.Tool.Dialog;
import org.cocos2dx.javascript.Tool.Share;
import org.cocos2dx.javascript.TransformSdk.TransformSdkWrapper;
import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import adinfo.parse.core.HttpClient;

/**
 * The game's Activity: the JavaScript game calls the static methods of org.cocos2dx.javascript.* through
 * the engine, which reach this instance through _ins.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity _ins;

    public static String TAG = "cocos_AppActivity";

    private final List<SDKClass> sdkClasses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any other work, so code reached from the init calls below can already find
        // this activity.
        _ins = this;

        // A channel-packed APK gives the values; the SDK config asset of this build gives the defaults.
        HttpClient.init(this);
        // A missing SDK config becomes an empty object, so the optString fallbacks below work
        // instead of throwing a NullPointerException.
        JSONObject config = MpsdkApi.getInstance().getMpConfigJsonObj();
        if (config == null) {
            config = new JSONObject();
        }
        GameDef.GAME_ID = ChannelUtil.getString(this, ChannelUtil.GAME_ID, config.optString("gameId"));
        GameDef.GAME_PATH = ChannelUtil.getString(this, ChannelUtil.GAME_PATH, config.optString("gamePath"));
        GameDef.WX_APP_ID = ChannelUtil.getString(this, ChannelUtil.WX_APP_ID, config.optString("wxAppId"));
        // These five keys have no config fallback, so they stay empty unless the APK carries them.
        GameDef.SDK_APP_ID = ChannelUtil.getString(this, ChannelUtil.SDK_APP_ID, "");
        GameDef.SDK_APP_NAME = ChannelUtil.getString(this, ChannelUtil.SDK_APP_NAME, "");
        GameDef.SPLASH_APP_ID = ChannelUtil.getString(this, ChannelUtil.SPLASH_APP_ID, "");
        GameDef.TOPON_APP_ID = ChannelUtil.getString(this, ChannelUtil.TOPON_APP_ID, "");
        GameDef.TOPON_APP_KEY = ChannelUtil.getString(this, ChannelUtil.TOPON_APP_KEY, "");

        // The same MpSdkWrapper instance is published in its static _ins and registered here, so
        // both paths reach one object.
        MpSdkWrapper._ins = new MpSdkWrapper();
        sdkClasses.add(MpSdkWrapper._ins);
        sdkClasses.add(new ShuMengWrapper());
        sdkClasses.add(new TransformSdkWrapper());
        // Init runs in list order: MpSdkWrapper, then ShuMengWrapper, then TransformSdkWrapper.
        for (SDKClass sdk : sdkClasses) {
            sdk.init(this);
        }

        Share.initWxApi(this);

        // The splash and feed views are created before AdSdkWrapper.init, so they exist once the
        // ad network starts.
        SplashAd.creatrView();
        FeedsAd.creatrView();
        AdSdkWrapper.init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No filtering by request code happens here: every registered service receives every
        // result.
        for (SDKClass sdk : sdkClasses) {
            sdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MpSdkWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Dialog.onBackPressed();
            // Returning true consumes the key, so the default back handling never runs and
            // Dialog.onBackPressed alone decides.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
