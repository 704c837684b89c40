package com.garsanex.furi.ui.player;

import androidx.fragment.app.Fragment;

/**
 * Plain fragment: it only gives the injector maps a key, and nothing in the app shows it.
 */
public class PlayerFragment extends Fragment {
}
