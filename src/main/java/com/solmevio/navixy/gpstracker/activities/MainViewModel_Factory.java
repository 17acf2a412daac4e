/*
 * Builds MainViewModel instances for Dagger from five providers: the dash repository, the Valatek
 * repository, the auth status repository, a SavedStateHandle and the connectivity LiveData. The
 * constructor and create only store the providers. get pulls one value from each provider, in
 * constructor order, and hands them to newInstance, which calls the view model constructor
 * directly.
 */
package com.solmevio.navixy.gpstracker.activities;

import androidx.lifecycle.SavedStateHandle;

import com.solmevio.navixy.gpstracker.di.AuthStatusRepository;
import com.solmevio.navixy.gpstracker.network.ConnectivityLiveData;
import com.solmevio.navixy.gpstracker.repository.DashRepository;
import com.solmevio.navixy.gpstracker.repository.ValatekRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * The factory holds providers rather than values, so dependencies are resolved at each get call
   * and not when the factory is built.
   */
  private final Provider<DashRepository> dashRepositoryProvider;

  private final Provider<ValatekRepository> valatekRepositoryProvider;

  private final Provider<AuthStatusRepository> authStatusRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ConnectivityLiveData> connectivityLiveDataProvider;

  public MainViewModel_Factory(Provider<DashRepository> dashRepositoryProvider,
      Provider<ValatekRepository> valatekRepositoryProvider,
      Provider<AuthStatusRepository> authStatusRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConnectivityLiveData> connectivityLiveDataProvider) {
    this.dashRepositoryProvider = dashRepositoryProvider;
    this.valatekRepositoryProvider = valatekRepositoryProvider;
    this.authStatusRepositoryProvider = authStatusRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.connectivityLiveDataProvider = connectivityLiveDataProvider;
  }

  @Override
  public MainViewModel get() {
    // Each call builds a new MainViewModel. The argument order must match the newInstance
    // signature, and a provider that throws stops the construction.
    return newInstance(dashRepositoryProvider.get(), valatekRepositoryProvider.get(), authStatusRepositoryProvider.get(), savedStateHandleProvider.get(), connectivityLiveDataProvider.get());
  }

  /**
   * Static helper equal to the constructor, so callers can obtain a factory without using new.
   */
  public static MainViewModel_Factory create(Provider<DashRepository> dashRepositoryProvider,
      Provider<ValatekRepository> valatekRepositoryProvider,
      Provider<AuthStatusRepository> authStatusRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConnectivityLiveData> connectivityLiveDataProvider) {
    return new MainViewModel_Factory(dashRepositoryProvider, valatekRepositoryProvider, authStatusRepositoryProvider, savedStateHandleProvider, connectivityLiveDataProvider);
  }

  /**
   * Can be called directly when the dependencies are already at hand, which skips the providers.
   */
  public static MainViewModel newInstance(DashRepository dashRepository,
      ValatekRepository valatekRepository, AuthStatusRepository authStatusRepository,
      SavedStateHandle savedStateHandle, ConnectivityLiveData connectivityLiveData) {
    return new MainViewModel(dashRepository, valatekRepository, authStatusRepository, savedStateHandle, connectivityLiveData);
  }
}
