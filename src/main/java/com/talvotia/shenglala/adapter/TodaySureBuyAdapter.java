/*
 * Binds TKProductInfo items into grid cards sized from the screen width, showing a new-goods
 * badge, an optional cover image, a near-expiry marker, a struck-through price, monthly sales and
 * a coupon or discount badge. The screen width is read once in the constructor and reused by every
 * convert call, so cards keep that size even if the width changes later. Unlike BigCouponAdapter
 * there is no kill mode; its price, sales and badge steps follow the same rules.
 */
package com.talvotia.shenglala.adapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.ui.bean.TKProductInfo;
import com.talvotia.shenglala.util.DisplayUtil;
import com.talvotia.shenglala.util.ImageUtil;

import java.text.DecimalFormat;
import java.util.List;

public class TodaySureBuyAdapter extends BaseQuickAdapter<TKProductInfo, BaseViewHolder> {

    /**
     * Cached at construction and used only to size each card's height.
     */
    private int screenWidth;


    public TodaySureBuyAdapter(@LayoutRes int layoutResId, @Nullable List<TKProductInfo> data) {
        super(layoutResId, data);
        screenWidth = DisplayUtil.getScreenWidth();
    }

    @Override
    protected void convert(BaseViewHolder helper, TKProductInfo item) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getView(R.id.rl).getLayoutParams();
        // Card height is half the screen width minus DisplayUtil.dip2px(mContext, 10), e.g. 1080 /
        // 2 - 30 = 510 when that call returns 30; the existing params object is changed in place.
        params.height = (screenWidth / 2) - DisplayUtil.dip2px(mContext, 10);

        if (item.getIs_new() == 1) {
            helper.getView(R.id.iv_newgoods).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_newgoods).setVisibility(View.GONE);
        }
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        // The cover is shown only for items with a non-empty activity_url, and it loads the same
        // pict_url as the main picture.
        if (!TextUtils.isEmpty(item.getActivity_url())) {
            iv_cover.setVisibility(View.VISIBLE);
            ImageUtil.loadProductImage(item.getPict_url(), iv_cover);
        } else {
            iv_cover.setVisibility(View.GONE);
        }
        ImageView iv_leftTime = helper.getView(R.id.iv_left_time);
        // True when the coupon ends within 86400 seconds of now or has already ended.
        boolean left_time = (item.getCoupon_end() - (System.currentTimeMillis() / 1000)) <= 24 * 60 * 60;
        if (left_time) {
            iv_leftTime.setVisibility(View.VISIBLE);
        } else {
            iv_leftTime.setVisibility(View.GONE);
        }
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        ImageUtil.loadProductImage(item.getPict_url(), iv_pic);
        helper.setText(R.id.tv_product_name, item.getTitle());
        helper.setText(R.id.tv_price_name, item.getUser_type() == 0 ? "淘宝价" : "天猫价");
        TextView reserve_price = helper.getView(R.id.tv_price);
        reserve_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // With a coupon the struck price is zk_final_price, otherwise the reserve price.
        if (item.getCoupon_money() != 0) {
            reserve_price.setText(String.valueOf(item.getZk_final_price()));
        } else {
            reserve_price.setText(String.valueOf(item.getReserve_price()));
        }
        int volume = item.getVolume();
        StringBuilder volumeBuilder = new StringBuilder("月销量");
        // Same sales rule as BigCouponAdapter: 12345 gives 月销量1.2万, exactly 10000 gives 月销量10000,
        // and 0 gives empty text.
        if (volume > 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            helper.setText(R.id.tv_sale_num, volumeBuilder.append(df.format((float) volume / 10000)).append("万").toString());
        } else if (volume == 0) {
            helper.setText(R.id.tv_sale_num, "");
        } else {
            helper.setText(R.id.tv_sale_num, volumeBuilder.append(volume));
        }
        helper.setText(R.id.tv_discount_type, item.getCoupon_money() != 0 ? "券后" : "折后");
        TextView ticket_price = helper.getView(R.id.tv_ticket_price);
        TextView final_price = helper.getView(R.id.tv_discount_price);
        LinearLayout ll_ticket = helper.getView(R.id.ll_ticket);
        if (item.getCoupon_money() != 0) {
            // The int cast drops any fraction of the coupon amount, so 5.9 shows as 5元券.
            ticket_price.setText((int) item.getCoupon_money() + "元券");
            ll_ticket.setBackgroundResource(R.drawable.bg_ticket);
        } else {
            ll_ticket.setBackgroundResource(R.drawable.shape_discount_gradient);
            DecimalFormat df = new DecimalFormat("0.0");
            // Discount in tenths: prices 45.0 and 50.0 give 45.0 / 50.0 * 10 = 9, shown as 9.0折.
            String num = df.format(item.getReal_price() / item.getReserve_price() * 10);
            ticket_price.setText(num + "折");
        }
        final_price.setText("¥" + item.getReal_price());
    }
}
