/*
 * Binds the act_search layout to typed fields: a search EditText, cancel and clear TextViews and a
 * TagFlowLayout inside a LinearLayout root. mapBindings fills the array from the id table and the
 * constructor casts each slot. The layout has no variables, so executeBindings has nothing to
 * write and the dirty flag only records whether a rebind is pending.
 */
package com.talvotia.shenglala.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvotia.shenglala.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ActSearchBinding extends ViewDataBinding {
 
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for the four mapped ids run from 1 to 4; the root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
        sViewsWithIds.put(R.id.tv_clear, 3);
        sViewsWithIds.put(R.id.tag_layout, 4);
    }
    // views
    public final EditText etSearch;
    private final LinearLayout mboundView0;
    public final TagFlowLayout tagLayout;
    public final TextView tvCancel;
    public final TextView tvClear;
    // runtime
    private long mDirtyFlags = -1;
    
    public ActSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array size 5 is the root plus the four mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        etSearch = (EditText) bindings[1];
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once it has served bind's check.
        mboundView0.setTag(null);
        tagLayout = (TagFlowLayout) bindings[4];
        tvCancel = (TextView) bindings[2];
        tvClear = (TextView) bindings[3];
        // Stores this binding on the root so the root view leads back to it.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // This lock is shared with executeBindings, so a reset and an invalidate cannot interleave
        // on the flags.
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
        // Returns false for every id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates act_search and attaches it to root only when attachToRoot is true.
     */
    public static ActSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActSearchBinding>inflate(inflater, com.talvotia.shenglala.R.layout.act_search, root, attachToRoot, bindingComponent);
    }
    public static ActSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActSearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.talvotia.shenglala.R.layout.act_search, null, false), bindingComponent);
    }
    public static ActSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from act_search lacks this tag and makes bind throw a
        // RuntimeException naming the tag it found.
        if (!"layout/act_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActSearchBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
