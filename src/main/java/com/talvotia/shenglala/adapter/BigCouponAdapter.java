/*
 * Binds each TKProductInfo to one recycled product row, switching between a normal layout and a
 * kill layout by the isKill flag that setKill sets for the whole adapter. BaseQuickAdapter calls
 * convert for each row it binds. convert fills the image, title, struck-through price, sales count
 * and coupon or discount badge, then in kill mode shows the sold-percentage progress block in
 * place of the normal one. setKill changes only the field, so rows already drawn keep their old
 * look until they are bound again.
 */
package com.talvotia.shenglala.adapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.ui.bean.TKProductInfo;
import com.talvotia.shenglala.util.ImageUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class BigCouponAdapter extends BaseQuickAdapter<TKProductInfo, BaseViewHolder> {


    /**
     * Shared by every row; when true, the new-goods badge and the expiry label are hidden and the
     * kill price and progress views are shown.
     */
    private boolean isKill = false;

    public BigCouponAdapter(@LayoutRes int layoutResId, @Nullable List<TKProductInfo> data) {
        super(layoutResId, data);
    }

    public void setKill(boolean kill) {
        isKill = kill;
    }

    @Override
    protected void convert(BaseViewHolder helper, TKProductInfo item) {
        // Both branches set visibility explicitly because row views are recycled; leaving a case
        // out would keep whatever state the view had for the item it showed before.
        if (isKill) {
            helper.getView(R.id.iv_newgoods).setVisibility(View.GONE);
        } else {
            if (item.getIs_new() == 1) {
                helper.getView(R.id.iv_newgoods).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_newgoods).setVisibility(View.GONE);
            }
        }

        ImageView iv = helper.getView(R.id.iv_pic);
        ImageUtil.loadProductImage(item.getPict_url(), iv);

        TextView tv_date = helper.getView(R.id.tv_date);
        // Coupon end is compared in seconds against now; true when 86400 seconds or less remain,
        // which also includes coupons already past their end.
        boolean left_time = (item.getCoupon_end() - (System.currentTimeMillis() / 1000)) <= 24 * 60 * 60;

        if (isKill) {
            tv_date.setVisibility(View.GONE);
        } else {
            if (left_time) {
                tv_date.setVisibility(View.VISIBLE);
            } else {
                tv_date.setVisibility(View.GONE);
            }
        }
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_price_name, item.getUser_type() == 0 ? "淘宝价" : "天猫价");
        TextView reserve_price = helper.getView(R.id.tv_line_price);
        reserve_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // With a coupon the struck price is zk_final_price, without one the reserve price,
        // matching the 券后/折后 label set below.
        if (item.getCoupon_money() != 0) {
            reserve_price.setText(String.valueOf(item.getZk_final_price()));
        } else {
            reserve_price.setText(String.valueOf(item.getReserve_price()));
        }
        int volume = item.getVolume();
        StringBuilder volumeBuilder = new StringBuilder("月销量");
        // Above 10000 the count is shown in units of 万 with one decimal, e.g. 12345 gives 1.2345,
        // formatted as 月销量1.2万; exactly 10000 falls to the last branch and shows 月销量10000, and 0
        // leaves the text empty.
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
            // Without a coupon the badge shows the price ratio in tenths: for prices 30.0 and
            // 50.0, 30.0 / 50.0 * 10 = 6, shown as 6.0折.
            String num = df.format(item.getReal_price() / item.getReserve_price() * 10);
            ticket_price.setText(num + "折");
        }
        final_price.setText("¥" + item.getReal_price());



        LinearLayout ll_type = helper.getView(R.id.ll_type);
        RelativeLayout rl_progress = helper.getView(R.id.rl_progress);
        ProgressBar progressBar = helper.getView(R.id.progress);
        if (isKill) {
            helper.getView(R.id.rl_kill).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_nokill).setVisibility(View.GONE);
            helper.setText(R.id.tv_price, "¥" + item.getReal_price());
            TextView tv_deletePrice = helper.getView(R.id.tv_delete_price);
            tv_deletePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            if (item.getCoupon_money() != 0) {
                tv_deletePrice.setText(String.valueOf(item.getZk_final_price()));
            } else {
                tv_deletePrice.setText(String.valueOf(item.getReserve_price()));
            }

            ll_type.setVisibility(View.GONE);
            rl_progress.setVisibility(View.VISIBLE);

            // The sold ratio is computed in float, then rounded half-up to two places for the
            // label: 1 of 3 gives 0.333…, which becomes 0.33 and shows as 已抢33%.
            BigDecimal b1 = new BigDecimal((float) (item.getSold_num()) / item.getTotal_amount());
            double f1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//四舍五入
            // Progress uses integer math scaled by 1000, so 1 sold of 3 gives 333; the bar reads
            // that against its own maximum.
            progressBar.setProgress(item.getSold_num() * 1000 / item.getTotal_amount());
            helper.setText(R.id.tv_precent, "已抢"+ Math.round(f1 * 100) + "%");
        } else {
            // Normal mode resets all four containers because a recycled row may last have been
            // bound in kill mode.
            helper.getView(R.id.rl_kill).setVisibility(View.GONE);
            helper.getView(R.id.rl_nokill).setVisibility(View.VISIBLE);
            ll_type.setVisibility(View.VISIBLE);
            rl_progress.setVisibility(View.GONE);

        }
    }
}
