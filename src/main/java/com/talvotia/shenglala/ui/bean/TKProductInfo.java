/*
 * Plain holder for one product. Every accessor passes its field straight through except getTitle,
 * which returns sub_title when it is non-empty and falls back to title otherwise. Prices and
 * coupon_money are doubles, ids are longs, and counts along with the coupon and tqg start and end
 * fields are ints. Numbers that are never set therefore read as 0, and strings as null.
 */
package com.talvotia.shenglala.ui.bean;

/**
 * One product entry.
 */
public class TKProductInfo {
    private long id;
    /**
     * num_iid is kept apart from id; both are longs stored exactly as set.
     */
    private long num_iid;
    private String title;
    private String sub_title;
    private long tk_category_id;
    private String pict_url;
    /**
     * reserve_price, zk_final_price and real_price are three separately stored values. None is
     * computed from the others or from coupon_money here.
     */
    private double reserve_price;
    private double zk_final_price;
    private int user_type;
    private int volume;
    /**
     * Declared apart from the other fields, next to its accessors, but it behaves like them.
     */
    private double real_price;

    public double getReal_price() {
        return real_price;
    }

    public void setReal_price(double real_price) {
        this.real_price = real_price;
    }

    private String coupon_click_url;
    /**
     * Stored as a double exactly as given; nothing subtracts it from any price.
     */
    private double coupon_money;
    private String coupon_activity_id;
    /**
     * Nothing here checks that coupon_start comes before coupon_end.
     */
    private int coupon_start;
    private int coupon_end;
    /**
     * Counts are kept independently; nothing here holds coupon_remain_count within
     * coupon_total_count.
     */
    private int coupon_total_count;
    private int coupon_remain_count;
    private int total_amount;
    /**
     * sold_num and total_amount are separate ints, and neither is derived from the other or from
     * volume.
     */
    private int sold_num;
    private int tqg_satrt;
    private int tqg_end;
    private String activity_url;
    /**
     * An int rather than a boolean, so any value can be stored; nothing here limits it to 0 or 1.
     */
    private int is_new;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(long num_iid) {
        this.num_iid = num_iid;
    }

    /**
     * Example: with title "A" and sub_title "B", this returns "B"; with sub_title null or "", it
     * returns "A". While sub_title is non-empty, no getter returns the raw title.
     */
    public String getTitle() {
        if (sub_title != null && !sub_title.isEmpty()) {
            return sub_title;
        }
        return title;
    }

    /**
     * Sets only the fallback. While sub_title is non-empty, getTitle keeps returning sub_title
     * after this call.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    /**
     * A non-empty value here changes what getTitle returns. Null or "" makes getTitle fall back to
     * title again.
     */
    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public long getTk_category_id() {
        return tk_category_id;
    }

    public void setTk_category_id(long tk_category_id) {
        this.tk_category_id = tk_category_id;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public double getReserve_price() {
        return reserve_price;
    }

    public void setReserve_price(double reserve_price) {
        this.reserve_price = reserve_price;
    }

    public double getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(double zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public double getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(double coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getCoupon_activity_id() {
        return coupon_activity_id;
    }

    public void setCoupon_activity_id(String coupon_activity_id) {
        this.coupon_activity_id = coupon_activity_id;
    }

    public int getCoupon_start() {
        return coupon_start;
    }

    public void setCoupon_start(int coupon_start) {
        this.coupon_start = coupon_start;
    }

    public int getCoupon_end() {
        return coupon_end;
    }

    public void setCoupon_end(int coupon_end) {
        this.coupon_end = coupon_end;
    }

    public int getCoupon_total_count() {
        return coupon_total_count;
    }

    public void setCoupon_total_count(int coupon_total_count) {
        this.coupon_total_count = coupon_total_count;
    }

    public int getCoupon_remain_count() {
        return coupon_remain_count;
    }

    public void setCoupon_remain_count(int coupon_remain_count) {
        this.coupon_remain_count = coupon_remain_count;
    }

    public int getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(int total_amount) {
        this.total_amount = total_amount;
    }

    public int getSold_num() {
        return sold_num;
    }

    public void setSold_num(int sold_num) {
        this.sold_num = sold_num;
    }

    public int getTqg_satrt() {
        return tqg_satrt;
    }

    public void setTqg_satrt(int tqg_satrt) {
        this.tqg_satrt = tqg_satrt;
    }

    public int getTqg_end() {
        return tqg_end;
    }

    public void setTqg_end(int tqg_end) {
        this.tqg_end = tqg_end;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }
}
