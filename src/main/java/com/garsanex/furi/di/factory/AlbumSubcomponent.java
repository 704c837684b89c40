/*
 * Declares the Dagger Android injector for AlbumFragment; its abstract Builder adds nothing to
 * AndroidInjector.Builder.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.ui.album.AlbumFragment;
import dagger.android.AndroidInjector;

public interface AlbumSubcomponent extends AndroidInjector<AlbumFragment> {
  abstract class Builder extends AndroidInjector.Builder<AlbumFragment> {

  }
}
