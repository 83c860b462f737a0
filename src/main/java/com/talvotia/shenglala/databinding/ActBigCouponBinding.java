/*
 * Holds direct references to the views of the act_big_coupon layout: two image buttons, a title
 * image, a tab layout and a view pager, with nothing bound to them. The static sViewsWithIds table
 * gives each view id a slot in the array that ViewDataBinding.mapBindings fills from the view
 * tree, and the constructor casts each slot into its public field. Every inflate overload ends in
 * either DataBindingUtil.inflate or bind, and bind accepts only a root whose tag names this
 * layout. The one piece of shared state is mDirtyFlags: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it, each under the instance lock.
 */
package com.talvotia.shenglala.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvotia.shenglala.R;

public class ActBigCouponBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, which has no entry
     * here.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton btnBack;
    public final ImageButton btnRight;
    public final ImageView ivTitle;
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, every bit set, so a rebind is reported as pending even before the
     * constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    public final TabLayout tablayout;
    public final ViewPager vp;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.iv_title, 2);
        sViewsWithIds.put(R.id.btn_right, 3);
        sViewsWithIds.put(R.id.tablayout, 4);
        sViewsWithIds.put(R.id.vp, 5);
    }

    public ActBigCouponBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // Length 6 covers the root at slot 0 plus the five id slots 1 to 5; adding a view with
        // slot 6 would need this count raised.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds);
        this.btnBack = (ImageButton) bindings[1];
        this.btnRight = (ImageButton) bindings[3];
        this.ivTitle = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once it is captured, so a second bind on the same view
        // fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.tablayout = (TabLayout) bindings[4];
        this.vp = (ViewPager) bindings[5];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public static ActBigCouponBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ActBigCouponBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent component) {
        return DataBindingUtil.<ActBigCouponBinding>inflate(layoutInflater, R.layout.act_big_coupon, viewGroup, attachToParent, component);
    }

    public static ActBigCouponBinding inflate(LayoutInflater inflate) {
        return inflate(inflate, DataBindingUtil.getDefaultComponent());
    }

    public static ActBigCouponBinding inflate(LayoutInflater inflate, DataBindingComponent component) {
        return bind(inflate.inflate(R.layout.act_big_coupon, null, false), component);
    }

    public static ActBigCouponBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActBigCouponBinding bind(View v, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's marker tag is accepted; a view from another layout,
        // or one already bound, throws with its actual tag in the message.
        if ("layout/act_big_coupon_0".equals(v.getTag())) {
            return new ActBigCouponBinding(bindingComponent, v);
        }
        throw new RuntimeException("view tag isn't correct on view:" + v.getTag());
    }

    /**
     * Nothing is bound here, so running the bindings only clears the dirty flag, which makes
     * hasPendingBindings return false.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * The layout declares no variables, so every id is refused.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
