/*
 * Feeds a vlayout RecyclerView with one artist's rows. setArtist binds the artist into an
 * ArtistSectionHelper, which sets the row count, the layout id used as the view type for each
 * position, and the mapping from adapter position to album index. onCreateViewHolder picks a
 * holder class by that layout id. onBindViewHolder fills the holder from the artist's albums or
 * popular songs and routes row taps to the AlbumClickListener.
 */
package com.garsanex.furi.ui.artist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.request.RequestOptions;
import com.garsanex.furi.R;
import com.garsanex.furi.model.Album;
import com.garsanex.furi.model.Artist;

public class ArtistAdapter extends com.alibaba.android.vlayout.VirtualLayoutAdapter<RecyclerView.ViewHolder> {

	private Context context;
	private Artist artist;
	/**
	 * Stays 0 until setArtist runs, so no rows show before an artist is bound.
	 */
	private int albumCount = 0;
	private AlbumClickListener listener;
	private ArtistSectionHelper sectionHelper;

	public ArtistAdapter(Context context, VirtualLayoutManager layoutManager) {
		super(layoutManager);
		this.context = context;
		this.sectionHelper = new ArtistSectionHelper();
	}

	public void setAlbumClickListener(AlbumClickListener listener) {
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// View types are layout resource ids, so the id from getItemViewType is also the layout to
		// inflate; any other id falls through to the album grid row.
		if (viewType == R.layout.popular_artist_row) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.popular_artist_row, parent, false);
			return new PopularArtistViewHolder(view);
		} else if (viewType == R.layout.sub_section_row) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.sub_section_row, parent, false);
			return new SubSectionViewHolder(view);
		} else {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.album_grid_row, parent, false);
			return new AlbumViewHolder(view);
		}
	}

	/**
	 * Does not notify observers itself; ArtistFragment calls notifyDataSetChanged after rebuilding
	 * its layout helpers.
	 */
	public void setArtist(Artist artist) {
		this.artist = artist;
		sectionHelper.bind(artist);
		this.albumCount = sectionHelper.getItemCount();
	}

	@Override
	public int getItemCount() {
		return albumCount;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Every index below is derived from getAdapterPosition(), not from position, so rows where
		// it reports NO_POSITION are skipped.
		if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;

		int type = getItemViewType(position);
		if (type == R.layout.popular_artist_row) {
			// toAlbumPosition subtracts one, so adapter position 1 maps to song 0 and shows rank
			// 1.
			int songIndex = sectionHelper.toAlbumPosition(holder.getAdapterPosition());
			PopularArtistViewHolder h = (PopularArtistViewHolder) holder;
			h.rank.setText(String.valueOf(songIndex + 1));
			h.title.setText(artist.getPopularSong().getSongs().get(songIndex).getName());
			h.playCount.setText(context.getResources().getString(
					R.string.popular_songs_count,
					artist.getPopularSong().getSongs().get(songIndex).getPlayTime())
			);
			h.itemView.setOnClickListener(v -> {
				if (listener != null) {
					// A tap on a popular song row reports the artist's whole popular-song Album,
					// not the single song.
					listener.onAlbumClick(artist.getPopularSong());
				}
			});
		} else if (type == R.layout.sub_section_row) {
			SubSectionViewHolder h = (SubSectionViewHolder) holder;
			h.title.setText(sectionHelper.getSectionTitle(holder.getAdapterPosition()));
		} else {
			// toDataPosition subtracts the header count; with the single "Albums" header, adapter
			// position 3 maps to album 2.
			int albumIndex = sectionHelper.toDataPosition(holder.getAdapterPosition());
			int songCount = artist.getAlbums().get(albumIndex).getSongs().size();
			AlbumViewHolder h = (AlbumViewHolder) holder;
			h.name.setText(artist.getAlbums().get(albumIndex).getName());
			// songCount is passed both as the plural quantity and as the format argument, so 1 and
			// 12 pick different plural forms.
			h.songCount.setText(context.getResources().getQuantityString(
					R.plurals.album_songs_count,
					songCount, songCount)
			);
			h.itemView.setOnClickListener(v -> {
				if (listener != null) {
					// albumIndex is captured when the row is bound; a reused holder is bound
					// again, which replaces this listener.
					listener.onAlbumClick(artist.getAlbums().get(albumIndex));
				}
			});

			com.bumptech.glide.RequestBuilder<Drawable> thumbnail = com.bumptech.glide.Glide.with(context)
					.load(artist.getAlbums().get(albumIndex).getThumbnail());
			thumbnail.apply(new RequestOptions().placeholder(R.drawable.placeholder_garsanex).centerCrop());
			thumbnail.into(h.thumbnail);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// The section helper returns the sub-section layout for position 0 and the album grid
		// layout for every other position.
		return sectionHelper.getLayoutId(position);
	}

	interface AlbumClickListener {
		void onAlbumClick(Album album);
	}

	/**
	 * Keeps its own itemView field alongside the inherited one; both refer to the view passed to
	 * the constructor.
	 */
	static class AlbumViewHolder extends RecyclerView.ViewHolder {
		AppCompatImageView thumbnail;
		TextView name;
		TextView songCount;
		View itemView;

		AlbumViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			name = itemView.findViewById(R.id.album_name);
			songCount = itemView.findViewById(R.id.album_song_count);
			thumbnail = itemView.findViewById(R.id.album_thumbnail);
		}
	}

	static class SubSectionViewHolder extends RecyclerView.ViewHolder {
		TextView title;

		SubSectionViewHolder(View view) {
			super(view);
			title = view.findViewById(R.id.section_text);
		}
	}

	static class PopularArtistViewHolder extends RecyclerView.ViewHolder {
		TextView rank;
		TextView title;
		TextView playCount;
		View itemView;

		PopularArtistViewHolder(View view) {
			super(view);
			this.itemView = view;
			rank = view.findViewById(R.id.p_popular_rank);
			title = view.findViewById(R.id.p_song_title);
			playCount = view.findViewById(R.id.p_song_played_times);
		}
	}
}
