/*
 * Gives typed access to the arad_login_page layout: one final field per view with an id, plus a
 * bindable MainViewModel slot. The static inflate and bind methods create or attach the binding,
 * and the overloads without a component pass DataBindingUtil's default. setVm is left abstract for
 * the implementing class.
 */
package com.solmevio.navixy.gpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solmevio.navixy.gpstracker.R;
import com.solmevio.navixy.gpstracker.activities.MainViewModel;
import com.mukesh.OtpView;

public abstract class AradLoginPageBinding extends ViewDataBinding {
  /**
   * Each view field is set once by the constructor and marked non-null from then on.
   */
  @NonNull
  public final RelativeLayout codeVerificationRootLayout;

  @NonNull
  public final OtpView linearMobileNoLayout2;

  @NonNull
  public final AppCompatEditText phoneNumberEdt;

  @NonNull
  public final AppCompatEditText phonePasswordEdit;

  @NonNull
  public final RelativeLayout phoneVerificationRootLayout;

  @NonNull
  public final TextView privacyPolicyLink;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final AppCompatImageView tryAgain;

  @NonNull
  public final MaterialButton txtNext;

  @NonNull
  public final MaterialButton txtNext2;

  @Bindable
  protected MainViewModel mVm;

  /**
   * _localFieldCount tells the base how many observable fields the implementation watches. The
   * views are only stored here.
   */
  protected AradLoginPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout codeVerificationRootLayout, OtpView linearMobileNoLayout2,
      AppCompatEditText phoneNumberEdt, AppCompatEditText phonePasswordEdit,
      RelativeLayout phoneVerificationRootLayout, TextView privacyPolicyLink,
      TextView textViewTime, AppCompatImageView tryAgain, MaterialButton txtNext,
      MaterialButton txtNext2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeVerificationRootLayout = codeVerificationRootLayout;
    this.linearMobileNoLayout2 = linearMobileNoLayout2;
    this.phoneNumberEdt = phoneNumberEdt;
    this.phonePasswordEdit = phonePasswordEdit;
    this.phoneVerificationRootLayout = phoneVerificationRootLayout;
    this.privacyPolicyLink = privacyPolicyLink;
    this.textViewTime = textViewTime;
    this.tryAgain = tryAgain;
    this.txtNext = txtNext;
    this.txtNext2 = txtNext2;
  }

  /**
   * Implemented by the subclass. In this class, only getVm reads mVm.
   */
  public abstract void setVm(@Nullable MainViewModel Vm);

  @Nullable
  public MainViewModel getVm() {
    // Returns null until a model has been set, so anything reading vm must allow for that.
    return mVm;
  }

  @NonNull
  public static AradLoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AradLoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // No cast is needed here, since inflateInternal is generic in its return type.
    return ViewDataBinding.<AradLoginPageBinding>inflateInternal(inflater, R.layout.arad_login_page, root, attachToRoot, component);
  }

  @NonNull
  public static AradLoginPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AradLoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root, the inflated view is not attached and its layout params come from its own XML
    // alone.
    return ViewDataBinding.<AradLoginPageBinding>inflateInternal(inflater, R.layout.arad_login_page, null, false, component);
  }

  public static AradLoginPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AradLoginPageBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding for a view already inflated from arad_login_page; the cast relies
    // on the view coming from that layout.
    return (AradLoginPageBinding)bind(component, view, R.layout.arad_login_page);
  }
}
