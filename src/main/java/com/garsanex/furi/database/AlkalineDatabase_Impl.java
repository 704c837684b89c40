/*
 * Concrete Room database for the six tables Artist, User, Suite, Pool, Track and Playlist. It
 * creates each DAO lazily and, on open, checks that the on-disk schema matches these tables.
 * createOpenHelper wires a RoomOpenHelper delegate whose callbacks create, drop, validate and open
 * the file. createInvalidationTracker names the tables whose changes are tracked, and
 * clearAllTables empties all six in one transaction. The DAO fields are shared across threads and
 * guarded by this object's lock.
 */
package com.garsanex.furi.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AlkalineDatabase_Impl extends AlkalineDatabase {
  /**
   * Each DAO field starts null and is set once by its getter; volatile makes the fully built
   * instance visible to threads that read it without taking the lock.
   */
  private volatile TrackDao _trackDao;

  private volatile UserDao _poolDao;

  private volatile SuiteDao _userDao;

  private volatile PoolDao _playlistDao;

  private volatile PlaylistDao _artistDao;

  /**
   * Double-checked locking: the unlocked read serves the common case, and the second check inside
   * the lock stops two threads that both saw null from creating two instances. Example: threads A
   * and B both read null, A locks and creates the DAO, then B locks, finds it set and returns A's
   * instance.
   */
  @Override
  public TrackDao trackDao() {
    if (_trackDao != null) {
      return _trackDao;
    } else {
      synchronized(this) {
        if(_trackDao == null) {
          _trackDao = new ArtistDaoImpl(this);
        }
        return _trackDao;
      }
    }
  }

  @Override
  public PoolDao playlistDao() {
    if (_playlistDao != null) {
      return _playlistDao;
    } else {
      synchronized(this) {
        if(_playlistDao == null) {
          _playlistDao = new PoolDaoImpl(this);
        }
        return _playlistDao;
      }
    }
  }

  @Override
  public PlaylistDao artistDao() {
    if (_artistDao != null) {
      return _artistDao;
    } else {
      synchronized(this) {
        if(_artistDao == null) {
          _artistDao = new PlaylistDaoImpl(this);
        }
        return _artistDao;
      }
    }
  }

  @Override
  public SuiteDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new TrackDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public UserDao poolDao() {
    if (_poolDao != null) {
      return _poolDao;
    } else {
      synchronized(this) {
        if(_poolDao == null) {
          _poolDao = new UserDaoImpl(this);
        }
        return _poolDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These six names are the tables whose writes the tracker can report to observers of the
    // database, such as LiveData queries.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Artist","User","Suite","Pool","Track","Playlist");
  }

  @Override
  public void clearAllTables() {
    // Room refuses this call on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so a failure part-way leaves no table half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Artist`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `Suite`");
      _db.execSQL("DELETE FROM `Pool`");
      _db.execSQL("DELETE FROM `Track`");
      _db.execSQL("DELETE FROM `Playlist`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed on failure too; if
      // setTransactionSuccessful was not reached, the deletes roll back.
      super.endTransaction();
      // The checkpoint moves write-ahead-log pages into the main file; the cursor is closed at
      // once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the VACUUM is skipped when the caller has an
      // outer transaction open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 4 is the schema version; RoomOpenHelper compares it with the version stored in the file to
    // decide whether to create, migrate or simply open. The two strings after the delegate are the
    // identity hash and a legacy hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Names, types, NOT NULL flags and primary keys here must match the column maps in onValidateSchema().
        // Any difference fails validation for that table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Artist` (`id` TEXT NOT NULL, `name` TEXT, `bio` TEXT, `thumbnail` TEXT, `albumCount` INTEGER NOT NULL, `albums` TEXT, `popularSongsAlbum` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` TEXT NOT NULL, `name` TEXT, `token` TEXT, `provider` TEXT, `email` TEXT, `phoneNumber` TEXT, `walletId` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Suite` (`id` TEXT NOT NULL, `mName` TEXT, `shortDescription` TEXT, `mRelease` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Pool` (`id` TEXT NOT NULL, `mSuites` TEXT, `version` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Track is keyed by saleId, and song is its only other TEXT column declared NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Track` (`saleId` TEXT NOT NULL, `song` TEXT NOT NULL, `album` TEXT, `artist` TEXT, `purchasedDate` TEXT, `downloadedDate` TEXT, `length` INTEGER NOT NULL, `songThumbnailArt` TEXT, `downloadId` TEXT, `progress` INTEGER NOT NULL, `downloadedPath` TEXT, `favorite` INTEGER NOT NULL, PRIMARY KEY(`saleId`))");
        // Playlist is keyed by name rather than id, so id may be null and no two rows can share a
        // name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Playlist` (`id` TEXT, `name` TEXT NOT NULL, `type` TEXT, `createdDate` TEXT, `mTracks` TEXT, PRIMARY KEY(`name`))");
        // room_master_table holds one row with a fixed id, replaced on each create. The row
        // carries the same identity hash that is passed to RoomOpenHelper, which checks the stored
        // value against it on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '304fc5adadbe66a05a44806beda4702f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS lets a partly created schema still be dropped.
        db.execSQL("DROP TABLE IF EXISTS `Artist`");
        db.execSQL("DROP TABLE IF EXISTS `User`");
        db.execSQL("DROP TABLE IF EXISTS `Suite`");
        db.execSQL("DROP TABLE IF EXISTS `Pool`");
        db.execSQL("DROP TABLE IF EXISTS `Track`");
        db.execSQL("DROP TABLE IF EXISTS `Playlist`");
        // After the drops, each registered callback is told of the destructive migration.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        // Runs after the tables have been created, so registered callbacks can seed or adjust the
        // new database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The open database and the invalidation tracker are set up before user callbacks run, so
        // a callback can already query and observe tables.
        AlkalineDatabase_Impl.this.mDatabase = db;
        AlkalineDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before a migration changes the tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each table is checked the same way: the expected columns, with no foreign keys and no
        // indices, are compared with what TableInfo.read finds on disk, and the first mismatch
        // ends validation with an expected-versus-found message. In each Column, the boolean means
        // NOT NULL, and the next number is the column's 1-based place in the primary key, or 0
        // when the column is outside it.
        final HashMap<String, TableInfo.Column> _columnsArtist = new HashMap<String, TableInfo.Column>(7);
        _columnsArtist.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsArtist.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsArtist.put("bio", new TableInfo.Column("bio", "TEXT", false, 0, null, 1));
        _columnsArtist.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        // albumCount is INTEGER NOT NULL, as in the CREATE statement; if the file had this column
        // nullable, the equality check below would fail.
        _columnsArtist.put("albumCount", new TableInfo.Column("albumCount", "INTEGER", true, 0, null, 1));
        _columnsArtist.put("albums", new TableInfo.Column("albums", "TEXT", false, 0, null, 1));
        _columnsArtist.put("popularSongsAlbum", new TableInfo.Column("popularSongsAlbum", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArtist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArtist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArtist = new TableInfo("Artist", _columnsArtist, _foreignKeysArtist, _indicesArtist);
        final TableInfo _existingArtist = TableInfo.read(db, "Artist");
        // Example: if the file's Artist table lacked popularSongsAlbum, it would be read as six
        // columns, the tables would differ, and opening would fail with both layouts in the
        // message.
        if (! _infoArtist.equals(_existingArtist)) {
          return new RoomOpenHelper.ValidationResult(false, "Artist(com.garsanex.furi.model.Artist).\n"
                  + " Expected:\n" + _infoArtist + "\n"
                  + " Found:\n" + _existingArtist);
        }
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(7);
        _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsUser.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        _columnsUser.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUser.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsUser.put("walletId", new TableInfo.Column("walletId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(db, "User");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.garsanex.furi.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsSuite = new HashMap<String, TableInfo.Column>(4);
        _columnsSuite.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSuite.put("mName", new TableInfo.Column("mName", "TEXT", false, 0, null, 1));
        _columnsSuite.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", false, 0, null, 1));
        _columnsSuite.put("mRelease", new TableInfo.Column("mRelease", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSuite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuite = new TableInfo("Suite", _columnsSuite, _foreignKeysSuite, _indicesSuite);
        final TableInfo _existingSuite = TableInfo.read(db, "Suite");
        if (! _infoSuite.equals(_existingSuite)) {
          return new RoomOpenHelper.ValidationResult(false, "Suite(com.garsanex.furi.model.Suite).\n"
                  + " Expected:\n" + _infoSuite + "\n"
                  + " Found:\n" + _existingSuite);
        }
        // Pool has three columns, and version is the only NOT NULL column outside the key.
        final HashMap<String, TableInfo.Column> _columnsPool = new HashMap<String, TableInfo.Column>(3);
        _columnsPool.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPool.put("mSuites", new TableInfo.Column("mSuites", "TEXT", false, 0, null, 1));
        _columnsPool.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPool = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPool = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPool = new TableInfo("Pool", _columnsPool, _foreignKeysPool, _indicesPool);
        final TableInfo _existingPool = TableInfo.read(db, "Pool");
        if (! _infoPool.equals(_existingPool)) {
          return new RoomOpenHelper.ValidationResult(false, "Pool(com.garsanex.furi.model.Pool).\n"
                  + " Expected:\n" + _infoPool + "\n"
                  + " Found:\n" + _existingPool);
        }
        // The capacity 12 equals Track's column count, as each map's capacity does for its own
        // table.
        final HashMap<String, TableInfo.Column> _columnsTrack = new HashMap<String, TableInfo.Column>(12);
        _columnsTrack.put("saleId", new TableInfo.Column("saleId", "TEXT", true, 1, null, 1));
        _columnsTrack.put("song", new TableInfo.Column("song", "TEXT", true, 0, null, 1));
        _columnsTrack.put("album", new TableInfo.Column("album", "TEXT", false, 0, null, 1));
        _columnsTrack.put("artist", new TableInfo.Column("artist", "TEXT", false, 0, null, 1));
        _columnsTrack.put("purchasedDate", new TableInfo.Column("purchasedDate", "TEXT", false, 0, null, 1));
        _columnsTrack.put("downloadedDate", new TableInfo.Column("downloadedDate", "TEXT", false, 0, null, 1));
        _columnsTrack.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, 1));
        _columnsTrack.put("songThumbnailArt", new TableInfo.Column("songThumbnailArt", "TEXT", false, 0, null, 1));
        _columnsTrack.put("downloadId", new TableInfo.Column("downloadId", "TEXT", false, 0, null, 1));
        _columnsTrack.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsTrack.put("downloadedPath", new TableInfo.Column("downloadedPath", "TEXT", false, 0, null, 1));
        _columnsTrack.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrack = new TableInfo("Track", _columnsTrack, _foreignKeysTrack, _indicesTrack);
        final TableInfo _existingTrack = TableInfo.read(db, "Track");
        if (! _infoTrack.equals(_existingTrack)) {
          return new RoomOpenHelper.ValidationResult(false, "Track(com.garsanex.furi.model.Track).\n"
                  + " Expected:\n" + _infoTrack + "\n"
                  + " Found:\n" + _existingTrack);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaylist = new HashMap<String, TableInfo.Column>(5);
        // Playlist is the only table whose id column is nullable and outside the key.
        _columnsPlaylist.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsPlaylist.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsPlaylist.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsPlaylist.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, 1));
        _columnsPlaylist.put("mTracks", new TableInfo.Column("mTracks", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylist = new TableInfo("Playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
        final TableInfo _existingPlaylist = TableInfo.read(db, "Playlist");
        if (! _infoPlaylist.equals(_existingPlaylist)) {
          return new RoomOpenHelper.ValidationResult(false, "Playlist(com.garsanex.furi.model.Playlist).\n"
                  + " Expected:\n" + _infoPlaylist + "\n"
                  + " Found:\n" + _existingPlaylist);
        }
        // Reached only when all six tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }
    }, "304fc5adadbe66a05a44806beda4702f", "6c9c6ff7c0e3fc2c5609fa1b38e0a1e3");
    // The helper is built from the configuration's context, name and factory, with the delegate
    // above as its callback, so every create, upgrade and open of the file goes through that
    // delegate.
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _builder.name(configuration.name);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _config = _builder.build();
    final SupportSQLiteOpenHelper _db = configuration.sqliteOpenHelperFactory.create(_config);
    return _db;
  }
}
