/*
 * Binds the act_kill_goods layout to typed view fields so callers can reach the back and right
 * buttons, the title image, the tab layout and the pager without findViewById. The static inflate
 * and bind factories all end in the constructor, where mapBindings walks the root once and fills a
 * six-slot array that each field is cast from. The layout declares no variables, so setVariable
 * and onFieldChange refuse everything and executeBindings only clears the dirty mask. One dirty
 * bit, set by invalidateAll, keeps hasPendingBindings true until the next executeBindings pass.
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

public class ActKillGoodsBinding extends ViewDataBinding {
 
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array; slot 0 is the root LinearLayout, which is
     * found by its tag rather than its id, so the ids fill slots 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.iv_title, 2);
        sViewsWithIds.put(R.id.btn_right, 3);
        sViewsWithIds.put(R.id.tablayout, 4);
        sViewsWithIds.put(R.id.vp, 5);
    }
    // views
    public final ImageButton btnBack;
    public final ImageButton btnRight;
    public final ImageView ivTitle;
    private final LinearLayout mboundView0;
    public final XTabLayout tablayout;
    public final ViewPager vp;
    // runtime
    private long mDirtyFlags = -1;
    
    public ActKillGoodsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 6 must cover the highest slot used here, 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        btnBack = (ImageButton) bindings[1];
        btnRight = (ImageButton) bindings[3];
        ivTitle = (ImageView) bindings[2];
        mboundView0 = (LinearLayout) bindings[0];
        // The root carried a tag used to find it; clearing it after assignment leaves the tag free
        // for other use.
        mboundView0.setTag(null);
        tablayout = (XTabLayout) bindings[4];
        vp = (ViewPager) bindings[5];
        // setRootTag stores this binding on the root so DataBindingUtil can later return it for
        // that view.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists here, so a full invalidation is this single bit; it also
                // replaces the initial -1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending; executeBindings zeroes the mask under the same
            // lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no layout variables every id is refused with false, telling the caller nothing was
        // set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and zero happen together under the lock so an invalidation arriving after this
        // point schedules a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActKillGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActKillGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActKillGoodsBinding>inflate(inflater, com.talvotia.shenglala.R.layout.act_kill_goods, root, attachToRoot, bindingComponent);
    }
    public static ActKillGoodsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActKillGoodsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.talvotia.shenglala.R.layout.act_kill_goods, null, false), bindingComponent);
    }
    public static ActKillGoodsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActKillGoodsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from act_kill_goods; a null tag also fails and appears as
        // "null" in the message.
        if (!"layout/act_kill_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActKillGoodsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
