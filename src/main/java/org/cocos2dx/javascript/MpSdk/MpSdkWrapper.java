/*
 * Starts the MpsdkApi SDK with the main activity and logging turned off. When the SDK reports that
 * setup is complete, it reports an activation with the game id, the device UUID and the current
 * time in milliseconds. It also sends event "-2001" and can then tell the JavaScript side that
 * setup succeeded. Permission results from the activity are passed on to the SDK.
 */
package org.cocos2dx.javascript.MpSdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qmo.game.mpsdk.base.MpsdkApi;
import com.qmo.game.mpsdk.base.OnInitListener;

import java.util.Date;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameDef;
import org.cocos2dx.javascript.ReportEvent;
import org.cocos2dx.javascript.Tool.Tools;
import org.cocos2dx.javascript.service.SDKClass;

public class MpSdkWrapper extends SDKClass {

    public  static MpSdkWrapper _ins;

    public  static String TAG = "cocos_MpSdkWrapper";
    @Override
    public void init(Context context) {
    }
    public static void initMpsdk(boolean informjs) {
        Log.e(TAG, "mpsdk 进行初始化"+GameDef.GAME_ID);
        //取值
        MpsdkApi.getInstance().getMpConfigJsonObj();
        MpsdkApi.getInstance().setEnableLog(false);
        MpsdkApi.getInstance().init(AppActivity._ins, null, new OnInitListener() {
            @Override
            public void complete() {
                final String _GAME_ID = GameDef.GAME_ID;
                String _mDeviceUid = MpsdkApi.getInstance().getLocalDeviceUUID();
                // The time in milliseconds since the epoch, passed as the click time of the
                // activation report.
                Long clk_time = (new Date()).getTime();

                MpsdkApi.getInstance().reportTransformActive(_GAME_ID, _mDeviceUid, 1, clk_time);
                ReportEvent.reportEvent1("-2001",_GAME_ID ,_mDeviceUid,"test");

                Log.e(TAG, "mpsdk 初始化完成:"+GameDef.GAME_ID);
                // Only notifies JavaScript when the caller asked for it. Otherwise setup completes
                // silently.
                if(informjs)
                    Tools.RunJS("initMPSDKSucc()");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    // 在权限回调中调用API的回调
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the activity's permission result, so the SDK can finish any permission request
        // it started.
        MpsdkApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
