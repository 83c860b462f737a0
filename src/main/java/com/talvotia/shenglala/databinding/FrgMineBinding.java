/*
 * Connects the frg_mine layout to a MineFragment.MineHandler so that seven views pass their clicks
 * to the handler's login, profit, order, authorize, recommend, clearCache and loginout methods.
 * The constructor maps 17 views, clears the lookup tags on the eight clickable ones and marks
 * everything dirty. setHandler stores the handler and sets bit 0x1 in mDirtyFlags. executeBindings
 * copies and resets the flags under the lock, then gives each clickable view a listener that wraps
 * the handler, or null when no handler is set. The listener objects live as long as the binding
 * and are reused across passes. The static inflate and bind methods create instances and check
 * that the root view carries this layout's tag.
 */
package com.talvotia.shenglala.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvotia.shenglala.BR;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.ui.mine.MineFragment;

public class FrgMineBinding extends ViewDataBinding {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Lists only slots 8 to 16, which are found by view ID; slots 0 to 7 are filled by mapBindings
     * from tags in the layout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_userInfo, 8);
        sViewsWithIds.put(R.id.iv_avtar, 9);
        sViewsWithIds.put(R.id.tv_tel, 10);
        sViewsWithIds.put(R.id.tv_redPerson, 11);
        sViewsWithIds.put(R.id.ll_content, 12);
        sViewsWithIds.put(R.id.iv2, 13);
        sViewsWithIds.put(R.id.tv_authorize, 14);
        sViewsWithIds.put(R.id.iv4, 15);
        sViewsWithIds.put(R.id.tv_cache, 16);
    }

    public final ImageView iv2;
    public final ImageView iv4;
    public final ImageView ivAvtar;
    public final LinearLayout llContent;
    public final LinearLayout llLogin;
    public final LinearLayout llUserInfo;
    private final ScrollView mboundView0;
    public final RelativeLayout rlAuthorize;
    public final RelativeLayout rlCache;
    public final RelativeLayout rlOrder;
    public final RelativeLayout rlProfit;
    public final RelativeLayout rlRecommend;
    public final TextView tvAuthorize;
    public final TextView tvCache;
    public final TextView tvLoginout;
    public final TextView tvRedPerson;
    public final TextView tvTel;
    // variables
    private MineFragment.MineHandler mHandler;

    /**
     * One cached listener per handler method; each is created the first time a non-null handler is
     * bound and is reused after that.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;
    private OnClickListenerImpl2 mAndroidViewViewOnCl2;
    private OnClickListenerImpl3 mAndroidViewViewOnCl3;
    private OnClickListenerImpl4 mAndroidViewViewOnCl4;
    private OnClickListenerImpl5 mAndroidViewViewOnCl5;
    private OnClickListenerImpl6 mAndroidViewViewOnCl6;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FrgMineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 17 entries, indices 0 to 16, matching the highest slot in sViewsWithIds
        // plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.iv2 = (ImageView) bindings[13];
        this.iv4 = (ImageView) bindings[15];
        this.ivAvtar = (ImageView) bindings[9];
        this.llContent = (LinearLayout) bindings[12];
        this.llLogin = (LinearLayout) bindings[1];
        // Tags are cleared only on the views from slots 0 to 7 (the root and the seven clickable
        // views); ID-found views such as tvTel keep theirs.
        this.llLogin.setTag(null);
        this.llUserInfo = (LinearLayout) bindings[8];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rlAuthorize = (RelativeLayout) bindings[4];
        this.rlAuthorize.setTag(null);
        this.rlCache = (RelativeLayout) bindings[6];
        this.rlCache.setTag(null);
        this.rlOrder = (RelativeLayout) bindings[3];
        this.rlOrder.setTag(null);
        this.rlProfit = (RelativeLayout) bindings[2];
        this.rlProfit.setTag(null);
        this.rlRecommend = (RelativeLayout) bindings[5];
        this.rlRecommend.setTag(null);
        this.tvAuthorize = (TextView) bindings[14];
        this.tvCache = (TextView) bindings[16];
        this.tvLoginout = (TextView) bindings[7];
        this.tvLoginout.setTag(null);
        this.tvRedPerson = (TextView) bindings[11];
        this.tvTel = (TextView) bindings[10];
        // Associates this binding with the root view so that it can later be looked up from that
        // view.
        setRootTag(root);
        // Cuts the all-ones starting value down to 0x2 and schedules the first pass, which sets
        // all seven listeners even before any handler exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; a pending handler bit is absorbed, and that is harmless
                // because executeBindings acts on either bit the same way.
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
     * Only BR.handler is accepted, and the result is false for every other id; passing an object
     * that is not a MineHandler throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.handler :
                setHandler((MineFragment.MineHandler) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The handler field is written outside the lock; only the dirty bit is set inside it.
     */
    public void setHandler(MineFragment.MineHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the handler property are told before the rebind is requested.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public MineFragment.MineHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the superclass gets 0), so this always reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setHandler that arrives mid-pass
        // raises a new bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnCli = null;
        // The handler is read once, so every listener made in this pass wraps the same instance.
        com.talvotia.shenglala.ui.mine.MineFragment.MineHandler handler = mHandler;
        android.view.View.OnClickListener androidViewViewOnCli1 = null;
        android.view.View.OnClickListener androidViewViewOnCli2 = null;
        android.view.View.OnClickListener androidViewViewOnCli3 = null;
        android.view.View.OnClickListener androidViewViewOnCli4 = null;
        android.view.View.OnClickListener androidViewViewOnCli5 = null;
        android.view.View.OnClickListener androidViewViewOnCli6 = null;

        // Either bit in mask 0x3 triggers the work. Example: after setHandler on a fresh binding
        // the flags may be 0x2 | 0x1 = 0x3, 0x3 & 0x3 = 3, so all seven listeners are built around
        // the new handler in a single pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler this whole block is skipped and every listener variable
                // stays null.
                if (handler != null) {
                    // read handler::loginout(android.view.View)
                    if (mAndroidViewViewOnCl == null) {
                        mAndroidViewViewOnCl = new OnClickListenerImpl();
                    }
                    androidViewViewOnCli = mAndroidViewViewOnCl.setValue(handler);
                    // read handler::clearCache(android.view.View)
                    if (mAndroidViewViewOnCl1 == null) {
                        mAndroidViewViewOnCl1 = new OnClickListenerImpl1();
                    }
                    androidViewViewOnCli1 = mAndroidViewViewOnCl1.setValue(handler);
                    // read handler::order(android.view.View)
                    if (mAndroidViewViewOnCl2 == null) {
                        mAndroidViewViewOnCl2 = new OnClickListenerImpl2();
                    }
                    androidViewViewOnCli2 = mAndroidViewViewOnCl2.setValue(handler);
                    // read handler::login(android.view.View)
                    if (mAndroidViewViewOnCl3 == null) {
                        mAndroidViewViewOnCl3 = new OnClickListenerImpl3();
                    }
                    androidViewViewOnCli3 = mAndroidViewViewOnCl3.setValue(handler);
                    // read handler::profit(android.view.View)
                    if (mAndroidViewViewOnCl4 == null) {
                        mAndroidViewViewOnCl4 = new OnClickListenerImpl4();
                    }
                    androidViewViewOnCli4 = mAndroidViewViewOnCl4.setValue(handler);
                    // read handler::authorize(android.view.View)
                    if (mAndroidViewViewOnCl5 == null) {
                        mAndroidViewViewOnCl5 = new OnClickListenerImpl5();
                    }
                    androidViewViewOnCli5 = mAndroidViewViewOnCl5.setValue(handler);
                    // read handler::recommend(android.view.View)
                    if (mAndroidViewViewOnCl6 == null) {
                        mAndroidViewViewOnCl6 = new OnClickListenerImpl6();
                    }
                    androidViewViewOnCli6 = mAndroidViewViewOnCl6.setValue(handler);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view gets the listener for its own method: llLogin to login, rlAuthorize to
            // authorize, rlCache to clearCache, rlOrder to order, rlProfit to profit, rlRecommend
            // to recommend and tvLoginout to loginout.
            this.llLogin.setOnClickListener(androidViewViewOnCli3);
            this.rlAuthorize.setOnClickListener(androidViewViewOnCli5);
            this.rlCache.setOnClickListener(androidViewViewOnCli1);
            this.rlOrder.setOnClickListener(androidViewViewOnCli2);
            this.rlProfit.setOnClickListener(androidViewViewOnCli4);
            this.rlRecommend.setOnClickListener(androidViewViewOnCli6);
            // When the handler is null these calls pass null and remove any listener set by an
            // earlier pass.
            this.tvLoginout.setOnClickListener(androidViewViewOnCli);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MineFragment.MineHandler value;
        public OnClickListenerImpl setValue(MineFragment.MineHandler value) {
            this.value = value;
            // Returning null for a null handler means the view receives no listener at all, so
            // onClick never reaches a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on to the handler unchanged.
            value.loginout(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MineFragment.MineHandler value;
        public OnClickListenerImpl1 setValue(MineFragment.MineHandler value) {
            this.value = value;
            // Same null rule as the other listeners: a null handler gives a null listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.clearCache(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MineFragment.MineHandler value;
        public OnClickListenerImpl2 setValue(MineFragment.MineHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.order(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private MineFragment.MineHandler value;
        public OnClickListenerImpl3 setValue(MineFragment.MineHandler value) {
            this.value = value;
            // Reassigning value on the reused object means a later setHandler redirects clicks
            // without making a new listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.login(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private MineFragment.MineHandler value;
        public OnClickListenerImpl4 setValue(MineFragment.MineHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.profit(arg0);
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private MineFragment.MineHandler value;
        public OnClickListenerImpl5 setValue(MineFragment.MineHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.authorize(arg0);
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private MineFragment.MineHandler value;
        public OnClickListenerImpl6 setValue(MineFragment.MineHandler value) {
            this.value = value;
            // The same object is handed back, so rlRecommend keeps one listener instance across
            // rebinds.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.recommend(arg0);
        }
    }
    public static FrgMineBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FrgMineBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate frg_mine, optionally attach it to root, and build the
        // binding for it.
        return DataBindingUtil.<FrgMineBinding>inflate(inflater, com.talvotia.shenglala.R.layout.frg_mine, root, attachToRoot, bindingComponent);
    }
    public static FrgMineBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FrgMineBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then runs bind, so the tag check below
        // applies.
        return bind(inflater.inflate(com.talvotia.shenglala.R.layout.frg_mine, null, false), bindingComponent);
    }
    public static FrgMineBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FrgMineBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly layout/frg_mine_0, including a null tag, throws instead
        // of being bound.
        if (!"layout/frg_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views, clears their tags and schedules the first pass.
        return new FrgMineBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
