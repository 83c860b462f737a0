/*
 * Shows one category's products as three tabbed pages that differ only in sort order. onCreate
 * reads the category, top category, keyword and expiry from the launching intent and sets the
 * title bar. initFragment then builds one ClassifyDetailFragment per tab label, and initTabLayout
 * attaches them to the pager and tab strip. Each tab switch is logged as a statistics event
 * carrying that tab's label.
 */
package com.talvotia.shenglala.ui.classify;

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
import com.talvotia.shenglala.databinding.ActClassifyDetailBinding;
import com.talvotia.shenglala.manager.SxgStatisticsManager;
import com.talvotia.shenglala.ui.classify.child.ClassifyDetailFragment;
import com.talvotia.shenglala.ui.main.child.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassifyDetail extends BaseActivity {

    private ActClassifyDetailBinding mBinding;
    private long category_id;
    private String title;

    /**
     * Each label's index becomes its fragment's type and so its sort_type, so reordering these
     * labels changes which sort each tab requests.
     */
    private String[] titles = {"综合", "价格最低", "销量最高"};
    /**
     * Filled once by initFragment in the same order as titles; the adapter and the page listener
     * both rely on the two lists keeping the same length.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ClassifyDetailAdapter adapter;
    private String top_cate_id;
    private String keyword;
    private int expire;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_classify_detail);

        mBinding.topGuideBar.setRightBtnImage(R.drawable.search_black);
        mBinding.topGuideBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClassifyDetail.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        // Missing extras fall back to 0 for the numbers and null for the strings;
        // ClassifyChildFragment sends only category_id and title, so on that path top_cate_id,
        // keyword and expire keep these defaults.
        category_id = getIntent().getLongExtra("category_id", 0);
        title = getIntent().getStringExtra("title");
        top_cate_id = getIntent().getStringExtra("top_cate_id");
        keyword = getIntent().getStringExtra("keyword");
        expire = getIntent().getIntExtra("expire", 0);
        // A missing title shows a fixed fallback label instead of an empty bar.
        mBinding.topGuideBar.setTitle(title == null ? "商品" : title);
        initFragment();
    }

    private void initFragment() {

        for (int i = 0; i < titles.length; i++) {
            ClassifyDetailFragment frg = new ClassifyDetailFragment();
            // i is passed as the type, so the third tab gets type 2 and requests sort_type 2.
            frg.setData(category_id, i, top_cate_id, keyword, expire);
            fragments.add(frg);
        }
        //初始化TabLayout
        initTabLayout();
    }

    private void initTabLayout() {
        adapter = new ClassifyDetailAdapter(getSupportFragmentManager(), fragments, titles);
        mBinding.vp.setAdapter(adapter);
        mBinding.tablayout.setupWithViewPager(mBinding.vp);

        mBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position indexes titles directly, so it stays in range only while the adapter
                // has exactly titles.length pages.
                SxgStatisticsManager.addEvent(ClassifyDetail.this, "kumCategorySort", titles[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
