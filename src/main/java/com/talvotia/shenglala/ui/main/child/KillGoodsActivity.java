/*
 * Shows a screen of category tabs, each page a BigCouponFrg, under a title image scaled to a fixed
 * height. onCreate reads "type" and "title" from the intent, starts the category request, loads
 * the title image and wires the back and search buttons. It then builds the pager from the current
 * category list. When the request succeeds, the category list is replaced and initFragment runs
 * again. That adds one fragment per loaded category and sets a new adapter on the pager. The title
 * image URL comes from UmengConstants, and its size is parsed from the URL text itself.
 */
package com.talvotia.shenglala.ui.main.child;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.adapter.BigCategoryAdapter;
import com.talvotia.shenglala.base.BaseActivity;
import com.talvotia.shenglala.constants.UmengConstants;
import com.talvotia.shenglala.databinding.ActKillGoodsBinding;
import com.talvotia.shenglala.net.HttpManager;
import com.talvotia.shenglala.net.api.CallBack;
import com.talvotia.shenglala.ui.bean.Category;
import com.talvotia.shenglala.util.DisplayUtil;
import com.talvotia.shenglala.util.JsonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class KillGoodsActivity extends BaseActivity {
    private ActKillGoodsBinding mBinding;
    private List<Fragment> fragments = new ArrayList<>();
    private BigCategoryAdapter adapter;
    private List<Category> categorys = new ArrayList<>();
    /**
     * Category type sent with the category request; read from the intent in onCreate.
     */
    private int type;
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_kill_goods);
        // The default is the field's current value, which is 0 on a new instance.
        type = getIntent().getIntExtra("type", type);
        // The request only needs type, so it can start before title is read.
        requestData();
        title = getIntent().getStringExtra("title");
        // A null URL makes picInfo return null, and changePic then loads nothing.
        String url = UmengConstants.getUrlkill(this, title);
        changePic(url, picInfo(url));
        mBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KillGoodsActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        // Builds the pager from whatever categorys holds at this point; the request's success
        // callback calls initFragment again with the loaded list.
        initFragment();
    }

    //从图片地址中解析出宽高，格式为 宽_高
    private String picInfo(String url) {
        // Example: "..._200x50.png" splits on "_" to "200x50.png", on "." to "200x50", and on "x"
        // to width 200 and height 50, giving "200_50". Only the second "_" piece of the URL is
        // read.
        String picSize = null;
        if (url != null) {
            picSize = url.split("_")[1];
            if (picSize != null) {
                picSize = picSize.split("\\.")[0];
                if (picSize != null) {
                    String width = picSize.split("x")[0];
                    String height = picSize.split("x")[1];
                    picSize = width + "_" + height;
                }
            }
        }
        return picSize;
    }

    private void changePic(String url, String picSize) {
        if (picSize != null) {
            // The size string is in the "width_height" form that picInfo builds.
            final int oldWidth = Integer.parseInt(picSize.split("_")[0]);
            int oldHeight = Integer.parseInt(picSize.split("_")[1]);
            final int maxHeight = DisplayUtil.dip2px(this, 25);
            // Scale to the 25dp height, rounded half-up to two decimals. Example: with maxHeight
            // 50 and a 200x100 image, scale is 0.50 and scaleWidth is 100.
            double scale = new BigDecimal((float) maxHeight / oldHeight).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            final int scaleWidth = (int) (oldWidth * scale);
            // Glide hands the downloaded bitmap to this target, which resizes it to scaleWidth x
            // maxHeight before showing it in ivTitle.
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Bitmap bitmap = DisplayUtil.zoomBitmap(resource, scaleWidth, maxHeight);
                    mBinding.ivTitle.setImageBitmap(bitmap);
                }
            };
            Glide.with(this).load(url).asBitmap().into(target);
        }
    }

    private void initFragment() {
        for (int i = 0; i < categorys.size(); i++) {
            BigCouponFrg frg = new BigCouponFrg();
            // Each fragment gets the category id and its tab index, plus the fixed values 4 and
            // false.
            frg.setData(categorys.get(i).getId(), i, 4, false);
            fragments.add(frg);
        }
        initTabLayout();
    }

    private void initTabLayout() {
        // The adapter gets the fragment list and the category list, so tab i pairs fragments[i]
        // with categorys[i].
        adapter = new BigCategoryAdapter(getSupportFragmentManager(), fragments, categorys);
        mBinding.vp.setAdapter(adapter);
        mBinding.tablayout.setupWithViewPager(mBinding.vp);
    }

    private void requestData() {
        HttpManager.post(this, "tbk.t.topCategories", HttpManager.TopCategoriesMap(0, type), false, new CallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                // Replaces the category list reference with the parsed "data" array, so the next
                // initFragment loops over the loaded categories.
                categorys = JsonUtil.fromJsonArray(data.getJSONArray("data").toJSONString(), Category.class);
                initFragment();
            }

            @Override
            public void onFail(int code) {

            }
        });
    }

}
