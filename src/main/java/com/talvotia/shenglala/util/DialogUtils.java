package com.talvotia.shenglala.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    /**
     * 针对list型数据的点选弹窗
     * @param context 上下文
     * @param selectResId 数据的id
     * @param listener 点击回调监听
     */
    public static void showSelectDialog(Context context, int selectResId, DialogInterface.OnClickListener listener) {
        // selectResId must name an array resource; the listener's which argument is the index of
        // the tapped item.
        new AlertDialog.Builder(context).setItems(selectResId, listener).show();
    }
}
