/*
 * Builds and fills the view the native SDK shows for a feeds ad. createView makes, once per
 * renderer, a white vertical layout holding a close icon, a title and a description; renderAdView
 * writes the ad's texts into it, lists the two text views as click views and makes the icon report
 * a dislike click. FeedsAd.renderAd calls renderAdView before prepare, which takes getClickView,
 * so that list is filled by then.
 */
package org.cocos2dx.javascript.AdSdk.ToponSingle;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.a_2;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

public class FeedsAdRender implements ATNativeAdRenderer
{

    Context mContext;
    View mDevelopView;
    View mCloseView;
    /**
     * Cleared and refilled on every renderAdView, so a reused renderer never keeps the last ad's
     * views.
     */
    List<View> mClickView = new ArrayList<>();
    /**
     * Nothing here adds to it, so getDownloadDirectViews returns it empty.
     */
    List<View> mClickDownloadDirectViews = new ArrayList();
    private String TAG = "cocos_FeedsAdRender";
    int mNetworkType;
    boolean isSelfHandleDownloadConfirm;

    public FeedsAdRender(Context context)
    {
        mContext = context;
    }

    @Override
    public View createView(Context context, int networkType)
    {
        mNetworkType = networkType;
        // Later calls, even with another context, get the first root back.
        if (mDevelopView == null) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            ImageView closeView = new ImageView(context);
            closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            root.addView(closeView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0));
            // Child 1 is the title and child 2 the description; renderAdView finds them by these
            // indices, so the order must stay.
            root.addView(new TextView(context));
            root.addView(new TextView(context));
            setCloseView(closeView);
            mDevelopView = root;
        }
        return mDevelopView;
    }

    /**
     * Fills the title and description, makes both clickable, and lets the close view report a close.
     */
    public void renderAdView(View view, final CustomNativeAd ad)
    {
        LinearLayout root = (LinearLayout) view;
        TextView titleView = (TextView) root.getChildAt(1);
        TextView descView = (TextView) root.getChildAt(2);
        titleView.setText(ad.getTitle());
        descView.setText(ad.getDescriptionText());
        mClickView.clear();
        mClickView.add(titleView);
        mClickView.add(descView);
        // Null only if createView never ran on this renderer.
        if (mCloseView != null) {
            mCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad.notifyAdDislikeClick();
                }
            });
        }
    }

    @Override
    public void renderAdView(View view, a_2 ad)
    {
        // An a_2 that is not a CustomNativeAd fails here with ClassCastException.
        renderAdView(view, (CustomNativeAd) ad);
    }

    public void setCloseView(ImageView imageView)
    {
        mCloseView = imageView;
    }

    public List<View> getClickView()
    {
        return mClickView;
    }

    public List<View> getDownloadDirectViews()
    {
        return mClickDownloadDirectViews;
    }

    public void setWhetherSettingDownloadConfirmListener(boolean isSetting)
    {
        isSelfHandleDownloadConfirm = isSetting;
    }
}
