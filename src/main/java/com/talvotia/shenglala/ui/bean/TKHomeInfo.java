/*
 * Plain holder for the home page payload. Each getter and setter reads or assigns its field
 * directly, so lists are stored and returned by reference, and any field never set stays null.
 */
package com.talvotia.shenglala.ui.bean;

import java.util.List;

/**
 * Data for the home page: a banner list, three single banner slots, a product list with a tip
 * line, and a registration picture.
 */
public class TKHomeInfo {
    /**
     * Null until setBanners is called; no empty list is created by default.
     */
    private List<TKBannerInfo> banners;
    /**
     * preferred, coupon and seckill each hold a single TKBannerInfo, unlike banners, which holds
     * many.
     */
    private TKBannerInfo preferred;
    private TKBannerInfo coupon;
    private TKBannerInfo seckill;
    /**
     * Entries are TKProductInfo, whose getTitle prefers sub_title over title.
     */
    private List<TKProductInfo> products;
    /**
     * Stored as given; nothing here ties it to whether products is empty.
     */
    private String productTip;
    private String registPic;

    public List<TKBannerInfo> getBanners() {
        return banners;
    }

    public void setBanners(List<TKBannerInfo> banners) {
        this.banners = banners;
    }

    public TKBannerInfo getPreferred() {
        return preferred;
    }

    public void setPreferred(TKBannerInfo preferred) {
        this.preferred = preferred;
    }

    public TKBannerInfo getCoupon() {
        return coupon;
    }

    public void setCoupon(TKBannerInfo coupon) {
        this.coupon = coupon;
    }

    public TKBannerInfo getSeckill() {
        return seckill;
    }

    public void setSeckill(TKBannerInfo seckill) {
        this.seckill = seckill;
    }

    public List<TKProductInfo> getProducts() {
        return products;
    }

    public void setProducts(List<TKProductInfo> products) {
        this.products = products;
    }

    public String getProductTip() {
        return productTip;
    }

    public void setProductTip(String productTip) {
        this.productTip = productTip;
    }

    public String getRegistPic() {
        return registPic;
    }

    public void setRegistPic(String registPic) {
        this.registPic = registPic;
    }
}
