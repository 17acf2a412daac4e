/*
 * Gives typed access to the views of the fragment_folder2 layout through public final fields: an
 * app bar layout, a toolbar, a title text, a calendar view, a selected-day text, a route button, a
 * frame layout and a view stub. Static factories inflate R.layout.fragment_folder2 or bind an
 * already inflated root. The stub is held through a ViewStubProxy rather than as a plain View,
 * because a ViewStub removes itself from the tree once it inflates; the proxy keeps the inflated
 * view and its binding reachable.
 */
package com.solmevio.navixy.gpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.aminography.primedatepicker.calendarview.PrimeCalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.solmevio.navixy.gpstracker.R;

public abstract class FragmentFolder2Binding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialTextView appNameText;

  @NonNull
  public final MaterialButton btnSeeRoute;

  /**
   * Until the stub inflates, the proxy's getRoot and getBinding return null, so check isInflated
   * before reading them.
   */
  @NonNull
  public final ViewStubProxy cabStub;

  @NonNull
  public final PrimeCalendarView calendarView;

  @NonNull
  public final FrameLayout coordinatorLayout;

  @NonNull
  public final TextView selectedDay;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow the alphabetical order of the field names. The subclass builds cabStub from
   * the raw ViewStub before calling here.
   */
  protected FragmentFolder2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, MaterialTextView appNameText, MaterialButton btnSeeRoute,
      ViewStubProxy cabStub, PrimeCalendarView calendarView, FrameLayout coordinatorLayout,
      TextView selectedDay, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.appNameText = appNameText;
    this.btnSeeRoute = btnSeeRoute;
    this.cabStub = cabStub;
    this.calendarView = calendarView;
    this.coordinatorLayout = coordinatorLayout;
    this.selectedDay = selectedDay;
    this.toolbar = toolbar;
  }

  /**
   * Passes the default component, which is null unless DataBindingUtil.setDefaultComponent was
   * called.
   */
  @NonNull
  public static FragmentFolder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFolder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_folder2 under root and returns the binding
    // created for its root view.
    return (FragmentFolder2Binding)ViewDataBinding.<FragmentFolder2Binding>inflateInternal(inflater, R.layout.fragment_folder2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes wait until the view is added to a
   * container.
   */
  @NonNull
  public static FragmentFolder2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFolder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentFolder2Binding)ViewDataBinding.<FragmentFolder2Binding>inflateInternal(inflater, R.layout.fragment_folder2, null, false, component);
  }

  /**
   * The view must be the root inflated from fragment_folder2; the binding class is chosen by that
   * layout id.
   */
  public static FragmentFolder2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFolder2Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFolder2Binding)bind(component, view, R.layout.fragment_folder2);
  }
}
