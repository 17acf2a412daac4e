/*
 * Gives typed access to the views of the fragment_alarms layout: nine ThemedButton toggles, three
 * ThemedToggleButtonGroup containers, a title text, two power images and an extended floating
 * action button. Each is held in a public final field. The static factories either inflate
 * R.layout.fragment_alarms or wrap an already inflated root, and each one ends in the Data Binding
 * library's inflateInternal or bind for that layout id. The concrete subclass looks up the views
 * and passes them to the protected constructor, which assigns every field once.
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

/**
 * Callers use this abstract type. The concrete subclass fills the fields in its constructor, and
 * none of them is reassigned afterwards.
 */
public abstract class FragmentAlarmsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView appNameText;

  @NonNull
  public final ThemedButton btnCutOff;

  @NonNull
  public final ThemedButton btnDefenceAlarm;

  @NonNull
  public final ThemedButton btnIdlingAlarm;

  @NonNull
  public final ThemedButton btnIgnition;

  @NonNull
  public final ThemedButton btnLowBatteryAlarm;

  @NonNull
  public final ThemedButton btnMoveAlarm;

  @NonNull
  public final ThemedButton btnOverspeed;

  @NonNull
  public final ThemedButton btnTowingAlert;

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
  public final ThemedToggleButtonGroup themedButtonGroup3;

  /**
   * Parameters follow the alphabetical order of the field names, not the order in which the
   * subclass found the views. _localFieldCount goes to the base class, which uses it to size its
   * table of observed fields.
   */
  protected FragmentAlarmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView appNameText, ThemedButton btnCutOff, ThemedButton btnDefenceAlarm,
      ThemedButton btnIdlingAlarm, ThemedButton btnIgnition, ThemedButton btnLowBatteryAlarm,
      ThemedButton btnMoveAlarm, ThemedButton btnOverspeed, ThemedButton btnTowingAlert,
      ThemedButton btnVibrationAlarm, AppCompatImageView carControlPowerOff,
      AppCompatImageView carControlPowerOn, ExtendedFloatingActionButton fabCutoff,
      ThemedToggleButtonGroup themedButtonGroup1, ThemedToggleButtonGroup themedButtonGroup2,
      ThemedToggleButtonGroup themedButtonGroup3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appNameText = appNameText;
    this.btnCutOff = btnCutOff;
    this.btnDefenceAlarm = btnDefenceAlarm;
    this.btnIdlingAlarm = btnIdlingAlarm;
    this.btnIgnition = btnIgnition;
    this.btnLowBatteryAlarm = btnLowBatteryAlarm;
    this.btnMoveAlarm = btnMoveAlarm;
    this.btnOverspeed = btnOverspeed;
    this.btnTowingAlert = btnTowingAlert;
    this.btnVibrationAlarm = btnVibrationAlarm;
    this.carControlPowerOff = carControlPowerOff;
    this.carControlPowerOn = carControlPowerOn;
    this.fabCutoff = fabCutoff;
    this.themedButtonGroup1 = themedButtonGroup1;
    this.themedButtonGroup2 = themedButtonGroup2;
    this.themedButtonGroup3 = themedButtonGroup3;
  }

  /**
   * Uses the default component, which stays null unless DataBindingUtil.setDefaultComponent was
   * called. If root is null, LayoutInflater ignores attachToRoot.
   */
  @NonNull
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the two-argument deprecated one are where inflation actually happens:
   * inflateInternal inflates R.layout.fragment_alarms under root and returns the binding the
   * library creates for that layout's root view. It is kept for callers that supply their own
   * component.
   */
  @Deprecated
  @NonNull
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAlarmsBinding)ViewDataBinding.<FragmentAlarmsBinding>inflateInternal(inflater, R.layout.fragment_alarms, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes are not
   * applied until the caller adds the view to a container.
   */
  @NonNull
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false matches the single-argument factory above.
    return (FragmentAlarmsBinding)ViewDataBinding.<FragmentAlarmsBinding>inflateInternal(inflater, R.layout.fragment_alarms, null, false, component);
  }

  /**
   * The view must be the root of a view tree inflated from fragment_alarms, because the library
   * chooses the binding class by the layout id passed below.
   */
  public static FragmentAlarmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlarmsBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind in ViewDataBinding resolves the binding for R.layout.fragment_alarms; the
    // result is cast to this type.
    return (FragmentAlarmsBinding)bind(component, view, R.layout.fragment_alarms);
  }
}
