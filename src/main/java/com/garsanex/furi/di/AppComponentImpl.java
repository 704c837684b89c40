package com.garsanex.furi.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.x;

import com.garsanex.furi.App;
import com.garsanex.furi.AppMembersInjector;
import com.garsanex.furi.AppViewModelFactory;
import com.garsanex.furi.AppViewModelFactory_Factory;
import com.garsanex.furi.NowPlayingActivity;
import com.garsanex.furi.network.ApiService;
import com.garsanex.furi.database.AlkalineDatabase;
import com.garsanex.furi.database.PlaylistDao;
import com.garsanex.furi.database.PoolDao;
import com.garsanex.furi.database.SuiteDao;
import com.garsanex.furi.database.TrackDao;
import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.di.factory.AlbumActivitySubcomponent;
import com.garsanex.furi.di.factory.AlbumDaoFactory;
import com.garsanex.furi.di.factory.AlbumSubcomponent;
import com.garsanex.furi.di.factory.ApiServiceFactory;
import com.garsanex.furi.di.factory.AppModule;
import com.garsanex.furi.di.factory.ArtistActivitySubcomponent;
import com.garsanex.furi.di.factory.ArtistDetailFragmentSubcomponent;
import com.garsanex.furi.di.factory.ArtistFragmentSubcomponent;
import com.garsanex.furi.di.factory.DaoFactory;
import com.garsanex.furi.di.factory.DatabaseDaoFactory;
import com.garsanex.furi.di.factory.DatabaseFactory;
import com.garsanex.furi.di.factory.DownloadRepositoryFactory;
import com.garsanex.furi.di.factory.DownloadServiceSubcomponent;
import com.garsanex.furi.di.factory.ExecutorFactory;
import com.garsanex.furi.di.factory.GsonFactory;
import com.garsanex.furi.di.factory.HistoryDaoFactory;
import com.garsanex.furi.di.factory.HistoryRepositoryFactory;
import com.garsanex.furi.di.factory.HomeActivitySubcomponent;
import com.garsanex.furi.di.factory.LibraryRepositoryFactory;
import com.garsanex.furi.di.factory.LoginActivitySubcomponent;
import com.garsanex.furi.di.factory.MainActivitySubcomponent;
import com.garsanex.furi.di.factory.ManagerFactory;
import com.garsanex.furi.di.factory.NowPlayingActivitySubcomponent;
import com.garsanex.furi.di.factory.PlayerFragmentSubcomponent;
import com.garsanex.furi.di.factory.RepositoryFactory;
import com.garsanex.furi.di.factory.RetrofitFactory;
import com.garsanex.furi.di.factory.SearchFragmentSubcomponent;
import com.garsanex.furi.di.factory.ServiceFactory;
import com.garsanex.furi.di.factory.SettingsFragmentSubcomponent;
import com.garsanex.furi.di.factory.SongDaoFactory;
import com.garsanex.furi.di.factory.SongRepositoryFactory;
import com.garsanex.furi.di.factory.SplashActivitySubcomponent;
import com.garsanex.furi.downloader.DownloadService;
import com.garsanex.furi.downloader.DownloadService_MembersInjector;
import com.garsanex.furi.repository.ArtistListViewModel;
import com.garsanex.furi.repository.ArtistRepository;
import com.garsanex.furi.repository.PlaylistRepository;
import com.garsanex.furi.repository.PlaylistRepository2;
import com.garsanex.furi.repository.UserRepository;
import com.garsanex.furi.repository.UserSessionRepository;
import com.garsanex.furi.ui.BaseActivityMembersInjector;
import com.garsanex.furi.ui.LoginActivity;
import com.garsanex.furi.ui.LoginActivityMembersInjector;
import com.garsanex.furi.ui.MainActivity;
import com.garsanex.furi.ui.MainActivityMembersInjector;
import com.garsanex.furi.ui.SplashActivity;
import com.garsanex.furi.ui.album.AlbumActivity;
import com.garsanex.furi.ui.album.AlbumActivityMembersInjector;
import com.garsanex.furi.ui.album.AlbumFragment;
import com.garsanex.furi.ui.album.AlbumViewModel;
import com.garsanex.furi.ui.album.AlbumViewModel_Factory;
import com.garsanex.furi.ui.artist.AllArtistsViewModel;
import com.garsanex.furi.ui.artist.AllArtistsViewModel_Factory;
import com.garsanex.furi.ui.artist.ArtistActivity;
import com.garsanex.furi.ui.artist.ArtistDetailFragment;
import com.garsanex.furi.ui.artist.ArtistFragment;
import com.garsanex.furi.ui.artist.ArtistViewModel;
import com.garsanex.furi.ui.artist.ArtistViewModel_Factory;
import com.garsanex.furi.ui.home.HomeActivity;
import com.garsanex.furi.ui.home.HomeActivityMembersInjector;
import com.garsanex.furi.ui.home.HomeViewModel;
import com.garsanex.furi.ui.home.HomeViewModel_Factory;
import com.garsanex.furi.ui.library.LibraryFragment;
import com.garsanex.furi.ui.library.LibraryViewModel;
import com.garsanex.furi.ui.library.LibraryViewModelFactory;
import com.garsanex.furi.ui.player.PlayerFragment;
import com.garsanex.furi.ui.playlist.NowPlayingViewModelFactory;
import com.garsanex.furi.ui.playlist.PlaylistFragment;
import com.garsanex.furi.ui.playlist.PlaylistViewModel;

import com.google.common.collect.j;

