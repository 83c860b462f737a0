package com.talvotia.shenglala.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * One page per fragment, titled by the same index of titles.
 */
public class ClassifyDetailAdapter extends MainVpAdapter {
    private String[] titles;

    public ClassifyDetailAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, null);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
