/*
 * Runs the WeChat login through MpsdkApi and passes each outcome to JavaScript by building call
 * strings for Tools.RunJS. A successful login stores the account and sets GameDef.USER_ID to the
 * open id, which the rewarded-video custom data then uses. Profile data arrives in a separate
 * callback, is stored in static fields, and is sent with accountOthersFinish. Both cancel and
 * denial are reported to JavaScript the same way.
 */
package org.cocos2dx.javascript.MpSdk;

import android.util.Log;

import com.qmo.game.mpsdk.base.Account;
import com.qmo.game.mpsdk.base.MpsdkApi;
import com.qmo.game.mpsdk.base.OnLoginListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameDef;
import org.cocos2dx.javascript.Tool.Tools;

public class WxLogin {
    public static  String TAG = "WxLogin";
    public static Account  account;
    public static String nickName = "";
    public static String avatarUrl = "";
    public static String others = "";
    public static void  loginWx(final boolean loginByLocalid) {
        String shumengDid = null;
        // The stored device id is passed only when the caller asks for a local-id login and the id
        // is not empty. Otherwise null is passed.
        if(loginByLocalid && GameDef.shumengDid.length() > 0)
            shumengDid = GameDef.shumengDid;
        Log.e(TAG, "shumengKey:" +shumengDid);
        MpsdkApi.getInstance().loginWX(AppActivity._ins, shumengDid, new OnLoginListener() {
            @Override
            public void onSuccess(Account account) {
                Log.e(TAG, "onSuccess" + account.toString());
                WxLogin.account = account;
                accountFinish();
            }

            @Override
            public void onError(String errcode, String errmsg) {
                Log.e(TAG, "onError:" + errcode + "," + errmsg);
                // The error is shown to the user as a toast before it is reported to JavaScript.
                Tools.toast(errcode+":"+errmsg);
                loginFail(errcode, errmsg);
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "onCancel 应该在5s后再次拉起微信授权");
                loginCancelByUser();
            }

            @Override
            public void onDenied() {
                Log.e(TAG, "onDenied 应该在5s后再次拉起微信授权");
                // A denial is reported exactly like a cancel, so JavaScript sees both as
                // loginCancelByUser.
                loginCancelByUser();
            }

            @Override
            public void onGetUserInfo(String id, String nickName, String avatarUrl, String others) {
                Log.e(TAG, "onGetUserInfo:" + id + "," + nickName + "," + avatarUrl);
                WxLogin.nickName = nickName;
                WxLogin.avatarUrl = avatarUrl;
                WxLogin.others = others;
                accountOthersFinish();
            }
        });
    }
    public  static void accountFinish() {
        // For example, open id o1, union id u1 and status 2 give accountFinish('o1','u1','2').
        // Each value is inserted as it is, inside single quotes.
        String jsCall = "accountFinish('"+ account.getOpenId()+"','"+account.getUnionId()+"','"+account.getUserStatus()+"')";
        Log.e(TAG, "status:" + account.getUserStatus());
        GameDef.USER_ID = account.getOpenId();
        Tools.RunJS(jsCall);
    }

    public static void accountOthersFinish() {
        // Reads the static fields set in onGetUserInfo, so it reflects the most recent profile
        // callback.
        Tools.RunJS("accountOthersFinish('" + nickName + "','" + avatarUrl + "','" + others + "')");
    }

    public static void loginCancelByUser() {
        Tools.RunJS("loginCancelByUser()");
    }

    public static  void loginFail(String errcode, String errmsg) {
        Tools.RunJS("loginFail('" + errcode + "','" + errmsg + "')");
    }
}
