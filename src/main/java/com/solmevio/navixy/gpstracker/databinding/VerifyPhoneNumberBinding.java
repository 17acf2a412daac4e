/*
 * Declares the typed view holder for the verify_phone_number layout, exposing fifteen views as
 * final fields and a bindable MainViewModel slot. Among the views are an AppCompatEditText, an
 * OtpView, two RelativeLayout sections, two MaterialButtons and three MaterialTextViews. The
 * static inflate and bind methods resolve the layout resource and delegate to ViewDataBinding,
 * which returns a concrete subclass. Callers reach views only through these fields, and any view
 * model has to be set through setVm, which that subclass implements.
 */
package com.solmevio.navixy.gpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.material.textview.MaterialTextView;
import com.solmevio.navixy.gpstracker.R;
import com.solmevio.navixy.gpstracker.activities.MainViewModel;
import com.mukesh.OtpView;

public abstract class VerifyPhoneNumberBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout codeVerificationRootLayout;

  @NonNull
  public final ImageView imgIndiaFlag;

  @NonNull
  public final ImageView imgVerifyScreen2;

  @NonNull
  public final LinearLayout linearMobileNoLayout;

  /**
   * Despite its name, this field is typed as an OtpView and not as a LinearLayout.
   */
  @NonNull
  public final OtpView linearMobileNoLayout2;

  @NonNull
  public final AppCompatEditText phoneNumberEdt;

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

  @NonNull
  public final MaterialTextView txtSelectedMobileNum;

  @NonNull
  public final MaterialTextView txtSelectedMobileNum2;

  @NonNull
  public final MaterialTextView txtVerifyNumber;

  /**
   * Remains null until the subclass's setVm stores a model; getVm simply returns it.
   */
  @Bindable
  protected MainViewModel mVm;

  /**
   * The parameters are in alphabetical order by field name, and a subclass must pass each view in
   * exactly that order, because every parameter is assigned unchanged to the field of the same
   * name.
   */
  protected VerifyPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout codeVerificationRootLayout, ImageView imgIndiaFlag, ImageView imgVerifyScreen2,
      LinearLayout linearMobileNoLayout, OtpView linearMobileNoLayout2,
      AppCompatEditText phoneNumberEdt, RelativeLayout phoneVerificationRootLayout,
      TextView privacyPolicyLink, TextView textViewTime, AppCompatImageView tryAgain,
      MaterialButton txtNext, MaterialButton txtNext2, MaterialTextView txtSelectedMobileNum,
      MaterialTextView txtSelectedMobileNum2, MaterialTextView txtVerifyNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeVerificationRootLayout = codeVerificationRootLayout;
    this.imgIndiaFlag = imgIndiaFlag;
    this.imgVerifyScreen2 = imgVerifyScreen2;
    this.linearMobileNoLayout = linearMobileNoLayout;
    this.linearMobileNoLayout2 = linearMobileNoLayout2;
    this.phoneNumberEdt = phoneNumberEdt;
    this.phoneVerificationRootLayout = phoneVerificationRootLayout;
    this.privacyPolicyLink = privacyPolicyLink;
    this.textViewTime = textViewTime;
    this.tryAgain = tryAgain;
    this.txtNext = txtNext;
    this.txtNext2 = txtNext2;
    this.txtSelectedMobileNum = txtSelectedMobileNum;
    this.txtSelectedMobileNum2 = txtSelectedMobileNum2;
    this.txtVerifyNumber = txtVerifyNumber;
  }

  /**
   * Abstract so that code holding this base type can set the model without knowing the concrete
   * class.
   */
  public abstract void setVm(@Nullable MainViewModel Vm);

  @Nullable
  public MainViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static VerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; if attachToRoot is false, root only supplies layout
    // parameters and the returned root is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through untouched to inflateInternal together with the
    // layout resource id.
    return ViewDataBinding.<VerifyPhoneNumberBinding>inflateInternal(inflater, R.layout.verify_phone_number, root, attachToRoot, component);
  }

  @NonNull
  public static VerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout parameters and stays
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give the same detached result as the single-argument
    // overload.
    return ViewDataBinding.<VerifyPhoneNumberBinding>inflateInternal(inflater, R.layout.verify_phone_number, null, false, component);
  }

  public static VerifyPhoneNumberBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; the overload below casts the result, so the view must
    // come from verify_phone_number.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VerifyPhoneNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding created for this view belongs to verify_phone_number.
    return (VerifyPhoneNumberBinding)bind(component, view, R.layout.verify_phone_number);
  }
}
