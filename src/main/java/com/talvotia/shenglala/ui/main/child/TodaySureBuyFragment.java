/*
 * Shows a two-column product grid under a header of banners, three column entries and a
 * login-dependent entry block, all filled from the paged "tbk.t.tkHome" request. `requestData`
 * uses the shared `page` field to decide its mode. Page 1 replaces the product list and all header
 * data, then calls `fillHeadData`. Later pages only append products. Pull-to-refresh sets `page`
 * back to 1, load-more raises it, and a failed later page lowers it again. The fragment registers
 * with EventBus in `initView` and unregisters in `onDestroy`, and a `ProfitEvent` only re-runs
 * `updateEnter`.
 */
package com.talvotia.shenglala.ui.main.child;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.adapter.TodaySureBuyAdapter;
import com.talvotia.shenglala.albc.AlbcHandler;
import com.talvotia.shenglala.base.BaseFragment;
import com.talvotia.shenglala.base.listener.BitmapListener;
import com.talvotia.shenglala.databinding.FrgTodaySureBuyBinding;
import com.talvotia.shenglala.databinding.HeadTodaySureBuyBinding;
import com.talvotia.shenglala.even.ProfitEvent;
import com.talvotia.shenglala.even.RefreshEvent;
import com.talvotia.shenglala.manager.SpManager;
import com.talvotia.shenglala.manager.SxgStatisticsManager;
import com.talvotia.shenglala.manager.SxgUrlManager;
import com.talvotia.shenglala.net.HttpManager;
import com.talvotia.shenglala.net.api.CallBack;
import com.talvotia.shenglala.ui.bean.RedUserInfo;
import com.talvotia.shenglala.ui.bean.TKBannerInfo;
import com.talvotia.shenglala.ui.bean.TKHomeInfo;
import com.talvotia.shenglala.ui.bean.TKProductInfo;
import com.talvotia.shenglala.ui.h5.ExplorerActivity;
import com.talvotia.shenglala.ui.mine.child.CommandRegisterActivity;
import com.talvotia.shenglala.util.DialogUtils;
import com.talvotia.shenglala.util.ImageUtil;
import com.talvotia.shenglala.util.JsonUtil;
import com.talvotia.shenglala.util.ToastUtil;
import com.talvotia.shenglala.util.ToolUtils;
import com.talvotia.shenglala.widget.BannerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TodaySureBuyFragment extends BaseFragment {

    /**
     * Built in `initView` over `products`, and pointed at the current list again by `setNewData`
     * after every successful response.
     */
    private TodaySureBuyAdapter adapter;
    /**
     * Item clicks index into this list, and load-more pages are appended to it.
     */
    private List<TKProductInfo> products = new ArrayList<>();
    private List<TKBannerInfo> banners = new ArrayList<>();
    /**
     * Page number for the next request. 1 means replace everything, and any higher value means
     * append.
     */
    private int page = 1;
    private FrgTodaySureBuyBinding mBinding;
    private HeadTodaySureBuyBinding headBinding;
    /**
     * Set only by a page-1 response. `updateEnter` reads it for the logged-out registration
     * picture.
     */
    private TKHomeInfo info;
    /**
     * The three column entries come from the page-1 response. `fillHeadData` and the column click
     * handlers read them.
     */
    private TKBannerInfo preferred;
    private TKBannerInfo coupon;
    private TKBannerInfo seckill;

    @Override
    public int getLayout() {
        return R.layout.frg_today_sure_buy;
    }

    @Override
    public void lazyLoad() {
        // The first load uses whatever `page` holds, which is 1 until a pull or a load-more
        // changes it.
        requestData();
    }

    @Override
    public void initView(ViewDataBinding binding) {
        mBinding = (FrgTodaySureBuyBinding) binding;
        EventBus.getDefault().register(this);

        adapter = new TodaySureBuyAdapter(R.layout.item_today_sure_buy, products);
        // Must run after the adapter exists, because `initHeadView` adds the header to it.
        initHeadView();

        // Uses the base class's `stateLayout` as the adapter's empty view.
        adapter.setEmptyView(stateLayout);
        mBinding.ry.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.ry.setAdapter(adapter);
        initClick();
    }

    @Override

    protected void RrfreshLoad() {
        // Repeats the request with the current page and posts a `RefreshEvent` for any other
        // subscribers.
        super.RrfreshLoad();
        requestData();
        EventBus.getDefault().post(new RefreshEvent());
    }

    private void requestData() {

        // The boolean argument is true only for the first page.
        HttpManager.post(getContext(), "tbk.t.tkHome", HttpManager.TKHomeMap(page), page == 1, new CallBack() {
            @Override
            public void onSuccess(JSONObject data) {

                boolean end = false;
                if (page == 1) {

                    // The whole "data" object is parsed into `TKHomeInfo`, which supplies
                    // products, banners and the three column entries.
                    info = JsonUtil.fromJsonString(data.getJSONObject("data").toJSONString(), TKHomeInfo.class);
                    // This swaps in a new list object, so setNewData below must run to point the
                    // adapter at it. The item click handler also reads this field, so both stay on
                    // the same list. A page without a product list gives an empty one.
                    products = info.getProducts() == null ? new ArrayList<TKProductInfo>() : info.getProducts();
                    // The header fields are replaced together so that `fillHeadData` and its click
                    // handlers all see the same response.
                    banners = info.getBanners();
                    preferred = info.getPreferred();
                    coupon = info.getCoupon();
                    seckill = info.getSeckill();
                    fillHeadData();
                } else {

                    // A later page is parsed with the same shape, but only its product list is
                    // used.
                    List<TKProductInfo> productInfo = JsonUtil.fromJsonString(data.getJSONObject("data").toJSONString(), TKHomeInfo.class).getProducts();
                    // A later page with no products (null or empty) ends load-more, after
                    // setNewData below, which starts it again, and leaves the list unchanged.
                    if (productInfo == null || productInfo.size() == 0) {
                        end = true;

                    } else {
                        // Appends in place. For example, 20 items from page 1 plus 20 from page 2
                        // give 40, with `products` still the same list object.
                        products.addAll(productInfo);
                    }

                }
                adapter.setNewData(products);
                if (end) {
                    adapter.loadMoreEnd();
                }

                // The load-more path also reaches this point, so the refresh is finished only when
                // the pull spinner is actually active.
                if (mBinding.smartRefreshLayout.isRefreshing()) {
                    mBinding.smartRefreshLayout.finishRefresh();
                }

            }

            @Override
            public void onFail(int code) {
                // A failed request stops the refresh spinner. The list and header keep their last
                // data.
                // A failed later page is asked for again on the next scroll to the end.
                if (page > 1) {
                    // For example, if page 3 fails, `page` drops back to 2, and the next load-more
                    // raises it to 3 again.
                    page--;
                    adapter.loadMoreFail();
                }
                if (mBinding.smartRefreshLayout.isRefreshing()) {
                    mBinding.smartRefreshLayout.finishRefresh();
                }
            }
        });
    }

    private void initClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String act_url = products.get(position).getActivity_url();

                // A product without an activity URL goes to `AlbcHandler.goTK` and logs a
                // statistics event. Otherwise the URL is handed to `SxgUrlManager`.
                if (TextUtils.isEmpty(act_url)) {
                    AlbcHandler.goTK(products.get(position), getActivity());
                    SxgStatisticsManager.addEvent(getContext(), "kumProductSource", "首页");

                } else {
                    SxgUrlManager.parseUrl(getContext(), getActivity(), act_url, "");

                }


            }
        });
        // The refresh layout's own load-more is turned off. Paging is driven by the adapter's
        // load-more listener on `ry` instead.
        mBinding.smartRefreshLayout.setEnableLoadmore(false);
        mBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response replace the list and rebuild the header.
                page = 1;
                requestData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request. `onFail` undoes this on failure.
                page++;
                requestData();
            }
        }, mBinding.ry);

    }

    private void initHeadView() {

        headBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.head_today_sure_buy, null, false);

        // The header scrolls as the first row of the same RecyclerView as the products.
        adapter.addHeaderView(headBinding.getRoot());
        // Long press on the header opens the environment switch dialog
        headBinding.ll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showEnvDialog();
                // Returning true consumes the long press.
                return true;
            }
        });

    }

    private void showEnvDialog() {
        DialogUtils.showSelectDialog(getContext(), R.array.env, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Choices 0 and 1 store the test flag and then end the process, so the stored
                // value is what the next launch reads.
                if (i == 0) {
                    SpManager.setIsTest(true);
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else if (i == 1) {
                    SpManager.setIsTest(false);
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else if (i == 2) {
                    // Choice 2 asks for a URL to open. Any other index only shows a toast.
                    showUrlDialog();
                } else {
                    ToastUtil.showDefautToast(getContext(), "There must be something wrong!");
                }
            }
        });
    }

    private void showUrlDialog() {
        final EditText edtUrl = new EditText(getContext());
        // The text is pre-filled with the scheme prefix, and the user types the rest.
        edtUrl.setText("shenglala://");
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Input URL").setIcon(R.mipmap.ic_launcher)
                .setView(edtUrl)
                .setNegativeButton("Cancel", null);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url = edtUrl.getText().toString();
                // The typed text is passed unchanged, tagged with this class name as its source.
                SxgUrlManager.parseUrl(getContext(), getActivity(), url, "TodaySureBuyFragment");
            }
        });

        builder.show();
    }


    /**
     * Sets the entry block to one of three states: logged in with red info (full block), logged in
     * without it (hidden), or logged out (registration picture only). It runs from `fillHeadData`
     * and on each `ProfitEvent`.
     */
    private void updateEnter() {

        if (SpManager.getIsLogin()) {

            // Declared final so the click listener below can use the same object.
            final RedUserInfo redUserInfo = SpManager.getUserInfo().getRedInfo();

            if (redUserInfo != null) {

                headBinding.rlEnter.setVisibility(View.VISIBLE);
                headBinding.ivRedAvtar.setVisibility(View.VISIBLE);
                headBinding.tvRedTitle.setVisibility(View.VISIBLE);
                headBinding.tvSubTitle.setVisibility(View.VISIBLE);

                ImageUtil.loadGif(headBinding.ivEnter, redUserInfo.getBenifit_bac_pic());
                ImageUtil.loadCircleImage(redUserInfo.getAvatar(), headBinding.ivRedAvtar);

                headBinding.tvRedTitle.setText(redUserInfo.getBenifit_title());
                headBinding.tvSubTitle.setText(redUserInfo.getBenifit_sub_title());
                headBinding.rlEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty benefit URL makes the click do nothing.
                        if (!TextUtils.isEmpty(redUserInfo.getBenifit_url())) {
                            SxgUrlManager.parseUrl(getContext(), getActivity(), redUserInfo.getBenifit_url(), "benefit");

                        }
                    }
                });

            } else {
                headBinding.rlEnter.setVisibility(View.GONE);

            }
        } else {


            // When logged out, the block stays visible but the avatar and both titles are hidden,
            // leaving only the GIF.
            headBinding.rlEnter.setVisibility(View.VISIBLE);
            headBinding.ivRedAvtar.setVisibility(View.GONE);
            headBinding.tvRedTitle.setVisibility(View.GONE);
            headBinding.tvSubTitle.setVisibility(View.GONE);

            // This reads `info`, so it depends on a page-1 response having been received.
            ImageUtil.loadGif(headBinding.ivEnter, info.getRegistPic());
            headBinding.rlEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent redRegister = new Intent(getContext(), CommandRegisterActivity.class);
                    startActivity(redRegister);

                    SxgStatisticsManager.addEvent(getContext(), "kumJoinFans", "首页");


                }
            });
        }
    }

    private void fillHeadData() {

        // Gives the header layout's binding expressions the whole home info.
        headBinding.setTKHomeInfo(info);

        // Runs here so that a refresh also updates the entry block for the current login state.
        updateEnter();

        // Each column title is turned into a bitmap at height 72 by `ToolUtils`. The result
        // arrives through the listener and is placed into `iv1`, `iv2` or `iv3` in column order.
        ToolUtils.changePicByHeight(preferred.getTitle(), getContext(), 72, new BitmapListener() {
            @Override
            public void onResult(Bitmap bm) {
                headBinding.iv1.setImageBitmap(bm);
            }
        });
        ToolUtils.changePicByHeight(coupon.getTitle(), getContext(), 72, new BitmapListener() {
            @Override
            public void onResult(Bitmap bm) {
                headBinding.iv2.setImageBitmap(bm);
            }
        });
        ToolUtils.changePicByHeight(seckill.getTitle(), getContext(), 72, new BitmapListener() {
            @Override
            public void onResult(Bitmap bm) {
                headBinding.iv3.setImageBitmap(bm);
            }
        });


        ImageUtil.loadNormalImage(preferred.getPic(), headBinding.ivModule1);
        // The benefit label shows only when the column has non-empty benefit text. The same rule
        // holds for all three columns.
        if (!TextUtils.isEmpty(preferred.getBenifit())) {
            headBinding.tvBenifit1.setVisibility(View.VISIBLE);
        } else {
            headBinding.tvBenifit1.setVisibility(View.GONE);
        }

        ImageUtil.loadNormalImage(coupon.getPic(), headBinding.ivModule2);
        if (!TextUtils.isEmpty(coupon.getBenifit())) {
            headBinding.tvBenifit2.setVisibility(View.VISIBLE);
        } else {
            headBinding.tvBenifit2.setVisibility(View.GONE);
        }


        ImageUtil.loadNormalImage(seckill.getPic(), headBinding.ivModule3);
        if (!TextUtils.isEmpty(seckill.getBenifit())) {
            headBinding.tvBenifit3.setVisibility(View.VISIBLE);
        } else {
            headBinding.tvBenifit3.setVisibility(View.GONE);
        }


        // The click handler reads the `banners` field when clicked, so it uses the latest list.
        headBinding.banner.setBanner(banners, new BannerView.BannerListener() {
            @Override
            public void onBannerClick(int position) {
                String url = banners.get(position).getUrl();

                // URLs with the "shenglala" prefix are routed by `SxgUrlManager`. Any other URL
                // opens `ExplorerActivity` with the URL and the banner title.
                if (url.startsWith("shenglala")) {
                    SxgUrlManager.parseUrl(getContext(), getActivity(), url, "banner");
                } else {
                    Intent intent = new Intent(getContext(), ExplorerActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", banners.get(position).getTitle());
                    startActivity(intent);
                }
                // Logged for either route, using the banner title as the value.
                SxgStatisticsManager.addEvent(getContext(), "kumHomeBanner", banners.get(position).getTitle());

            }
        });
        headBinding.rlCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty column URL opens the built-in coupon screen, and a non-empty one is
                // routed by `SxgUrlManager`. The statistics event is logged either way. The other
                // two columns follow the same pattern.
                if (TextUtils.isEmpty(coupon.getUrl())) {
                    Intent intent = new Intent(getContext(), BigCouponActivity.class);
                    startActivity(intent);
                } else {
                    SxgUrlManager.parseUrl(getContext(), getActivity(), coupon.getUrl(), "大额神券");
                }

                SxgStatisticsManager.addEvent(getContext(), "kumHomeColumn", "大额神券");
            }
        });
        headBinding.rlChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(preferred.getUrl())) {
                    Intent intent = new Intent(getContext(), GoodChooseActivity.class);
                    startActivity(intent);
                } else {
                    SxgUrlManager.parseUrl(getContext(), getActivity(), preferred.getUrl(), "9块9优选");
                }

                SxgStatisticsManager.addEvent(getContext(), "kumHomeColumn", "9块9优选");

            }
        });
        headBinding.rlKill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(seckill.getUrl())) {
                    Intent intent = new Intent(getContext(), KillGoodsActivity.class);
                    startActivity(intent);
                } else {
                    SxgUrlManager.parseUrl(getContext(), getActivity(), seckill.getUrl(), "今日秒杀");

                }
                SxgStatisticsManager.addEvent(getContext(), "kumHomeColumn", "今日秒杀");

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in `initView`, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Delivered on the main thread, since `updateEnter` changes header views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfitEvent event) {

        updateEnter();

    }

}
