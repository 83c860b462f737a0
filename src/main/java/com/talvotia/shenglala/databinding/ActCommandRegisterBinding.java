/*
 * Wraps the inflated act_command_register layout, whose ScrollView root contains an edit field,
 * top and bottom images, a back button and three text views, all exposed as fields with no data
 * bound to them. The id-to-slot table in sViewsWithIds tells mapBindings where to place each view,
 * and the constructor casts the eight resulting slots into typed fields. Every inflate and bind
 * overload funnels into the two-argument bind, which checks the root's tag before constructing the
 * binding. A single dirty flag, guarded by the instance lock, records whether a rebind is still
 * pending.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvotia.shenglala.R;

public class ActCommandRegisterBinding extends ViewDataBinding {
    /**
     * No layouts are included, so mapBindings is passed null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each view id is paired with a slot from 1 to 7; slot 0 is left for the root ScrollView.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText et;
    public final ImageButton ivBack;
    public final ImageView ivBottom;
    public final ImageView ivTop;
    private final ScrollView mboundView0;
    /**
     * -1 marks all bits dirty until invalidateAll in the constructor sets the single used bit.
     */
    private long mDirtyFlags = -1L;
    public final TextView tvJion;
    public final TextView tvLogin;
    public final TextView tvRegister;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_top, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.et, 3);
        sViewsWithIds.put(R.id.tv_jion, 4);
        sViewsWithIds.put(R.id.tv_login, 5);
        sViewsWithIds.put(R.id.tv_register, 6);
        sViewsWithIds.put(R.id.iv_bottom, 7);
    }

    public ActCommandRegisterBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // 8 slots: the root plus seven id'd views, so the highest index used, 7, must stay below
        // this count.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds);
        this.et = (EditText) bindings[3];
        this.ivBack = (ImageButton) bindings[2];
        this.ivBottom = (ImageView) bindings[7];
        this.ivTop = (ImageView) bindings[1];
        this.mboundView0 = (ScrollView) bindings[0];
        // The root's layout tag is cleared after capture, so calling bind on this same view again
        // fails the tag check in bind and throws.
        this.mboundView0.setTag(null);
        this.tvJion = (TextView) bindings[4];
        this.tvLogin = (TextView) bindings[5];
        this.tvRegister = (TextView) bindings[6];
        setRootTag(view);
        // Forces the first rebind; with no expressions it only resets mDirtyFlags.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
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

    public static ActCommandRegisterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the parent and attach flag to DataBindingUtil, which inflates the layout and builds
     * this binding type.
     */
    public static ActCommandRegisterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent component) {
        return DataBindingUtil.<ActCommandRegisterBinding>inflate(layoutInflater, R.layout.act_command_register, viewGroup, attachToParent, component);
    }

    public static ActCommandRegisterBinding inflate(LayoutInflater inflate) {
        return inflate(inflate, DataBindingUtil.getDefaultComponent());
    }

    public static ActCommandRegisterBinding inflate(LayoutInflater inflate, DataBindingComponent component) {
        // Inflates with no parent and without attaching, then goes through bind, so the same tag
        // check applies.
        return bind(inflate.inflate(R.layout.act_command_register, null, false), component);
    }

    public static ActCommandRegisterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActCommandRegisterBinding bind(View v, DataBindingComponent bindingComponent) {
        // A root lacking this layout's marker tag, including one whose tag an earlier binding
        // cleared, is rejected with a RuntimeException naming the tag found.
        if ("layout/act_command_register_0".equals(v.getTag())) {
            return new ActCommandRegisterBinding(bindingComponent, v);
        }
        throw new RuntimeException("view tag isn't correct on view:" + v.getTag());
    }

    /**
     * With nothing bound, running the bindings only clears the dirty flag.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * No variables exist in this layout, so every variable id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
