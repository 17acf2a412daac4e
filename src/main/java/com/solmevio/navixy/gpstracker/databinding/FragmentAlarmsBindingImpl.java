/*
 * Concrete binding for fragment_alarms that locates its sixteen child views once and then carries
 * no data: it holds no variables and watches no observable fields. A static table maps each view
 * id to a slot in the array that mapBindings fills. The private constructor casts those slots to
 * the field types the base class expects. One dirty-flag word records whether a rebind is pending:
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it, which is all that
 * executeBindings does.
 */
package com.solmevio.navixy.gpstracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solmevio.navixy.gpstracker.R;

public class FragmentAlarmsBindingImpl extends FragmentAlarmsBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array. Index 0 is reserved for the root,
        // so the slots run from 1 to 16 and the array needs 17 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_name_text, 1);
        sViewsWithIds.put(R.id.themedButtonGroup1, 2);
        sViewsWithIds.put(R.id.btn_cut_off, 3);
        sViewsWithIds.put(R.id.btn_overspeed, 4);
        sViewsWithIds.put(R.id.btn_ignition, 5);
        sViewsWithIds.put(R.id.themedButtonGroup2, 6);
        sViewsWithIds.put(R.id.btn_move_alarm, 7);
        sViewsWithIds.put(R.id.btn_vibration_alarm, 8);
        sViewsWithIds.put(R.id.btn_idling_alarm, 9);
        sViewsWithIds.put(R.id.themedButtonGroup3, 10);
        sViewsWithIds.put(R.id.btn_towing_alert, 11);
        sViewsWithIds.put(R.id.btn_defence_alarm, 12);
        sViewsWithIds.put(R.id.btn_low_battery_alarm, 13);
        sViewsWithIds.put(R.id.car_control_power_on, 14);
        sViewsWithIds.put(R.id.car_control_power_off, 15);
        sViewsWithIds.put(R.id.fab_cutoff, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentAlarmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns an Object[17]. Slot 0 holds the root
        // view and each id in sViewsWithIds puts its view into the mapped slot, so
        // R.id.btn_cut_off ends up in bindings[3].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentAlarmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the base constructor's alphabetical order, not slot order. For
        // example, btnCutOff takes bindings[3], btnDefenceAlarm takes bindings[12] and
        // themedButtonGroup1 takes bindings[2]. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (nl.bryanderidder.themedtogglebuttongroup.ThemedButton) bindings[3]
            , (nl.bryanderidder.themedtogglebuttongroup.ThemedButton) bindings[12]
            , (nl.bryanderidder.themedtogglebuttongroup.ThemedButton) bindings[9]
            , (nl.bryanderidder.themedtogglebuttongroup.ThemedButton) bindings[5]
            , (nl.bryanderidder.themedtogglebuttongroup.ThemedButton) bindings[13]
            , (nl.bryanderidder.themedtogglebuttongroup.ThemedButton) bindings[7]
            , (nl.bryanderidder.themedtogglebuttongroup.ThemedButton) bindings[4]
            , (nl.bryanderidder.themedtogglebuttongroup.ThemedButton) bindings[11]
            , (nl.bryanderidder.themedtogglebuttongroup.ThemedButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[16]
            , (nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup) bindings[2]
            , (nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup) bindings[6]
            , (nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup) bindings[10]
            );
        // Slot 0 is the root; the cast throws ClassCastException if the root is not a
        // NestedScrollView.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's plain tag after mapBindings has finished reading the tree.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that a later bind or getBinding on the same
        // view returns this object.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x1 and schedules the first
        // executeBindings; every field above is already set by this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against a concurrent clear in executeBindings; requestRebind
        // is then called outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the id and value are ignored, yet true is returned for every
        // call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since there are no expressions to evaluate;
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
