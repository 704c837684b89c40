package com.garsanex.furi.ui.library;

import com.garsanex.furi.repository.PlaylistRepository2;

import d.c.c_2;
import f.a.a_2;

/**
 * Builds `LibraryViewModel` instances. Nothing is cached: every `get` creates a fresh view model.
 */
public final class LibraryViewModelFactory implements c_2<LibraryViewModel> {
  private final a_2<PlaylistRepository2> provider;

  public LibraryViewModelFactory(a_2<PlaylistRepository2> provider) {
    this.provider = provider;
  }

  @Override
  public LibraryViewModel get() {
    return newInstance(provider);
  }

  public static LibraryViewModelFactory create(a_2<PlaylistRepository2> provider) {
    return new LibraryViewModelFactory(provider);
  }

  public static LibraryViewModel newInstance(a_2<PlaylistRepository2> provider) {
    // The repository is taken from the provider at creation time, not when the factory is built.
    return new LibraryViewModel(provider.get());
  }
}
