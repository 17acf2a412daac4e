/*
 * Gives typed access to the views of the fragment_home2 layout through public final fields. These
 * include seven floating action buttons, six text views, two signal-strength views, two linear
 * progress indicators, a frame layout, a linear layout, several image views and a material button.
 * The binding also carries one bindable variable, vm, of type MainViewModel. Static factories
 * inflate R.layout.fragment_home2 or bind an existing root view, returning the concrete binding
 * the library creates for that layout. setVm is abstract, so storing the model is up to the
 * concrete subclass, while getVm reads the protected field that subclass writes.
 */
package com.solmevio.navixy.gpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.solmevio.navixy.gpstracker.R;
import com.solmevio.navixy.gpstracker.activities.MainViewModel;
import com.solmevio.navixy.gpstracker.views.ColorIconsImageView;

import eo.view.signalstrength.SignalStrengthView;

public abstract class FragmentHome2Binding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeInfLayoutBtn;

  @NonNull
  public final ColorIconsImageView dashInfoClose;

  @NonNull
  public final TextView dashInfoDevicePhoneNumber;

  @NonNull
  public final SignalStrengthView dashInfoGpsSignalLevel;

  @NonNull
  public final SignalStrengthView dashInfoGsmSignalLevel;

  @NonNull
  public final AppCompatImageView editName;

  @NonNull
  public final FloatingActionButton fabAddDevice;

  @NonNull
  public final FloatingActionButton fabInformation;

  @NonNull
  public final FloatingActionButton fabPaw;

  @NonNull
  public final FloatingActionButton fabSetting;

  @NonNull
  public final FloatingActionButton fabSetting2;

  @NonNull
  public final FloatingActionButton fabTraffic;

  @NonNull
  public final LinearLayout fabsLinearLayout;

  @NonNull
  public final TextView infoBalance;

  @NonNull
  public final TextView infoDeviceName;

  @NonNull
  public final TextView infoImei;

  @NonNull
  public final TextView infoInstallationDate;

  @NonNull
  public final TextView infoTrackerSimcardSuscriberNumber;

  @NonNull
  public final FrameLayout informationLayout;

  @NonNull
  public final FloatingActionButton mapTypeFab;

  @NonNull
  public final AppCompatImageView showInfoImageTopNotch;

  @NonNull
  public final ImageView vehicleTypeImage;

  @NonNull
  public final LinearProgressIndicator websocketConnectionProgressBar;

  @NonNull
  public final LinearProgressIndicator websocketConnectionProgressBar2;

  @Bindable
  protected MainViewModel mVm;

  /**
   * Parameters follow the alphabetical order of the field names. _localFieldCount comes from the
   * subclass and sizes the base class's table of observed fields.
   */
  protected FragmentHome2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton closeInfLayoutBtn, ColorIconsImageView dashInfoClose,
      TextView dashInfoDevicePhoneNumber, SignalStrengthView dashInfoGpsSignalLevel,
      SignalStrengthView dashInfoGsmSignalLevel, AppCompatImageView editName,
      FloatingActionButton fabAddDevice, FloatingActionButton fabInformation,
      FloatingActionButton fabPaw, FloatingActionButton fabSetting,
      FloatingActionButton fabSetting2, FloatingActionButton fabTraffic,
      LinearLayout fabsLinearLayout, TextView infoBalance, TextView infoDeviceName,
      TextView infoImei, TextView infoInstallationDate, TextView infoTrackerSimcardSuscriberNumber,
      FrameLayout informationLayout, FloatingActionButton mapTypeFab,
      AppCompatImageView showInfoImageTopNotch, ImageView vehicleTypeImage,
      LinearProgressIndicator websocketConnectionProgressBar,
      LinearProgressIndicator websocketConnectionProgressBar2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeInfLayoutBtn = closeInfLayoutBtn;
    this.dashInfoClose = dashInfoClose;
    this.dashInfoDevicePhoneNumber = dashInfoDevicePhoneNumber;
    this.dashInfoGpsSignalLevel = dashInfoGpsSignalLevel;
    this.dashInfoGsmSignalLevel = dashInfoGsmSignalLevel;
    this.editName = editName;
    this.fabAddDevice = fabAddDevice;
    this.fabInformation = fabInformation;
    this.fabPaw = fabPaw;
    this.fabSetting = fabSetting;
    this.fabSetting2 = fabSetting2;
    this.fabTraffic = fabTraffic;
    this.fabsLinearLayout = fabsLinearLayout;
    this.infoBalance = infoBalance;
    this.infoDeviceName = infoDeviceName;
    this.infoImei = infoImei;
    this.infoInstallationDate = infoInstallationDate;
    this.infoTrackerSimcardSuscriberNumber = infoTrackerSimcardSuscriberNumber;
    this.informationLayout = informationLayout;
    this.mapTypeFab = mapTypeFab;
    this.showInfoImageTopNotch = showInfoImageTopNotch;
    this.vehicleTypeImage = vehicleTypeImage;
    this.websocketConnectionProgressBar = websocketConnectionProgressBar;
    this.websocketConnectionProgressBar2 = websocketConnectionProgressBar2;
  }

  /**
   * Null is accepted, per the annotation. How a new value is stored and applied to the views is
   * decided by the concrete subclass.
   */
  public abstract void setVm(@Nullable MainViewModel vm);

  /**
   * Returns whatever mVm currently holds: null before any model is set, or the last value stored
   * by the subclass.
   */
  @Nullable
  public MainViewModel getVm() {
    return mVm;
  }

  /**
   * Passes the default component, which is null unless DataBindingUtil.setDefaultComponent was
   * called. With a null root, attachToRoot has no effect.
   */
  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that supply their own component. inflateInternal inflates
   * R.layout.fragment_home2 under root and returns the binding created for that layout's root
   * view; vm is not set by inflation.
   */
  @Deprecated
  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentHome2Binding)ViewDataBinding.<FragmentHome2Binding>inflateInternal(inflater, R.layout.fragment_home2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes are not
   * applied until the caller adds the view to a container.
   */
  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false match the single-argument factory above.
    return (FragmentHome2Binding)ViewDataBinding.<FragmentHome2Binding>inflateInternal(inflater, R.layout.fragment_home2, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_home2, because the library picks
   * the binding class by the layout id passed below.
   */
  public static FragmentHome2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHome2Binding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the static bind in ViewDataBinding for R.layout.fragment_home2 and casts the
    // result to this type.
    return (FragmentHome2Binding)bind(component, view, R.layout.fragment_home2);
  }
}
