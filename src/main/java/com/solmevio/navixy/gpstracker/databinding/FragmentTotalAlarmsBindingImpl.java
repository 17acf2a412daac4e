/*
 * Builds the total-alarms binding from an inflated NestedScrollView tree. Sixteen view ids are
 * given slots 1 to 16, mapBindings fills a 17-slot array, and the private constructor casts each
 * slot to its field type for the parent. The layout has no variables and no observed fields. Its
 * single dirty flag, 0x1, is set by invalidateAll and cleared by executeBindings without touching
 * any view, and hasPendingBindings reads that flag under the same lock.
 */
package com.solmevio.navixy.gpstracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solmevio.navixy.gpstracker.R;

public class FragmentTotalAlarmsBindingImpl extends FragmentTotalAlarmsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 holds the root, so the listed ids begin at 1; the highest, 16 for fab_cutoff,
        // sets the array size of 17 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_name, 1);
        sViewsWithIds.put(R.id.themedButtonGroup1, 2);
        sViewsWithIds.put(R.id.btn_cut_off, 3);
        sViewsWithIds.put(R.id.btn_overspeed, 4);
        sViewsWithIds.put(R.id.btn_ignition, 5);
        sViewsWithIds.put(R.id.themedButtonGroup2, 6);
        sViewsWithIds.put(R.id.btn_move_alarm, 7);
        sViewsWithIds.put(R.id.btn_vibration_alarm, 8);
        sViewsWithIds.put(R.id.btn_idling_alarm, 9);
        sViewsWithIds.put(R.id.car_control_power_on, 10);
        sViewsWithIds.put(R.id.car_control_power_off, 11);
        sViewsWithIds.put(R.id.total_bluetooth_on, 12);
        sViewsWithIds.put(R.id.total_bluetooth_off, 13);
        sViewsWithIds.put(R.id.tracker_activate, 14);
        sViewsWithIds.put(R.id.tracker_disable, 15);
        sViewsWithIds.put(R.id.fab_cutoff, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentTotalAlarmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentTotalAlarmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by the parent constructor; for example, btnCutOff takes
        // bindings[3] while btnIdlingAlarm takes bindings[9]. Swapping two slots of the same type
        // would still compile but would bind the wrong view.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (nl.bryanderidder.themedtogglebuttongroup.ThemedButton) bindings[3]
            , (nl.bryanderidder.themedtogglebuttongroup.ThemedButton) bindings[9]
            , (nl.bryanderidder.themedtogglebuttongroup.ThemedButton) bindings[5]
            , (nl.bryanderidder.themedtogglebuttongroup.ThemedButton) bindings[7]
            , (nl.bryanderidder.themedtogglebuttongroup.ThemedButton) bindings[4]
            , (nl.bryanderidder.themedtogglebuttongroup.ThemedButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[16]
            , (nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup) bindings[2]
            , (nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Removes the tag mapBindings matched on, so the root's tag can be used by other code.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves flag 0x1 set, so the binding reports pending work until its first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding has; the mapping below names it null.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with a local field count of 0 nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole batch, since no view here takes a bound value.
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
