// Stand-in for FloatingSearchView's SearchSuggestion (com.arlib.floatingsearchview); not the vendor's code.
// A suggestion row: its text is getBody().
package com.arlib.floatingsearchview.suggestions.model;

import android.os.Parcelable;

public interface SearchSuggestion extends Parcelable {
    String getBody();
}
