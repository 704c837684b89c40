package com.garsanex.furi.ui.library;

import com.garsanex.furi.repository.PlaylistRepository2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds `LibraryViewModel` instances. Nothing is cached: every `get` creates a fresh view model.
 */
public final class LibraryViewModelFactory implements Factory<LibraryViewModel> {
  private final Provider<PlaylistRepository2> provider;

  public LibraryViewModelFactory(Provider<PlaylistRepository2> provider) {
    this.provider = provider;
  }

  @Override
  public LibraryViewModel get() {
    return newInstance(provider);
  }

  public static LibraryViewModelFactory create(Provider<PlaylistRepository2> provider) {
    return new LibraryViewModelFactory(provider);
  }

  public static LibraryViewModel newInstance(Provider<PlaylistRepository2> provider) {
    // The repository is taken from the provider at creation time, not when the factory is built.
    return new LibraryViewModel(provider.get());
  }
}
