/*
 * Shows Category items in a four-column grid that can collapse and expand. When there are more
 * than showNum items, the collapsed grid shows the first showNum - 1 items plus a "更多" cell.
 * Tapping that cell shows every item plus a "收起" cell, and tapping "收起" collapses the grid again.
 * mList is the list the adapter displays, while totalData keeps a full copy of the last setData
 * input. Taps on real items go to the GridClick listener.
 */
package com.talvotia.shenglala.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.adapter.CategoryItemAdapter;
import com.talvotia.shenglala.ui.bean.Category;

import java.util.ArrayList;
import java.util.List;

public class GridLayout extends LinearLayout {
    private RecyclerView ry;
    private CategoryItemAdapter adapter;
    /**
     * The most cells the collapsed grid shows, counting the "更多" cell.
     */
    private int showNum = 8;
    private List<Category> mList;
    private List<Category> totalData;
    private GridClick listiner;

    public GridLayout(Context context) {
        this(context, null);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid, null);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ry = view.findViewById(R.id.ry);
        mList = new ArrayList<>();
        totalData = new ArrayList<>();
        adapter = new CategoryItemAdapter(R.layout.item_category, mList);
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        ry.setLayoutManager(manager);
        ry.setAdapter(adapter);
        initClick();
    }

    /**
     * datas must not be null. Example: 10 categories give 7 items plus "更多", which is 8 cells.
     * Exactly 8 categories show all 8 with no toggle cell.
     */
    public void setData(List<Category> datas, GridClick listiner) {
        this.listiner = listiner;
        mList.clear();
        totalData.clear();
        totalData.addAll(datas);
        if (totalData.size() > showNum) {
            // subList(0, 7) takes indices 0 to 6, which leaves the eighth cell for the toggle.
            mList.addAll(totalData.subList(0, showNum - 1));
            mList.add(mList.size(), new Category("更多"));
        } else {
            mList.addAll(totalData);
        }
        adapter.setNewData(mList);
    }

    /**
     * Redraws without rebuilding mList. This is for Category objects that were changed in place.
     */
    public void dataChange(){
        adapter.notifyDataSetChanged();
    }

    /**
     * Only reached from the "更多" cell, so totalData here always holds more than showNum items.
     */
    private void updateExpand() {
        mList.clear();
        mList.addAll(totalData);
        mList.add(mList.size(), new Category("收起"));
        adapter.setNewData(mList);
    }

    private void updateClose() {
        mList.clear();
        if (totalData.size() > showNum) {
            mList.addAll(totalData.subList(0, showNum - 1));
            mList.add(mList.size(), new Category("更多"));
        } else {
            mList.addAll(totalData);
        }
        adapter.setNewData(mList);
    }

    private void initClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cells are told apart by title. Any category whose title equals a toggle label
                // acts as that toggle.
                String str = mList.get(position).getTitle();
                if ("更多".equals(str)) {
                    updateExpand();
                } else if ("收起".equals(str)) {
                    updateClose();
                } else {
                    // The position indexes mList. For real items this matches totalData, because
                    // the shown items are always a prefix of totalData in the same order.
                    listiner.click(position);
                }
            }
        });
    }


    public interface GridClick {
        void click(int position);
    }
}
