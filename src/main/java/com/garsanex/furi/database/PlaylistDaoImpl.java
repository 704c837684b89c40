/*
 * Maps Playlist objects to and from the Playlist table for PlaylistDao. Insert and update each run
 * their adapter inside one transaction. getAllPlaylists returns LiveData whose Callable reruns the
 * query when the Playlist table changes, while getPlaylistById queries on the calling thread and
 * releases its statement at once. DateConverter turns createdDate to and from text, and
 * GenreListConverter does the same for the mTracks list of Purchase; each row becomes a Playlist
 * built from its name, with the other columns set afterwards.
 */
package com.garsanex.furi.database;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.garsanex.furi.converter.DateConverter;
import com.garsanex.furi.converter.GenreListConverter;
import com.garsanex.furi.model.Playlist;
import com.garsanex.furi.model.Purchase;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * PlaylistDao over the Playlist table, keyed by name. insertPlaylist leaves an existing row as it
 * is; updatePlaylist rewrites the row with the playlist's name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaylistDaoImpl implements PlaylistDao {
  private final RoomDatabase __db;

  // Prepared once and used by insertPlaylist.
  private final EntityInsertionAdapter<Playlist> __insertionAdapterOfPlaylist;

  // Prepared once and used by updatePlaylist.
  private final EntityDeletionOrUpdateAdapter<Playlist> __updateAdapterOfPlaylist;

  public PlaylistDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylist = new EntityInsertionAdapter<Playlist>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips the row on a conflict instead of failing. A playlist whose name is
        // already stored, or whose name is null and so breaks NOT NULL, is silently not inserted.
        return "INSERT OR IGNORE INTO `Playlist` (`id`,`name`,`type`,`createdDate`,`mTracks`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Playlist value) {
        // getPlaylistId fills the id column, which is not the key.
        if (value.getPlaylistId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlaylistId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        final String _tmp;
        // A null from the date converter is stored as NULL.
        _tmp = DateConverter.formatDate(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        // The track list goes through GenreListConverter into the mTracks column.
        _tmp_1 = GenreListConverter.formatGenres(value.getTracks());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfPlaylist = new EntityDeletionOrUpdateAdapter<Playlist>(__db) {
      @Override
      public String createQuery() {
        // The sixth parameter is the name again, so the row is found by the playlist's current
        // name and a changed name cannot be written through this. No matching row means nothing
        // changes and no error is raised, while OR ABORT fails on a constraint violation.
        return "UPDATE OR ABORT `Playlist` SET `id` = ?,`name` = ?,`type` = ?,`createdDate` = ?,`mTracks` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Playlist value) {
        if (value.getPlaylistId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlaylistId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        final String _tmp;
        _tmp = DateConverter.formatDate(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = GenreListConverter.formatGenres(value.getTracks());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // Binds the WHERE value, the same name as bind 2.
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
      }
    };
  }

  @Override
  public void insertPlaylist(final Playlist playlist) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaylist.insert(playlist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePlaylist(final Playlist playlist) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which this method does not use.
      __updateAdapterOfPlaylist.handle(playlist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Playlist>> getAllPlaylists() {
    // There is no ORDER BY, so SQL guarantees no order for the list.
    final String _sql = "SELECT * FROM Playlist";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Playlist"}, false, new Callable<List<Playlist>>() {
      @Override
      public List<Playlist> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfMTracks = CursorUtil.getColumnIndexOrThrow(_cursor, "mTracks");
          final List<Playlist> _result = new ArrayList<Playlist>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Playlist _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // name is the key and is read first to construct the Playlist.
            _item = new Playlist(_tmpName);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setPlaylistId(_tmpId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final Date _tmpCreatedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
            _tmpCreatedDate = DateConverter.parseDate(_tmp);
            _item.setCreatedDate(_tmpCreatedDate);
            final List<Purchase> _tmpMTracks;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMTracks);
            _tmpMTracks = GenreListConverter.parseGenres(_tmp_1);
            _item.setTracks(_tmpMTracks);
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
  public Playlist getPlaylistById(final String playlistId) {
    // id is neither the key nor unique in the schema, so when several rows share it the first row
    // the cursor returns is used. No match, or a null id, gives null.
    final String _sql = "SELECT * FROM Playlist WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (playlistId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, playlistId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfMTracks = CursorUtil.getColumnIndexOrThrow(_cursor, "mTracks");
      final Playlist _result;
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result = new Playlist(_tmpName);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setPlaylistId(_tmpId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final Date _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverter.parseDate(_tmp);
        _result.setCreatedDate(_tmpCreatedDate);
        final List<Purchase> _tmpMTracks;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfMTracks);
        _tmpMTracks = GenreListConverter.parseGenres(_tmp_1);
        _result.setTracks(_tmpMTracks);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the cursor closes, since this statement serves one query.
      _statement.release();
    }
  }
}
