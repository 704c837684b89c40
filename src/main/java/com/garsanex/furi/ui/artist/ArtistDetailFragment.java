package com.garsanex.furi.ui.artist;

import androidx.fragment.app.Fragment;

/**
 * Plain fragment: it only gives the injector maps a key, and nothing in the app shows it.
 */
public class ArtistDetailFragment extends Fragment {
}
