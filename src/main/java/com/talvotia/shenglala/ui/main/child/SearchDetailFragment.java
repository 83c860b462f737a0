/*
 * Pages through search results for one keyword and sort type in a two-column grid. setData stores
 * both and also keeps them in arguments that onCreate reads back, and lazyLoad fetches page 1.
 * Every successful response appends its page to products and hands the list to the adapter.
 * Refresh clears the list and returns to page 1, load-more advances the page, and a failed later
 * page steps it back. Tapping a product opens its activity URL if present, or else goes through
 * AlbcHandler.goTK and records a statistics event.
 */
package com.talvotia.shenglala.ui.main.child;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.adapter.TodaySureBuyAdapter;
import com.talvotia.shenglala.albc.AlbcHandler;
import com.talvotia.shenglala.base.BaseFragment;
import com.talvotia.shenglala.databinding.FrgClassifyDetailBinding;
import com.talvotia.shenglala.manager.SxgStatisticsManager;
import com.talvotia.shenglala.manager.SxgUrlManager;
import com.talvotia.shenglala.net.HttpManager;
import com.talvotia.shenglala.net.api.CallBack;
import com.talvotia.shenglala.ui.bean.TKProductInfo;
import com.talvotia.shenglala.util.JsonUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchDetailFragment extends BaseFragment {
    private FrgClassifyDetailBinding mBinding;
    private TodaySureBuyAdapter adapter;
    private List<TKProductInfo> products = new ArrayList<>();
    /**
     * Starts at 1. Load-more raises it, refresh resets it, and a failed later page lowers it.
     */
    private int page = 1;
    private String keyword;
    /**
     * Sent to searchMap as the sort order; it is the tab index from SearchDetailActivity.
     */
    private int sort_type;

    @Override
    public int getLayout() {
        return R.layout.frg_classify_detail;
    }

    @Override
    public void lazyLoad() {
        // First load when the tab becomes visible.
        requestData();
    }

    @Override
    public void initView(ViewDataBinding binding) {
        mBinding = (FrgClassifyDetailBinding) binding;
        init();
    }

    public void setData(String keyword, int sortType) {
        this.keyword = keyword;
        sort_type = sortType;
        // Kept as arguments too: a fragment that the system restores reads them back in onCreate.
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putInt("sort_type", sort_type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            keyword = args.getString("keyword");
            sort_type = args.getInt("sort_type");
        }
    }

    private void init() {
        mBinding.ry.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter is bound to the same products list that requestData appends to.
        adapter = new TodaySureBuyAdapter(R.layout.item_today_sure_buy, products);
        mBinding.ry.setAdapter(adapter);
        // Paging comes from the adapter's load-more on the RecyclerView, not from the refresh
        // layout.
        mBinding.smartRefreshLayout.setEnableLoadmore(false);
        mBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the request means the page-1 response is appended to an empty
                // list.
                page = 1;
                products.clear();
                adapter.notifyDataSetChanged();
                requestData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request; onFail lowers it again if the page fails.
                page++;
                requestData();
            }
        }, mBinding.ry);
        // stateLayout is shown by the adapter while it has no items, alongside the separate
        // llNomsg view.
        adapter.setEmptyView(stateLayout);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = products.get(position).getActivity_url();
                if (TextUtils.isEmpty(url)) {
                    AlbcHandler.goTK(products.get(position), getActivity());
                    // The event is recorded only for products opened through goTK.
                    SxgStatisticsManager.addEvent(getContext(), "kumProductSource", "搜索结果");
                } else {
                    SxgUrlManager.parseUrl(getContext(), getActivity(), url, "");
                }
            }
        });
    }


    private void requestData() {
        // The keyword and sort type come from setData or the restored arguments; page selects the
        // slice of results.
        HttpManager.post(getContext(), "tbk.t.search", HttpManager.searchMap(keyword, sort_type, page), page == 1, new CallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                List<TKProductInfo> mData = JsonUtil.fromJsonArray(data.getJSONArray("data").toJSONString(), TKProductInfo.class);
                // Every page is appended, including page 1, which relies on refresh having cleared
                // the list first.
                products.addAll(mData);
                // The no-results view depends on the total list being empty, the end of
                // load-more on the latest page being empty.
                if (products == null || products.size() == 0) {
                    mBinding.llNomsg.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llNomsg.setVisibility(View.GONE);
                }
                // The same list is passed each time, so the adapter shows every page loaded so
                // far.
                adapter.setNewData(products);
                if (mData.size() == 0) {
                    adapter.loadMoreEnd();
                }
                // Load-more responses also arrive here, so the refresh indicator is only closed
                // when a refresh is running.
                if (mBinding.smartRefreshLayout.isRefreshing()) {
                    mBinding.smartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(int code) {
                // The refresh indicator is closed on failure too, so it never stays spinning.
                // A failed later page is asked for again on the next scroll to the end.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
                if (mBinding.smartRefreshLayout.isRefreshing()) {
                    mBinding.smartRefreshLayout.finishRefresh();
                }
            }
        });
    }


}
