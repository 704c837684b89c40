/*
 * Maps adapter positions on the artist screen to rows: one "Albums" header at position 0, then one
 * row per album. bind() resets the header list, after which getItemCount, toDataPosition and
 * getSectionTitle all count that single header. getItemCount needs bind() to have run first.
 */
package com.garsanex.furi.ui.artist;

import android.util.Pair;

import com.garsanex.furi.R;
import com.garsanex.furi.model.Artist;

import java.util.ArrayList;

public class ArtistSectionHelper {
	private Artist artist = null;
	private ArrayList<Pair<Integer, String>> sections;

	public ArtistSectionHelper() {
		sections = new ArrayList<>();
	}

	public void bind(Artist artist) {
		this.artist = artist;
		sections.clear();
		sections.add(new Pair<>(0, "Albums"));
	}

	public String getSectionTitle(int position) {
		for (int i = 0; i < sections.size(); i++) {
			// Compares boxed Integers with equals, so the header's stored position must match the
			// adapter position exactly.
			if (sections.get(i).first.equals(position)) {
				return sections.get(i).second;
			}
		}
		return "";
	}

	public int toDataPosition(int adapterPosition) {
		// With one header, adapter position 1 maps to album 0 and position 4 maps to album 3.
		return adapterPosition - sections.size();
	}

	public int getItemCount() {
		return this.artist.getAlbums().size() + sections.size();
	}

	public int toAlbumPosition(int position) {
		return position - 1;
	}

	public int getLayoutId(int position) {
		if (position == 0) {
			return R.layout.sub_section_row;
		}
		return R.layout.album_grid_row;
	}
}
