/*
 * Shows a paged product list for one column. It posts "tbk.t.columnProducts" with category id,
 * sort type, column type and page number, and shows the products in a vertical RecyclerView.
 * setData has to be called before the fragment is created; it fills both the fields and the
 * arguments that onCreate reads back. Pull-to-refresh starts again from page 1, and reaching the
 * end of the list asks for the next page. A tap opens the product through AlbcHandler and logs its
 * source by column type.
 */
package com.talvotia.shenglala.ui.main.child;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.adapter.BigCouponAdapter;
import com.talvotia.shenglala.albc.AlbcHandler;
import com.talvotia.shenglala.base.BaseFragment;
import com.talvotia.shenglala.databinding.FrgClassifyDetailBinding;
import com.talvotia.shenglala.manager.SxgStatisticsManager;
import com.talvotia.shenglala.net.HttpManager;
import com.talvotia.shenglala.net.api.CallBack;
import com.talvotia.shenglala.ui.bean.TKProductInfo;
import com.talvotia.shenglala.util.JsonUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BigCouponFrg extends BaseFragment {
    private FrgClassifyDetailBinding mBinding;
    private List<TKProductInfo> products = new ArrayList<TKProductInfo>();
    private BigCouponAdapter adapter;
    private long category_id;
    /**
     * Forced to 0 before each request unless isBigCoupon is true.
     */
    private int sort_type;
    /**
     * Column type: codes 2, 3 and 4 choose the source logged on a tap, and 4 also turns on the
     * adapter's kill mode.
     */
    private int type;
    /**
     * The 1-based page of the next request. Load-more raises it, refresh resets it, and a failed
     * later page lowers it again.
     */
    private int page = 1;
    private boolean isBigCoupon;//是否是大额神券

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

    public void setData(long category_id, int sort_type, int type, boolean isBigCoupon) {
        this.category_id = category_id;
        this.sort_type = sort_type;//0综合 1价格最低 2销量最高 3额度最大
        this.type = type;
        this.isBigCoupon = isBigCoupon;
        // Kept as arguments too: a fragment that the system restores reads them back in onCreate.
        Bundle args = new Bundle();
        args.putLong("category_id", category_id);
        args.putInt("sort_type", sort_type);
        args.putInt("type", type);
        args.putBoolean("isBigCoupon", isBigCoupon);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            category_id = args.getLong("category_id");
            sort_type = args.getInt("sort_type");
            type = args.getInt("type");
            isBigCoupon = args.getBoolean("isBigCoupon");
        }
    }

    private void init() {
        mBinding.ry.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new BigCouponAdapter(R.layout.item_big_coupon, products);
        if (type==4){//今日秒杀
            adapter.setKill(true);
        }
        mBinding.ry.setAdapter(adapter);
        // Pull-up loading on the refresh layout is turned off; paging runs through the adapter's
        // load-more listener.
        mBinding.smartRefreshLayout.setEnableLoadmore(false);
        mBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing products and notifying before the request empties the list while page 1
                // loads, so the new first page is not appended after old rows.
                page = 1;
                products.clear();
                adapter.notifyDataSetChanged();
                requestData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after page 1 has loaded, reaching the end asks for page 2; if that
                // fails, onFail puts page back to 1.
                page++;
                requestData();
            }
        }, mBinding.ry);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position is used directly as an index into products.
                AlbcHandler.goTK(products.get(position), getActivity());
                // Types other than 2, 3 and 4 log nothing.
                switch (type) {
                    case 2:
                        SxgStatisticsManager.addEvent(getContext(), "kumProductSource", "9块9优选");
                        break;
                    case 3:
                        SxgStatisticsManager.addEvent(getContext(), "kumProductSource", "大额神券");
                        break;
                    case 4:
                        SxgStatisticsManager.addEvent(getContext(), "kumProductSource", "今日秒杀");
                        break;
                }
            }
        });

        // stateLayout comes from BaseFragment; the adapter shows it when the list has no rows.
        adapter.setEmptyView(stateLayout);

    }

    @Override
    protected void RrfreshLoad() {
        super.RrfreshLoad();
        requestData();
    }

    private void requestData() {
        if (!isBigCoupon) {
            sort_type = 0;
        }

        // The fourth argument, page == 1, is true only for the first page.
        HttpManager.post(getContext(), "tbk.t.columnProducts", HttpManager.ColumnProductsMap(category_id, sort_type, type, page), page == 1, new CallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                List<TKProductInfo> mData = JsonUtil.fromJsonArray(data.getJSONArray("data").toJSONString(), TKProductInfo.class);
                // Appends the new page, so products holds every page loaded so far. An empty page
                // ends load-more.
                products.addAll(mData);
                adapter.setNewData(products);
                if (mData.size() == 0) {
                    adapter.loadMoreEnd();
                }
                // The refresh indicator is stopped only if it is running, so load-more responses
                // leave it alone.
                if (mBinding.smartRefreshLayout.isRefreshing()) {
                    mBinding.smartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(int code) {
                // Failure stops the refresh indicator. products stay as they were.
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
