/*
 * Concrete binding for the verify-phone-number layout. A static table maps fifteen view ids to
 * slots 1–15 of the array that mapBindings fills, and slot 0 holds the root LinearLayout. The
 * constructor casts each slot to its view type, passes the views to the parent in that class's
 * parameter order, and then marks the binding dirty and requests a rebind. The dirty-flag field is
 * guarded by synchronized(this), and executeBindings applies nothing to the views; it only clears
 * that field.
 */
package com.solmevio.navixy.gpstracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solmevio.navixy.gpstracker.R;

public class VerifyPhoneNumberBindingImpl extends VerifyPhoneNumberBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts for mapBindings to resolve.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to a slot in the bindings array; for example, R.id.try_again
        // maps to slot 3, which the constructor casts to AppCompatImageView.
        sViewsWithIds.put(R.id.txt_verify_number, 1);
        sViewsWithIds.put(R.id.textViewTime, 2);
        sViewsWithIds.put(R.id.try_again, 3);
        sViewsWithIds.put(R.id.phone_verification_root_layout, 4);
        sViewsWithIds.put(R.id.txt_selected_mobile_num, 5);
        sViewsWithIds.put(R.id.linear_mobile_no_layout, 6);
        sViewsWithIds.put(R.id.img_IndiaFlag, 7);
        sViewsWithIds.put(R.id.phoneNumberEdt, 8);
        sViewsWithIds.put(R.id.txt_next, 9);
        sViewsWithIds.put(R.id.code_verification_root_layout, 10);
        sViewsWithIds.put(R.id.txt_selected_mobile_num2, 11);
        sViewsWithIds.put(R.id.linear_mobile_no_layout2, 12);
        sViewsWithIds.put(R.id.txt_next2, 13);
        sViewsWithIds.put(R.id.img_verify_screen2, 14);
        sViewsWithIds.put(R.id.privacy_policy_link, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VerifyPhoneNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 holds the root at slot 0 plus the fifteen id-mapped views at slots 1–15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private VerifyPhoneNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 10
        // (code_verification_root_layout) comes first and slot 1 (txt_verify_number) comes last.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (com.mukesh.OtpView) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to locate the root during mapping.
        this.mboundView0.setTag(null);
        // Records this binding on the root so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // sets it to 0.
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
            // Null passes the cast, while an object of any other type throws ClassCastException.
            setVm((com.solmevio.navixy.gpstracker.activities.MainViewModel) variable);
        }
        else {
            // Returning false reports that this layout has no variable with the given id.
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
        // Zero observed fields were registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This reset is all the binding does, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, and the invalidateAll call in the constructor narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
