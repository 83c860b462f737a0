package com.talvotia.shenglala.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvotia.shenglala.ui.bean.Category;

import java.util.List;

/**
 * One page per category; the tab shows the category's title.
 */
public class BigCategoryAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<Category> categorys;

    public BigCategoryAdapter(FragmentManager fm, List<Fragment> fragments, List<Category> categorys) {
        super(fm);
        this.fragments = fragments;
        this.categorys = categorys;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categorys.get(position).getTitle();
    }
}
