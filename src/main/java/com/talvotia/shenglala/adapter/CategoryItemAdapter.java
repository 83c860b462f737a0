/*
 * Binds Category items into grid cells, drawing the two toggle cells, matched by title, from local
 * drawables and every other cell from the item's picture URL.
 */
package com.talvotia.shenglala.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.ui.bean.Category;
import com.talvotia.shenglala.util.ImageUtil;

import java.util.List;

public class CategoryItemAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    public CategoryItemAdapter(@LayoutRes int layoutResId, @Nullable List<Category> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        ImageView iv = helper.getView(R.id.iv_pic);
        TextView tv_name = helper.getView(R.id.tv_name);
        String title = item.getTitle();
        // The title is set in every case, so the toggle cells show their label text too.
        helper.setText(R.id.tv_name, title);
        // The two toggle cells that GridLayout adds.
        if (title.equals("更多")) {
            iv.setImageResource(R.drawable.more);
        } else if (title.equals("收起")) {
            iv.setImageResource(R.drawable.shrink);
        } else {
            // Only ordinary categories set the name visible; the toggle branches leave whatever
            // visibility the recycled cell already had.
            tv_name.setVisibility(View.VISIBLE);
            ImageUtil.loadProductImage(item.getPic(), iv);
        }

    }
}
