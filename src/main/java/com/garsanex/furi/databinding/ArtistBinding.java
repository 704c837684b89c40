/*
 * Holds typed references to the artist screen's large image, name text and toolbar, handed in by a
 * concrete subclass that finds the views.
 */
package com.garsanex.furi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ArtistBinding extends ViewDataBinding {
  public final AppCompatImageView artistLargeImage;

  public final TextView artistName;

  public final Toolbar artistToolbar;

  /**
   * Receives six views in a fixed order that the subclass must match, but stores only the image,
   * name and toolbar.
   */
  protected ArtistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout artistAppBar, FrameLayout artistContainer, AppCompatImageView artistLargeImage,
      TextView artistName, Toolbar artistToolbar, CollapsingToolbarLayout dToolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistLargeImage = artistLargeImage;
    this.artistName = artistName;
    this.artistToolbar = artistToolbar;
  }
}
