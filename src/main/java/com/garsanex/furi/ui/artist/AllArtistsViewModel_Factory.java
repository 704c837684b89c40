package com.garsanex.furi.ui.artist;

import com.garsanex.furi.repository.ArtistListViewModel;

import d.c.c_2;

import f.a.a_2;

/**
 * Builds AllArtistsViewModel. Every get asks the provider again, so whether repositories are
 * shared depends on that provider.
 */
public final class AllArtistsViewModel_Factory implements c_2<AllArtistsViewModel> {
  private final a_2<ArtistListViewModel> provider;

  public AllArtistsViewModel_Factory(a_2<ArtistListViewModel> provider) {
    this.provider = provider;
  }

  @Override
  public AllArtistsViewModel get() {
    return newInstance(provider);
  }

  public static AllArtistsViewModel_Factory create(a_2<ArtistListViewModel> provider) {
    return new AllArtistsViewModel_Factory(provider);
  }

  /**
   * Resolves the provider once and hands the result to the constructor.
   */
  public static AllArtistsViewModel newInstance(a_2<ArtistListViewModel> provider) {
    return new AllArtistsViewModel(provider.get());
  }
}
