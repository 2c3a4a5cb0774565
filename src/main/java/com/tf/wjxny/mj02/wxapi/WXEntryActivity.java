/*
 * Turns each WeChat SendAuth answer into one call on the WX login handler, and closes itself after
 * every request or response. onCreate and onNewIntent both pass the current intent to the IWXAPI,
 * which calls back onReq or onResp.
 */
package com.tf.wjxny.mj02.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.login.LoginManager;
import app.login.handler.LoginHandler;
import app.login.platform.LoginPlatform;
import app.login.wechat.WxLoginHandler;

/**
 * WeChat starts this activity with its answer; a SendAuth answer goes to the WeChat login handler.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxLoginHandler.appId, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest answer when WeChat reuses a running
        // instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            LoginHandler handler = LoginManager.getInstance().getHandler(LoginPlatform.WX);
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Only success carries an auth code; the cast holds because the type check above
                // matched SendAuth.
                handler.notifySuccess(((SendAuth.Resp) resp).code);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                handler.onCancel();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                handler.onDenied();
            } else {
                // Any other code goes out as text, e.g. errCode -1 becomes "-1", together with
                // WeChat's error string.
                handler.onError("" + resp.errCode, resp.errStr);
            }
        }
        // Runs for every response type, handled or not, so no answer leaves this activity open.
        finish();
    }
}
