/*
 * Shows search results for the "keyword" extra in three tabs. Each tab is a SearchDetailFragment
 * given the keyword and its tab index as its sort type. The titles array sets both the tab labels
 * and how many tabs there are. The search button reopens SearchActivity and closes this screen,
 * and cancel only closes it.
 */
package com.talvotia.shenglala.ui.main.child;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talvotia.shenglala.R;
import com.talvotia.shenglala.adapter.ClassifyDetailAdapter;
import com.talvotia.shenglala.base.BaseActivity;
import com.talvotia.shenglala.databinding.ActSearchDetailBinding;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchDetailActivity extends BaseActivity {
    private ActSearchDetailBinding mBinding;
    private ClassifyDetailAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab order matters: a tab's index becomes the sort type sent with its search request.
     */
    private String[] titles = new String[]{"综合", "价格最低", "销量最高"};
    private String keyword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_search_detail);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // The same keyword goes to every tab.
        keyword = getIntent().getStringExtra("keyword");
        initFragment();
        initClick();
    }

    private void initClick() {
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchDetailActivity.this, SearchActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void initFragment() {
        for (int i = 0; i < titles.length; i++) {
            SearchDetailFragment frg = new SearchDetailFragment();
            // Example: the second title, at index 1, gets sortType 1.
            frg.setData(keyword, i);
            fragments.add(frg);
        }
        initTabLayout();
    }

    private void initTabLayout() {
        // The adapter pairs fragments[i] with titles[i].
        adapter = new ClassifyDetailAdapter(getSupportFragmentManager(), fragments, titles);
        mBinding.vp.setAdapter(adapter);
        mBinding.tablayout.setupWithViewPager(mBinding.vp);
    }
}
