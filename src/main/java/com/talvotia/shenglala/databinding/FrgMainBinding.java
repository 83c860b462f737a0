/*
 * Connects the frg_main layout to a MainFragment.MainFragmentHandler so that three views pass
 * their clicks to the handler's classify, tab and search methods. The constructor looks up the
 * views, clears their lookup tags and marks the whole binding dirty. setHandler stores the
 * handler, sets bit 0x1 in mDirtyFlags and asks for a rebind. executeBindings later copies the
 * flags under the object's lock and then attaches the click listeners, or clears them when there
 * is no handler. The listener objects are created once and reused, each holding the current
 * handler. The static inflate and bind methods are the entry points, and bind rejects a view whose
 * tag does not name this layout.
 */
package com.talvotia.shenglala.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvotia.shenglala.BR;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.ui.main.MainFragment;

public class FrgMainBinding extends ViewDataBinding {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view IDs to slots in the bindings array: slots 4 to 7 are found by ID, while slots 0 to
     * 3 are not listed here and are filled by mapBindings from tags in the layout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ck_switch, 4);
        sViewsWithIds.put(R.id.rl_search, 5);
        sViewsWithIds.put(R.id.tablayout, 6);
        sViewsWithIds.put(R.id.vp, 7);
    }

    public final CheckBox ckSwitch;
    public final LinearLayout llClassfiy;
    private final LinearLayout mboundView0;
    private final RelativeLayout mboundView1;
    private final RelativeLayout mboundView3;
    public final RelativeLayout rlSearch;
    public final TabLayout tablayout;
    public final ViewPager vp;
    // variables
    private MainFragment.MainFragmentHandler mHandler;

    /**
     * Each listener object is created on first use in executeBindings and is then kept, with only
     * its handler swapped on later passes.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;
    private OnClickListenerImpl2 mAndroidViewViewOnCl2;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FrgMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 8 entries, one per slot index read below; a slot holding a view of another
        // type would fail at the cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ckSwitch = (CheckBox) bindings[4];
        this.llClassfiy = (LinearLayout) bindings[2];
        // Only the views taken from slots 0 to 3 have their tag cleared after lookup; the ID-found
        // views keep theirs.
        this.llClassfiy.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.rlSearch = (RelativeLayout) bindings[5];
        this.tablayout = (TabLayout) bindings[6];
        this.vp = (ViewPager) bindings[7];
        // Associates this binding with the root view so that it can later be looked up from that
        // view.
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2 and schedules the first pass, so listeners
        // are set (to null while no handler exists) before anything is drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending handler bit is folded into this one; no
                // change is lost because executeBindings tests both bits together.
                mDirtyFlags = 0x2L;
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

    /**
     * Returns false for any id other than BR.handler; a value of the wrong type for that id fails
     * with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.handler :
                setHandler((MainFragment.MainFragmentHandler) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The field is written before the lock is taken; only the flag update is synchronized.
     */
    public void setHandler(MainFragment.MainFragmentHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public MainFragment.MainFragmentHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given 0 observed fields, so this is never asked to react and no field
        // change marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a setHandler call during this pass
        // sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnCli = null;
        // Reading the handler once means all three listeners in one pass wrap the same handler.
        com.talvotia.shenglala.ui.main.MainFragment.MainFragmentHandler handler = mHandler;
        android.view.View.OnClickListener androidViewViewOnCli1 = null;
        android.view.View.OnClickListener androidViewViewOnCli2 = null;

        // Mask 0x3 covers the handler bit and the invalidate bit. Example: right after
        // construction with no handler, flags are 0x2, 0x2 & 0x3 = 2, handler is null, so all
        // three listeners stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (handler != null) {
                    // read handler::classify(android.view.View)
                    if (mAndroidViewViewOnCl == null) {
                        mAndroidViewViewOnCl = new OnClickListenerImpl();
                    }
                    androidViewViewOnCli = mAndroidViewViewOnCl.setValue(handler);
                    // read handler::tab(android.view.View)
                    if (mAndroidViewViewOnCl1 == null) {
                        mAndroidViewViewOnCl1 = new OnClickListenerImpl1();
                    }
                    androidViewViewOnCli1 = mAndroidViewViewOnCl1.setValue(handler);
                    // read handler::search(android.view.View)
                    if (mAndroidViewViewOnCl2 == null) {
                        mAndroidViewViewOnCl2 = new OnClickListenerImpl2();
                    }
                    androidViewViewOnCli2 = mAndroidViewViewOnCl2.setValue(handler);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener replaces any earlier one, so setting the handler to null detaches
            // these clicks.
            this.llClassfiy.setOnClickListener(androidViewViewOnCli);
            // mboundView1 is wired to search and mboundView3 to tab.
            this.mboundView1.setOnClickListener(androidViewViewOnCli2);
            this.mboundView3.setOnClickListener(androidViewViewOnCli1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MainFragment.MainFragmentHandler value;
        public OnClickListenerImpl setValue(MainFragment.MainFragmentHandler value) {
            this.value = value;
            // Returning null for a null handler lets the result go straight to setOnClickListener,
            // so onClick only runs while value is non-null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.classify(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MainFragment.MainFragmentHandler value;
        public OnClickListenerImpl1 setValue(MainFragment.MainFragmentHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.tab(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MainFragment.MainFragmentHandler value;
        public OnClickListenerImpl2 setValue(MainFragment.MainFragmentHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.search(arg0);
        }
    }
    public static FrgMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FrgMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate frg_main and build the binding for it.
        return DataBindingUtil.<FrgMainBinding>inflate(inflater, com.talvotia.shenglala.R.layout.frg_main, root, attachToRoot, bindingComponent);
    }
    public static FrgMainBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FrgMainBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root tag check applies here too.
        return bind(inflater.inflate(com.talvotia.shenglala.R.layout.frg_main, null, false), bindingComponent);
    }
    public static FrgMainBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FrgMainBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root tag must equal layout/frg_main_0 exactly; any other tag, including null,
        // throws.
        if (!"layout/frg_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
