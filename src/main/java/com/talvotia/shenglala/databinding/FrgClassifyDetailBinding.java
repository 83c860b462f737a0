/*
 * Holds the views of the frg_classify_detail layout: a FrameLayout root containing a
 * SmartRefreshLayout, a RecyclerView and the ll_nomsg LinearLayout. The constructor fills all
 * three public fields from a single tree walk. There are no variables to bind, so each rebind just
 * clears the dirty flag. Callers create it through inflate, or through bind on an already inflated
 * view, and then drive the exposed views directly.
 */
package com.talvotia.shenglala.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvotia.shenglala.R;

public class FrgClassifyDetailBinding extends ViewDataBinding {
 
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids in slot order after the root at 0: smart_refresh_layout is 1, ry is 2 and ll_nomsg is 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.smart_refresh_layout, 1);
        sViewsWithIds.put(R.id.ry, 2);
        sViewsWithIds.put(R.id.ll_nomsg, 3);
    }
    // views
    public final LinearLayout llNomsg;
    private final FrameLayout mboundView0;
    public final RecyclerView ry;
    public final SmartRefreshLayout smartRefreshLayout;
    // runtime
    private long mDirtyFlags = -1;
    
    public FrgClassifyDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the FrameLayout root and three views with ids. Each cast below reads the
        // slot that the table assigned.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        llNomsg = (LinearLayout) bindings[3];
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        ry = (RecyclerView) bindings[2];
        smartRefreshLayout = (SmartRefreshLayout) bindings[1];
        // Registers the binding on its root view, which DataBindingUtil looks up later.
        setRootTag(root);
        // Sets flag 0x1 and asks for a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // Written under the same lock that executeBindings uses to read and reset the flags.
        synchronized(this) {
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
        // No layout variables exist, so false is returned for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags to zero atomically. There are no expressions, so no view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FrgClassifyDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FrgClassifyDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves layout params against root, and adds the view to root only when
        // attachToRoot is true.
        return DataBindingUtil.<FrgClassifyDetailBinding>inflate(inflater, com.talvotia.shenglala.R.layout.frg_classify_detail, root, attachToRoot, bindingComponent);
    }
    public static FrgClassifyDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FrgClassifyDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then uses bind so that the same tag check runs.
        return bind(inflater.inflate(com.talvotia.shenglala.R.layout.frg_classify_detail, null, false), bindingComponent);
    }
    public static FrgClassifyDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FrgClassifyDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or one with no tag, fails this check and throws a
        // RuntimeException.
        if (!"layout/frg_classify_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgClassifyDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
