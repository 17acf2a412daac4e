/*
 * Ties an inflated sliding-panel tree to its binding object. The static table places six view ids
 * in slots 2 to 7, and mapBindings fills an 8-slot array. The private constructor passes the typed
 * views to the parent and keeps the root CoordinatorLayout, plus the untagged FrameLayout in slot
 * 1, for itself. mDirtyFlags, guarded by the instance lock, goes from 0x2 after invalidateAll to 0
 * after executeBindings, and clearing it is all executeBindings does. The vm variable can be set
 * through setVariable or setVm and is only stored.
 */
package com.solmevio.navixy.gpstracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solmevio.navixy.gpstracker.R;

public class SlidingMusicPanelLayout2BindingImpl extends SlidingMusicPanelLayout2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This maps each id to its slot in the array from mapBindings. Slot 0 is the root and slot
        // 1 an unlisted FrameLayout, so ids start at 2. The size 8 below must exceed the largest
        // slot, 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 2);
        sViewsWithIds.put(R.id.dimBackground, 3);
        sViewsWithIds.put(R.id.slidingPanel, 4);
        sViewsWithIds.put(R.id.playerFragmentContainer, 5);
        sViewsWithIds.put(R.id.miniPlayerFragment, 6);
        sViewsWithIds.put(R.id.bottomNavigationView, 7);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Kept here because the parent has no field for it; the mapping still needs its slot so its
     * tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public SlidingMusicPanelLayout2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SlidingMusicPanelLayout2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's alphabetical order, not slot order.
        // bottomNavigationView is bindings[7] and dimBackground is bindings[3].
        super(bindingComponent, root, 0
            , (com.solmevio.navixy.gpstracker.views.BottomNavigationBarTinted) bindings[7]
            , (android.view.View) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The tag was only needed to find this view while mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // The unlisted FrameLayout's mapping tag is dropped in the same way.
        this.mboundView1.setTag(null);
        // Stores this instance on the root so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, once both mboundView fields are set, and leaves 0x2 pending until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites whatever bits were present, including the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags; for example, 0x2 != 0
            // right after invalidateAll.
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
            // Ids other than 1 fall through here, return false and store nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.solmevio.navixy.gpstracker.activities.MainViewModel Vm) {
        // This only stores the value. No dirty bit is set and no rebind is requested, since
        // executeBindings reads nothing from vm.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the local field count given to super is 0, so no observable is
        // ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Initializers run after super() returns, so this all-ones start is replaced by invalidateAll
     * at the end of the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
