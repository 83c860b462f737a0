/*
 * Binds the act_free_register layout to a FreeRegisterHandler, so clicks on four views reach the
 * handler's back, register, statement and getCode methods. setHandler or setVariable stores the
 * handler, marks it dirty and asks for a rebind; executeBindings then wraps the handler in four
 * reusable listener objects and installs them. Five views with ids come through sViewsWithIds,
 * while the four clickable views at slots 1 to 4 have no id entry and are captured through their
 * binding tags, which are then cleared. mDirtyFlags uses two bits: 1 for a changed handler, 2 for
 * a full invalidation.
 */
package com.talvotia.shenglala.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvotia.shenglala.BR;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.ui.mine.child.FreeRegisterActivity.FreeRegisterHandler;

public class ActFreeRegisterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Cached listener wrappers, one per handler method; created on first need and reused on every
     * later rebind.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;
    private OnClickListenerImpl2 mAndroidViewViewOnCl2;
    private OnClickListenerImpl3 mAndroidViewViewOnCl3;
    /**
     * Current handler; may be null, in which case executeBindings installs no click listeners.
     */
    private FreeRegisterHandler mHandler;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView3;
    private final TextView mboundView4;
    /**
     * Bit 1 means the handler changed and bit 2 means invalidateAll ran; -1 marks everything dirty
     * until the constructor replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    public final EditText etCode;
    public final EditText etTel;
    public final ImageView ivAvtar;
    public final ImageButton ivBack;
    public final TextView tv;
    public final TextView tvCode;
    public final TextView tvTel;

    /**
     * Forwards a click to the handler's back method; the other three wrappers differ only in the
     * method they call.
     */
    public static class OnClickListenerImpl implements OnClickListener {
        private FreeRegisterHandler value;

        public OnClickListenerImpl setValue(FreeRegisterHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller install a null listener instead of
            // one that would fail on the missing handler.
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.back(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements OnClickListener {
        private FreeRegisterHandler value;

        public OnClickListenerImpl1 setValue(FreeRegisterHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.statement(arg0);
        }
    }

    public static class OnClickListenerImpl2 implements OnClickListener {
        private FreeRegisterHandler value;

        public OnClickListenerImpl2 setValue(FreeRegisterHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.register(arg0);
        }
    }

    public static class OnClickListenerImpl3 implements OnClickListener {
        private FreeRegisterHandler value;

        public OnClickListenerImpl3 setValue(FreeRegisterHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.getCode(arg0);
        }
    }

    static {
        // Only views referenced by id are listed; the clickable views at slots 1 to 4 are absent,
        // so mapBindings must find them by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avtar, 5);
        sViewsWithIds.put(R.id.tv_tel, 6);
        sViewsWithIds.put(R.id.et_tel, 7);
        sViewsWithIds.put(R.id.tv, 8);
        sViewsWithIds.put(R.id.et_code, 9);
    }

    public ActFreeRegisterBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // 10 slots: root at 0, clickable views at 1 to 4, id views at 5 to 9.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, sIncludes, sViewsWithIds);
        this.etCode = (EditText) bindings[9];
        this.etTel = (EditText) bindings[7];
        this.ivAvtar = (ImageView) bindings[5];
        this.ivBack = (ImageButton) bindings[1];
        // Each view found by binding tag has that tag cleared once captured, as does the root, so
        // bind on the same root again fails its tag check.
        this.ivBack.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tv = (TextView) bindings[8];
        this.tvCode = (TextView) bindings[2];
        this.tvCode.setTag(null);
        this.tvTel = (TextView) bindings[6];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, replacing whatever was pending, including the -1 start; the mask 3
            // in executeBindings still sees it and reapplies the listeners.
            this.mDirtyFlags = 2L;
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

    public static ActFreeRegisterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ActFreeRegisterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent component) {
        return DataBindingUtil.<ActFreeRegisterBinding>inflate(layoutInflater, R.layout.act_free_register, viewGroup, attachToParent, component);
    }

    public static ActFreeRegisterBinding inflate(LayoutInflater inflate) {
        return inflate(inflate, DataBindingUtil.getDefaultComponent());
    }

    public static ActFreeRegisterBinding inflate(LayoutInflater inflate, DataBindingComponent component) {
        return bind(inflate.inflate(R.layout.act_free_register, null, false), component);
    }

    public static ActFreeRegisterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActFreeRegisterBinding bind(View v, DataBindingComponent bindingComponent) {
        if ("layout/act_free_register_0".equals(v.getTag())) {
            return new ActFreeRegisterBinding(bindingComponent, v);
        }
        throw new RuntimeException("view tag isn't correct on view:" + v.getTag());
    }

    /**
     * Only BR.handler is accepted; the cast fails with a ClassCastException when the object is not
     * a FreeRegisterHandler, and any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.handler:
                setHandler((FreeRegisterHandler) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHandler(FreeRegisterHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // The field is assigned before the bit is set, so a rebind triggered by the bit reads
            // the new handler.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    public FreeRegisterHandler getHandler() {
        return this.mHandler;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a change arriving during the
            // rest of this method sets fresh bits for the next rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnClickListener androidViewViewOnCli1 = null;
        OnClickListener androidViewViewOnCli2 = null;
        OnClickListener androidViewViewOnCli3 = null;
        FreeRegisterHandler handler = this.mHandler;
        OnClickListener androidViewViewOnCli = null;
        // Example: after the constructor the flags are 2, and setHandler makes them 3; 3 & 3 is
        // nonzero and with a non-null handler all four wrappers are filled.
        if ((dirtyFlags & 3) != 0 && handler != null) {
            OnClickListenerImpl impl;
            if (this.mAndroidViewViewOnCl == null) {
                impl = new OnClickListenerImpl();
                this.mAndroidViewViewOnCl = impl;
            } else {
                impl = this.mAndroidViewViewOnCl;
            }
            // Each setValue repoints the cached wrapper at the current handler, so replacing the
            // handler needs no new listener objects.
            androidViewViewOnCli = impl.setValue(handler);
            OnClickListenerImpl1 impl1;
            if (this.mAndroidViewViewOnCl1 == null) {
                impl1 = new OnClickListenerImpl1();
                this.mAndroidViewViewOnCl1 = impl1;
            } else {
                impl1 = this.mAndroidViewViewOnCl1;
            }
            androidViewViewOnCli1 = impl1.setValue(handler);
            OnClickListenerImpl2 impl2;
            if (this.mAndroidViewViewOnCl2 == null) {
                impl2 = new OnClickListenerImpl2();
                this.mAndroidViewViewOnCl2 = impl2;
            } else {
                impl2 = this.mAndroidViewViewOnCl2;
            }
            androidViewViewOnCli2 = impl2.setValue(handler);
            OnClickListenerImpl3 impl3;
            if (this.mAndroidViewViewOnCl3 == null) {
                impl3 = new OnClickListenerImpl3();
                this.mAndroidViewViewOnCl3 = impl3;
            } else {
                impl3 = this.mAndroidViewViewOnCl3;
            }
            androidViewViewOnCli3 = impl3.setValue(handler);
        }
        // Runs even when the handler is null: then every local listener is still null and the four
        // views get their click listeners removed.
        if ((dirtyFlags & 3) != 0) {
            this.ivBack.setOnClickListener(androidViewViewOnCli);
            // The register wrapper goes on the LinearLayout and the statement wrapper on the
            // TextView at slot 4; the slot order does not follow the wrapper numbering.
            this.mboundView3.setOnClickListener(androidViewViewOnCli2);
            this.mboundView4.setOnClickListener(androidViewViewOnCli1);
            this.tvCode.setOnClickListener(androidViewViewOnCli3);
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
