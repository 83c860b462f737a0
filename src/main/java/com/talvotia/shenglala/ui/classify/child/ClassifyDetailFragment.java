/*
 * Lists a paged product feed for one category in a two-column grid, in the sort order that its
 * type selects. setData, or onCreate on a restored fragment, fixes the query fields. lazyLoad
 * sends the first request, pull-to-refresh restarts at page 1, and scrolling to the end of the
 * list asks the adapter for the next page. All three go through requestData: each success appends
 * rows to products, which the adapter shows, and a failed later page moves the page counter back.
 * Taps open either the product itself or its activity link.
 */
package com.talvotia.shenglala.ui.classify.child;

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

public class ClassifyDetailFragment extends BaseFragment {

    private FrgClassifyDetailBinding mBinding;
    private TodaySureBuyAdapter adapter;

    private long category_id;
    private List<TKProductInfo> products = new ArrayList<>();
    /**
     * The 1-based page to request next; it is advanced before each request, so a failure has to
     * move it back.
     */
    private int page = 1;
    private int type;
    /**
     * Derived from type in requestData just before each request.
     */
    private int sort_type;
    private String top_cate_id;
    private int expire;
    private String keyword;

    @Override
    public int getLayout() {
        return R.layout.frg_classify_detail;
    }

    @Override
    public void lazyLoad() {
        requestData();
    }


    @Override
    public void initView(ViewDataBinding binding) {
        mBinding = (FrgClassifyDetailBinding) binding;

        init();


    }

    private void init() {
        mBinding.ry.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new TodaySureBuyAdapter(R.layout.item_today_sure_buy, products);
        mBinding.ry.setAdapter(adapter);

        // The refresh layout's own load-more is turned off; paging is driven by the adapter's
        // load-more listener below.
        mBinding.smartRefreshLayout.setEnableLoadmore(false);

        mBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets to the first page and drops old rows before requesting, so the response
                // is not appended to stale items; the list is told at once.
                page = 1;
                products.clear();
                adapter.notifyDataSetChanged();
                requestData();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After page 1 has loaded, the first scroll to the end sets page to 2 and requests
                // it.
                page++;
                requestData();
            }
        }, mBinding.ry);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                String act_url = products.get(position).getActivity_url();

                // Products with no activity link go to the product through AlbcHandler and are
                // counted as category-sourced; products with a link are routed by SxgUrlManager
                // without that event.
                if (TextUtils.isEmpty(act_url)) {
                    AlbcHandler.goTK(products.get(position), getActivity());

                    SxgStatisticsManager.addEvent(getContext(), "kumProductSource", "类目");
                } else {
                    SxgUrlManager.parseUrl(getContext(), getActivity(), act_url, "");
                }

            }
        });
        // stateLayout comes from the base class, and the adapter shows it whenever products is
        // empty.
        adapter.setEmptyView(stateLayout);
    }


    private void requestData() {

        // Types 0 to 2 map to the same sort value; any other type leaves sort_type as it was,
        // which is 0 on a new fragment.
        switch (type) {
            case 0:
                sort_type = 0;
                break;
            case 1:
                sort_type = 1;
                break;
            case 2:
                sort_type = 2;
                break;
        }


        HttpManager.post(getContext(), "tbk.t.categoryProducts", HttpManager.
                        CategoryProductsMap(category_id, top_cate_id, keyword, sort_type, expire, page)
                , page == 1, new CallBack() {
            @Override
            public void onSuccess(JSONObject data) {

                List<TKProductInfo> pageProducts = JsonUtil.fromJsonArray(data.getJSONArray("data")
                        .toJSONString(), TKProductInfo.class);

                products.addAll(pageProducts);
                // products already holds every loaded page, so rebinding it redraws the whole
                // list; for example, 20 rows plus a 20-row second page shows 40.
                adapter.setNewData(products);

                // An empty page tells the adapter there is nothing more to load, so further
                // scrolls to the end stop requesting.
                if (pageProducts == null || pageProducts.size() == 0) {
                    adapter.loadMoreEnd();
                }

                // Covers both a pull-to-refresh and the first load; the indicator is finished only
                // when it is actually running.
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
                // A failed first page leaves page at 1 and the list unchanged, so a later refresh
                // requests it again.
                if (mBinding.smartRefreshLayout.isRefreshing()) {
                    mBinding.smartRefreshLayout.finishRefresh();
                }
            }
        });

    }


    public void setData(long category_id, int type, String top_cate_id, String keyword, int expire) {
        this.category_id = category_id;
        this.type = type;
        this.top_cate_id = top_cate_id;
        this.keyword = keyword;
        this.expire = expire;
        // Kept as arguments too: a fragment that the system restores reads them back in onCreate.
        Bundle args = new Bundle();
        args.putLong("category_id", category_id);
        args.putInt("type", type);
        args.putString("top_cate_id", top_cate_id);
        args.putString("keyword", keyword);
        args.putInt("expire", expire);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without setData has no arguments, so its fields keep their defaults:
        // category 0, type 0 and null strings.
        Bundle args = getArguments();
        if (args != null) {
            category_id = args.getLong("category_id");
            type = args.getInt("type");
            top_cate_id = args.getString("top_cate_id");
            keyword = args.getString("keyword");
            expire = args.getInt("expire");
        }
    }
}
