/*
 * Binds the act_classify_detail layout (a LinearLayout root holding a top guide bar, a tab layout
 * and a view pager) to typed fields. The constructor lets mapBindings walk the view tree and then
 * casts each array slot. With no variables or observed fields in the layout, the dirty flag only
 * switches between pending and cleared.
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
import android.widget.LinearLayout;

import com.talvotia.shenglala.R;
import com.talvotia.shenglala.widget.TopGuideBar;

public class ActClassifyDetailBinding extends ViewDataBinding {
 
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the bindings array; slot 0 belongs to the root, so the ids
     * use slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_guide_bar, 1);
        sViewsWithIds.put(R.id.tablayout, 2);
        sViewsWithIds.put(R.id.vp, 3);
    }
    // views
    private final LinearLayout mboundView0;
    public final TabLayout tablayout;
    public final TopGuideBar topGuideBar;
    public final ViewPager vp;
    // runtime
    private long mDirtyFlags = -1;
    
    public ActClassifyDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 4 covers the root plus the three mapped views; a slot whose id is absent from
        // the layout stays null.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag that bind has already checked.
        mboundView0.setTag(null);
        tablayout = (TabLayout) bindings[2];
        topGuideBar = (TopGuideBar) bindings[1];
        vp = (ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // Guards mDirtyFlags against executeBindings, which reads and clears it under the same
        // lock.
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
        // This layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // After this reset hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActClassifyDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActClassifyDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActClassifyDetailBinding>inflate(inflater, com.talvotia.shenglala.R.layout.act_classify_detail, root, attachToRoot, bindingComponent);
    }
    public static ActClassifyDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and then goes through bind, so the tag check applies.
     */
    public static ActClassifyDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.talvotia.shenglala.R.layout.act_classify_detail, null, false), bindingComponent);
    }
    public static ActClassifyDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActClassifyDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from act_classify_detail carries this tag; a view from any other
        // layout throws.
        if (!"layout/act_classify_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActClassifyDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
