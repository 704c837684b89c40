/*
 * Dagger factory for AllArtistsViewModel: each get() takes a repository from the held Provider and
 * builds a new view model around it. create() wraps a provider, and newInstance() does the
 * construction.
 */
package com.garsanex.furi.ui.artist;

import com.garsanex.furi.repository.ArtistListViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllArtistsViewModel_Factory implements Factory<AllArtistsViewModel> {
  private final Provider<ArtistListViewModel> provider;

  public AllArtistsViewModel_Factory(Provider<ArtistListViewModel> provider) {
    this.provider = provider;
  }

  @Override
  public AllArtistsViewModel get() {
    return newInstance(provider);
  }

  public static AllArtistsViewModel_Factory create(Provider<ArtistListViewModel> provider) {
    return new AllArtistsViewModel_Factory(provider);
  }

  public static AllArtistsViewModel newInstance(Provider<ArtistListViewModel> provider) {
    return new AllArtistsViewModel(provider.get());
  }
}
