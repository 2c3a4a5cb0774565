package org.cocos2dx.javascript.Tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tf.wjxny.mj02.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameDef;

public class Share {
    private static IWXAPI api;

    public static String TAG = "cocos_Share";

    /**
     * Must run before any share method, since they all send through api.
     */
    public static void initWxApi(AppActivity mAppActivity){
        api = WXAPIFactory.createWXAPI(mAppActivity, GameDef.WX_APP_ID, true);
        api.registerApp(GameDef.WX_APP_ID);
    }

    // 通过api文档直接分享图片(非原生)
    public static void shareCaptureImageByThirdPlantform(String path){
        Log.e("jswrapper","path = "+path);
        // decodeFile returns null for a missing or unreadable file, and the scaling below then
        // throws, so path must point to a decodable image.
        Bitmap bitmap= BitmapFactory.decodeFile(path);
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 72, 72, true);
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = getWechatType("session");
        api.sendReq(req);
    }

    private static native byte[] bmpToByteArray(Bitmap thumbBmp, boolean b);

    public static void shareWebPage(String target, String content,String url) {
        Log.e(TAG,"url:"+url + "content:"+content);
        WXWebpageObject webpage = new WXWebpageObject();

        // A null or empty url falls back to the fixed share page, and a null or empty content
        // falls back to the fixed description.
        if (url != null && url.length() != 0){
            webpage.webpageUrl = url;
        }
        else{
            webpage.webpageUrl = "http://share.example/index.html";
        }

        WXMediaMessage msg = new WXMediaMessage(webpage);
        // The title is fixed whatever the caller passes.
        msg.title = "山海经异变";
        if (content != null && content.length() != 0){
            msg.description = content;
        }
        else {
            msg.description = "0.3元即可提现，百元提现立即到账";
        }
        Bitmap thumb = BitmapFactory.decodeResource(AppActivity._ins.getResources(),R.mipmap.ic_launcher);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = getWechatType(target);

        api.sendReq(req);
    }

    public static void shareText(String text, String target){
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;

        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type string only feeds the transaction id; the scene comes from target.
        req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = getWechatType(target);

        api.sendReq(req);
    }


    private static native String buildTransaction(String type);

    public static void shareImg(String target){
        // Shares the launcher icon as the image, with the same 72x72 thumbnail as the capture
        // share.
        Bitmap shareBmp = BitmapFactory.decodeResource(AppActivity._ins.getResources(), R.mipmap.ic_launcher);

        WXImageObject imgObj = new WXImageObject(shareBmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // 压缩后图片
        Bitmap thumbBmp = Bitmap.createScaledBitmap(shareBmp, 72, 72, true);
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = getWechatType(target);

        api.sendReq(req);
    }

    public static native int getWechatType(String target);


    public static native void shareWebByThirdPlatform(String path, String title, String description,String thumb_path,int target_type);
}
