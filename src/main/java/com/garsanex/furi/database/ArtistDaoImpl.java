/*
 * Maps Artist objects to and from the Artist table for the TrackDao interface. Writes go through
 * one shared insertion adapter inside a transaction. Each read acquires a RoomSQLiteQuery, binds
 * its arguments from index 1 and turns every row into an Artist: it builds the Artist from the id,
 * sets the other columns, and uses TrackListConverter and TrackConverter to turn the albums and
 * popularSongsAlbum text back into objects. The two LiveData methods defer the query to a Callable
 * that the invalidation tracker reruns when the Artist table changes, so their statement lives as
 * long as that Callable; the plain reads release it in a finally block.
 */
package com.garsanex.furi.database;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.garsanex.furi.converter.TrackConverter;
import com.garsanex.furi.converter.TrackListConverter;
import com.garsanex.furi.model.Album;
import com.garsanex.furi.model.Artist;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * TrackDao over the Artist table. Pages are keyed by name: getTracks and loadTracks return the
 * artists whose name sorts after the given key, in name order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArtistDaoImpl implements TrackDao {
  // Shared by the adapter and by every query; all statements and transactions run on it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insert methods.
  private final EntityInsertionAdapter<Artist> __insertionAdapterOfArtist;

  public ArtistDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArtist = new EntityInsertionAdapter<Artist>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row with the same id is replaced in full, including columns the new
        // Artist leaves null. The column order fixes the bind indexes 1 to 7 below.
        return "INSERT OR REPLACE INTO `Artist` (`id`,`name`,`bio`,`thumbnail`,`albumCount`,`albums`,`popularSongsAlbum`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Artist value) {
        // Null strings are bound as SQL NULL. id is NOT NULL in the schema from
        // DatabaseMigrations, so an Artist without an id fails to insert.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getBio() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBio());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnail());
        }
        // albumCount is a primitive int, so a value is always bound here.
        stmt.bindLong(5, value.getAlbumCount());
        final String _tmp;
        // The album list is stored as text; a null from the converter stores NULL.
        _tmp = TrackListConverter.formatTracks(value.getAlbums());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        // popularSong on the model maps to the popularSongsAlbum column.
        _tmp_1 = TrackConverter.formatTrack(value.getPopularSong());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
      }
    };
  }

  @Override
  public void insertTrack(final Artist artist) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block rolls the insert back when setTransactionSuccessful was
    // not reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfArtist.insert(artist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTracks(final List<Artist> tracks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so an exception on any row leaves none of
      // them stored.
      __insertionAdapterOfArtist.insert(tracks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Artist> observeTrack(final String key) {
    // id is the primary key, so at most one row matches. A null key binds NULL, which = never
    // matches, so the LiveData then holds null.
    final String _sql = "SELECT * FROM Artist WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // The query does not run here but inside call(), each time the LiveData is active and the
    // Artist table is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Artist"}, false, new Callable<Artist>() {
      @Override
      public Artist call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfAlbumCount = CursorUtil.getColumnIndexOrThrow(_cursor, "albumCount");
          final int _cursorIndexOfAlbums = CursorUtil.getColumnIndexOrThrow(_cursor, "albums");
          final int _cursorIndexOfPopularSongsAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "popularSongsAlbum");
          final Artist _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // The Artist is built from the id and filled through setters, so its constructor needs
            // only the key.
            _result = new Artist(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpBio;
            _tmpBio = _cursor.getString(_cursorIndexOfBio);
            _result.setBio(_tmpBio);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            _result.setThumbnail(_tmpThumbnail);
            final int _tmpAlbumCount;
            _tmpAlbumCount = _cursor.getInt(_cursorIndexOfAlbumCount);
            _result.setAlbumCount(_tmpAlbumCount);
            final List<Album> _tmpAlbums;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAlbums);
            _tmpAlbums = TrackListConverter.parseTracks(_tmp);
            _result.setAlbums(_tmpAlbums);
            final Album _tmpPopularSongsAlbum;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPopularSongsAlbum);
            _tmpPopularSongsAlbum = TrackConverter.parseTrack(_tmp_1);
            _result.setPopularSong(_tmpPopularSongsAlbum);
          } else {
            // No matching row gives null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Artist> loadTracks(final String key, final String key2, final int limit) {
    // The caller supplies the full LIKE pattern, since no wildcards are added here, and name >
    // key2 starts the page after the last name already shown. Example: key %ro%, key2 Kilo and
    // limit 20 return up to 20 names after Kilo that contain ro, in ascending order.
    final String _sql = "SELECT * FROM Artist WHERE name LIKE ? AND name > ? ORDER BY name ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (key2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key2);
    }
    _argIndex = 3;
    // SQLite treats a negative LIMIT as no limit.
    _statement.bindLong(_argIndex, limit);
    // Unlike the LiveData methods, this method runs the query on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfAlbumCount = CursorUtil.getColumnIndexOrThrow(_cursor, "albumCount");
      final int _cursorIndexOfAlbums = CursorUtil.getColumnIndexOrThrow(_cursor, "albums");
      final int _cursorIndexOfPopularSongsAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "popularSongsAlbum");
      // getCount only presizes the list; moveToNext reads the rows starting from before the first
      // one.
      final List<Artist> _result = new ArrayList<Artist>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Artist _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Artist(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpBio;
        _tmpBio = _cursor.getString(_cursorIndexOfBio);
        _item.setBio(_tmpBio);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _item.setThumbnail(_tmpThumbnail);
        final int _tmpAlbumCount;
        _tmpAlbumCount = _cursor.getInt(_cursorIndexOfAlbumCount);
        _item.setAlbumCount(_tmpAlbumCount);
        final List<Album> _tmpAlbums;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAlbums);
        _tmpAlbums = TrackListConverter.parseTracks(_tmp);
        _item.setAlbums(_tmpAlbums);
        final Album _tmpPopularSongsAlbum;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPopularSongsAlbum);
        _tmpPopularSongsAlbum = TrackConverter.parseTrack(_tmp_1);
        _item.setPopularSong(_tmpPopularSongsAlbum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor closes, since it serves only this one query.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Artist>> observeTracks(final String suiteId, final int limit) {
    // Unlike loadTracks, this method builds the pattern itself by wrapping the argument in %, so
    // it matches names that contain the argument anywhere. Example: ro gives %ro%, which matches
    // Bronco and Rose, since SQLite LIKE ignores ASCII case. A null argument makes the pattern
    // NULL and the list empty.
    final String _sql = "SELECT * FROM Artist WHERE name LIKE '%' || ? || '%' ORDER BY name ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (suiteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, suiteId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The query reruns on any change to the Artist table, not only on changes to rows in the
    // current result.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Artist"}, false, new Callable<List<Artist>>() {
      @Override
      public List<Artist> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfAlbumCount = CursorUtil.getColumnIndexOrThrow(_cursor, "albumCount");
          final int _cursorIndexOfAlbums = CursorUtil.getColumnIndexOrThrow(_cursor, "albums");
          final int _cursorIndexOfPopularSongsAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "popularSongsAlbum");
          final List<Artist> _result = new ArrayList<Artist>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Artist _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item = new Artist(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpBio;
            _tmpBio = _cursor.getString(_cursorIndexOfBio);
            _item.setBio(_tmpBio);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            _item.setThumbnail(_tmpThumbnail);
            final int _tmpAlbumCount;
            _tmpAlbumCount = _cursor.getInt(_cursorIndexOfAlbumCount);
            _item.setAlbumCount(_tmpAlbumCount);
            final List<Album> _tmpAlbums;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAlbums);
            _tmpAlbums = TrackListConverter.parseTracks(_tmp);
            _item.setAlbums(_tmpAlbums);
            final Album _tmpPopularSongsAlbum;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPopularSongsAlbum);
            _tmpPopularSongsAlbum = TrackConverter.parseTrack(_tmp_1);
            _item.setPopularSong(_tmpPopularSongsAlbum);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Artist> getTracks(final String suiteId, final int limit) {
    // Keyset paging by name: pass the last name of the previous page to get the next limit rows.
    // The comparison is strict, so rows whose name equals the key are left out; example: with
    // names Alpha, Bravo and Charlie, getTracks("Alpha", 2) returns Bravo and Charlie.
    final String _sql = "SELECT * FROM Artist WHERE name > ? ORDER BY name ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key binds NULL, and name > NULL is never true, so the result is empty.
    if (suiteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, suiteId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfAlbumCount = CursorUtil.getColumnIndexOrThrow(_cursor, "albumCount");
      final int _cursorIndexOfAlbums = CursorUtil.getColumnIndexOrThrow(_cursor, "albums");
      final int _cursorIndexOfPopularSongsAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "popularSongsAlbum");
      final List<Artist> _result = new ArrayList<Artist>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Artist _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Artist(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpBio;
        _tmpBio = _cursor.getString(_cursorIndexOfBio);
        _item.setBio(_tmpBio);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _item.setThumbnail(_tmpThumbnail);
        final int _tmpAlbumCount;
        _tmpAlbumCount = _cursor.getInt(_cursorIndexOfAlbumCount);
        _item.setAlbumCount(_tmpAlbumCount);
        final List<Album> _tmpAlbums;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAlbums);
        _tmpAlbums = TrackListConverter.parseTracks(_tmp);
        _item.setAlbums(_tmpAlbums);
        final Album _tmpPopularSongsAlbum;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPopularSongsAlbum);
        _tmpPopularSongsAlbum = TrackConverter.parseTrack(_tmp_1);
        _item.setPopularSong(_tmpPopularSongsAlbum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
