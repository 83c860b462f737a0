/*
 * Builds a two-pane category screen: a vertical RecyclerView of ClassifyBean titles on the left
 * and a VerticalViewPager on the right, with one ClassifyChildFragment per category. setData must
 * run before any page change or click, since both listeners index into mData. Selection is stored
 * both in each bean's selected flag (1 or 0) and in currentSelect. Each listener clears the old
 * flag, sets the new one, refreshes the list, scrolls it and then updates currentSelect, which
 * keeps the two panes pointing at the same category.
 */
package com.talvotia.shenglala.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.adapter.ClassifyItemAdapter;
import com.talvotia.shenglala.adapter.MainVpAdapter;
import com.talvotia.shenglala.ui.bean.ClassifyBean;
import com.talvotia.shenglala.ui.classify.child.ClassifyChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:  分类布局
 */
public class ClassifyLayout extends LinearLayout {

    private VerticalViewPager vp;
    private RecyclerView ry;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * setData replaces this with the caller's list itself, so the caller's beans have their
     * selected flags changed in place.
     */
    private List<ClassifyBean> mData = new ArrayList<>();
    private ClassifyItemAdapter classifyItemAdapter;
    private FragmentManager fragmentManager;
    private MainVpAdapter adapter;
    /**
     * Index in mData of the highlighted category. It is also the pager page that was last
     * selected.
     */
    private int currentSelect = 0;

    public ClassifyLayout(Context context) {
        this(context, null);
    }

    public ClassifyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ClassifyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_classify, null);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ry = view.findViewById(R.id.ry);
        vp = view.findViewById(R.id.vp);
        // The adapter starts on the initial empty list. setData hands it the real list through
        // setNewData.
        classifyItemAdapter = new ClassifyItemAdapter(R.layout.item_classify, mData);
        ry.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ry.setAdapter(classifyItemAdapter);
        initListener();
    }

    /**
     * datas must hold at least one item, because mData.get(0) throws on an empty list. The
     * fragments are rebuilt before the list refresh, so the pager already has pages for the new
     * data.
     */
    public void setData(List<ClassifyBean> datas, FragmentManager fragmentManager) {
        this.mData = datas;
        this.fragmentManager = fragmentManager;
        mData.get(0).setSelected(1);
        currentSelect = 0;
        initFragments();
        classifyItemAdapter.setNewData(mData);
    }

    /**
     * Builds one ClassifyChildFragment per category, in list order, so that pager index equals
     * list index. The pages of earlier data go.
     */
    private void initFragments() {
        fragments.clear();
        for (int i = 0; i < mData.size(); i++) {
            ClassifyChildFragment frg = new ClassifyChildFragment();
            frg.setData(mData.get(i).getSubCates(),mData.get(i).getTitle());
            fragments.add(frg);
        }
        adapter = new MainVpAdapter(fragmentManager, fragments, null);
        vp.setAdapter(adapter);
    }

    /**
     * 滚动左侧列表，使选中项在滚动方向上多露出三项
     */
    private void keepSmooth(int lastSelect, int position) {
        // Example with 20 items: moving down from 2 to 5 scrolls to 8, so three items below the
        // selection show. Moving down to 18 scrolls to 18, since 21 is past index 19. Moving up
        // from 5 to 4 scrolls to 1, while moving up to 2 scrolls to 2. Equal positions take the
        // upward branch.
        if (lastSelect < position) {
            if (position + 3 <= mData.size() - 1) {
                ry.smoothScrollToPosition(position + 3);
            } else {
                ry.smoothScrollToPosition(position);
            }
        } else {
            if (position - 3 >= 0) {
                ry.smoothScrollToPosition(position - 3);
            } else {
                ry.smoothScrollToPosition(position);
            }
        }
    }


    private void initListener() {
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old flag is cleared before the new one is set. If position equals
                // currentSelect, the bean therefore ends up selected.
                mData.get(currentSelect).setSelected(0);
                mData.get(position).setSelected(1);
                classifyItemAdapter.setNewData(mData);
                // keepSmooth runs before currentSelect is updated, so it still sees the previous
                // index and can tell the scroll direction.
                keepSmooth(currentSelect, position);
                currentSelect = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A list position can be used as a pager index because initFragments builds the pages in
        // list order.
        classifyItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setCurrentItem runs the page listener at once, which moves currentSelect.
                int last = currentSelect;
                mData.get(currentSelect).setSelected(0);
                mData.get(position).setSelected(1);
                vp.setCurrentItem(position);
                classifyItemAdapter.setNewData(mData);
                keepSmooth(last, position);
                // Assigning here as well keeps currentSelect right even in any case where the page
                // listener did not run.
                currentSelect = position;
            }
        });
    }
}
