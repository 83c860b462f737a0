/*
 * Holds one shared spinner progress dialog in a static field and builds full-screen popup windows
 * whose content slides in from the top or bottom. showDialog(true) dismisses and drops any dialog
 * already held before creating a new one, and showDialog(false) dismisses and clears it.
 * generateCustomDialog gets the window from customDialog and then starts the entry animation on
 * the passed layout. The returned window is not shown here, so the caller must still show it.
 */
package com.talvotia.shenglala.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.talvotia.shenglala.R;
import com.talvotia.shenglala.widget.SpinnerProgressDialog;

public class DialogUtil {
    private static SpinnerProgressDialog mProgressDialog;

    public static void showDialog(Context context, boolean isShow) {
        if (isShow) {
            if (null != mProgressDialog) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                mProgressDialog = null;
            }
            // context must be an Activity, because the cast below throws ClassCastException for
            // any other Context.
            mProgressDialog = SpinnerProgressDialog.show(context, null, null, false);
            // The dialog is created first, but show() is only called while the Activity is not
            // finishing.
            if (!((Activity) context).isFinishing()) {
                mProgressDialog.show();
            }
        } else {
            if (null != mProgressDialog) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }


    /**
     * @param isBottom        true动画从底部开始，false动画从上边开始
     */
    public static PopupWindow generateCustomDialog(Context context, View animationLayout, boolean isBottom) {
        PopupWindow pw = customDialog(context, animationLayout, isBottom);
        Animation animation;
        if (isBottom) {
            animation = AnimationUtils.loadAnimation(context, R.anim.show_from_bottom);
        } else {
            animation = AnimationUtils.loadAnimation(context, R.anim.show_from_top);
        }
        // The animation runs on the content view, not on the window, so the backdrop appears at
        // once while the content slides.
        animationLayout.startAnimation(animation);
        return pw;
    }

    private static PopupWindow customDialog(Context context, View animaitonView, boolean isBottom) {
        PopupWindow pw = new PopupWindow(animaitonView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Drawable dw = new ColorDrawable(context.getResources().getColor(R.color.dialog));
        pw.setBackgroundDrawable(dw);
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        // Style 0 turns off the window's own animation, so the view animation started in
        // generateCustomDialog is the only motion.
        pw.setAnimationStyle(0);
        return pw;
    }

}
