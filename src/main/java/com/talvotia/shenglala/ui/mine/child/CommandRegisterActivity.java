/*
 * Lets a user enter an invite code, or move on to login or code-free registration. onCreate sets
 * the layout and calls initClick, which looks up two image URLs by key, extracts each image's
 * width and height from its file name with picInfo, and loads both images resized to the screen
 * width into the top and bottom views. The join button posts the code to tbk.t.checkInviteCode;
 * success hands the inviter's details to RegisterActivity and closes this screen, failure clears
 * the input.
 */
package com.talvotia.shenglala.ui.mine.child;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.base.BaseActivity;
import com.talvotia.shenglala.constants.UmengConstants;
import com.talvotia.shenglala.databinding.ActCommandRegisterBinding;
import com.talvotia.shenglala.manager.SxgStatisticsManager;
import com.talvotia.shenglala.net.HttpManager;
import com.talvotia.shenglala.net.api.CallBack;
import com.talvotia.shenglala.ui.bean.RedUserInfo;
import com.talvotia.shenglala.util.DisplayUtil;
import com.talvotia.shenglala.util.ToastUtil;
import com.jaeger.library.StatusBarUtil;

import java.math.BigDecimal;

public class CommandRegisterActivity extends BaseActivity {

    private ActCommandRegisterBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.act_command_register);
        StatusBarUtil.setTranslucent(this, 255);

        initClick();
    }

    //从图片链接取出宽高
    private String picInfo(String url){
        String x = null;
        if (!TextUtils.isEmpty(url)){
            String[] s = url.split("_");
            String picInfo = s[1];
            if (!TextUtils.isEmpty(picInfo)){
                String str = picInfo.split("\\.")[0];
                if (!TextUtils.isEmpty(str)){
                    String w = str.split("x")[0];
                    String h = str.split("x")[1];
                    x = w+"_"+h;
                }
            }
        }

        return x;
    }
    //获取gilde图片
    private void ChangePic(String url,String pic) {
        if (pic != null){
            final int w = Integer.parseInt(pic.split("_")[0]);
            final int h=Integer.parseInt(pic.split("_")[1]);
            final int screenwidth = DisplayUtil.getScreenWidth();//获取屏幕宽度
            // A width of 0 makes the float quotient infinite, and the BigDecimal constructor
            // rejects that with NumberFormatException.
            BigDecimal b = new BigDecimal((float)screenwidth/w);  //获取图片缩放比例
            final double s =b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            double d=h*s;     //获取缩放后的高度
            final  int lastHeight  = (int)d;
            Target target = new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Bitmap bm= DisplayUtil.zoomBitmap(resource,screenwidth,lastHeight);
                    mBinding.ivTop.setImageBitmap(bm);
                }
            };
            Glide.with(this).load(url).asBitmap().into(target);

        }
    }
    /**
     * Same calculation as ChangePic, but the resized bitmap goes into ivBottom.
     */
    private void ChangePic2(String url,String pic) {
        if (pic != null){
            final int w = Integer.parseInt(pic.split("_")[0]);
            final int h=Integer.parseInt(pic.split("_")[1]);
            final int screenwidth = DisplayUtil.getScreenWidth();//获取屏幕宽度
            BigDecimal b = new BigDecimal((float)screenwidth/w);  //获取图片缩放比例
            final double s =b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            double d=h*s;     //获取缩放后的高度
            final  int lastHeight  = (int)d;
            Target target = new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Bitmap bm= DisplayUtil.zoomBitmap(resource,screenwidth,lastHeight);
                    mBinding.ivBottom.setImageBitmap(bm);
                }
            };
            Glide.with(this).load(url).asBitmap().into(target);

        }
    }

    /**
     * Starts both image loads as well as wiring the four click listeners, so it has to run after
     * setContentView has created mBinding.
     */
    private void initClick(){
        //通过umeng接口返回图片链接
        String img_top = UmengConstants.getUrlBase(this,"invite_head_imge_url");
        String img_bottom = UmengConstants.getUrlBase(this,"invite_bottom_imge_url");
        //获取图片宽高
        String top = picInfo(img_top);
        String bottom = picInfo(img_bottom);
        //获取图片
        ChangePic(img_top,top);
        ChangePic2(img_bottom,bottom);
        //登录
        mBinding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CommandRegisterActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                SxgStatisticsManager.addEvent(CommandRegisterActivity.this,"kumRegisterRepeated");//无效码跳转登录
            }
        });
        //验证邀请码
        mBinding.tvJion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = mBinding.et.getText().toString();
                // Only an empty string is rejected here; any other text, spaces included, goes to
                // the server to be checked.
                if (input.isEmpty()){
                    ToastUtil.showDefautToast(CommandRegisterActivity.this,"请输入邀请码");
                }else {
                    request(input);
                    SxgStatisticsManager.addEvent(CommandRegisterActivity.this,"kumCodeConfirm");//确认
                }
            }
        });
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBinding.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CommandRegisterActivity.this, FreeRegisterActivity.class);
                startActivity(intent);
                finish();
                SxgStatisticsManager.addEvent(CommandRegisterActivity.this,"kumRegisterNocode");//无码跳转注册
            }
        });


    }

    /**
     * On success the response's data object is parsed into RedUserInfo and five of its fields go
     * to RegisterActivity as extras before this screen closes. The failure callback only clears
     * the input field.
     */
    private void request(String inviteCode){

        HttpManager.post(CommandRegisterActivity.this, "tbk.t.checkInviteCode", HttpManager.checkInviteCodeMap(inviteCode), false, new CallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                RedUserInfo redUserInfo = JSON.parseObject(data.getJSONObject("data").toJSONString(),RedUserInfo.class);
                Intent intent = new Intent(CommandRegisterActivity.this, RegisterActivity.class);
                intent.putExtra("inviteCode",redUserInfo.getInvite_code());
                intent.putExtra("video_url",redUserInfo.getVideo_url());
                intent.putExtra("avtar",redUserInfo.getAvatar());
                intent.putExtra("bg",redUserInfo.getRegist_bac_pic());
                intent.putExtra("redName",redUserInfo.getNickname());
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(int errorCode) {
                mBinding.et.setText("");
            }
        });
    }
}
