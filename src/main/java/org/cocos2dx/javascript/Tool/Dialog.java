package org.cocos2dx.javascript.Tool;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kwad.sdk.R;

import org.cocos2dx.javascript.AppActivity;

public class Dialog {

    private AlertDialog alertDialog = null;

    public static String TAG = "cocos_Dialog";

    /**
     * Not cancelable, so the only way out is the button, which finishes the activity.
     */
    public void commonDialog() {
        AlertDialog.Builder builder  = new AlertDialog.Builder(AppActivity._ins );
        builder.setCancelable(false);
        TextView infoText =new TextView(AppActivity._ins);
        infoText.setText("提示");
        infoText.setGravity(Gravity.CENTER);
        infoText.setTextSize(26f);
        infoText.setTextColor(0xffffffff);
        builder.setCustomTitle(infoText);
        builder.setMessage("网络异常，似乎已断开连接！");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i(TAG, "NetWork 点击确定，退出app" );
                AppActivity._ins.finish();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
        // getButton returns the button only after show(), so the styling below must stay after
        // show().
        Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams LLP = (LinearLayout.LayoutParams) btnNegative.getLayoutParams();
        LLP.gravity = Gravity.CENTER;
        // Clears the button background and centers it inside the dialog's button bar.
        btnNegative.setBackground(null);
        btnNegative.setLayoutParams(LLP);
    }


    /**
     * The cancel button has no listener, so it just dismisses the dialog.
     */
    public static void onBackPressed() {
        new AlertDialog.Builder(AppActivity._ins).setIcon(R.drawable.ksad_wallpaper_icon)
                .setTitle("确认对话框")
                .setMessage("您真的要退出吗？").setNegativeButton("取消", null)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(TAG, "点击确认，退出app");
                        AppActivity._ins.finish();
                    }
                }).show();
    }

    public static void showTestView(View view) {
        TextView testText = new TextView(AppActivity._ins);
        testText.setText("测试文本");
        // The popup size is in pixels (200 wide, 300 high). Touching outside the popup dismisses
        // it.
        PopupWindow popupWindow = new PopupWindow(testText, 200, 300);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view);
    }



}
