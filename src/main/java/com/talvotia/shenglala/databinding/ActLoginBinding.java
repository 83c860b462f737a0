/*
 * Binds the act_login layout and sends its clicks to a LoginActivity.LoginHandler. setHandler
 * stores the handler, sets dirty bit 0x1 and requests a rebind; executeBindings then wraps the
 * handler in four reusable listener objects, one each for back, goRegister, login and getCode, and
 * installs them on ivBack, the container mboundView3, tvCode and tvRegister. Views are resolved
 * once in the constructor from a ten-slot array filled by mapBindings. Bit 0x2 marks a full
 * invalidation, and a binding pass rewires every listener when either bit is set.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvotia.shenglala.BR;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.ui.mine.child.LoginActivity;

public class ActLoginBinding extends ViewDataBinding {
 
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views with no bound expressions are listed by id, in slots 5 to 9; slots 1 to 4 hold
     * the views that take listeners and are found by their tags, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_avtar, 5);
        sViewsWithIds.put(R.id.tv_tel, 6);
        sViewsWithIds.put(R.id.et_tel, 7);
        sViewsWithIds.put(R.id.tv, 8);
        sViewsWithIds.put(R.id.et_code, 9);
    }
    // views
    public final EditText etCode;
    public final EditText etTel;
    public final ImageView ivAvtar;
    public final ImageButton ivBack;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView3;
    public final TextView tv;
    public final TextView tvCode;
    public final TextView tvRegister;
    public final TextView tvTel;
    // variables
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;
    private OnClickListenerImpl2 mAndroidViewViewOnCl2;
    private OnClickListenerImpl3 mAndroidViewViewOnCl3;
    /**
     * Null until setHandler is called; a null handler leaves every click listener unset.
     */
    private LoginActivity.LoginHandler mHandler;
    // runtime
    private long mDirtyFlags = -1;
    
    public ActLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 10 covers the highest slot, 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        etCode = (EditText) bindings[9];
        etTel = (EditText) bindings[7];
        ivAvtar = (ImageView) bindings[5];
        ivBack = (ImageButton) bindings[1];
        // Each tag-resolved view has its lookup tag cleared once it is held in its field.
        ivBack.setTag(null);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView3 = (LinearLayout) bindings[3];
        mboundView3.setTag(null);
        tv = (TextView) bindings[8];
        tvCode = (TextView) bindings[2];
        tvCode.setTag(null);
        tvRegister = (TextView) bindings[4];
        tvRegister.setTag(null);
        tvTel = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending handler bit, but both bits fall under the 0x3
                // mask in executeBindings, so the handler is still rebound.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The cast throws ClassCastException for an object that is not a LoginHandler; any other
        // id returns false so the caller knows it was not taken.
        switch(variableId) {
            case BR.handler :
                setHandler((LoginActivity.LoginHandler) variable);
                return true;
        }
        return false;
    }

    public void setHandler(LoginActivity.LoginHandler Handler) {
        // The handler is stored before the dirty bit is set, so the pass scheduled below reads the
        // new value.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of BR.handler on this binding, then schedules executeBindings to
        // rewire the listeners.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public LoginActivity.LoginHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and zero happen together under the lock so a setHandler call after this point
            // triggers its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnCli = null;
        android.view.View.OnClickListener androidViewViewOnCli1 = null;
        // Read once into a local so every listener in this pass wraps the same handler even if
        // setHandler runs meanwhile.
        com.talvotia.shenglala.ui.mine.child.LoginActivity.LoginHandler handler = mHandler;
        android.view.View.OnClickListener androidViewViewOnCli2 = null;
        android.view.View.OnClickListener androidViewViewOnCli3 = null;

        // 0x3 covers the handler bit 0x1 and the invalidate bit 0x2; for example a pass after only
        // setHandler sees 0x1 and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler the four locals stay null, and the block below then removes
                // any earlier click listeners.
                if (handler != null) {
                    // read handler::back
                    androidViewViewOnCli = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(handler));
                    // read handler::goRegister
                    androidViewViewOnCli1 = (((mAndroidViewViewOnCl1 == null) ? (mAndroidViewViewOnCl1 = new OnClickListenerImpl1()) : mAndroidViewViewOnCl1).setValue(handler));
                    // read handler::login
                    androidViewViewOnCli2 = (((mAndroidViewViewOnCl2 == null) ? (mAndroidViewViewOnCl2 = new OnClickListenerImpl2()) : mAndroidViewViewOnCl2).setValue(handler));
                    // read handler::getCode
                    androidViewViewOnCli3 = (((mAndroidViewViewOnCl3 == null) ? (mAndroidViewViewOnCl3 = new OnClickListenerImpl3()) : mAndroidViewViewOnCl3).setValue(handler));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Listeners are set only after all four are read; each setOnClickListener call with
            // null clears that view's listener.
            this.ivBack.setOnClickListener(androidViewViewOnCli);
            // login is wired to the whole mboundView3 container, not to a named field.
            this.mboundView3.setOnClickListener(androidViewViewOnCli2);
            this.tvCode.setOnClickListener(androidViewViewOnCli3);
            this.tvRegister.setOnClickListener(androidViewViewOnCli1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler this listener forwards to; it is reset on each binding pass.
         */
        private LoginActivity.LoginHandler value;
        public OnClickListenerImpl setValue(LoginActivity.LoginHandler value) {
            this.value = value;
            // Returns null for a null handler so the caller installs no listener; for a non-null
            // one it returns this same reused instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to back; value is non-null here because a null handler never
            // produced an installed listener.
            value.back(arg0);
        }
    }
    /**
     * Forwards clicks on tvRegister to goRegister.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private LoginActivity.LoginHandler value;
        public OnClickListenerImpl1 setValue(LoginActivity.LoginHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.goRegister(arg0);
        }
    }
    /**
     * Forwards clicks on the mboundView3 container to login.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private LoginActivity.LoginHandler value;
        public OnClickListenerImpl2 setValue(LoginActivity.LoginHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.login(arg0);
        }
    }
    /**
     * Forwards clicks on tvCode to getCode.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private LoginActivity.LoginHandler value;
        public OnClickListenerImpl3 setValue(LoginActivity.LoginHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.getCode(arg0);
        }
    }
    public static ActLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates act_login, optionally attaches it to root, and builds this
        // binding from the inflated view.
        return DataBindingUtil.<ActLoginBinding>inflate(inflater, com.talvotia.shenglala.R.layout.act_login, root, attachToRoot, bindingComponent);
    }
    public static ActLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked by bind, which throws if the tag
        // does not match.
        return bind(inflater.inflate(com.talvotia.shenglala.R.layout.act_login, null, false), bindingComponent);
    }
    public static ActLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check fails for any view not inflated from act_login, including one with a null
        // tag.
        if (!"layout/act_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
