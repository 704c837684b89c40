package com.garsanex.furi.ui.artist;

import com.garsanex.furi.repository.ArtistRepository;

import d.c.c_2;

import f.a.a_2;

/**
 * Builds ArtistViewModel. Every get asks the provider again, so whether repositories are shared
 * depends on that provider.
 */
public final class ArtistViewModel_Factory implements c_2<ArtistViewModel> {
  private final a_2<ArtistRepository> provider;

  public ArtistViewModel_Factory(a_2<ArtistRepository> provider) {
    this.provider = provider;
  }

  @Override
  public ArtistViewModel get() {
    return newInstance(provider);
  }

  public static ArtistViewModel_Factory create(a_2<ArtistRepository> provider) {
    return new ArtistViewModel_Factory(provider);
  }

  /**
   * Resolves the provider once and hands the result to the constructor.
   */
  public static ArtistViewModel newInstance(a_2<ArtistRepository> provider) {
    return new ArtistViewModel(provider.get());
  }
}