import d.c.b_2;
import d.c.d_2;
import d.c.e_2;
import d.c.f_2;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.b_2.b_3;
import dagger.android.c_2;

import f.a.a_2;

import java.util.Map;

/**
 * Root of the object graph. It builds every provider once in initialize, then injects App, seven
 * activity types and DownloadService, each through its own subcomponent. The fragment
 * subcomponents are reachable as entries but inject nothing.
 */
public final class AppComponentImpl implements AppComponent {

  private AllArtistsViewModel_Factory artistFactory;

  /**
   * The PoolDao provider, read only by SongRepositoryFactory.
   */
  private f.a.a_2<PoolDao> playlistDaoFactory;

  private f.a.a_2<com.garsanex.furi.repository.HomeRepository> playerRepositoryFactory;

  private com.garsanex.furi.ui.home.HomeViewModel_Factory homeFactory;

  /**
   * The SuiteDao provider, read by RepositoryFactory and LibraryRepositoryFactory.
   */
  private f.a.a_2<SuiteDao> artistDaoFactory;

  /**
   * The PlaylistRepository2 provider. It feeds LibraryViewModelFactory and the DownloadService
   * download store.
   */
  private f.a.a_2<PlaylistRepository2> downloadManagerFactory;

  private LibraryViewModelFactory playlistFactory;

  /**
   * The PlaylistDao provider, read only by ServiceFactory.
   */
  private f.a.a_2<PlaylistDao> cacheDaoFactory;

  private f.a.a_2<PlaylistRepository> playlistRepositoryFactory;

  private NowPlayingViewModelFactory nowPlayingFactory;

  private f.a.a_2<Map<Class<? extends x>, f.a.a_2<x>>> viewModelFactoriesMap;

  private f.a.a_2<AppViewModelFactory> viewModelFactory;

  /**
   * The UserSessionRepository provider, read only during AlbumActivity injection.
   */
  private f.a.a_2<UserSessionRepository> albumRepositoryFactory;

  /**
   * Match each provider field below to its class key by its builder type, not by its name. For
   * example, the SplashActivitySubcomponent.Builder provider is the one keyed to SplashActivity in
   * activityInjectorMap.
   */
  private f.a.a_2<SplashActivitySubcomponent.Builder> artistViewModelFactory;

  private f.a.a_2<LoginActivitySubcomponent.Builder> playlistDaoProvider;

  private f.a.a_2<ArtistActivitySubcomponent.Builder> playerRepositoryProvider;

  private f.a.a_2<AlbumActivitySubcomponent.Builder> homeViewModelFactory;

  private f.a.a_2<MainActivitySubcomponent.Builder> artistDaoProvider;

  private f.a.a_2<HomeActivitySubcomponent.Builder> downloadManagerProvider;

  private f.a.a_2<NowPlayingActivitySubcomponent.Builder> playlistViewModelFactory;

  private f.a.a_2<ArtistDetailFragmentSubcomponent.Builder> cacheDaoProvider;

  private f.a.a_2<AlbumSubcomponent.Builder> playlistRepositoryProvider;

  private f.a.a_2<ArtistFragmentSubcomponent.Builder> nowPlayingViewModelFactory;

  private f.a.a_2<SettingsFragmentSubcomponent.Builder> viewModelFactoriesMapProvider;

  private f.a.a_2<SearchFragmentSubcomponent.Builder> viewModelFactoryProvider;

  private f.a.a_2<PlayerFragmentSubcomponent.Builder> albumRepositoryProvider;

  /**
   * The provider keyed to DownloadService in every injector map.
   */
  private f.a.a_2<DownloadServiceSubcomponent.Builder> downloadServiceBuilderProvider;

  private f.a.a_2<Application> applicationProvider;

  /**
   * Holds the GsonFactory result, not the AppModule. The AppModule stays in builder.contextModule
   * and is read only inside initialize.
   */
  private com.garsanex.furi.di.factory.GsonFactory contextModule;

  private com.garsanex.furi.di.factory.RetrofitFactory repositoryModule;

  private f.a.a_2<ApiService> apiServiceProvider;

  private f.a.a_2<AlkalineDatabase> databaseProvider;

  private f.a.a_2<UserDao> libraryDaoProvider;

  /**
   * The UserRepository provider. Every activity subcomponent except MainActivity reads it when
   * injecting.
   */
  private f.a.a_2<UserRepository> playbackStateProvider;

  /**
   * The TrackDao provider, read by HistoryRepositoryFactory and DownloadRepositoryFactory.
   */
  private f.a.a_2<TrackDao> cacheDaoProvider2;

  /**
   * The ExecutorFactory result, shared unwrapped by the History, Download, Song, Repository and
   * Service factories.
   */
  private ExecutorFactory clockModule;

  private f.a.a_2<ArtistRepository> trackRepositoryProvider;

  /**
   * The ArtistViewModel factory. It is placed in the view model map without being wrapped.
   */
  private ArtistViewModel_Factory artistPresenter;

  private f.a.a_2<ArtistListViewModel> searchRepositoryProvider;

