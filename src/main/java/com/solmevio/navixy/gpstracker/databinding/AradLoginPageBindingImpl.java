/*
 * Connects the inflated login layout to its binding object. The static table gives each view id an
 * array slot, mapBindings fills an 11-slot array from the view tree, and the private constructor
 * hands those slots to the parent as typed fields. The dirty-flag methods share mDirtyFlags under
 * the instance lock. The constructor ends with invalidateAll, which sets flag 0x2 and requests a
 * rebind, and executeBindings later only clears the flags. The vm variable is stored through setVm
 * but never read here, so setting it changes no view.
 */
package com.solmevio.navixy.gpstracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solmevio.navixy.gpstracker.R;

public class AradLoginPageBindingImpl extends AradLoginPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 10 because slot 0 holds the root LinearLayout, which is why
        // mapBindings below asks for 11 slots; a new id needs the next slot and a larger size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.phone_verification_root_layout, 1);
        sViewsWithIds.put(R.id.phone_number_edt, 2);
        sViewsWithIds.put(R.id.phone_password_edit, 3);
        sViewsWithIds.put(R.id.txt_next, 4);
        sViewsWithIds.put(R.id.code_verification_root_layout, 5);
        sViewsWithIds.put(R.id.linear_mobile_no_layout2, 6);
        sViewsWithIds.put(R.id.textViewTime, 7);
        sViewsWithIds.put(R.id.try_again, 8);
        sViewsWithIds.put(R.id.txt_next2, 9);
        sViewsWithIds.put(R.id.privacy_policy_link, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AradLoginPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AradLoginPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked. Each view argument is the slot of its id in the
        // table above; for example, bindings[5] is code_verification_root_layout cast to
        // RelativeLayout. The order follows the parent constructor's parameters, not the slot
        // numbers.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (com.mukesh.OtpView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of "vm"
        if (1 == variableId) {
            setVm((com.solmevio.navixy.gpstracker.activities.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.solmevio.navixy.gpstracker.activities.MainViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
