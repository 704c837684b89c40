/*
 * Builds Purchase objects from artist, album and song data, and turns a Purchase into a MediaTrack
 * that streams from the server. Both batch methods return arrays whose length and order match
 * their input, and each element is made by createItem.
 */
package com.garsanex.furi;

import com.garsanex.furi.util.FetchProvider;
import com.garsanex.furi.model.Album;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.model.Playlist;
import com.garsanex.furi.model.Purchase;
import com.garsanex.furi.model.Song;
import com.media.energizer.media.model.MediaTrack;
import com.media.energizer.media.model.MediaType;
import com.media.energizer.media.stream.StreamType;

import java.util.List;

public class PlaybackItemFactory {


    public PlaybackItemFactory(String cachePath){

    }

    /**
     * The single artist and album are applied to every song, and an empty list gives an empty
     * array.
     */
    public Purchase[] createItems(Artist artist,Album album,List<Song> songs){
        Purchase[] playbackItems =new Purchase[songs.size()];
        for (int i=0;i<songs.size();i++) {
            playbackItems[i] =createItem(artist,album,songs.get(i));
        }
        return playbackItems;
    }


    /**
     * Unlike createItems, each entry supplies its own artist, album and song.
     */
    public Purchase[] createItemsFromSuite(Playlist suite){

        Purchase[] playbackItems =new Purchase[suite.getTracks().size()];

        for (int i=0;i<suite.getTracks().size();i++){

            playbackItems[i] =createItem(suite.getTracks().get(i).getArtist(),
                    suite.getTracks().get(i).getAlbum(),
                    suite.getTracks().get(i).getSong());
        }
        return playbackItems;
    }


    /**
     * The track id and the stream URL both come from the song id. The session token becomes the
     * track's token, the Authorization value of the stream request.
     */
    public static MediaTrack toMediaItem(String sessionToken,Purchase item){

        MediaTrack musicTrack=new MediaTrack(item.getSong().getId());

       musicTrack.setBrowsable(false);

       musicTrack.setPlayable(true);
       musicTrack.setMediaType(MediaType.MUSIC);
       musicTrack.setUrl(buildStreamUrl(item.getSong().getId()));

       // The thumbnail comes from the album, not from the song.
       musicTrack.setThumbnail(item.getAlbum().getThumbnail());
       musicTrack.setArtist(item.getArtist().getName());
       musicTrack.setTitle(item.getSong().getName());

       musicTrack.setStreamType(StreamType.FURI_V1_ENCRYPTED);
       musicTrack.setToken(sessionToken);
       return musicTrack;
    }


    public static Purchase createItem(Artist artist,Album album, Song song){

        // The purchase id is the song id, the same id toMediaItem uses for the track.
        Purchase sale=new Purchase(song.getId());

        sale.setArtist(artist);
        sale.setAlbum(album);
        sale.setSong(song);

        return sale;
    }

    private static String  buildStreamUrl(String id){
        // No separator is added before "stream", so for id "abc" the result is the base URL
        // followed directly by "stream/abc", and any slash before it must come from the base.
        return FetchProvider.getBaseUrl() + "stream"+"/"+id;
    }

}
