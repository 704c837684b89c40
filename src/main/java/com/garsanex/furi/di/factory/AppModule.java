/*
 * Builds the app's shared objects: a Room database and its DAOs, a five-thread executor,
 * repositories and a view model wired from those DAOs, and the Gson, Retrofit and ApiService
 * network chain. The factory classes call these methods and feed the result of one into another,
 * for example the database into the DAO methods and Retrofit into ApiService, which then goes into
 * the repositories. Nothing here caches, so sharing depends on the callers.
 */
package com.garsanex.furi.di.factory;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.garsanex.furi.util.FetchProvider;
import com.garsanex.furi.database.AlkalineDatabase;
import com.garsanex.furi.database.DatabaseMigrations;
import com.garsanex.furi.database.PlaylistDao;
import com.garsanex.furi.database.PoolDao;
import com.garsanex.furi.database.SuiteDao;
import com.garsanex.furi.database.TrackDao;
import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.network.ApiService;
import com.garsanex.furi.network.UserAgentInterceptor;
import com.garsanex.furi.repository.ArtistListViewModel;
import com.garsanex.furi.repository.ArtistRepository;
import com.garsanex.furi.repository.HomeRepository;
import com.garsanex.furi.repository.PlaylistRepository;
import com.garsanex.furi.repository.PurchaseRepository;
import com.garsanex.furi.repository.UserRepository;
import com.garsanex.furi.repository.UserSessionRepository;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

public class AppModule {

    /**
     * Creates a Room database file named alkaline.db for the application's context and registers
     * the migrations for steps 1 to 2, 2 to 3 and 3 to 4.
     */
    AlkalineDatabase provideDatabase(Application application) {
        RoomDatabase.Builder<AlkalineDatabase> builder = Room.databaseBuilder(application, AlkalineDatabase.class, "alkaline.db");
        // Each migration covers one version step, so an older database is carried forward by
        // running them in sequence; with one removed, Room has no path across that step.
        builder.addMigrations(DatabaseMigrations.MIGRATION_1_2);
        builder.addMigrations(DatabaseMigrations.MIGRATION_2_3);
        builder.addMigrations(DatabaseMigrations.MIGRATION_3_4);
        return builder.build();
    }

    /**
     * Each DAO method returns one accessor of the given database as the declared type; for example
     * provideSongDao returns playlistDao() as a PoolDao, so callers should go by the types.
     */
    TrackDao provideHistoryDao(AlkalineDatabase database) {
        return database.trackDao();
    }

    PoolDao provideSongDao(AlkalineDatabase database) {
        return database.playlistDao();
    }

    PlaylistDao provideAlbumDao(AlkalineDatabase database) {
        return database.artistDao();
    }

    UserDao provideArtistDao(AlkalineDatabase database) {
        return database.poolDao();
    }

    SuiteDao providePlaylistDao(AlkalineDatabase database) {
        return database.userDao();
    }

    /**
     * Every call creates a new pool of five worker threads; tasks beyond five wait in the pool's
     * queue.
     */
    Executor provideExecutor() {
        return Executors.newFixedThreadPool(5);
    }

    HomeRepository provideSongRepository(
            final ApiService apiService,
            final UserDao userDao,
            final PoolDao poolDao,
            Executor executor) {
        return new HomeRepository(apiService, userDao, poolDao, executor);
    }

    ArtistRepository provideHistoryRepository(
            final ApiService apiService,
            final UserDao userDao,
            final TrackDao trackDao,
            Executor executor) {
        return new ArtistRepository(apiService, userDao, trackDao, executor);
    }

    UserRepository provideAlbumRepository(
            final ApiService apiService,
            final UserDao userDao) {
        return new UserRepository(apiService, userDao);
    }

    UserSessionRepository provideLibraryRepository(
            final ApiService apiService,
            final SuiteDao suiteDao,
            final UserDao userDao) {
        return new UserSessionRepository(apiService, suiteDao, userDao);
    }

    PurchaseRepository providePlaylistRepository(
            final ApiService apiService,
            final UserDao userDao,
            final SuiteDao suiteDao,
            final Executor executor) {
        return new PurchaseRepository(apiService, userDao, suiteDao, executor);
    }

    PlaylistRepository provideSearchRepository(
            Executor executor,
            final ApiService apiService,
            final UserDao userDao,
            final PlaylistDao playlistDao) {
        return new PlaylistRepository(executor, apiService, userDao, playlistDao);
    }

    ArtistListViewModel provideDownloadRepository(
            Application application,
            final ApiService apiService,
            final TrackDao trackDao,
            final UserDao userDao,
            Executor executor) {
        // The view model receives the application context rather than the Application object
        // passed in.
        return new ArtistListViewModel(application.getApplicationContext(), apiService, trackDao, userDao, executor);
    }

    Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode lets Gson accept JSON that strict parsing would reject, such as unquoted
        // names.
        gsonBuilder.setLenient();
        return gsonBuilder.create();
    }

    Retrofit provideRetrofit(Application application, Gson gson) {
        PackageInfo pi = null;
        String packageName = application.getPackageName();
        // Version details for the request interceptor; defaults are kept when the package can't be read
        String versionName = "Unknown";
        // The string "-1" marks a version code that could not be read.
        String versionCode = String.valueOf(-1);
        try {
            // Flags 0 asks only for the basic package info; on NameNotFoundException the error is
            // logged and the client setup still goes ahead.
            pi = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            versionName = pi.versionName;
            versionCode = String.valueOf(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            app.log.Logger.error(e);
        }
        // The client gives up connecting or writing after 10 seconds and reading after 15, and
        // every request passes through the user-agent interceptor built from the package and
        // version values.
        final okhttp3.OkHttpClient.Builder httpClient = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .addInterceptor(new UserAgentInterceptor(packageName, versionName, versionCode));
        // Response bodies are converted with the lenient Gson, and the base URL comes from
        // FetchProvider.create(); Retrofit throws while building if that URL is missing or
        // malformed.
        return new Retrofit.Builder()
                .client(httpClient.build())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .baseUrl(FetchProvider.create())
                .build();
    }

    ApiService provideApiService(Retrofit retrofit) {
        // Retrofit generates an ApiService implementation backed by the configured client.
        return retrofit.create(ApiService.class);
    }
}
