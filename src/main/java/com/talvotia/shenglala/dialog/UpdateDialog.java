/*
 * Shows an app-update prompt from an UpdateReturnInfo and, once the user confirms, downloads the
 * APK to external storage and opens the system installer. setData has to be called before the view
 * is created, because initView reads the title, message and force-update flag from info.
 * Confirming hides the buttons, shows the progress bar, prepares the folder, removes any old APK
 * and asks for write permission. Once permission is granted, an OkGo download tagged with this
 * dialog streams into savePath/apkName, updates the progress and installs the file on success. The
 * back key is swallowed, and onDestroy cancels any download that carries this dialog's tag.
 */
package com.talvotia.shenglala.dialog;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvotia.shenglala.IApp;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.base.MyBaseDialog;
import com.talvotia.shenglala.ui.bean.UpdateReturnInfo;
import com.talvotia.shenglala.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

public class UpdateDialog extends MyBaseDialog {


    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_sure;
    private LinearLayout ll_control;
    private TextView tv_title;
    private ProgressBar progressBar;
    private String   url;
    private String apkFilePath = "";
    private String savePath = "";
    /**
     * Set once in the constructor; the download and installApk must use the same file name.
     */
    private final String apkName;
    private UpdateReturnInfo info;


    public UpdateDialog() {
        apkName = "shenglala.apk";

    }

    /**
     * Must come before the dialog is shown; a null info throws here, and a null URL turns the
     * confirm button into a no-op.
     */
    public void setData(UpdateReturnInfo info) {
        this.info=info;
        url=info.getUrl();

    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_download;
    }

    @Override
    protected void onLogicCreate(View view) {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the back key so it cannot close the dialog, both at the prompt and
                // during the download; all other keys are passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
        initView(view);
    }

    private void initView(View view) {
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        ll_control = (LinearLayout) view.findViewById(R.id.ll_control);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        String title = info.getTitle();
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        // The message is shown as HTML, so markup sent by the server is rendered rather than shown
        // as plain text.
        tv_content.setText(Html.fromHtml(info.getMessage()));
        // Cancel is shown only when forceupdate is "N" or empty; any other value hides it, which
        // leaves confirm as the only button.
        if ("N".equals(info.getForceupdate())||TextUtils.isEmpty(info.getForceupdate())) {
            tv_cancel.setVisibility(View.VISIBLE);
        }else {
            tv_cancel.setVisibility(View.GONE);
        }


        //确定，下载新版本，并安装
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no URL the click does nothing, and the buttons stay as they were.
                if (url!=null) {
                    ll_control.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    //提示apk下载地址

                    savePath = Environment.getExternalStorageDirectory().getPath() + "/downLoad/shenglala/apk/";
                    File file = new File(savePath);
                    // Creates the whole folder chain if it is missing, because FileCallback writes
                    // straight into savePath.
                    if (!file.exists()) { //检测文件夹是否存在的语句
                        file.mkdirs();
                    }
                    apkFilePath = savePath + apkName;
                    File ApkFile = new File(apkFilePath);
                    //删除原来的版本文件
                    if (ApkFile.exists()) {
                        ApkFile.delete();
                    }

                    requestLoadAllPermissions();
                }
            }
        });
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void fetchData() {

    }



    private void requestLoadAllPermissions() {
        RxPermissions rxPermission = new RxPermissions(getActivity());
        // requestEach emits one Permission result for each permission asked for; here that is only
        // write access to external storage.
        rxPermission
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // The download is tagged with this dialog, and that tag is what
                            // onDestroy uses to cancel it.
                            OkGo.<File>get(url)
                                    .tag(UpdateDialog.this)
                                    .execute(new FileCallback(savePath, apkName) {  //文件下载时，需要指定下载的文件目录和文件名
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            installApk();
                                            dismiss();
                                        }

                                        @Override
                                        public void downloadProgress(Progress progress) {
                                            String currentSize = android.text.format.Formatter.formatFileSize(getContext(), progress.currentSize);//当前下载大小
                                            String totalSize = android.text.format.Formatter.formatFileSize(getContext(), progress.totalSize);//总大小

                                            tv_content.setText("下载中 "+currentSize+"/"+totalSize);
                                            // The bar runs in bytes. For example, 5 MB downloaded
                                            // out of 20 MB puts it at a quarter.
                                            progressBar.setMax((int) progress.totalSize);
                                            progressBar.setProgress((int) progress.currentSize);

                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();

                                        }
                                    });

                        } else {

                            ToastUtil.showDefautToast(IApp.mContext, "权限被拒绝,无法下载");
                        }
                    }
                });
    }
    private void installApk() {
        // Returns without doing anything if the file is not on disk.
        File apkfile = new File(apkFilePath);
        if (!apkfile.exists()) {

            return;
        }
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        //判断版本大于等于7.0
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android 7.0 and above a content URI from FileProvider is needed, and this
            // authority string must match a provider declared in the manifest, or getUriForFile
            // throws.
            data = FileProvider.getUriForFile(getContext(), "com.talvotia.shenglala.fileProvider",apkfile);
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            //7.0以下，如果直接拿到uri并赋值给intent并启动
            //会导致安装失败
            data = Uri.fromFile(apkfile);
        }
        intent.setDataAndType(data,
                "application/vnd.android.package-archive");
        getContext().startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same tag as the download request, so leaving the dialog stops any transfer
        // still running.
        OkGo.getInstance().cancelTag(this);
    }
}
