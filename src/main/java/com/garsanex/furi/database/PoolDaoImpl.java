/*
 * Implements PoolDao on a Room database, mapping each Catalog to a Pool row of id, mSuites and
 * version. The suites list is stored as one string: AlbumListConverter formats it on write and
 * parses it back on read. insert uses an adapter built once in the constructor and runs inside a
 * transaction. Each read wraps a bound query in LiveData from the invalidation tracker, which
 * re-runs the query callable whenever Pool is written while the LiveData is observed. Each read's
 * pooled query object stays alive across those re-runs and goes back to the pool only when the
 * callable is finalized.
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
import com.garsanex.furi.converter.AlbumListConverter;
import com.garsanex.furi.model.Catalog;
import com.garsanex.furi.model.FeaturedSection;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PoolDaoImpl implements PoolDao {
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement for Catalog, which is reused by every insert call.
  private final EntityInsertionAdapter<Catalog> __insertionAdapterOfCatalog;

  public PoolDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCatalog = new EntityInsertionAdapter<Catalog>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that conflicts with a stored key overwrite that row instead
        // of failing, so insert also serves as an update.
        return "INSERT OR REPLACE INTO `Pool` (`id`,`mSuites`,`version`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Catalog value) {
        // Placeholders are bound by position in createQuery's column order: 1 id, 2 mSuites, 3
        // version. Reordering either side breaks the mapping.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        // A null string from formatAlbums is stored as SQL NULL. On read, parseAlbums must turn
        // the stored string back into the list.
        _tmp = AlbumListConverter.formatAlbums(value.getSuites());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getVersion());
      }
    };
  }

  @Override
  public void insert(final Catalog catalog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCatalog.insert(catalog);
      // endTransaction in the finally commits only if this line was reached, so an exception from
      // bind or the converter rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Catalog> getPoolById(final String id) {
    final String _sql = "SELECT * FROM Pool WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL is never true in SQL, so the LiveData then yields null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The array names the tables the tracker watches, so any write to Pool, including insert,
    // re-runs call. false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Pool"}, false, new Callable<Catalog>() {
      @Override
      public Catalog call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMSuites = CursorUtil.getColumnIndexOrThrow(_cursor, "mSuites");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final Catalog _result;
          // Only the first row is read. With no match the result is null, and that null is what
          // observers receive.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result = new Catalog(_tmpId);
            final List<FeaturedSection> _tmpMSuites;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMSuites);
            _tmpMSuites = AlbumListConverter.parseAlbums(_tmp);
            _result.setSuites(_tmpMSuites);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            _result.setVersion(_tmpVersion);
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
        // Every re-run reuses this bound query, so it is released only when the callable itself is
        // garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Catalog>> getAllPools() {
    final String _sql = "SELECT * FROM Pool";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Pool"}, false, new Callable<List<Catalog>>() {
      @Override
      public List<Catalog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMSuites = CursorUtil.getColumnIndexOrThrow(_cursor, "mSuites");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          // The list is presized to the row count. An empty table gives an empty list, never null.
          final List<Catalog> _result = new ArrayList<Catalog>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Catalog _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item = new Catalog(_tmpId);
            final List<FeaturedSection> _tmpMSuites;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMSuites);
            _tmpMSuites = AlbumListConverter.parseAlbums(_tmp);
            _item.setSuites(_tmpMSuites);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            _item.setVersion(_tmpVersion);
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
}
