/*
 * Shows one product tab per category fetched from "tbk.t.topCategories" with map (0, 2). Each tab
 * is a BigCouponFrg for that category with column type 2 and isBigCoupon false, so BigCouponFrg
 * sends sort type 0 for every tab. The header image URL comes from UmengConstants with the "title"
 * intent extra, and the right button opens SearchActivity.
 */
package com.talvotia.shenglala.ui.main.child;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.adapter.BigCategoryAdapter;
import com.talvotia.shenglala.base.BaseActivity;
import com.talvotia.shenglala.constants.UmengConstants;
import com.talvotia.shenglala.databinding.ActGoodChooseBinding;
import com.talvotia.shenglala.net.HttpManager;
import com.talvotia.shenglala.net.api.CallBack;
import com.talvotia.shenglala.ui.bean.Category;
import com.talvotia.shenglala.util.ImageUtil;
import com.talvotia.shenglala.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodChooseActivity extends BaseActivity {
    private ActGoodChooseBinding mBinding;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<Category> categorys = new ArrayList<Category>();
    private BigCategoryAdapter adapter;
    private String title;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_good_choose);
        // The request runs asynchronously; the tabs are built in onSuccess when it returns.
        requestData();
        title=getIntent().getStringExtra("title");
        String picUrl= UmengConstants.getUrlGoodChoice(this,title);
        ImageUtil.loadNormalImage(picUrl,mBinding.ivTitle);

        mBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodChooseActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });
        // categorys is still empty here, so this call adds no fragments and sets an empty pager;
        // tabs appear when onSuccess calls initFragment again with the fetched list.
        initFragment();
    }

    private void initFragment() {
        for (int i = 0; i < categorys.size(); i++) {
            BigCouponFrg frg = new BigCouponFrg();
            // i is passed as sort_type, but BigCouponFrg resets it to 0 before requesting because
            // isBigCoupon is false.
            frg.setData(categorys.get(i).getId(), i, 2, false);
            fragments.add(frg);
        }
        initTabLayout();
    }

    private void initTabLayout() {
        // Each call sets a new adapter over the current lists in place of the previous one.
        adapter = new BigCategoryAdapter(getSupportFragmentManager(), fragments, categorys);
        mBinding.vp.setAdapter(adapter);
        mBinding.tablayout.setupWithViewPager(mBinding.vp);
    }

    private void requestData(){
        HttpManager.post(this, "tbk.t.topCategories", HttpManager.TopCategoriesMap(0, 2), false, new CallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                categorys = JsonUtil.fromJsonArray(data.getJSONArray("data").toJSONString(), Category.class);
                initFragment();
            }

            // On failure nothing changes, so the empty pager set in onCreate remains.
            @Override
            public void onFail(int code) {

            }
        });
    }
}
