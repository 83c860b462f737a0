package com.talvotia.shenglala.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.talvotia.shenglala.ui.bean.Category;

import java.util.List;

/**
 * One page per category; the tab shows the category's title.
 */
public class BigCategoryAdapter extends MainVpAdapter {

    public BigCategoryAdapter(FragmentManager fm, List<Fragment> fragments, List<Category> categorys) {
        super(fm, fragments, categorys);
    }
}
