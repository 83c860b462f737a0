/*
 * Shows four product lists of the same column, one per sort order in titles, each a BigCouponFrg
 * with category 0 and type 3. A header image is loaded from a URL that UmengConstants builds from
 * the "title" intent extra. Each page selection is logged with that page's tab label, and the
 * right button opens SearchActivity.
 */
package com.talvotia.shenglala.ui.main.child;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talvotia.shenglala.R;
import com.talvotia.shenglala.adapter.ClassifyDetailAdapter;
import com.talvotia.shenglala.base.BaseActivity;
import com.talvotia.shenglala.constants.UmengConstants;
import com.talvotia.shenglala.databinding.ActBigCouponBinding;
import com.talvotia.shenglala.manager.SxgStatisticsManager;
import com.talvotia.shenglala.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/*
大额神券
 */
public class BigCouponActivity extends BaseActivity {

    private ActBigCouponBinding mBinding;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private ClassifyDetailAdapter adapter;
    private String title;
    /**
     * Each label's index is passed to its fragment as sort_type, so this order must match
     * BigCouponFrg's sort codes, 0 for 综合 through 3 for 额度最大.
     */
    private String[] titles=new String[]{"综合","价格最低","销量最高","额度最大"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_big_coupon);
        title=getIntent().getStringExtra("title");
        String picUrl= UmengConstants.getUrlBigCoupon(this,title);
        ImageUtil.loadNormalImage(picUrl,mBinding.ivTitle);
        initFragment();

        mBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BigCouponActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initFragment(){
        for (int i = 0; i < titles.length; i++) {
            BigCouponFrg frg=new BigCouponFrg();
            // Example: i = 2 gives setData(0, 2, 3, true), the 销量最高 page; true stops
            // BigCouponFrg.requestData from resetting sort_type to 0.
            frg.setData(0,i, 3,true);
            fragments.add(frg);
        }
        initTabLayout();
    }

    private void initTabLayout() {
        adapter = new ClassifyDetailAdapter(getSupportFragmentManager(),fragments,titles);
        mBinding.vp.setAdapter(adapter);
        mBinding.tablayout.setupWithViewPager(mBinding.vp);
        // The first page shown is not logged, because no selection change happens for it.
        mBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                SxgStatisticsManager.addEvent(BigCouponActivity.this,"kumBigCouponSort",titles[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
