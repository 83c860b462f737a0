/*
 * Wraps the frg_coupon layout: a LinearLayout root holding a SmartRefreshLayout and a WebView. The
 * constructor pulls both out of a single mapBindings pass and exposes them as final fields. The
 * layout binds no data, so invalidateAll and executeBindings only set and clear one dirty flag.
 * Use the inflate overloads to create the layout, or bind to attach to a view already inflated
 * from it.
 */
package com.talvotia.shenglala.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvotia.shenglala.R;

public class FrgCouponBinding extends ViewDataBinding {
 
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for mapBindings: smart_refresh_layout goes to 1 and web_view to 2, because slot
     * 0 is always the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.smart_refresh_layout, 1);
        sViewsWithIds.put(R.id.web_view, 2);
    }
    // views
    private final LinearLayout mboundView0;
    public final SmartRefreshLayout smartRefreshLayout;
    public final WebView webView;
    // runtime
    private long mDirtyFlags = -1;
    
    public FrgCouponBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 3 covers the root and both ids. Adding an id to the layout means raising it.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag once the tree is mapped, since the tag only served to identify the
        // layout.
        mboundView0.setTag(null);
        smartRefreshLayout = (SmartRefreshLayout) bindings[1];
        webView = (WebView) bindings[2];
        // Ties this binding to root so that DataBindingUtil can look it up from the view.
        setRootTag(root);
        // Starts with flag 0x1 set, so hasPendingBindings is true until the first rebind has run.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Locked, because executeBindings reads and zeroes the same field under this
                // monitor.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so this refuses every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the pending flag. There is nothing to apply to the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FrgCouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FrgCouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Attaches to root only when attachToRoot is true; otherwise root only supplies layout
        // params.
        return DataBindingUtil.<FrgCouponBinding>inflate(inflater, com.talvotia.shenglala.R.layout.frg_coupon, root, attachToRoot, bindingComponent);
    }
    public static FrgCouponBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FrgCouponBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The parent is null, so the root's layout_ attributes are not resolved against any
        // parent.
        return bind(inflater.inflate(com.talvotia.shenglala.R.layout.frg_coupon, null, false), bindingComponent);
    }
    public static FrgCouponBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FrgCouponBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from frg_coupon, comparing its tag with this exact string.
        if (!"layout/frg_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgCouponBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
