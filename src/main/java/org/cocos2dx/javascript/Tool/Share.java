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

import java.io.ByteArrayOutputStream;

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

    /**
     * The bitmap as PNG bytes (the OpenSDK's thumbData); b recycles the bitmap afterwards.
     */
    private static byte[] bmpToByteArray(Bitmap thumbBmp, boolean b) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (b) {
            thumbBmp.recycle();
        }
        return output.toByteArray();
    }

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


    private static String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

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

    /**
     * "timeline" shares to the moments, "favorite" to the favourites, anything else to a chat.
     */
    public static int getWechatType(String target) {
        if ("timeline".equals(target)) {
            return SendMessageToWX.Req.WXSceneTimeline;
        } else if ("favorite".equals(target)) {
            return SendMessageToWX.Req.WXSceneFavorite;
        }
        return SendMessageToWX.Req.WXSceneSession;
    }


    /**
     * Shares the web page at path, with the image at thumb_path as its 72x72 thumbnail when it
     * decodes; target_type is the OpenSDK scene itself.
     */
    public static void shareWebByThirdPlatform(String path, String title, String description,String thumb_path,int target_type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = path;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Bitmap thumb = BitmapFactory.decodeFile(thumb_path);
        if (thumb != null) {
            msg.thumbData = bmpToByteArray(Bitmap.createScaledBitmap(thumb, 72, 72, true), true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = target_type;
        api.sendReq(req);
    }
}
