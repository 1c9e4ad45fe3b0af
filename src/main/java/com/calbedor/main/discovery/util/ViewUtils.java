/*
 * Builds small UI pieces for the discovery screens. Prompt dialogs report the pressed button
 * through PromptListener. Label styling fills in default colours and applies padding given in dp.
 * An image binding drops the view's background once its picture loads successfully.
 */
package com.calbedor.main.discovery.util;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.advertsdk.common.util.ScreenUtils;
import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.commonlib.view.imageview.LoadCallback;
import com.calbedor.mainlib.common.view.AHLabelView;
import com.calbedor.mainlib.core.AHBaseApplication;

public class ViewUtils {
    /**
     * These are the button identifiers handed to PromptListener. LEFT and RITHT come from the
     * two-button dialog, and CEBTER from the one-button dialog.
     */
    public enum CLICK_LISTENER {LEFT,CEBTER,RITHT;}
    public interface PromptListener{
        void onClick(CLICK_LISTENER click_listener);
    }
    /**
     * 两个按钮
     */
    public static void showDialogPrompt(Context mContext, String title, String msg, String leftName, String rightName, final PromptListener mListener){
        // rightName is passed as the dialog's first button and reports RITHT, while leftName is
        // the second button and reports LEFT. mListener must be non-null, because both handlers
        // call it without a check.
        AHCustomDialog.showOKAndCancelDialog(mContext ,title ,msg ,rightName ,new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mListener.onClick(CLICK_LISTENER.RITHT);
            }
        }, leftName ,new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mListener.onClick(CLICK_LISTENER.LEFT);
            }
        });
    }
    /**
     * 一个按钮
     */
    public static void showDialogOKPrompt(Context mContext, String title, String msg, String okName, final PromptListener mListener){
        AHCustomDialog.showOKDialog(mContext ,title,msg,okName ,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(CLICK_LISTENER.CEBTER);
            }

        });
    }

    public static void initLabelViewUI (AHLabelView item, String bgColor, String strokeColor, String textColor, int padding,int textSize){
        // Empty background and text colours fall back to fixed defaults. strokeColor has no
        // default and reaches LabelStateInfo as given. Negative padding is clamped, so a padding
        // of -3 becomes 0 on every side.
        if(TextUtils.isEmpty(bgColor)){
            bgColor = "#E8F0FF";
        }
        if(TextUtils.isEmpty(textColor)){
            textColor = "#2873FF";
        }
        if(padding < 0 ){
            padding = 0;
        }
        int dpToPx = ScreenUtils.dpToPx(AHBaseApplication.getContext() ,padding);
        AHLabelView.LabelStateInfo normalInfo=new AHLabelView.LabelStateInfo(bgColor,strokeColor,textColor);
        item.setStyle(13,normalInfo,null,null);
        TextView mTextView = item.getTextView();
        // This cast requires the text view's parent to use LinearLayout.LayoutParams, otherwise it
        // throws ClassCastException. Forcing WRAP_CONTENT lets the padding set next enlarge the
        // label.
        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) mTextView.getLayoutParams();
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mTextView.setPadding(dpToPx ,dpToPx ,dpToPx ,dpToPx);
        // A textSize of 0 or less keeps the text view's current size.
        if(textSize > 0){
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP ,textSize);
        }

    }

    public static void initImageSetNullBackGround(final AHPictureView imageView, String url, AHDisplayOptions mOption){
        if(imageView != null){
            // The callback is registered before setPictureUrl so the load result reaches it. On
            // success the view's background, such as a placeholder, is cleared. A failure leaves
            // the background showing, and a null imageView makes the whole call a no-op.
            imageView.setLoadCallback(new LoadCallback<ImageInfo ,Animatable>(){

                @Override
                public void onSuccess(Uri uri ,View view ,ImageInfo mImageInfo ,Animatable animatable){
                    imageView.setBackground(null);
                }

                @Override
                public void onFailure(Uri uri ,View view ,Throwable throwable){
                }
            });

            imageView.setPictureUrl(url);
            if(mOption != null){
                imageView.setDisplayOptions(mOption);
            }
        }
    }
}
