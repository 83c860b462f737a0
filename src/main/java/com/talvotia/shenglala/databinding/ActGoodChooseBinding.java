/*
 * Wraps the inflated act_good_choose layout, exposing two image buttons, a title image, an
 * XTabLayout from the xtablayout library and a view pager as typed fields without binding any data
 * to them. sViewsWithIds assigns slots to the five id'd views, mapBindings fills an array from the
 * view tree, and the constructor reads each slot into its field. The inflate overloads either let
 * DataBindingUtil build the binding or inflate without a parent and hand the root to bind, which
 * checks its tag. mDirtyFlags, locked on the instance, is the only state and just tracks whether a
 * rebind is pending.
 */
package com.talvotia.shenglala.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.talvotia.shenglala.R;

public class ActGoodChooseBinding extends ViewDataBinding {
    /**
     * No included layouts, so null goes to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 belong to the id'd views; slot 0 is reserved for the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton btnBack;
    public final ImageButton btnRight;
    public final ImageView ivTitle;
    private final LinearLayout mboundView0;
    /**
     * -1 reports every bit dirty until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    public final XTabLayout tablayout;
    public final ViewPager vp;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.iv_title, 2);
        sViewsWithIds.put(R.id.btn_right, 3);
        sViewsWithIds.put(R.id.tablayout, 4);
        sViewsWithIds.put(R.id.vp, 5);
    }

    public ActGoodChooseBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // Array size 6 is the root plus five id'd views; slot indices must stay below it.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds);
        this.btnBack = (ImageButton) bindings[1];
        this.btnRight = (ImageButton) bindings[3];
        this.ivTitle = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag after capture means bind will reject this view if it is bound a
        // second time.
        this.mboundView0.setTag(null);
        this.tablayout = (XTabLayout) bindings[4];
        this.vp = (ViewPager) bindings[5];
        setRootTag(view);
        // Schedules the first rebind, which here only resets the dirty flag.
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

    public static ActGoodChooseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ActGoodChooseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent component) {
        return DataBindingUtil.<ActGoodChooseBinding>inflate(layoutInflater, R.layout.act_good_choose, viewGroup, attachToParent, component);
    }

    public static ActGoodChooseBinding inflate(LayoutInflater inflate) {
        return inflate(inflate, DataBindingUtil.getDefaultComponent());
    }

    public static ActGoodChooseBinding inflate(LayoutInflater inflate, DataBindingComponent component) {
        return bind(inflate.inflate(R.layout.act_good_choose, null, false), component);
    }

    public static ActGoodChooseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActGoodChooseBinding bind(View v, DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this layout's marker tag, otherwise throws a
        // RuntimeException showing the tag it found.
        if ("layout/act_good_choose_0".equals(v.getTag())) {
            return new ActGoodChooseBinding(bindingComponent, v);
        }
        throw new RuntimeException("view tag isn't correct on view:" + v.getTag());
    }

    /**
     * No expressions exist, so executing bindings only marks the binding clean.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is rejected with false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
