/*
 * Binds one TKProductInfo at a time into a real row of TodaySureBuyAdapter or BigCouponAdapter,
 * then reads back texts, paint flags and progress to pin down how rows are formatted. product
 * builds a fixed item with reserve price 60, final price 55, a total of 120 and 37 sold, and
 * varies only the shop type, the coupon and the volume. row inflates and binds a holder under a
 * throwaway RecyclerView, and text reads one TextView of the bound row.
 */
package com.talvotia.shenglala.home;

import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.shenglala.AppCase;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.adapter.BigCouponAdapter;
import com.talvotia.shenglala.adapter.TodaySureBuyAdapter;
import com.talvotia.shenglala.ui.bean.TKProductInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules of a product row, as TodaySureBuyAdapter and BigCouponAdapter draw it. */
public class ProductRowTest extends AppCase {

    private static TKProductInfo product(int userType, double coupon, int volume) {
        TKProductInfo p = new TKProductInfo();
        p.setTitle("商品");
        p.setUser_type(userType);
        p.setReserve_price(60);
        p.setZk_final_price(55);
        p.setCoupon_money(coupon);
        // Without a coupon the real price is 45; with one it is 55 minus the coupon, so a 20
        // coupon gives 35, the "¥35.0" the rows must show.
        p.setReal_price(coupon == 0 ? 45 : 55 - coupon);
        p.setVolume(volume);
        p.setTotal_amount(120);
        p.setSold_num(37);
        return p;
    }

    /** Binds the product into a row of the adapter's layout and gives back the row. */
    private static View row(BaseQuickAdapter<TKProductInfo, BaseViewHolder> adapter, TKProductInfo p) {
        // onCreateViewHolder inflates against this parent, which has a layout manager; setNewData
        // makes this product the only item, so position 0 is always this product.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        adapter.setNewData(new ArrayList<>(Arrays.asList(p)));
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Both adapters: label by shop, struck price, sales count, coupon or discount. */
    @Test
    public void labelsPricesSalesAndCoupon() {
        List<BaseQuickAdapter<TKProductInfo, BaseViewHolder>> adapters = Arrays.asList(
                new TodaySureBuyAdapter(R.layout.item_today_sure_buy, null),
                new BigCouponAdapter(R.layout.item_big_coupon, null));
        // The struck original price is tv_price in the TodaySureBuy layout and tv_line_price in
        // the BigCoupon layout, in the same order as adapters.
        int[] struck = {R.id.tv_price, R.id.tv_line_price};
        for (int i = 0; i < 2; i++) {
            // User type 1 must show "天猫价" and the final price 55.0 struck through; volume 12345
            // must read "月销量1.2万", one decimal in units of ten thousand, and the 20 coupon "20元券"
            // with 35.0 after it.
            View tmall = row(adapters.get(i), product(1, 20, 12345));
            assertEquals("天猫价", text(tmall, R.id.tv_price_name));
            TextView line = tmall.findViewById(struck[i]);
            assertEquals("55.0", line.getText().toString());
            assertTrue((line.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
            assertEquals("月销量1.2万", text(tmall, R.id.tv_sale_num));
            assertEquals("券后", text(tmall, R.id.tv_discount_type));
            assertEquals("20元券", text(tmall, R.id.tv_ticket_price));
            assertEquals("¥35.0", text(tmall, R.id.tv_discount_price));

            // User type 0 without a coupon must strike the reserve price 60.0 and show a discount:
            // 45 / 60 = 0.75, written "7.5折"; exactly 10000 is still written out in full, so the
            // ten-thousand form is only for larger volumes.
            View taobao = row(adapters.get(i), product(0, 0, 10000));
            assertEquals("淘宝价", text(taobao, R.id.tv_price_name));
            assertEquals("60.0", text(taobao, struck[i]));
            assertEquals("月销量10000", text(taobao, R.id.tv_sale_num));
            assertEquals("折后", text(taobao, R.id.tv_discount_type));
            assertEquals("7.5折", text(taobao, R.id.tv_ticket_price));
            assertEquals("¥45.0", text(taobao, R.id.tv_discount_price));

            // A zero volume leaves the sales text empty.
            assertEquals("", text(row(adapters.get(i), product(0, 0, 0)), R.id.tv_sale_num));
        }
    }

    /** A seckill row shows the sold share, rounded for the label and per mille for the bar. */
    @Test
    public void seckillRow() {
        BigCouponAdapter adapter = new BigCouponAdapter(R.layout.item_big_coupon, null);
        adapter.setKill(true);
        // setKill(true) switches the row to rl_kill: 37 sold of 120 is 30.83 percent, rounded to
        // "已抢31%" for the label and 308 in tenths of a percent for the bar, while the prices move
        // to tv_price (35.0) and tv_delete_price (55.0).
        View kill = row(adapter, product(1, 20, 500));
        assertEquals(View.VISIBLE, kill.findViewById(R.id.rl_kill).getVisibility());
        assertEquals(View.GONE, kill.findViewById(R.id.rl_nokill).getVisibility());
        assertEquals("已抢31%", text(kill, R.id.tv_precent));
        assertEquals(308, ((ProgressBar) kill.findViewById(R.id.progress)).getProgress());
        assertEquals("¥35.0", text(kill, R.id.tv_price));
        assertEquals("55.0", text(kill, R.id.tv_delete_price));
    }
}
