/*
 * Two Hilt modules keyed by the same class-name string. BindsModule puts MainViewModel into the
 * ViewModelComponent's view-model map under that key. KeyModule adds the key to the set the
 * view-model factory checks when deciding whether a class belongs to Hilt.
 */
package com.solmevio.navixy.gpstracker.activities;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * What Hilt writes for the @HiltViewModel MainViewModel: the view model bound into the map of
 * ViewModelComponent, and its key in the set of ActivityRetainedComponent.
 */
public final class MainViewModel_HiltModules {
  /**
   * A holder for the two nested modules; it is never instantiated.
   */
  private MainViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.solmevio.navixy.gpstracker.activities.MainViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MainViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This key must equal the map key above and MainViewModel's full class name.
      return "com.solmevio.navixy.gpstracker.activities.MainViewModel";
    }
  }
}
