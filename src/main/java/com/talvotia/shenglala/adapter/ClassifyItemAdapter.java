/*
 * Binds ClassifyBean items into a list where any item whose selected value is 1 is drawn with a
 * visible line on a white background, and every other item without the line on a grey background.
 */
package com.talvotia.shenglala.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.ui.bean.ClassifyBean;

import java.util.List;

public class ClassifyItemAdapter extends BaseQuickAdapter<ClassifyBean, BaseViewHolder> {
    public ClassifyItemAdapter(@LayoutRes int layoutResId, @Nullable List<ClassifyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean item) {
        helper.setText(R.id.tv_name, item.getTitle());

        // Any value other than 1 counts as unselected; both branches set line and background
        // because rows are recycled.
        if (item.getSelected() == 1) {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl).setBackgroundResource(R.color.white);
        } else {
            helper.getView(R.id.line).setVisibility(View.GONE);
            helper.getView(R.id.rl).setBackgroundResource(R.color.color_f8f8f8);
        }
    }
}
