/*
 * Binds the act_register layout and sends its clicks to a RegisterActivity.RegisterHandler.
 * setHandler stores the handler, sets dirty bit 0x1 and requests a rebind; executeBindings then
 * wraps the handler in six reusable listener objects for back, replay, exist, statement, submit
 * and getCode, and installs them on ivBack, tvReplay, tvExist, mboundView4, tvSubmit and tvCode.
 * Views, including the video view and the register and control containers, are resolved once in
 * the constructor from a sixteen-slot array filled by mapBindings. Bit 0x2 marks a full
 * invalidation, and a pass rewires all six listeners when either bit is set.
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
import com.talvotia.shenglala.ui.mine.child.RegisterActivity;
import com.talvotia.shenglala.widget.MyVideoView;

public class ActRegisterBinding extends ViewDataBinding {
 
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views with no bound expressions are listed by id in slots 7 to 15; slots 1 to 6 are the
        // listener targets found by their tags, and slot 0 is the root rlBg.
        sViewsWithIds.put(R.id.videoView, 7);
        sViewsWithIds.put(R.id.iv_avtar, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.ll_register, 10);
        sViewsWithIds.put(R.id.tv_tel, 11);
        sViewsWithIds.put(R.id.et_tel, 12);
        sViewsWithIds.put(R.id.tv, 13);
        sViewsWithIds.put(R.id.et_code, 14);
        sViewsWithIds.put(R.id.ll_control, 15);
    }
    // views
    public final EditText etCode;
    public final EditText etTel;
    public final ImageView ivAvtar;
    public final ImageButton ivBack;
    public final LinearLayout llControl;
    public final LinearLayout llRegister;
    private final TextView mboundView4;
    public final RelativeLayout rlBg;
    public final TextView tv;
    public final TextView tvCode;
    public final TextView tvExist;
    public final TextView tvName;
    public final TextView tvReplay;
    public final TextView tvSubmit;
    public final TextView tvTel;
    public final MyVideoView videoView;
    // variables
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;
    private OnClickListenerImpl2 mAndroidViewViewOnCl2;
    private OnClickListenerImpl3 mAndroidViewViewOnCl3;
    private OnClickListenerImpl4 mAndroidViewViewOnCl4;
    private OnClickListenerImpl5 mAndroidViewViewOnCl5;
    /**
     * Null until setHandler is called; a null handler leaves all six click listeners unset.
     */
    private RegisterActivity.RegisterHandler mHandler;
    // runtime
    private long mDirtyFlags = -1;
    
    public ActRegisterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 16 covers the highest slot, 15.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        etCode = (EditText) bindings[14];
        etTel = (EditText) bindings[12];
        ivAvtar = (ImageView) bindings[8];
        ivBack = (ImageButton) bindings[1];
        // Tag-resolved views have their lookup tags cleared once held in their fields; id-resolved
        // views keep theirs untouched.
        ivBack.setTag(null);
        llControl = (LinearLayout) bindings[15];
        llRegister = (LinearLayout) bindings[10];
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        rlBg = (RelativeLayout) bindings[0];
        // The root is exposed here as rlBg, so callers can reach the background layout directly.
        rlBg.setTag(null);
        tv = (TextView) bindings[13];
        tvCode = (TextView) bindings[2];
        tvCode.setTag(null);
        tvExist = (TextView) bindings[6];
        tvExist.setTag(null);
        tvName = (TextView) bindings[9];
        tvReplay = (TextView) bindings[5];
        tvReplay.setTag(null);
        tvSubmit = (TextView) bindings[3];
        tvSubmit.setTag(null);
        tvTel = (TextView) bindings[11];
        videoView = (MyVideoView) bindings[7];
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
        // Stays true from construction until the first executeBindings pass zeroes the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.handler :
                // The cast throws ClassCastException for an object that is not a RegisterHandler;
                // other ids return false so the caller knows they were refused.
                setHandler((RegisterActivity.RegisterHandler) variable);
                return true;
        }
        return false;
    }

    public void setHandler(RegisterActivity.RegisterHandler Handler) {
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
    public RegisterActivity.RegisterHandler getHandler() {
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
        android.view.View.OnClickListener androidViewViewOnCli2 = null;
        // Read once into a local so all six listeners wrap the same handler within one pass.
        com.talvotia.shenglala.ui.mine.child.RegisterActivity.RegisterHandler handler = mHandler;
        android.view.View.OnClickListener androidViewViewOnCli3 = null;
        android.view.View.OnClickListener androidViewViewOnCli4 = null;
        android.view.View.OnClickListener androidViewViewOnCli5 = null;

        // 0x3 covers both bits; for example after invalidateAll alone the mask is 0x2, and 0x2 &
        // 0x3 is nonzero, so listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler all six locals stay null, so the block below clears every
                // earlier click listener.
                if (handler != null) {
                    // read handler::back
                    androidViewViewOnCli = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(handler));
                    // read handler::replay
                    androidViewViewOnCli1 = (((mAndroidViewViewOnCl1 == null) ? (mAndroidViewViewOnCl1 = new OnClickListenerImpl1()) : mAndroidViewViewOnCl1).setValue(handler));
                    // read handler::exist
                    androidViewViewOnCli2 = (((mAndroidViewViewOnCl2 == null) ? (mAndroidViewViewOnCl2 = new OnClickListenerImpl2()) : mAndroidViewViewOnCl2).setValue(handler));
                    // read handler::statement
                    androidViewViewOnCli3 = (((mAndroidViewViewOnCl3 == null) ? (mAndroidViewViewOnCl3 = new OnClickListenerImpl3()) : mAndroidViewViewOnCl3).setValue(handler));
                    // read handler::submit
                    androidViewViewOnCli4 = (((mAndroidViewViewOnCl4 == null) ? (mAndroidViewViewOnCl4 = new OnClickListenerImpl4()) : mAndroidViewViewOnCl4).setValue(handler));
                    // read handler::getCode
                    androidViewViewOnCli5 = (((mAndroidViewViewOnCl5 == null) ? (mAndroidViewViewOnCl5 = new OnClickListenerImpl5()) : mAndroidViewViewOnCl5).setValue(handler));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Listeners are set only after all are read; numbering of the locals does not follow
            // view order, so Cli3 (statement) goes to mboundView4 and Cli5 (getCode) to tvCode.
            this.ivBack.setOnClickListener(androidViewViewOnCli);
            // statement is wired to mboundView4, a TextView held only privately.
            this.mboundView4.setOnClickListener(androidViewViewOnCli3);
            this.tvCode.setOnClickListener(androidViewViewOnCli5);
            this.tvExist.setOnClickListener(androidViewViewOnCli2);
            this.tvReplay.setOnClickListener(androidViewViewOnCli1);
            this.tvSubmit.setOnClickListener(androidViewViewOnCli4);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private RegisterActivity.RegisterHandler value;
        public OnClickListenerImpl setValue(RegisterActivity.RegisterHandler value) {
            this.value = value;
            // Returns null for a null handler so the caller installs no listener; otherwise it
            // returns this reused instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to back; value is non-null because a null handler never
            // produced an installed listener.
            value.back(arg0);
        }
    }
    /**
     * Forwards clicks on tvReplay to replay.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private RegisterActivity.RegisterHandler value;
        public OnClickListenerImpl1 setValue(RegisterActivity.RegisterHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.replay(arg0);
        }
    }
    /**
     * Forwards clicks on tvExist to exist.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private RegisterActivity.RegisterHandler value;
        public OnClickListenerImpl2 setValue(RegisterActivity.RegisterHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.exist(arg0);
        }
    }
    /**
     * Forwards clicks on mboundView4 to statement.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private RegisterActivity.RegisterHandler value;
        public OnClickListenerImpl3 setValue(RegisterActivity.RegisterHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.statement(arg0);
        }
    }
    /**
     * Forwards clicks on tvSubmit to submit.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private RegisterActivity.RegisterHandler value;
        public OnClickListenerImpl4 setValue(RegisterActivity.RegisterHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.submit(arg0);
        }
    }
    /**
     * Forwards clicks on tvCode to getCode.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private RegisterActivity.RegisterHandler value;
        public OnClickListenerImpl5 setValue(RegisterActivity.RegisterHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.getCode(arg0);
        }
    }
    public static ActRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates act_register, optionally attaches it to root, and builds this
        // binding from the inflated view.
        return DataBindingUtil.<ActRegisterBinding>inflate(inflater, com.talvotia.shenglala.R.layout.act_register, root, attachToRoot, bindingComponent);
    }
    public static ActRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActRegisterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked by bind, which throws if the tag
        // does not match.
        return bind(inflater.inflate(com.talvotia.shenglala.R.layout.act_register, null, false), bindingComponent);
    }
    public static ActRegisterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check fails for any view not inflated from act_register, including one whose tag
        // is null.
        if (!"layout/act_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActRegisterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
