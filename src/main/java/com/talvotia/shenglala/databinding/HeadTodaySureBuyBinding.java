/*
 * Holds references to the views of a header layout and fills seven of its text views from a
 * TKHomeInfo value. The constructor maps the inflated tree into a 24-slot array: slots 0–7 hold
 * views whose text is bound, and slots 8–23 hold views found through sViewsWithIds. Calling
 * setTKHomeInfo sets dirty bit 0x1, and invalidateAll sets 0x2. Each then requests a rebind, which
 * later runs executeBindings. That method takes and clears the flags under the lock, reads the
 * nested preferred, coupon and seckill objects with null checks, and writes their strings to the
 * views. The static inflate and bind methods are the entry points, and bind checks the root's tag
 * before building.
 */
package com.talvotia.shenglala.databinding;

import android.view.View;

import com.talvotia.shenglala.BR;
import com.talvotia.shenglala.R;

public class HeadTodaySureBuyBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that has no bound expression to its slot in the bindings array; for
     * example R.id.banner goes to slot 8 and R.id.ll to slot 23.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner, 8);
        sViewsWithIds.put(R.id.rl_choice, 9);
        sViewsWithIds.put(R.id.iv1, 10);
        sViewsWithIds.put(R.id.iv_module1, 11);
        sViewsWithIds.put(R.id.rl_coupon, 12);
        sViewsWithIds.put(R.id.iv2, 13);
        sViewsWithIds.put(R.id.iv_module2, 14);
        sViewsWithIds.put(R.id.rl_kill, 15);
        sViewsWithIds.put(R.id.iv3, 16);
        sViewsWithIds.put(R.id.iv_module3, 17);
        sViewsWithIds.put(R.id.rl_enter, 18);
        sViewsWithIds.put(R.id.iv_enter, 19);
        sViewsWithIds.put(R.id.iv_red_avtar, 20);
        sViewsWithIds.put(R.id.tv_red_title, 21);
        sViewsWithIds.put(R.id.tv_sub_title, 22);
        sViewsWithIds.put(R.id.ll, 23);
    }
    // views
    public final com.talvotia.shenglala.widget.BannerView banner;
    public final android.widget.ImageView iv1;
    public final android.widget.ImageView iv2;
    public final android.widget.ImageView iv3;
    public final pl.droidsonroids.gif.GifImageView ivEnter;
    public final android.widget.ImageView ivModule1;
    public final android.widget.ImageView ivModule2;
    public final android.widget.ImageView ivModule3;
    public final android.widget.ImageView ivRedAvtar;
    public final android.widget.LinearLayout ll;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout rlChoice;
    public final android.widget.RelativeLayout rlCoupon;
    public final android.widget.RelativeLayout rlEnter;
    public final android.widget.RelativeLayout rlKill;
    public final android.widget.TextView tvBenifit1;
    public final android.widget.TextView tvBenifit2;
    public final android.widget.TextView tvBenifit3;
    public final android.widget.TextView tvModule1Txt;
    public final android.widget.TextView tvModule2Txt;
    public final android.widget.TextView tvModule3Txt;
    public final android.widget.TextView tvRedTitle;
    public final android.widget.TextView tvSubTitle;
    public final android.widget.TextView tvTip;
    private com.talvotia.shenglala.ui.bean.TKHomeInfo mTKHomeInfo;
    /**
     * Starts as -1, so every bit is set and the first executeBindings pass writes all views; bit
     * 0x1 means the home info changed and 0x2 means a full invalidation.
     */
    private long mDirtyFlags = -1;

    public HeadTodaySureBuyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills 24 slots (indices 0–23); every cast below must match
        // the view type at that slot in the layout, or construction fails with a
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.banner = (com.talvotia.shenglala.widget.BannerView) bindings[8];
        this.iv1 = (android.widget.ImageView) bindings[10];
        this.iv2 = (android.widget.ImageView) bindings[13];
        this.iv3 = (android.widget.ImageView) bindings[16];
        this.ivEnter = (pl.droidsonroids.gif.GifImageView) bindings[19];
        this.ivModule1 = (android.widget.ImageView) bindings[11];
        this.ivModule2 = (android.widget.ImageView) bindings[14];
        this.ivModule3 = (android.widget.ImageView) bindings[17];
        this.ivRedAvtar = (android.widget.ImageView) bindings[20];
        this.ll = (android.widget.LinearLayout) bindings[23];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this view for lookup during mapping, so it does not stay
        // visible to other code; the same is done for each bound text view below.
        this.mboundView0.setTag(null);
        this.rlChoice = (android.widget.RelativeLayout) bindings[9];
        this.rlCoupon = (android.widget.RelativeLayout) bindings[12];
        this.rlEnter = (android.widget.RelativeLayout) bindings[18];
        this.rlKill = (android.widget.RelativeLayout) bindings[15];
        this.tvBenifit1 = (android.widget.TextView) bindings[2];
        this.tvBenifit1.setTag(null);
        this.tvBenifit2 = (android.widget.TextView) bindings[4];
        this.tvBenifit2.setTag(null);
        this.tvBenifit3 = (android.widget.TextView) bindings[6];
        this.tvBenifit3.setTag(null);
        this.tvModule1Txt = (android.widget.TextView) bindings[1];
        this.tvModule1Txt.setTag(null);
        this.tvModule2Txt = (android.widget.TextView) bindings[3];
        this.tvModule2Txt.setTag(null);
        this.tvModule3Txt = (android.widget.TextView) bindings[5];
        this.tvModule3Txt.setTag(null);
        this.tvRedTitle = (android.widget.TextView) bindings[21];
        this.tvSubTitle = (android.widget.TextView) bindings[22];
        this.tvTip = (android.widget.TextView) bindings[7];
        this.tvTip.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the text views get filled even if no home info is ever set
        // (they are then set to null).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but the 0x3 mask in executeBindings treats 0x1 and 0x2
                // alike, so either value triggers the same full rewrite.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.TKHomeInfo :
                setTKHomeInfo((com.talvotia.shenglala.ui.bean.TKHomeInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The field is written outside the lock, and only the flag update is synchronized. Null is
     * accepted: the next bind then clears all seven bound text views.
     */
    public void setTKHomeInfo(com.talvotia.shenglala.ui.bean.TKHomeInfo TKHomeInfo) {
        this.mTKHomeInfo = TKHomeInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.TKHomeInfo);
        // Only schedules the work; the views change when executeBindings runs, not before this
        // method returns.
        super.requestRebind();
    }
    public com.talvotia.shenglala.ui.bean.TKHomeInfo getTKHomeInfo() {
        return mTKHomeInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setTKHomeInfo call made while views
        // are being written sets a fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tKHomeInfoCouponBenifit = null;
        com.talvotia.shenglala.ui.bean.TKHomeInfo tkHomeInfo = mTKHomeInfo;
        java.lang.String tKHomeInfoPreferredSubTitle = null;
        java.lang.String tKHomeInfoSeckillBenifit = null;
        java.lang.String tKHomeInfoSeckillSubTitle = null;
        java.lang.String tKHomeInfoPreferredBenifitJavaLangString = null;
        com.talvotia.shenglala.ui.bean.TKBannerInfo tKHomeInfoCoupon = null;
        com.talvotia.shenglala.ui.bean.TKBannerInfo tKHomeInfoSeckill = null;
        java.lang.String tKHomeInfoProductTip = null;
        java.lang.String tKHomeInfoCouponSubTitle = null;
        com.talvotia.shenglala.ui.bean.TKBannerInfo tKHomeInfoPreferred = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null home info leaves every local null, so all seven text views are set to
                // null.
                if (tkHomeInfo != null) {
                    // read tkHomeInfo.coupon
                    tKHomeInfoCoupon = tkHomeInfo.getCoupon();
                    // read tkHomeInfo.seckill
                    tKHomeInfoSeckill = tkHomeInfo.getSeckill();
                    // read tkHomeInfo.preferred
                    tKHomeInfoPreferred = tkHomeInfo.getPreferred();
                    // read tkHomeInfo.productTip
                    tKHomeInfoProductTip = tkHomeInfo.getProductTip();
                }


                // Each nested object is checked on its own. For example, a null coupon with
                // preferred and seckill present clears only tvBenifit2 and tvModule2Txt, and the
                // other five views still get text.
                if (tKHomeInfoCoupon != null) {
                    // read tkHomeInfo.coupon.benifit
                    tKHomeInfoCouponBenifit = tKHomeInfoCoupon.getBenifit();
                    // read tkHomeInfo.coupon.sub_title
                    tKHomeInfoCouponSubTitle = tKHomeInfoCoupon.getSub_title();
                }
                if (tKHomeInfoSeckill != null) {
                    // read tkHomeInfo.seckill.benifit
                    tKHomeInfoSeckillBenifit = tKHomeInfoSeckill.getBenifit();
                    // read tkHomeInfo.seckill.sub_title
                    tKHomeInfoSeckillSubTitle = tKHomeInfoSeckill.getSub_title();
                }
                if (tKHomeInfoPreferred != null) {
                    // read tkHomeInfo.preferred.benifit
                    tKHomeInfoPreferredBenifitJavaLangString = tKHomeInfoPreferred.getBenifit();
                    // read tkHomeInfo.preferred.sub_title
                    tKHomeInfoPreferredSubTitle = tKHomeInfoPreferred.getSub_title();
                }

        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The three text pairs come from preferred, coupon and seckill in order. Each benifit
            // value goes to a tvBenifit view and each sub_title to a tvModuleTxt view; productTip
            // goes to tvTip.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBenifit1, tKHomeInfoPreferredBenifitJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBenifit2, tKHomeInfoCouponBenifit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBenifit3, tKHomeInfoSeckillBenifit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvModule1Txt, tKHomeInfoPreferredSubTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvModule2Txt, tKHomeInfoCouponSubTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvModule3Txt, tKHomeInfoSeckillSubTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, tKHomeInfoProductTip);
        }
    }

    /**
     * Uses DataBindingUtil with the given parent, so layout params come from root even when
     * attachToRoot is false.
     */
    public static HeadTodaySureBuyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeadTodaySureBuyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<HeadTodaySureBuyBinding>inflate(inflater, com.talvotia.shenglala.R.layout.head_today_sure_buy, root, attachToRoot, bindingComponent);
    }
    public static HeadTodaySureBuyBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeadTodaySureBuyBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then calls bind, so the tag check in bind still applies.
        return bind(inflater.inflate(com.talvotia.shenglala.R.layout.head_today_sure_buy, null, false), bindingComponent);
    }
    public static HeadTodaySureBuyBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeadTodaySureBuyBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout's tagged root; a view with no tag also
        // fails, and its message shows "null".
        if (!"layout/head_today_sure_buy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeadTodaySureBuyBinding(bindingComponent, view);
    }
}
