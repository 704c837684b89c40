/*
 * Each of the three Migration objects covers one version step and calls the shared createTables.
 * Room applies the steps in order, so a version 1 file runs createTables three times; CREATE TABLE
 * IF NOT EXISTS turns the later runs into no-ops.
 */
package com.garsanex.furi.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * No schema before version 4 is kept, so every step only makes sure the version 4 tables of
 * AlkalineDatabase_Impl exist; an old file then opens and validates.
 */
public class DatabaseMigrations {

    /**
     * Only creates missing tables; no rows are copied or changed.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            createTables(database);
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            createTables(database);
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            createTables(database);
        }
    };

    /**
     * Tables that already exist are left as they are, whatever their columns.
     */
    private static void createTables(SupportSQLiteDatabase db) {
        // These columns must stay in step with the INSERT in ArtistDaoImpl, which writes all
        // seven.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Artist` (`id` TEXT NOT NULL, `name` TEXT, `bio` TEXT, `thumbnail` TEXT, `albumCount` INTEGER NOT NULL, `albums` TEXT, `popularSongsAlbum` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` TEXT NOT NULL, `name` TEXT, `token` TEXT, `provider` TEXT, `email` TEXT, `phoneNumber` TEXT, `walletId` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Suite` (`id` TEXT NOT NULL, `mName` TEXT, `shortDescription` TEXT, `mRelease` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Pool` (`id` TEXT NOT NULL, `mSuites` TEXT, `version` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Track rows are keyed by saleId, and length, progress and favorite are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Track` (`saleId` TEXT NOT NULL, `song` TEXT NOT NULL, `album` TEXT, `artist` TEXT, `purchasedDate` TEXT, `downloadedDate` TEXT, `length` INTEGER NOT NULL, `songThumbnailArt` TEXT, `downloadId` TEXT, `progress` INTEGER NOT NULL, `downloadedPath` TEXT, `favorite` INTEGER NOT NULL, PRIMARY KEY(`saleId`))");
        // Playlist is keyed by name while id may be null. That is why PlaylistDaoImpl updates by
        // name, and why a lookup by id can match several rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Playlist` (`id` TEXT, `name` TEXT NOT NULL, `type` TEXT, `createdDate` TEXT, `mTracks` TEXT, PRIMARY KEY(`name`))");
    }
}
