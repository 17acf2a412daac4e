/*
 * Supplies ValatekRepository objects to Dagger from a single ValatekService provider, which is
 * resolved on each get call.
 */
package com.solmevio.navixy.gpstracker.repository;

import com.solmevio.navixy.gpstracker.network.ValatekService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ValatekRepository_Factory implements Factory<ValatekRepository> {
  private final Provider<ValatekService> valatekServiceProvider;

  public ValatekRepository_Factory(Provider<ValatekService> valatekServiceProvider) {
    this.valatekServiceProvider = valatekServiceProvider;
  }

  /**
   * Constructs a new repository per call, so any sharing comes from the service provider.
   */
  @Override
  public ValatekRepository get() {
    return newInstance(valatekServiceProvider.get());
  }

  public static ValatekRepository_Factory create(
      Provider<ValatekService> valatekServiceProvider) {
    return new ValatekRepository_Factory(valatekServiceProvider);
  }

  public static ValatekRepository newInstance(ValatekService valatekService) {
    return new ValatekRepository(valatekService);
  }
}
