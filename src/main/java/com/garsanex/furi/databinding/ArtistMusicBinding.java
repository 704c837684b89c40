/*
 * Abstract binding for a layout with one RecyclerView; the constructor takes that view from a
 * subclass but keeps no field for it.
 */
package com.garsanex.furi.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ArtistMusicBinding extends ViewDataBinding {

  protected ArtistMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView artistMusic) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
