/*
 * Room database base class that declares five DAO accessors; the concrete subclass creates the DAO
 * instances and defines the tables.
 */
package com.garsanex.furi.database;

import androidx.room.RoomDatabase;

public abstract class AlkalineDatabase extends RoomDatabase {

    public  abstract SuiteDao userDao();

    public abstract PlaylistDao artistDao();

    public abstract  TrackDao trackDao();

    public abstract UserDao poolDao();

    public abstract PoolDao playlistDao();
}
