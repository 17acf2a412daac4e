/*
 * Gives typed access to the views of the sliding panel layout and holds the MainViewModel that
 * setVm stores in mVm. Instances come from the static factories. inflate builds
 * R.layout.sliding_music_panel_layout2 through ViewDataBinding.inflateInternal, and bind wraps a
 * tree already inflated from that layout. The shorter overloads route through the deprecated ones
 * with DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views and passes
 * them to the constructor, while getVm returns whatever setVm last stored.
 */
package com.solmevio.navixy.gpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.solmevio.navixy.gpstracker.R;
import com.solmevio.navixy.gpstracker.activities.MainViewModel;
import com.solmevio.navixy.gpstracker.views.BottomNavigationBarTinted;

/**
 * Holds each view of sliding_music_panel_layout2 that has an id, plus the vm variable. The view
 * fields are set once in the constructor.
 */
public abstract class SlidingMusicPanelLayout2Binding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationBarTinted bottomNavigationView;

  @NonNull
  public final View dimBackground;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FragmentContainerView miniPlayerFragment;

  @NonNull
  public final FrameLayout playerFragmentContainer;

  @NonNull
  public final FrameLayout slidingPanel;

  /**
   * Protected so that the subclass's setVm can write it; it stays null until setVm is called.
   */
  @Bindable
  protected MainViewModel mVm;

  /**
   * Views arrive already found in the inflated tree. _localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected SlidingMusicPanelLayout2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomNavigationBarTinted bottomNavigationView, View dimBackground,
      FragmentContainerView fragmentContainer, FragmentContainerView miniPlayerFragment,
      FrameLayout playerFragmentContainer, FrameLayout slidingPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is assigned once, and because the fields are final they can't be pointed at other
    // views later.
    this.bottomNavigationView = bottomNavigationView;
    this.dimBackground = dimBackground;
    this.fragmentContainer = fragmentContainer;
    this.miniPlayerFragment = miniPlayerFragment;
    this.playerFragmentContainer = playerFragmentContainer;
    this.slidingPanel = slidingPanel;
  }

  /**
   * The subclass decides whether storing a new value also schedules a rebind.
   */
  public abstract void setVm(@Nullable MainViewModel Vm);

  @Nullable
  public MainViewModel getVm() {
    // Returns null until a view model has been set, and again after setVm(null).
    return mVm;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the view
   * itself.
   */
  @NonNull
  public static SlidingMusicPanelLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlidingMusicPanelLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil and returns the binding built for this
    // layout id.
    return ViewDataBinding.<SlidingMusicPanelLayout2Binding>inflateInternal(inflater, R.layout.sliding_music_panel_layout2, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout_ attributes on the layout's root view have nothing to apply to.
   */
  @NonNull
  public static SlidingMusicPanelLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlidingMusicPanelLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the view comes back detached.
    return ViewDataBinding.<SlidingMusicPanelLayout2Binding>inflateInternal(inflater, R.layout.sliding_music_panel_layout2, null, false, component);
  }

  /**
   * view must be the root view of sliding_music_panel_layout2.
   */
  public static SlidingMusicPanelLayout2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlidingMusicPanelLayout2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Unlike inflate, bind walks an existing tree and creates no new views.
    return (SlidingMusicPanelLayout2Binding)bind(component, view, R.layout.sliding_music_panel_layout2);
  }
}
