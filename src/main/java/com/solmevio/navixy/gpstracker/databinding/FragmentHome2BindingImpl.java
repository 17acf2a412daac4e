/*
 * Wires the home fragment's inflated view tree into its binding object. The static table assigns
 * 24 view ids to slots, mapBindings walks the tree once to fill a 25-slot array, and the private
 * constructor passes those views to the parent as typed fields, keeping the CoordinatorLayout root
 * in mboundView0. The only state is mDirtyFlags, guarded by the instance lock. invalidateAll sets
 * flag 1 and requestRebind later runs executeBindings, which clears it; hasPendingBindings reports
 * whether that has happened yet. setVariable accepts id 1 alone.
 */
package com.solmevio.navixy.gpstracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solmevio.navixy.gpstracker.R;

public class FragmentHome2BindingImpl extends FragmentHome2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array from mapBindings, in the layout's document order.
        // Slot 0 is the root, so ids start at 1; the size 25 below must exceed the largest slot, 24.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.websocket_connection_progress_bar, 1);
        sViewsWithIds.put(R.id.dash_info_gsm_signal_level, 2);
        sViewsWithIds.put(R.id.dash_info_gps_signal_level, 3);
        sViewsWithIds.put(R.id.map_type_fab, 4);
        sViewsWithIds.put(R.id.fabs_linear_layout, 5);
        sViewsWithIds.put(R.id.fab_traffic, 6);
        sViewsWithIds.put(R.id.fab_paw, 7);
        sViewsWithIds.put(R.id.fab_information, 8);
        sViewsWithIds.put(R.id.fab_setting, 9);
        sViewsWithIds.put(R.id.fab_add_device, 10);
        sViewsWithIds.put(R.id.websocket_connection_progress_bar2, 11);
        sViewsWithIds.put(R.id.show_info_image_top_notch, 12);
        sViewsWithIds.put(R.id.information_layout, 13);
        sViewsWithIds.put(R.id.dash_info_close, 14);
        sViewsWithIds.put(R.id.info_device_name, 15);
        sViewsWithIds.put(R.id.edit_name, 16);
        sViewsWithIds.put(R.id.fab_setting2, 17);
        sViewsWithIds.put(R.id.vehicle_type_image, 18);
        sViewsWithIds.put(R.id.info_imei, 19);
        sViewsWithIds.put(R.id.info_installation_date, 20);
        sViewsWithIds.put(R.id.dash_info_device_phone_number, 21);
        sViewsWithIds.put(R.id.info_tracker_simcard_suscriber_number, 22);
        sViewsWithIds.put(R.id.info_balance, 23);
        sViewsWithIds.put(R.id.close_inf_layout_btn, 24);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentHome2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentHome2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's alphabetical order, not slot order.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (com.solmevio.navixy.gpstracker.views.ColorIconsImageView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (eo.view.signalstrength.SignalStrengthView) bindings[3]
            , (eo.view.signalstrength.SignalStrengthView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[17]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.FrameLayout) bindings[13]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[1]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[11]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag mapBindings used to recognise the root, which leaves the view's tag free.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it from
        // the view.
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2, so hasPendingBindings stays true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, so any earlier bits are dropped; 0x2
                // is flag 1 in the mapping at the end of the class.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock, after the flag write has been published by leaving the
        // synchronized block.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that executeBindings uses to clear the flags, so a clear
            // on another thread is seen.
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
            // Any other id returns false, which tells the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.solmevio.navixy.gpstracker.activities.MainViewModel Vm) {
        // Only stores the value: executeBindings reads nothing from vm.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to any view; the only work is marking the batch done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
