/*
 * Shows one group of subcategories in a three-column grid under a heading; the list and heading
 * come from setData and are not fetched. Tapping a cell opens ClassifyDetail for that subcategory
 * and logs a statistics event.
 */
package com.talvotia.shenglala.ui.classify.child;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.adapter.CategoryItemAdapter;
import com.talvotia.shenglala.base.BaseFragment;
import com.talvotia.shenglala.databinding.FrgClassifyChildBinding;
import com.talvotia.shenglala.manager.SxgStatisticsManager;
import com.talvotia.shenglala.ui.bean.Category;
import com.talvotia.shenglala.ui.classify.ClassifyDetail;

import java.util.List;

public class ClassifyChildFragment extends BaseFragment {

    private FrgClassifyChildBinding mBinding;
    private List<Category> mData;
    private CategoryItemAdapter adapter;
    private String title;

    @Override
    public int getLayout() {
        return R.layout.frg_classify_child;
    }

    /**
     * Left empty because the data arrives through setData, not from a request.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    public void initView(ViewDataBinding binding) {
        mBinding = (FrgClassifyChildBinding) binding;
        // Uses whatever mData and title setData stored, so setData has to run before initView; a
        // later setData call does not reach the adapter or the heading.
        adapter = new CategoryItemAdapter(R.layout.item_category, mData);
        mBinding.ry.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.ry.setAdapter(adapter);
        mBinding.tvTitle.setText(title);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), ClassifyDetail.class);
                // Only the id and title are sent, so ClassifyDetail falls back to its defaults for
                // top_cate_id, keyword and expire.
                intent.putExtra("category_id", mData.get(position).getId());
                intent.putExtra("title", mData.get(position).getTitle());
                startActivity(intent);

                SxgStatisticsManager.addEvent(getContext(), "kumSecondCategory");
            }
        });
    }

    public void setData(List<Category> data, String title) {
        mData = data;
        this.title = title;
    }
}
