/*
 * Declares the typed view fields for the total-alarms layout and the static ways to obtain an
 * instance. Each inflate overload inflates R.layout.fragment_total_alarms through
 * ViewDataBinding.inflateInternal. Each bind overload attaches to a view that was already inflated
 * from that layout. The shorter forms pass DataBindingUtil.getDefaultComponent() to the deprecated
 * forms that take a component. The concrete subclass finds the views and hands them to the
 * protected constructor, which only stores them; there is no variable field, so the class holds
 * views alone.
 */
package com.solmevio.navixy.gpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.solmevio.navixy.gpstracker.R;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;
import nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup;

public abstract class FragmentTotalAlarmsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView appName;

  @NonNull
  public final ThemedButton btnCutOff;

  @NonNull
  public final ThemedButton btnIdlingAlarm;

  @NonNull
  public final ThemedButton btnIgnition;

  @NonNull
  public final ThemedButton btnMoveAlarm;

  @NonNull
  public final ThemedButton btnOverspeed;

  @NonNull
  public final ThemedButton btnVibrationAlarm;

  @NonNull
  public final AppCompatImageView carControlPowerOff;

  @NonNull
  public final AppCompatImageView carControlPowerOn;

  @NonNull
  public final ExtendedFloatingActionButton fabCutoff;

  @NonNull
  public final ThemedToggleButtonGroup themedButtonGroup1;

  @NonNull
  public final ThemedToggleButtonGroup themedButtonGroup2;

  @NonNull
  public final AppCompatImageView totalBluetoothOff;

  @NonNull
  public final AppCompatImageView totalBluetoothOn;

  @NonNull
  public final AppCompatImageView trackerActivate;

  @NonNull
  public final AppCompatImageView trackerDisable;

  /**
   * Fields are assigned once here and are final, so they keep pointing at the views found when the
   * binding was made. _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  protected FragmentTotalAlarmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView appName, ThemedButton btnCutOff, ThemedButton btnIdlingAlarm,
      ThemedButton btnIgnition, ThemedButton btnMoveAlarm, ThemedButton btnOverspeed,
      ThemedButton btnVibrationAlarm, AppCompatImageView carControlPowerOff,
      AppCompatImageView carControlPowerOn, ExtendedFloatingActionButton fabCutoff,
      ThemedToggleButtonGroup themedButtonGroup1, ThemedToggleButtonGroup themedButtonGroup2,
      AppCompatImageView totalBluetoothOff, AppCompatImageView totalBluetoothOn,
      AppCompatImageView trackerActivate, AppCompatImageView trackerDisable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appName = appName;
    this.btnCutOff = btnCutOff;
    this.btnIdlingAlarm = btnIdlingAlarm;
    this.btnIgnition = btnIgnition;
    this.btnMoveAlarm = btnMoveAlarm;
    this.btnOverspeed = btnOverspeed;
    this.btnVibrationAlarm = btnVibrationAlarm;
    this.carControlPowerOff = carControlPowerOff;
    this.carControlPowerOn = carControlPowerOn;
    this.fabCutoff = fabCutoff;
    this.themedButtonGroup1 = themedButtonGroup1;
    this.themedButtonGroup2 = themedButtonGroup2;
    this.totalBluetoothOff = totalBluetoothOff;
    this.totalBluetoothOn = totalBluetoothOn;
    this.trackerActivate = trackerActivate;
    this.trackerDisable = trackerDisable;
  }

  @NonNull
  public static FragmentTotalAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTotalAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding, which inflates the layout and builds the matching binding
    // subclass for it.
    return (FragmentTotalAlarmsBinding)ViewDataBinding.<FragmentTotalAlarmsBinding>inflateInternal(inflater, R.layout.fragment_total_alarms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTotalAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout_ attributes on the layout's root are not applied until the
    // caller adds the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTotalAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentTotalAlarmsBinding)ViewDataBinding.<FragmentTotalAlarmsBinding>inflateInternal(inflater, R.layout.fragment_total_alarms, null, false, component);
  }

  public static FragmentTotalAlarmsBinding bind(@NonNull View view) {
    // view must be the root of a fragment_total_alarms tree, because the layout id is what selects
    // the binding built for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTotalAlarmsBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves through ViewDataBinding.bind with the layout id, which builds the binding over the
    // view's existing tree without inflating anything.
    return (FragmentTotalAlarmsBinding)bind(component, view, R.layout.fragment_total_alarms);
  }
}
