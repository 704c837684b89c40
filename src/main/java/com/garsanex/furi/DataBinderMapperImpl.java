/*
 * Maps layout resource ids to their generated binding classes. A static table turns the three
 * known layouts into local codes 1 to 3. getDataBinder checks that the root view's tag is the one
 * expected for that layout before building the matching binding. getLayoutId maps a tag back to
 * its layout id, and collectDependencies adds the base adapters mapper as the single dependency.
 */
package com.garsanex.furi;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsanex.furi.databinding.ArtistBindingImpl;
import com.garsanex.furi.databinding.ActivityHomeBindingImpl;
import com.garsanex.furi.databinding.ArtistMusicBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(3);

  static {
    LAYOUT_IDS.put(R.layout.activity_artist, 1);
    LAYOUT_IDS.put(R.layout.fragment_artist, 2);
    LAYOUT_IDS.put(R.layout.home, 3);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so any layout outside the table yields 0 and
    // the method returns null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag fails here, before any binding is built.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // For example, activity_artist with tag "layout/activity_artist_0" gets an
          // ArtistBindingImpl; any other tag on that layout throws.
          if("layout/activity_artist_0".equals(tag)) {
            return new ArtistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_artist is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_artist_0".equals(tag)) {
            return new ArtistMusicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_artist is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name; every other id gives null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_artist_0".equals(tag)) return R.layout.activity_artist;
    if ("layout/fragment_artist_0".equals(tag)) return R.layout.fragment_artist;
    if ("layout/home_0".equals(tag)) return R.layout.home;
    // A tag that matches none of the three layouts gives 0.
    return 0;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
