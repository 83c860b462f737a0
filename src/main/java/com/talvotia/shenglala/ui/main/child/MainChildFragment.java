/*
 * Shows the products of one top category as a two-column grid, with a header grid of its
 * subcategories, loaded page by page. The id is set through setId and is also stored in arguments
 * that onCreate reads back, and lazyLoad fetches the first page. Each successful response for page
 * 1 replaces the product list and the header data, while later pages are appended; the adapter is
 * handed the list each time. Pull-to-refresh returns to page 1, load-more advances page, and a
 * failed later page steps it back. Tapping a product opens its activity URL if it has one, or else
 * goes through AlbcHandler.goTK.
 */
package com.talvotia.shenglala.ui.main.child;

import android.content.Intent;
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
import com.talvotia.shenglala.databinding.FrgMainChildBinding;
import com.talvotia.shenglala.manager.SxgStatisticsManager;
import com.talvotia.shenglala.manager.SxgUrlManager;
import com.talvotia.shenglala.net.HttpManager;
import com.talvotia.shenglala.net.api.CallBack;
import com.talvotia.shenglala.ui.bean.Category;
import com.talvotia.shenglala.ui.bean.CategoryContent;
import com.talvotia.shenglala.ui.bean.TKProductInfo;
import com.talvotia.shenglala.ui.classify.ClassifyDetail;
import com.talvotia.shenglala.util.JsonUtil;
import com.talvotia.shenglala.widget.GridLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MainChildFragment extends BaseFragment {
    private FrgMainChildBinding mBinding;
    /**
     * Category id sent as the first value of every request.
     */
    private long id;
    private List<Category> mData = new ArrayList<>();
    private List<TKProductInfo> products = new ArrayList<>();
    private TodaySureBuyAdapter adapter;
    private GridLayout gridLayout;
    /**
     * Holds the most recent response, parsed from its "data" object.
     */
    private CategoryContent categoryContent;
    /**
     * Starts at 1. Load-more raises it before requesting, refresh resets it to 1, and a failed
     * later page lowers it again.
     */
    private int page = 1;

    @Override
    public int getLayout() {
        return R.layout.frg_main_child;
    }

    @Override
    public void lazyLoad() {
        // First load of the visible fragment; page is still 1 here, so this takes the page-1 path.
        requestData();
    }

    @Override
    public void initView(ViewDataBinding binding) {
        mBinding = (FrgMainChildBinding) binding;
        init();
    }

    public void setId(long id) {
        this.id = id;
        // Kept as arguments too: a fragment that the system restores reads them back in onCreate.
        Bundle args = new Bundle();
        args.putLong("id", id);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getLong("id");
        }
    }

    private void requestData() {
        // The same call serves the first load, refresh and load-more; only page tells them apart.
        HttpManager.post(getContext(), "tbk.t.topCategory", HttpManager.TopCategorieMap(id, 0, page), page == 1, new CallBack() {
            @Override
            public void onSuccess(final JSONObject data) {
                categoryContent = JsonUtil.fromJsonString(data.getJSONObject("data").toJSONString(), CategoryContent.class);
                boolean end = false;
                if (page == 1) {
                    // This replaces the list reference. The adapter gets the new list through
                    // setNewData below, and later appends go into it. A page without a product
                    // list gives an empty one.
                    products = categoryContent.getProducts() == null ? new ArrayList<TKProductInfo>() : categoryContent.getProducts();
                    // The header grid shows the subcategories from page 1 only; later pages leave
                    // mData and the header alone.
                    mData = categoryContent.getSubCates();
                    gridLayout.setData(mData, new GridLayout.GridClick() {
                        @Override
                        public void click(int position) {
                            Intent intent = new Intent(getContext(), ClassifyDetail.class);
                            // The click reads mData at click time, so position indexes the list
                            // given to the header grid in the latest page-1 response.
                            intent.putExtra("category_id", mData.get(position).getId());
                            intent.putExtra("title", mData.get(position).getTitle());
                            startActivity(intent);
                            SxgStatisticsManager.addEvent(getContext(), "kumSecondCategory");
                        }
                    });
                } else {
                    // A later page with a null or empty product list ends load-more, after
                    // setNewData below, which starts it again. A non-empty page is appended.
                    if (categoryContent.getProducts() == null || categoryContent.getProducts().size() == 0) {
                        end = true;
                    } else {
                        products.addAll(categoryContent.getProducts());
                    }
                }
                // On later pages this passes the same list that was appended to. When end is true,
                // the loaded list stays as before.
                adapter.setNewData(products);
                if (end) {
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

    @Override
    protected void RrfreshLoad() {
        super.RrfreshLoad();
        // Requests the current page again, without resetting it.
        requestData();
    }

    private void init() {
        // The adapter starts on the initial empty list; the first page-1 response swaps in the new
        // list through setNewData.
        adapter = new TodaySureBuyAdapter(R.layout.item_today_sure_buy, products);
        // stateLayout comes from BaseFragment and is shown while the adapter has no items.
        adapter.setEmptyView(stateLayout);
        mBinding.ry.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.ry.setAdapter(adapter);
        gridLayout = new GridLayout(getContext());
        // The subcategory grid is a header, so it sits above the products and scrolls with them.
        adapter.addHeaderView(gridLayout);
        // Paging is driven by the adapter's load-more on the RecyclerView, not by the refresh
        // layout.
        mBinding.smartRefreshLayout.setEnableLoadmore(false);
        mBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh goes back to page 1 and empties both lists before requesting, so no
                // stale entries remain; the list is told at once.
                page = 1;
                mData.clear();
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
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A product with an activity URL is routed through SxgUrlManager; one without goes
                // to goTK.
                String url = products.get(position).getActivity_url();
                if (TextUtils.isEmpty(url)) {
                    AlbcHandler.goTK(products.get(position), getActivity());
                } else {
                    SxgUrlManager.parseUrl(getContext(), getActivity(), url, "");
                }
            }
        });
    }
}
