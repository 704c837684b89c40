/*
 * Dagger factory that builds HomeViewModel: each get call takes a HomeRepository from the provider
 * and wraps it in a new view model.
 */
package com.garsanex.furi.ui.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garsanex.furi.repository.HomeRepository;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<HomeRepository> repositoryProvider;

  public HomeViewModel_Factory(Provider<HomeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static HomeViewModel_Factory create(Provider<HomeRepository> repositoryProvider) {
    return new HomeViewModel_Factory(repositoryProvider);
  }

  public static HomeViewModel newInstance(Provider<HomeRepository> repositoryProvider) {
    return new HomeViewModel(repositoryProvider.get());
  }

  @Override
  public HomeViewModel get() {
    return newInstance(repositoryProvider);
  }
}
