/*
 * Pager adapter serving a fixed list of fragments, with page titles taken from a parallel list of
 * categories.
 */
package com.talvotia.shenglala.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvotia.shenglala.ui.bean.Category;

import java.util.List;

/**
 * One page per fragment; page titles are the categories' titles (none when categorys is null).
 */
public class MainVpAdapter extends FragmentPagerAdapter {
    /**
     * Page count and order come from this list; getItem returns the entry at the same index.
     */
    private List<Fragment> fragments;
    private List<Category> categorys;

    public MainVpAdapter(FragmentManager fm, List<Fragment> fragments, List<Category> categorys) {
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
        // When categorys is set it needs at least as many entries as there are fragments;
        // otherwise asking for a title past its end throws.
        return categorys == null ? null : categorys.get(position).getTitle();
    }
}
