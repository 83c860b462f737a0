/*
 * Shows the home screen: on lazy load it fetches top categories from "tbk.t.topCategories" and
 * makes one MainChildFragment page per category, with a TodaySureBuyFragment page in front. The
 * pages go in a ViewPager tied to the tab strip. After initFragment, categorys and fragments stay
 * index-aligned: both start with the Today entry, so pager position i maps to categorys.get(i). A
 * sex switch stores the choice through SpManager. EventBus events either restart MainActivity
 * after a sex choice or fetch the categories again. The bound handler opens search, jumps to the
 * first tab, or shows a grid popup of categories.
 */
package com.talvotia.shenglala.ui.main;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.shenglala.MainActivity;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.adapter.CategoryItemAdapter;
import com.talvotia.shenglala.adapter.MainVpAdapter;
import com.talvotia.shenglala.base.BaseFragment;
import com.talvotia.shenglala.databinding.FrgMainBinding;
import com.talvotia.shenglala.dialog.ChooseSexDialog;
import com.talvotia.shenglala.even.ChooseSxeEvent;
import com.talvotia.shenglala.even.RefreshEvent;
import com.talvotia.shenglala.manager.ActivityManager;
import com.talvotia.shenglala.manager.SpManager;
import com.talvotia.shenglala.manager.SxgStatisticsManager;
import com.talvotia.shenglala.net.HttpManager;
import com.talvotia.shenglala.net.api.CallBack;
import com.talvotia.shenglala.ui.bean.Category;
import com.talvotia.shenglala.ui.main.child.MainChildFragment;
import com.talvotia.shenglala.ui.main.child.SearchActivity;
import com.talvotia.shenglala.ui.main.child.TodaySureBuyFragment;
import com.talvotia.shenglala.util.DialogUtil;
import com.talvotia.shenglala.util.JsonUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainFragment extends BaseFragment {
    private FrgMainBinding mBinding;
    /**
     * Once initFragment has run, index 0 is a blank-titled Category that matches the Today page,
     * and index k+1 holds the k-th fetched category.
     */
    private List<Category> categorys = new ArrayList<Category>();
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private MainVpAdapter adapter;
    private View popview;
    private PopupWindow popupWindow;
    private MainActivity activity;
    /**
     * Category id as text; getShowPosition parses it to choose the first page shown after each
     * page build.
     */
    private String top_cate_id;

    /**
     * Hosting activity must be a MainActivity. The cast throws ClassCastException otherwise.
     * top_cate_id is read once here, before any page is built.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (MainActivity) context;
        top_cate_id = activity.getTop_cate_id();
    }

    @Override
    public int getLayout() {
        return R.layout.frg_main;
    }

    @Override
    public void lazyLoad() {
        // The pager stays empty until this request calls back.
        requestData();
    }

    @Override
    public void initView(ViewDataBinding binding) {
        mBinding = (FrgMainBinding) binding;
        mBinding.setHandler(new MainFragmentHandler());
        // Paired with the unregister in onDestroy, so the two subscriber methods below receive
        // events from here until the fragment is destroyed.
        EventBus.getDefault().register(this);

        // CompoundButton toggles and runs the checked-change listener below before this click
        // listener, so the new sex is stored before every tracked activity is finished and
        // MainActivity is started again.
        mBinding.ckSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().finishAllActivity();
                startActivity(new Intent(getContext(), MainActivity.class));
            }
        });

        mBinding.ckSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sex codes: 1 when checked, 2 when unchecked; the code below reads them back to
                // set the switch.
                if (isChecked) {// 选中为男性
                    mBinding.ckSwitch.setBackgroundResource(R.drawable.man_version);
                    SpManager.setSex(1);

                } else {//女性
                    mBinding.ckSwitch.setBackgroundResource(R.drawable.girl_version);
                    SpManager.setSex(2);

                }
            }
        });

        // Any stored value other than 1, including an unset one, shows the switch unchecked; if
        // that changes the switch state, the listener above also stores 2.
        if (SpManager.getSex() == 1) {
            mBinding.ckSwitch.setChecked(true);
        } else {
            mBinding.ckSwitch.setChecked(false);
        }


        // The dialog appears only while the first-login flag is set; onEventMainThread clears the
        // flag when a ChooseSxeEvent arrives.
        showChooseSex();
    }

    @Override
    public void createView() {
        super.createView();
        // Makes the status bar fully translucent (alpha 0) over this fragment's content.
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, null);
    }

    private void showChooseSex() {
        if (SpManager.getIsFirstLogin()) {
            ChooseSexDialog chooseSexDialog = new ChooseSexDialog();
            chooseSexDialog.show(getChildFragmentManager(), "ChooseSexDialog");
        }
    }

    /**
     * Both lists grow by one and stay aligned. Example: 5 fetched categories give 6 pages, with
     * category k at pager position k+1. Because it inserts into categorys in place, each call
     * needs a list that has no blank entry yet.
     */
    private void initFragment() {
        fragments.clear();
        for (int i = 0; i < categorys.size(); i++) {
            MainChildFragment frg = new MainChildFragment();
            frg.setId(categorys.get(i).getId());
            fragments.add(frg);
        }
            fragments.add(0,new TodaySureBuyFragment());//今日必买
        Category c = new Category();
        // This all-space title becomes the Today tab's label through MainVpAdapter, which receives
        // categorys.
        c.setTitle("                           ");
        categorys.add(0, c);

        initTabLayout();
    }

    /**
     * Returns the index of the category whose id equals top_cate_id. Because the blank entry sits
     * at index 0, that index is also the pager position. Returns 0, the Today page, when
     * top_cate_id is null or no id matches. Integer.parseInt throws NumberFormatException if
     * top_cate_id is not a decimal integer.
     */
    private int getShowPosition() {
        if (top_cate_id != null) {
            int id = Integer.parseInt(top_cate_id);
            for (int i = 0; i < categorys.size(); i++) {
                if (categorys.get(i).getId() == id) {
                    return i;
                }
            }
            return 0;
        } else {
            return 0;
        }
    }

    private void requestData() {
        HttpManager.post(getContext(), "tbk.t.topCategories", HttpManager.TopCategoriesMap(0, 0), false, new CallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                categorys.clear();
                fragments.clear();
                // Replaces the list object; the old one was cleared above.
                categorys = JsonUtil.fromJsonArray(data.getJSONArray("data").toJSONString(), Category.class);
                initFragment();
            }

            @Override
            public void onFail(int code) {
                // The current categorys are kept, less the placeholder that initFragment puts
                // back. On a first load that fails, this leaves only the Today page.
                if (categorys.size() != 0) {
                    categorys.remove(0);
                }
                initFragment();
            }

        });
    }

    /**
     * Builds a new adapter each time and sets the page listener in place of the last one. The
     * category popup is built anew on its next open.
     */
    private void initTabLayout() {
        adapter = new MainVpAdapter(activity.getSupportFragmentManager(), fragments, categorys);
        mBinding.vp.setAdapter(adapter);
        mBinding.tablayout.setupWithViewPager(mBinding.vp);
        // Runs after setupWithViewPager, so the tab strip follows the chosen page.
        mBinding.vp.setCurrentItem(getShowPosition());
        popview = null;

        mBinding.vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 logs a fixed Today label because categorys.get(0) has only the blank
                // title. The page chosen by setCurrentItem above is not logged, because this
                // listener is set after it.
                if (position == 0) {
                    SxgStatisticsManager.addEvent(getContext(), "kumHomeCategory", "今日必买");
                } else {
                    SxgStatisticsManager.addEvent(getContext(), "kumHomeCategory", categorys.get(position).getTitle());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Its methods are bound from the layout through setHandler and take the clicked View, as
     * data-binding click handlers do.
     */
    public class MainFragmentHandler {

        public void search(View view) {
            Intent intent = new Intent(getContext(), SearchActivity.class);
            startActivity(intent);

            SxgStatisticsManager.addEvent(getContext(), "kumHomeSearch");
        }

        public void tab(View view) {
            // With an empty categorys list there may be no tab 0, so the jump is skipped.
            if (categorys.size() != 0)
                mBinding.tablayout.getTabAt(0).select();
        }

        public void classify(View view) {
            // The popup and its grid are built on the first open after each page build, from
            // categorys as they are at that moment.
            if (popview == null) {
                popview = LayoutInflater.from(getContext()).inflate(R.layout.dialog_classify, null);
                popupWindow = DialogUtil.generateCustomDialog(getContext(), popview, false);
                RecyclerView ry = (RecyclerView) popview.findViewById(R.id.ry);

                // Leaves out index 0, the blank entry, so grid position p holds categorys index
                // p+1.
                List<Category> mCategorys = new ArrayList<Category>();
                for (int i = 0; i < categorys.size(); i++) {
                    if (i != 0) {
                        mCategorys.add(categorys.get(i));
                    }
                }

                CategoryItemAdapter categoryItemAdapter = new CategoryItemAdapter(R.layout.item_category, mCategorys);
                // Four columns.
                ry.setLayoutManager(new GridLayoutManager(getContext(), 4));

                ry.setAdapter(categoryItemAdapter);
                categoryItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Example: tapping the third cell, position 2, opens pager page 3, which
                        // shows categorys index 3.
                        mBinding.vp.setCurrentItem(position + 1);
                        popupWindow.dismiss();
                    }
                });
                // The ll area and the close button only dismiss the popup; it is kept and shown
                // again on the next open.
                popview.findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                popview.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

            }
            // Drops the popup below the search bar each time, whether it was just built or reused.
            popupWindow.showAsDropDown(mBinding.rlSearch);

        }
    }


    @Override
    public void onDestroy() {
        // Undoes the register in initView before the base class tears down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChooseSxeEvent event) {
        // Stores the chosen sex and clears the first-login flag so showChooseSex won't show the
        // dialog again, then restarts MainActivity the same way the switch does.
        SpManager.setSex(event.getSex());
        SpManager.setIsFirstLogin(false);
        ActivityManager.getInstance().finishAllActivity();
        startActivity(new Intent(getContext(), MainActivity.class));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventRefresh(RefreshEvent refreshEvent) {
        // Fetches the categories again; on success the lists are replaced and every page is
        // rebuilt.
        requestData();
    }
}