  /**
   * Private, so AppComponentBuilder.build() is the only caller. All wiring finishes in initialize
   * before the constructor returns.
   */
  private AppComponentImpl(AppComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * The entry point: builder().application(app).build() gives the component, and inject(App) is
   * then called on it.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<Activity> dispatchingActivityInjector() {
    return c_2.a(activityInjectorMap(), j.l());
  }

  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<Service> dispatchingServiceInjector() {
    return c_2.a(activityInjectorMap(), j.l());
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<?>, a_2<b_3<?>>> activityInjectorMap() {
    return j.<Class<?>, a_2<b_3<?>>>a(14).a(SplashActivity.class, (a_2) artistViewModelFactory).a(LoginActivity.class, (a_2) playlistDaoProvider).a(ArtistActivity.class, (a_2) playerRepositoryProvider).a(AlbumActivity.class, (a_2) homeViewModelFactory).a(MainActivity.class, (a_2) artistDaoProvider).a(HomeActivity.class, (a_2) downloadManagerProvider).a(NowPlayingActivity.class, (a_2) playlistViewModelFactory).a(ArtistDetailFragment.class, (a_2) cacheDaoProvider).a(AlbumFragment.class, (a_2) playlistRepositoryProvider).a(ArtistFragment.class, (a_2) nowPlayingViewModelFactory).a(LibraryFragment.class, (a_2) viewModelFactoriesMapProvider).a(PlaylistFragment.class, (a_2) viewModelFactoryProvider).a(PlayerFragment.class, (a_2) albumRepositoryProvider).a(DownloadService.class, (a_2) downloadServiceBuilderProvider).a();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponentBuilder builder) {
    // get() returns a new builder on every call, so two injections of the same class never share
    // builder state. The thirteen providers below follow the same pattern.
    this.artistViewModelFactory = new a_2<SplashActivitySubcomponent.Builder>() {
      @Override
      public SplashActivitySubcomponent.Builder get() {
        return new SplashSubcomponentBuilder();
      }
    };
    this.playlistDaoProvider = new a_2<LoginActivitySubcomponent.Builder>() {
      @Override
      public LoginActivitySubcomponent.Builder get() {
        return new LoginSubcomponentBuilder();
      }
    };
    this.playerRepositoryProvider = new a_2<ArtistActivitySubcomponent.Builder>() {
      @Override
      public ArtistActivitySubcomponent.Builder get() {
        return new ArtistSubcomponentBuilder();
      }
    };
    this.homeViewModelFactory = new a_2<AlbumActivitySubcomponent.Builder>() {
      @Override
      public AlbumActivitySubcomponent.Builder get() {
        return new AlbumSubcomponentBuilder();
      }
    };
    this.artistDaoProvider = new a_2<MainActivitySubcomponent.Builder>() {
      @Override
      public MainActivitySubcomponent.Builder get() {
        return new MainSubcomponentBuilder();
      }
    };
    this.downloadManagerProvider = new a_2<HomeActivitySubcomponent.Builder>() {
      @Override
      public HomeActivitySubcomponent.Builder get() {
        return new HomeSubcomponentBuilder();
      }
    };
    this.playlistViewModelFactory = new a_2<NowPlayingActivitySubcomponent.Builder>() {
      @Override
      public NowPlayingActivitySubcomponent.Builder get() {
        return new NowPlayingFragmentSubcomponentBuilder();
      }
    };
    this.cacheDaoProvider = new a_2<ArtistDetailFragmentSubcomponent.Builder>() {
      @Override
      public ArtistDetailFragmentSubcomponent.Builder get() {
        return new ArtistFragmentSubcomponentBuilder();
      }
    };
    this.playlistRepositoryProvider = new a_2<AlbumSubcomponent.Builder>() {
      @Override
      public AlbumSubcomponent.Builder get() {
        return new AlbumFragmentSubcomponentBuilder();
      }
    };
    this.nowPlayingViewModelFactory = new a_2<ArtistFragmentSubcomponent.Builder>() {
      @Override
      public ArtistFragmentSubcomponent.Builder get() {
        return new DetailFragmentSubcomponentBuilder();
      }
    };
    this.viewModelFactoriesMapProvider = new a_2<SettingsFragmentSubcomponent.Builder>() {
      @Override
      public SettingsFragmentSubcomponent.Builder get() {
        return new PlaylistFragmentSubcomponentBuilder();
      }
    };
    this.viewModelFactoryProvider = new a_2<SearchFragmentSubcomponent.Builder>() {
      @Override
      public SearchFragmentSubcomponent.Builder get() {
        return new LibraryFragmentSubcomponentBuilder();
      }
    };
    this.albumRepositoryProvider = new a_2<PlayerFragmentSubcomponent.Builder>() {
      @Override
      public PlayerFragmentSubcomponent.Builder get() {
        return new DialogFragmentSubcomponentBuilder();
      }
    };
    this.downloadServiceBuilderProvider = new a_2<DownloadServiceSubcomponent.Builder>() {
      @Override
      public DownloadServiceSubcomponent.Builder get() {
        return new DownloadServiceSubcomponentBuilder();
      }
    };
    // builder.contextModule is the AppModule held by the builder. It is never null here because
    // build() supplies a default. The field named contextModule is a different value: the
    // GsonFactory result assigned on the next line.
    this.applicationProvider = d_2.a(builder.application);
    this.contextModule = GsonFactory.create(builder.contextModule);
    // Reads applicationProvider and the GsonFactory result, so both lines above must stay before
    // it. apiServiceProvider on the next line in turn reads this field.
    this.repositoryModule = RetrofitFactory.create(builder.contextModule, applicationProvider, contextModule);
    this.apiServiceProvider = b_2.a(ApiServiceFactory.create(builder.contextModule, repositoryModule));
    // databaseProvider feeds the five DAO factories below (UserDao, TrackDao, PoolDao, SuiteDao
    // and PlaylistDao), so it must be assigned before any of them.
    this.databaseProvider = b_2.a(DatabaseFactory.create(builder.contextModule, applicationProvider));
    // This UserDao provider is shared by ManagerFactory and by all six repository factories below,
    // so it sits directly after the database.
    this.libraryDaoProvider = b_2.a(DatabaseDaoFactory.create(builder.contextModule, databaseProvider));
    this.playbackStateProvider = b_2.a(ManagerFactory.create(builder.contextModule, apiServiceProvider, libraryDaoProvider));
    this.cacheDaoProvider2 = b_2.a(HistoryDaoFactory.create(builder.contextModule, databaseProvider));
    // The ExecutorFactory result is passed as is into four repository factories. It must exist
    // before the first of them, HistoryRepositoryFactory.
    this.clockModule = ExecutorFactory.create(builder.contextModule);
    this.trackRepositoryProvider = b_2.a(HistoryRepositoryFactory.create(builder.contextModule, apiServiceProvider, libraryDaoProvider, cacheDaoProvider2, clockModule));
    this.artistPresenter = ArtistViewModel_Factory.create(trackRepositoryProvider);
    this.searchRepositoryProvider = b_2.a(DownloadRepositoryFactory.create(builder.contextModule, applicationProvider, apiServiceProvider, cacheDaoProvider2, libraryDaoProvider, clockModule));
    this.artistFactory = AllArtistsViewModel_Factory.create(searchRepositoryProvider);
    this.playlistDaoFactory = b_2.a(SongDaoFactory.create(builder.contextModule, databaseProvider));
    this.playerRepositoryFactory = b_2.a(SongRepositoryFactory.create(builder.contextModule, apiServiceProvider, libraryDaoProvider, playlistDaoFactory, clockModule));
    this.homeFactory = HomeViewModel_Factory.create(playerRepositoryFactory);
    this.artistDaoFactory = b_2.a(DaoFactory.create(builder.contextModule, databaseProvider));
    this.downloadManagerFactory = b_2.a(RepositoryFactory.create(builder.contextModule, apiServiceProvider, libraryDaoProvider, artistDaoFactory, clockModule));
    this.playlistFactory = LibraryViewModelFactory.create(downloadManagerFactory);
    this.cacheDaoFactory = b_2.a(AlbumDaoFactory.create(builder.contextModule, databaseProvider));
    this.playlistRepositoryFactory = b_2.a(ServiceFactory.create(builder.contextModule, clockModule, apiServiceProvider, libraryDaoProvider, cacheDaoFactory));
    this.nowPlayingFactory = NowPlayingViewModelFactory.create(playlistRepositoryFactory);
    // All view model factories used here must be assigned above this line. The 6 equals the number
    // of entries that follow. AlbumViewModel_Factory.getInstance() takes nothing from this graph,
    // so AlbumViewModel needs no field. A view model class that should come from viewModelFactory
    // needs an entry here.
    this.viewModelFactoriesMap = e_2.<Class<? extends x>, a_2<x>>a(6).a(ArtistViewModel.class, (a_2) artistPresenter).a(AllArtistsViewModel.class, (a_2) artistFactory).a(AlbumViewModel.class, (a_2) AlbumViewModel_Factory.getInstance()).a(HomeViewModel.class, (a_2) homeFactory).a(LibraryViewModel.class, (a_2) playlistFactory).a(PlaylistViewModel.class, (a_2) nowPlayingFactory).a();
    // Built from the finished map, so it must follow it. The activity subcomponents call
    // viewModelFactory.get() only when they inject, after initialize has returned.
    this.viewModelFactory = b_2.a(AppViewModelFactory_Factory.create(viewModelFactoriesMap));
    // Only AlbumActivity injection reads this field, and that happens after initialize. So it can
    // sit anywhere below apiServiceProvider, artistDaoFactory and libraryDaoProvider.
    this.albumRepositoryFactory = b_2.a(LibraryRepositoryFactory.create(builder.contextModule, apiServiceProvider, artistDaoFactory, libraryDaoProvider));
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Fills App's activity and service injector slots. Both are built from the same 14-entry map.
   */
  private App injectApp(App instance) {
    AppMembersInjector.injectActivityInjector(instance, dispatchingActivityInjector());
    AppMembersInjector.injectServiceInjector(instance, dispatchingServiceInjector());
    return instance;
  }

  private final class DownloadServiceSubcomponentImpl implements DownloadServiceSubcomponent {
    private DownloadServiceSubcomponentImpl(DownloadServiceSubcomponentBuilder builder) {
    }

    /**
     * DownloadService receives only one value from this graph: the PlaylistRepository2 value, in
     * its download store slot.
     */
    private DownloadService injectDownloadService(DownloadService instance) {
      DownloadService_MembersInjector.injectDownloadStore(instance, downloadManagerFactory.get());
      return instance;
    }

    @Override
    public void inject(DownloadService service) {
      injectDownloadService(service);
    }
  }

  private final class DownloadServiceSubcomponentBuilder extends DownloadServiceSubcomponent.Builder {
    private DownloadService downloadService;

    @Override
    public DownloadServiceSubcomponent build() {
      // seedInstance must run before build(). build() hands the seeded service and
      // DownloadService.class to f_2.a before constructing the subcomponent. Every builder below
      // follows this same seed-then-build order.
      f_2.a(downloadService, DownloadService.class);
      return new DownloadServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DownloadService instance) {
      this.downloadService = f_2.a(instance);
    }
  }

  private final class DialogFragmentSubcomponentImpl implements PlayerFragmentSubcomponent {
    private DialogFragmentSubcomponentImpl(DialogFragmentSubcomponentBuilder builder) {
    }

    /**
     * inject leaves the PlayerFragment untouched. The only effect of this subcomponent is that
     * PlayerFragment has an entry in the injector maps.
     */
    @Override
    public void inject(PlayerFragment fragment) {
    }
  }

  private final class DialogFragmentSubcomponentBuilder extends PlayerFragmentSubcomponent.Builder {
    private PlayerFragment dialogFragment;

    @Override
    public PlayerFragmentSubcomponent build() {
      f_2.a(dialogFragment, PlayerFragment.class);
      return new DialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PlayerFragment instance) {
      this.dialogFragment = f_2.a(instance);
    }
  }

  private final class LibraryFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
    private LibraryFragmentSubcomponentImpl(LibraryFragmentSubcomponentBuilder builder) {
    }

    /**
     * PlaylistFragment gets nothing from this graph. Note that this builder type is the
     * SearchFragmentSubcomponent one keyed to PlaylistFragment.
     */
    @Override
    public void inject(PlaylistFragment fragment) {
    }
  }

  private final class LibraryFragmentSubcomponentBuilder extends SearchFragmentSubcomponent.Builder {
    private PlaylistFragment libraryFragment;

    @Override
    public SearchFragmentSubcomponent build() {
      f_2.a(libraryFragment, PlaylistFragment.class);
      return new LibraryFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PlaylistFragment instance) {
      this.libraryFragment = f_2.a(instance);
    }
  }

  private final class PlaylistFragmentSubcomponentImpl implements SettingsFragmentSubcomponent {
    private PlaylistFragmentSubcomponentImpl(PlaylistFragmentSubcomponentBuilder builder) {
    }

    /**
     * LibraryFragment gets nothing from this graph. It is reached through the
     * SettingsFragmentSubcomponent builder provider.
     */
    @Override
    public void inject(LibraryFragment fragment) {
    }
  }

  private final class PlaylistFragmentSubcomponentBuilder extends SettingsFragmentSubcomponent.Builder {
    private LibraryFragment playlistFragment;

    @Override
    public SettingsFragmentSubcomponent build() {
      f_2.a(playlistFragment, LibraryFragment.class);
      return new PlaylistFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LibraryFragment instance) {
      this.playlistFragment = f_2.a(instance);
    }
  }

  private final class DetailFragmentSubcomponentImpl implements ArtistFragmentSubcomponent {
    private DetailFragmentSubcomponentImpl(DetailFragmentSubcomponentBuilder builder) {
    }

    /**
     * ArtistFragment gets nothing from this graph.
     */
    @Override
    public void inject(ArtistFragment fragment) {
    }
  }

  private final class DetailFragmentSubcomponentBuilder extends ArtistFragmentSubcomponent.Builder {
    private ArtistFragment detailFragment;

    @Override
    public ArtistFragmentSubcomponent build() {
      f_2.a(detailFragment, ArtistFragment.class);
      return new DetailFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ArtistFragment instance) {
      this.detailFragment = f_2.a(instance);
    }
  }

  private final class AlbumFragmentSubcomponentImpl implements AlbumSubcomponent {
    private AlbumFragmentSubcomponentImpl(AlbumFragmentSubcomponentBuilder builder) {
    }

    /**
     * AlbumFragment gets nothing from this graph.
     */
    @Override
    public void inject(AlbumFragment fragment) {
    }
  }

  private final class AlbumFragmentSubcomponentBuilder extends AlbumSubcomponent.Builder {
    private AlbumFragment albumFragment;

    @Override
    public AlbumSubcomponent build() {
      f_2.a(albumFragment, AlbumFragment.class);
      return new AlbumFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AlbumFragment instance) {
      this.albumFragment = f_2.a(instance);
    }
  }

  private final class ArtistFragmentSubcomponentImpl implements ArtistDetailFragmentSubcomponent {
    private ArtistFragmentSubcomponentImpl(ArtistFragmentSubcomponentBuilder builder) {
    }

    /**
     * ArtistDetailFragment gets nothing from this graph.
     */
    @Override
    public void inject(ArtistDetailFragment fragment) {
    }
  }

  private final class ArtistFragmentSubcomponentBuilder extends ArtistDetailFragmentSubcomponent.Builder {
    private ArtistDetailFragment artistFragment;

    @Override
    public ArtistDetailFragmentSubcomponent build() {
      f_2.a(artistFragment, ArtistDetailFragment.class);
      return new ArtistFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ArtistDetailFragment instance) {
      this.artistFragment = f_2.a(instance);
    }
  }

  private final class NowPlayingFragmentSubcomponentImpl implements NowPlayingActivitySubcomponent {
    private NowPlayingFragmentSubcomponentImpl(NowPlayingFragmentSubcomponentBuilder builder) {
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return c_2.a(injectorMap(), j.l());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, a_2<b_3<?>>> injectorMap() {
      return j.<Class<?>, a_2<b_3<?>>>a(14).a(SplashActivity.class, (a_2) AppComponentImpl.this.artistViewModelFactory).a(LoginActivity.class, (a_2) AppComponentImpl.this.playlistDaoProvider).a(ArtistActivity.class, (a_2) AppComponentImpl.this.playerRepositoryProvider).a(AlbumActivity.class, (a_2) AppComponentImpl.this.homeViewModelFactory).a(MainActivity.class, (a_2) AppComponentImpl.this.artistDaoProvider).a(HomeActivity.class, (a_2) AppComponentImpl.this.downloadManagerProvider).a(NowPlayingActivity.class, (a_2) AppComponentImpl.this.playlistViewModelFactory).a(ArtistDetailFragment.class, (a_2) AppComponentImpl.this.cacheDaoProvider).a(AlbumFragment.class, (a_2) AppComponentImpl.this.playlistRepositoryProvider).a(ArtistFragment.class, (a_2) AppComponentImpl.this.nowPlayingViewModelFactory).a(LibraryFragment.class, (a_2) AppComponentImpl.this.viewModelFactoriesMapProvider).a(PlaylistFragment.class, (a_2) AppComponentImpl.this.viewModelFactoryProvider).a(PlayerFragment.class, (a_2) AppComponentImpl.this.albumRepositoryProvider).a(DownloadService.class, (a_2) AppComponentImpl.this.downloadServiceBuilderProvider).a();
    }

    @Override
    public void inject(NowPlayingActivity activity) {
      injectNowPlayingActivity(activity);
    }

    /**
     * Fills the three base slots. The fragment injector is new for this call, the session manager
     * comes from the UserRepository provider, and the view model factory is the
     * AppViewModelFactory.
     */
    private NowPlayingActivity injectNowPlayingActivity(NowPlayingActivity instance) {
      BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectSessionManager(instance, playbackStateProvider.get());
      BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
      return instance;
    }
  }

  private final class NowPlayingFragmentSubcomponentBuilder extends NowPlayingActivitySubcomponent.Builder {
    private NowPlayingActivity activity;

    @Override
    public NowPlayingActivitySubcomponent build() {
      f_2.a(activity, NowPlayingActivity.class);
      return new NowPlayingFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NowPlayingActivity instance) {
      this.activity = f_2.a(instance);
    }
  }

  private final class HomeSubcomponentImpl implements HomeActivitySubcomponent {
    private HomeSubcomponentImpl(HomeSubcomponentBuilder builder) {
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return c_2.a(injectorMap(), j.l());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, a_2<b_3<?>>> injectorMap() {
      return j.<Class<?>, a_2<b_3<?>>>a(14).a(SplashActivity.class, (a_2) AppComponentImpl.this.artistViewModelFactory).a(LoginActivity.class, (a_2) AppComponentImpl.this.playlistDaoProvider).a(ArtistActivity.class, (a_2) AppComponentImpl.this.playerRepositoryProvider).a(AlbumActivity.class, (a_2) AppComponentImpl.this.homeViewModelFactory).a(MainActivity.class, (a_2) AppComponentImpl.this.artistDaoProvider).a(HomeActivity.class, (a_2) AppComponentImpl.this.downloadManagerProvider).a(NowPlayingActivity.class, (a_2) AppComponentImpl.this.playlistViewModelFactory).a(ArtistDetailFragment.class, (a_2) AppComponentImpl.this.cacheDaoProvider).a(AlbumFragment.class, (a_2) AppComponentImpl.this.playlistRepositoryProvider).a(ArtistFragment.class, (a_2) AppComponentImpl.this.nowPlayingViewModelFactory).a(LibraryFragment.class, (a_2) AppComponentImpl.this.viewModelFactoriesMapProvider).a(PlaylistFragment.class, (a_2) AppComponentImpl.this.viewModelFactoryProvider).a(PlayerFragment.class, (a_2) AppComponentImpl.this.albumRepositoryProvider).a(DownloadService.class, (a_2) AppComponentImpl.this.downloadServiceBuilderProvider).a();
    }

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    /**
     * Both the session manager slot and the music manager slot are filled from
     * playbackStateProvider, with one get() per slot.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectSessionManager(instance, playbackStateProvider.get());
      BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
      HomeActivityMembersInjector.injectMusicManager(instance, playbackStateProvider.get());
      return instance;
    }
  }

  private final class HomeSubcomponentBuilder extends HomeActivitySubcomponent.Builder {
    private HomeActivity activity;

    @Override
    public HomeActivitySubcomponent build() {
      f_2.a(activity, HomeActivity.class);
      return new HomeSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeActivity instance) {
      this.activity = f_2.a(instance);
    }
  }

  private final class MainSubcomponentImpl implements MainActivitySubcomponent {
    private MainSubcomponentImpl(MainSubcomponentBuilder builder) {
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return c_2.a(injectorMap(), j.l());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, a_2<b_3<?>>> injectorMap() {
      return j.<Class<?>, a_2<b_3<?>>>a(14).a(SplashActivity.class, (a_2) AppComponentImpl.this.artistViewModelFactory).a(LoginActivity.class, (a_2) AppComponentImpl.this.playlistDaoProvider).a(ArtistActivity.class, (a_2) AppComponentImpl.this.playerRepositoryProvider).a(AlbumActivity.class, (a_2) AppComponentImpl.this.homeViewModelFactory).a(MainActivity.class, (a_2) AppComponentImpl.this.artistDaoProvider).a(HomeActivity.class, (a_2) AppComponentImpl.this.downloadManagerProvider).a(NowPlayingActivity.class, (a_2) AppComponentImpl.this.playlistViewModelFactory).a(ArtistDetailFragment.class, (a_2) AppComponentImpl.this.cacheDaoProvider).a(AlbumFragment.class, (a_2) AppComponentImpl.this.playlistRepositoryProvider).a(ArtistFragment.class, (a_2) AppComponentImpl.this.nowPlayingViewModelFactory).a(LibraryFragment.class, (a_2) AppComponentImpl.this.viewModelFactoriesMapProvider).a(PlaylistFragment.class, (a_2) AppComponentImpl.this.viewModelFactoryProvider).a(PlayerFragment.class, (a_2) AppComponentImpl.this.albumRepositoryProvider).a(DownloadService.class, (a_2) AppComponentImpl.this.downloadServiceBuilderProvider).a();
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * MainActivity goes through its own members injector. It gets a fragment injector and the view
     * model factory but no session manager.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector());
      MainActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
      return instance;
    }
  }

  private final class MainSubcomponentBuilder extends MainActivitySubcomponent.Builder {
    private MainActivity activity;

    @Override
    public MainActivitySubcomponent build() {
      f_2.a(activity, MainActivity.class);
      return new MainSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.activity = f_2.a(instance);
    }
  }

  private final class AlbumSubcomponentImpl implements AlbumActivitySubcomponent {
    private AlbumSubcomponentImpl(AlbumSubcomponentBuilder builder) {
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return c_2.a(injectorMap(), j.l());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, a_2<b_3<?>>> injectorMap() {
      return j.<Class<?>, a_2<b_3<?>>>a(14).a(SplashActivity.class, (a_2) AppComponentImpl.this.artistViewModelFactory).a(LoginActivity.class, (a_2) AppComponentImpl.this.playlistDaoProvider).a(ArtistActivity.class, (a_2) AppComponentImpl.this.playerRepositoryProvider).a(AlbumActivity.class, (a_2) AppComponentImpl.this.homeViewModelFactory).a(MainActivity.class, (a_2) AppComponentImpl.this.artistDaoProvider).a(HomeActivity.class, (a_2) AppComponentImpl.this.downloadManagerProvider).a(NowPlayingActivity.class, (a_2) AppComponentImpl.this.playlistViewModelFactory).a(ArtistDetailFragment.class, (a_2) AppComponentImpl.this.cacheDaoProvider).a(AlbumFragment.class, (a_2) AppComponentImpl.this.playlistRepositoryProvider).a(ArtistFragment.class, (a_2) AppComponentImpl.this.nowPlayingViewModelFactory).a(LibraryFragment.class, (a_2) AppComponentImpl.this.viewModelFactoriesMapProvider).a(PlaylistFragment.class, (a_2) AppComponentImpl.this.viewModelFactoryProvider).a(PlayerFragment.class, (a_2) AppComponentImpl.this.albumRepositoryProvider).a(DownloadService.class, (a_2) AppComponentImpl.this.downloadServiceBuilderProvider).a();
    }

    @Override
    public void inject(AlbumActivity activity) {
      injectAlbumActivity(activity);
    }

    /**
     * After the three base slots, the artist repository slot gets the UserSessionRepository value
     * and the player slot gets the UserRepository value. This is the only reader of
     * albumRepositoryFactory.
     */
    private AlbumActivity injectAlbumActivity(AlbumActivity instance) {
      BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectSessionManager(instance, playbackStateProvider.get());
      BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
      AlbumActivityMembersInjector.injectArtistRepository(instance, albumRepositoryFactory.get());
      AlbumActivityMembersInjector.injectPlayer(instance, playbackStateProvider.get());
      return instance;
    }
  }

  private final class AlbumSubcomponentBuilder extends AlbumActivitySubcomponent.Builder {
    private AlbumActivity activity;

    @Override
    public AlbumActivitySubcomponent build() {
      f_2.a(activity, AlbumActivity.class);
      return new AlbumSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AlbumActivity instance) {
      this.activity = f_2.a(instance);
    }
  }

  private final class ArtistSubcomponentImpl implements ArtistActivitySubcomponent {
    private ArtistSubcomponentImpl(ArtistSubcomponentBuilder builder) {
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return c_2.a(injectorMap(), j.l());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, a_2<b_3<?>>> injectorMap() {
      return j.<Class<?>, a_2<b_3<?>>>a(14).a(SplashActivity.class, (a_2) AppComponentImpl.this.artistViewModelFactory).a(LoginActivity.class, (a_2) AppComponentImpl.this.playlistDaoProvider).a(ArtistActivity.class, (a_2) AppComponentImpl.this.playerRepositoryProvider).a(AlbumActivity.class, (a_2) AppComponentImpl.this.homeViewModelFactory).a(MainActivity.class, (a_2) AppComponentImpl.this.artistDaoProvider).a(HomeActivity.class, (a_2) AppComponentImpl.this.downloadManagerProvider).a(NowPlayingActivity.class, (a_2) AppComponentImpl.this.playlistViewModelFactory).a(ArtistDetailFragment.class, (a_2) AppComponentImpl.this.cacheDaoProvider).a(AlbumFragment.class, (a_2) AppComponentImpl.this.playlistRepositoryProvider).a(ArtistFragment.class, (a_2) AppComponentImpl.this.nowPlayingViewModelFactory).a(LibraryFragment.class, (a_2) AppComponentImpl.this.viewModelFactoriesMapProvider).a(PlaylistFragment.class, (a_2) AppComponentImpl.this.viewModelFactoryProvider).a(PlayerFragment.class, (a_2) AppComponentImpl.this.albumRepositoryProvider).a(DownloadService.class, (a_2) AppComponentImpl.this.downloadServiceBuilderProvider).a();
    }

    @Override
    public void inject(ArtistActivity activity) {
      injectArtistActivity(activity);
    }

    /**
     * Fills only the three base slots, with the same sources as the other base activities.
     */
    private ArtistActivity injectArtistActivity(ArtistActivity instance) {
      BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectSessionManager(instance, playbackStateProvider.get());
      BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
      return instance;
    }
  }

  private final class ArtistSubcomponentBuilder extends ArtistActivitySubcomponent.Builder {
    private ArtistActivity activity;

    @Override
    public ArtistActivitySubcomponent build() {
      f_2.a(activity, ArtistActivity.class);
      return new ArtistSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ArtistActivity instance) {
      this.activity = f_2.a(instance);
    }
  }

  private final class LoginSubcomponentImpl implements LoginActivitySubcomponent {
    private LoginSubcomponentImpl(LoginSubcomponentBuilder builder) {
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return c_2.a(injectorMap(), j.l());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, a_2<b_3<?>>> injectorMap() {
      return j.<Class<?>, a_2<b_3<?>>>a(14).a(SplashActivity.class, (a_2) AppComponentImpl.this.artistViewModelFactory).a(LoginActivity.class, (a_2) AppComponentImpl.this.playlistDaoProvider).a(ArtistActivity.class, (a_2) AppComponentImpl.this.playerRepositoryProvider).a(AlbumActivity.class, (a_2) AppComponentImpl.this.homeViewModelFactory).a(MainActivity.class, (a_2) AppComponentImpl.this.artistDaoProvider).a(HomeActivity.class, (a_2) AppComponentImpl.this.downloadManagerProvider).a(NowPlayingActivity.class, (a_2) AppComponentImpl.this.playlistViewModelFactory).a(ArtistDetailFragment.class, (a_2) AppComponentImpl.this.cacheDaoProvider).a(AlbumFragment.class, (a_2) AppComponentImpl.this.playlistRepositoryProvider).a(ArtistFragment.class, (a_2) AppComponentImpl.this.nowPlayingViewModelFactory).a(LibraryFragment.class, (a_2) AppComponentImpl.this.viewModelFactoriesMapProvider).a(PlaylistFragment.class, (a_2) AppComponentImpl.this.viewModelFactoryProvider).a(PlayerFragment.class, (a_2) AppComponentImpl.this.albumRepositoryProvider).a(DownloadService.class, (a_2) AppComponentImpl.this.downloadServiceBuilderProvider).a();
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * LoginActivity gets a session manager and a fragment injector only, with no view model
     * factory.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivityMembersInjector.injectSessionManager(instance, playbackStateProvider.get());
      LoginActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector());
      return instance;
    }
  }

  private final class LoginSubcomponentBuilder extends LoginActivitySubcomponent.Builder {
    private LoginActivity activity;

    @Override
    public LoginActivitySubcomponent build() {
      f_2.a(activity, LoginActivity.class);
      return new LoginSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      this.activity = f_2.a(instance);
    }
  }

  private final class SplashSubcomponentImpl implements SplashActivitySubcomponent {
    private SplashSubcomponentImpl(SplashSubcomponentBuilder builder) {
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return c_2.a(injectorMap(), j.l());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, a_2<b_3<?>>> injectorMap() {
      return j.<Class<?>, a_2<b_3<?>>>a(14).a(SplashActivity.class, (a_2) AppComponentImpl.this.artistViewModelFactory).a(LoginActivity.class, (a_2) AppComponentImpl.this.playlistDaoProvider).a(ArtistActivity.class, (a_2) AppComponentImpl.this.playerRepositoryProvider).a(AlbumActivity.class, (a_2) AppComponentImpl.this.homeViewModelFactory).a(MainActivity.class, (a_2) AppComponentImpl.this.artistDaoProvider).a(HomeActivity.class, (a_2) AppComponentImpl.this.downloadManagerProvider).a(NowPlayingActivity.class, (a_2) AppComponentImpl.this.playlistViewModelFactory).a(ArtistDetailFragment.class, (a_2) AppComponentImpl.this.cacheDaoProvider).a(AlbumFragment.class, (a_2) AppComponentImpl.this.playlistRepositoryProvider).a(ArtistFragment.class, (a_2) AppComponentImpl.this.nowPlayingViewModelFactory).a(LibraryFragment.class, (a_2) AppComponentImpl.this.viewModelFactoriesMapProvider).a(PlaylistFragment.class, (a_2) AppComponentImpl.this.viewModelFactoryProvider).a(PlayerFragment.class, (a_2) AppComponentImpl.this.albumRepositoryProvider).a(DownloadService.class, (a_2) AppComponentImpl.this.downloadServiceBuilderProvider).a();
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * Fills only the three base slots, with the same sources as the other base activities.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectSessionManager(instance, playbackStateProvider.get());
      BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
      return instance;
    }
  }

  private final class SplashSubcomponentBuilder extends SplashActivitySubcomponent.Builder {
    private SplashActivity activity;

    @Override
    public SplashActivitySubcomponent build() {
      f_2.a(activity, SplashActivity.class);
      return new SplashSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity instance) {
      this.activity = f_2.a(instance);
    }
  }

  private static final class AppComponentBuilder implements AppComponent.Builder {
    private AppModule contextModule;

    private Application application;

    @Override
    public AppComponent build() {
      if (contextModule == null) {
        this.contextModule = new AppModule();
      }
      // application() must have been called before this. The stored value and Application.class
      // are handed to f_2.a before the component is constructed.
      f_2.a(application, Application.class);
      return new AppComponentImpl(this);
    }

    @Override
    public AppComponent.Builder application(Application application) {
      // Returns this so that application(...) and build() can be chained.
      this.application = f_2.a(application);
      return this;
    }
  }
}
