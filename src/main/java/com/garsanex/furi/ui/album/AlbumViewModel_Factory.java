/*
 * Dagger factory for AlbumViewModel. getInstance returns one shared stateless factory, and every
 * get call builds a new AlbumViewModel with no album loaded.
 */
package com.garsanex.furi.ui.album;

import dagger.internal.Factory;

public final class AlbumViewModel_Factory implements Factory<AlbumViewModel> {
  private static final AlbumViewModel_Factory INSTANCE = new AlbumViewModel_Factory();

  public static AlbumViewModel_Factory getInstance() {
    return INSTANCE;
  }

  public static AlbumViewModel createViewModel()  {
    return new AlbumViewModel();
  }

  @Override
  public AlbumViewModel get() {
    return createViewModel();
  }
}
