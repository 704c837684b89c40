/*
 * Implements SuiteDao on a Room database, mapping each Purchase to a Track row of twelve columns.
 * Object fields (song, album, artist and the two dates) are flattened to strings by their
 * converters on write and parsed back on read, and favorite is stored as 0 or 1. insert writes a
 * whole row with INSERT OR REPLACE, while updateDownload rewrites only progress and downloadedPath
 * through a shared prepared statement; each runs inside its own transaction. Both reads return
 * LiveData that the invalidation tracker recomputes whenever Track is written, so either write
 * reaches observers with no further code.
 */
package com.garsanex.furi.database;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.garsanex.furi.converter.ArtistConverter;
import com.garsanex.furi.converter.DateConverter;
import com.garsanex.furi.converter.PlaylistConverter;
import com.garsanex.furi.converter.TrackConverter;
import com.garsanex.furi.model.Album;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.model.Purchase;
import com.garsanex.furi.model.Song;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * SuiteDao over the Track table: one Purchase per row, keyed by saleId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackDaoImpl implements SuiteDao {
  private final RoomDatabase __db;

  // Reused INSERT OR REPLACE statement for Purchase. Each insert binds all twelve columns from the
  // object.
  private final EntityInsertionAdapter<Purchase> __insertionAdapterOfPurchase;

  // One prepared UPDATE shared by every updateDownload call. Each acquire must be matched by a
  // release, which updateDownload does in its finally.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownload;

  public TrackDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchase = new EntityInsertionAdapter<Purchase>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites any row with a conflicting key. Inserting a stored Purchase again
        // therefore resets every column, including progress, downloadedPath and favorite, to the
        // object's current values.
        return "INSERT OR REPLACE INTO `Track` (`saleId`,`song`,`album`,`artist`,`purchasedDate`,`downloadedDate`,`length`,`songThumbnailArt`,`downloadId`,`progress`,`downloadedPath`,`favorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Purchase value) {
        // Positions follow the column list in createQuery, and each nullable value binds SQL NULL
        // instead of a string.
        if (value.getSaleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSaleId());
        }
        final String _tmp;
        // song, album and artist are each stored as the single string their converter returns and
        // read back with the matching parse method. Each format and parse pair must stay inverse,
        // or rows will not round-trip.
        _tmp = ArtistConverter.formatArtist(value.getSong());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = TrackConverter.formatTrack(value.getAlbum());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = PlaylistConverter.formatPlaylist(value.getArtist());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        // Both dates go through DateConverter. A null string from formatDate is stored as NULL,
        // and parseDate receives that null on read.
        _tmp_3 = DateConverter.formatDate(value.getPurchasedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = DateConverter.formatDate(value.getDownloadedDate());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        // length and progress are primitive ints, widened to long and bound with no null check.
        stmt.bindLong(7, value.getLength());
        if (value.getThumbnailArt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThumbnailArt());
        }
        if (value.getDownloadId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDownloadId());
        }
        stmt.bindLong(10, value.getProgress());
        if (value.getDownloadedPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDownloadedPath());
        }
        final int _tmp_5;
        // SQLite has no boolean type, so favorite is stored as 1 for true and 0 for false.
        _tmp_5 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
      }
    };
    this.__preparedStmtOfUpdateDownload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only progress and downloadedPath change. Every row whose downloadId matches is updated,
        // and downloadedDate and all other columns keep their values.
        final String _query = "UPDATE Track SET progress = ?, downloadedPath = ? WHERE downloadId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Purchase purchase) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchase.insert(purchase);
      // endTransaction commits only if setTransactionSuccessful ran, so a converter that throws
      // during bind leaves Track unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDownload(final String downloadId, final int progress, final String path) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared UPDATE statement. The binds below overwrite whatever the previous call
    // left.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownload.acquire();
    // Arguments follow the placeholder order, 1 progress, 2 downloadedPath, 3 downloadId, not the
    // order of the method's parameters.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, progress);
    _argIndex = 2;
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    _argIndex = 3;
    // A null downloadId binds NULL, and downloadId = NULL is never true in SQL, so no row changes.
    if (downloadId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, downloadId);
    }
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so an unknown downloadId passes silently as zero
      // updates.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction, inside the finally, returns the statement even when the
      // update throws.
      __preparedStmtOfUpdateDownload.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Purchase>> getAllSuites() {
    final String _sql = "SELECT * FROM Track";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches Track, so any insert or updateDownload re-runs call and pushes a fresh
    // list to active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Track"}, false, new Callable<List<Purchase>>() {
      @Override
      public List<Purchase> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up once per run, by name, before the row loop. A missing
          // column throws before any row is read.
          final int _cursorIndexOfSaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleId");
          final int _cursorIndexOfSong = CursorUtil.getColumnIndexOrThrow(_cursor, "song");
          final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfPurchasedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedDate");
          final int _cursorIndexOfDownloadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedDate");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfSongThumbnailArt = CursorUtil.getColumnIndexOrThrow(_cursor, "songThumbnailArt");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfDownloadedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedPath");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          // The list is presized to the row count. An empty table gives an empty list, never null.
          final List<Purchase> _result = new ArrayList<Purchase>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Purchase _item;
            final String _tmpSaleId;
            _tmpSaleId = _cursor.getString(_cursorIndexOfSaleId);
            // Each Purchase is built from its saleId, then every other column is parsed and set. A
            // NULL text column reaches its converter as a null string.
            _item = new Purchase(_tmpSaleId);
            final Song _tmpSong;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSong);
            _tmpSong = ArtistConverter.parseArtist(_tmp);
            _item.setSong(_tmpSong);
            final Album _tmpAlbum;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAlbum);
            _tmpAlbum = TrackConverter.parseTrack(_tmp_1);
            _item.setAlbum(_tmpAlbum);
            final Artist _tmpArtist;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfArtist);
            _tmpArtist = PlaylistConverter.parsePlaylist(_tmp_2);
            _item.setArtist(_tmpArtist);
            final Date _tmpPurchasedDate;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPurchasedDate);
            _tmpPurchasedDate = DateConverter.parseDate(_tmp_3);
            _item.setPurchasedDate(_tmpPurchasedDate);
            final Date _tmpDownloadedDate;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfDownloadedDate);
            _tmpDownloadedDate = DateConverter.parseDate(_tmp_4);
            _item.setDownloadedDate(_tmpDownloadedDate);
            final int _tmpLength;
            _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            _item.setLength(_tmpLength);
            final String _tmpSongThumbnailArt;
            _tmpSongThumbnailArt = _cursor.getString(_cursorIndexOfSongThumbnailArt);
            _item.setThumbnailArt(_tmpSongThumbnailArt);
            final String _tmpDownloadId;
            _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
            _item.setDownloadId(_tmpDownloadId);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item.setProgress(_tmpProgress);
            final String _tmpDownloadedPath;
            _tmpDownloadedPath = _cursor.getString(_cursorIndexOfDownloadedPath);
            _item.setDownloadedPath(_tmpDownloadedPath);
            final boolean _tmpFavorite;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFavorite);
            // Any nonzero stored value reads as true: a stored 1 gives true, and 0 gives false.
            _tmpFavorite = _tmp_5 != 0;
            _item.setFavorite(_tmpFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in the finally frees the cursor even when a converter throws mid-row.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every re-run reuses this query, so it returns to the pool only when the callable is
        // garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Purchase> getSuiteById(final String saleId) {
    final String _sql = "SELECT * FROM Track WHERE saleId = ?";
    // One argument slot, bound once here and kept for every later re-run of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null saleId binds NULL and matches no row, so observers get null.
    if (saleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, saleId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Track"}, false, new Callable<Purchase>() {
      @Override
      public Purchase call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleId");
          final int _cursorIndexOfSong = CursorUtil.getColumnIndexOrThrow(_cursor, "song");
          final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfPurchasedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedDate");
          final int _cursorIndexOfDownloadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedDate");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfSongThumbnailArt = CursorUtil.getColumnIndexOrThrow(_cursor, "songThumbnailArt");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfDownloadedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedPath");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final Purchase _result;
          // Only the first row is read. With no match, the LiveData holds null.
          if(_cursor.moveToFirst()) {
            final String _tmpSaleId;
            _tmpSaleId = _cursor.getString(_cursorIndexOfSaleId);
            _result = new Purchase(_tmpSaleId);
            final Song _tmpSong;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSong);
            _tmpSong = ArtistConverter.parseArtist(_tmp);
            _result.setSong(_tmpSong);
            final Album _tmpAlbum;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAlbum);
            _tmpAlbum = TrackConverter.parseTrack(_tmp_1);
            _result.setAlbum(_tmpAlbum);
            final Artist _tmpArtist;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfArtist);
            _tmpArtist = PlaylistConverter.parsePlaylist(_tmp_2);
            _result.setArtist(_tmpArtist);
            final Date _tmpPurchasedDate;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPurchasedDate);
            _tmpPurchasedDate = DateConverter.parseDate(_tmp_3);
            _result.setPurchasedDate(_tmpPurchasedDate);
            final Date _tmpDownloadedDate;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfDownloadedDate);
            _tmpDownloadedDate = DateConverter.parseDate(_tmp_4);
            _result.setDownloadedDate(_tmpDownloadedDate);
            final int _tmpLength;
            _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            _result.setLength(_tmpLength);
            final String _tmpSongThumbnailArt;
            _tmpSongThumbnailArt = _cursor.getString(_cursorIndexOfSongThumbnailArt);
            _result.setThumbnailArt(_tmpSongThumbnailArt);
            final String _tmpDownloadId;
            _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
            _result.setDownloadId(_tmpDownloadId);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _result.setProgress(_tmpProgress);
            final String _tmpDownloadedPath;
            _tmpDownloadedPath = _cursor.getString(_cursorIndexOfDownloadedPath);
            _result.setDownloadedPath(_tmpDownloadedPath);
            final boolean _tmpFavorite;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_5 != 0;
            _result.setFavorite(_tmpFavorite);
          } else {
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
}
