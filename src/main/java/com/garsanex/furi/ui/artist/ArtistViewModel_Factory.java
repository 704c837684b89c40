/*
 * Dagger factory for ArtistViewModel: each get() takes a repository from the held Provider and
 * builds a new view model with it. create() wraps a provider, and newInstance() does the
 * construction.
 */
package com.garsanex.furi.ui.artist;

import com.garsanex.furi.repository.ArtistRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArtistViewModel_Factory implements Factory<ArtistViewModel> {
  private final Provider<ArtistRepository> provider;

  public ArtistViewModel_Factory(Provider<ArtistRepository> provider) {
    this.provider = provider;
  }

  @Override
  public ArtistViewModel get() {
    return newInstance(provider);
  }

  public static ArtistViewModel_Factory create(Provider<ArtistRepository> provider) {
    return new ArtistViewModel_Factory(provider);
  }

  public static ArtistViewModel newInstance(Provider<ArtistRepository> provider) {
    return new ArtistViewModel(provider.get());
  }
}
