/*
 * Dagger factory in which get and the static newInstance both pull a repository from the provider
 * at the moment of the call. Whether view models share one repository therefore depends on how
 * that provider is scoped.
 */
package com.garsanex.furi.ui.playlist;

import com.garsanex.furi.repository.PlaylistRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds `PlaylistViewModel` instances. Nothing is cached: every `get` creates a fresh view model.
 */
public final class PlaylistViewModelFactory implements Factory<PlaylistViewModel> {
  private final Provider<PlaylistRepository> provider;

  public PlaylistViewModelFactory(Provider<PlaylistRepository> provider) {
    this.provider = provider;
  }

  @Override
  public PlaylistViewModel get() {
    return newInstance(provider);
  }

  public static PlaylistViewModelFactory create(Provider<PlaylistRepository> provider) {
    return new PlaylistViewModelFactory(provider);
  }

  public static PlaylistViewModel newInstance(Provider<PlaylistRepository> provider) {
    // provider.get() runs here on every build, not once in the constructor.
    return new PlaylistViewModel(provider.get());
  }
}
