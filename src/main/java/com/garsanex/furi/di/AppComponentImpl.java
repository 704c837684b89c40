/*
 * Wires the app's object graph by hand. It hands the App object two dispatching injectors keyed by
 * class, and each activity, fragment or service registered in them gets a small subcomponent that
 * copies shared values into it. initialize() builds a chain of providers in dependency order: from
 * the Application and an AppModule, through the Gson and Retrofit factories, the API service, the
 * database and its DAOs and the repositories, up to a map of view-model factories. Most DAO and
 * repository providers are wrapped in DoubleCheck, so every subcomponent that asks for one
 * receives the same lazily created instance. The call order is builder(), application(...),
 * build(), then inject(App), which stores the dispatchers through which the per-class
 * subcomponents are reached.
 */
package com.garsanex.furi.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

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
import com.garsanex.furi.repository.PurchaseRepository;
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
import com.garsanex.furi.ui.playlist.PlaylistViewModelFactory;
import com.garsanex.furi.ui.playlist.PlaylistFragment;
import com.garsanex.furi.ui.playlist.PlaylistViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import javax.inject.Provider;

import java.util.Map;

/**
 * Every field is assigned once, in initialize() during construction, and never reassigned, so the
 * inner subcomponents read a fixed set of providers through the enclosing instance.
 */
public final class AppComponentImpl implements AppComponent {

  /**
   * Builds AllArtistsViewModel on top of searchRepositoryProvider and is stored in the view-model
   * map under AllArtistsViewModel.class; it is not wrapped in DoubleCheck, so nothing in this
   * class caches what it returns.
   */
  private AllArtistsViewModel_Factory artistFactory;

  /**
   * PoolDao from SongDaoFactory over the shared database; its only reader here is
   * playerRepositoryFactory.
   */
  private Provider<PoolDao> playlistDaoFactory;

  /**
   * HomeRepository built from the API service, UserDao, PoolDao and the executor factory;
   * homeFactory is its only reader.
   */
  private Provider<com.garsanex.furi.repository.HomeRepository> playerRepositoryFactory;

  /**
   * View-model factory registered under HomeViewModel.class in viewModelFactoriesMap.
   */
  private com.garsanex.furi.ui.home.HomeViewModel_Factory homeFactory;

  /**
   * SuiteDao from DaoFactory; two repository providers share it, the PurchaseRepository one and
   * the UserSessionRepository one.
   */
  private Provider<SuiteDao> artistDaoFactory;

  /**
   * The PurchaseRepository provider. It feeds LibraryViewModelFactory and the DownloadService
   * download store.
   */
  private Provider<PurchaseRepository> downloadManagerFactory;

  /**
   * LibraryViewModel factory over the PurchaseRepository provider, registered under
   * LibraryViewModel.class.
   */
  private LibraryViewModelFactory playlistFactory;

  /**
   * PlaylistDao from AlbumDaoFactory; read only by playlistRepositoryFactory.
   */
  private Provider<PlaylistDao> cacheDaoFactory;

  /**
   * PlaylistRepository from ServiceFactory, whose argument list puts the executor factory before
   * the API service, unlike the other repository factories here, so edits to that call must keep
   * that order.
   */
  private Provider<PlaylistRepository> playlistRepositoryFactory;

  /**
   * View-model factory registered under PlaylistViewModel.class.
   */
  private PlaylistViewModelFactory nowPlayingFactory;

  /**
   * Maps each of the six ViewModel classes to the provider that builds it; the shared
   * AppViewModelFactory is constructed from this map.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelFactoriesMap;

  /**
   * Shared AppViewModelFactory; every activity that takes a view-model factory calls get() on it,
   * and DoubleCheck makes each call return the same object.
   */
  private Provider<AppViewModelFactory> viewModelFactory;

  /**
   * UserSessionRepository; AlbumActivity is the only target that receives it, in its artist
   * repository slot.
   */
  private Provider<UserSessionRepository> albumRepositoryFactory;

  /**
   * Each of the fourteen builder providers from here down returns a fresh, unseeded builder on
   * every get(), so an instance seeded for one injection never carries over to the next; this one
   * yields SplashSubcomponentBuilder and is keyed by SplashActivity.class.
   */
  private Provider<SplashActivitySubcomponent.Builder> artistViewModelFactory;

  /**
   * Yields LoginSubcomponentBuilder; keyed by LoginActivity.class in every injector map.
   */
  private Provider<LoginActivitySubcomponent.Builder> playlistDaoProvider;

  /**
   * Yields ArtistSubcomponentBuilder; keyed by ArtistActivity.class.
   */
  private Provider<ArtistActivitySubcomponent.Builder> playerRepositoryProvider;

  /**
   * Yields AlbumSubcomponentBuilder; keyed by AlbumActivity.class.
   */
  private Provider<AlbumActivitySubcomponent.Builder> homeViewModelFactory;

  /**
   * Yields MainSubcomponentBuilder; keyed by MainActivity.class.
   */
  private Provider<MainActivitySubcomponent.Builder> artistDaoProvider;

  /**
   * Yields HomeSubcomponentBuilder; keyed by HomeActivity.class.
   */
  private Provider<HomeActivitySubcomponent.Builder> downloadManagerProvider;

  /**
   * Yields NowPlayingFragmentSubcomponentBuilder; keyed by NowPlayingActivity.class.
   */
  private Provider<NowPlayingActivitySubcomponent.Builder> playlistViewModelFactory;

  /**
   * Yields ArtistFragmentSubcomponentBuilder; keyed by ArtistDetailFragment.class.
   */
  private Provider<ArtistDetailFragmentSubcomponent.Builder> cacheDaoProvider;

  /**
   * Yields AlbumFragmentSubcomponentBuilder; keyed by AlbumFragment.class.
   */
  private Provider<AlbumSubcomponent.Builder> playlistRepositoryProvider;

  /**
   * Yields DetailFragmentSubcomponentBuilder; keyed by ArtistFragment.class.
   */
  private Provider<ArtistFragmentSubcomponent.Builder> nowPlayingViewModelFactory;

  /**
   * Yields PlaylistFragmentSubcomponentBuilder; keyed by LibraryFragment.class.
   */
  private Provider<SettingsFragmentSubcomponent.Builder> viewModelFactoriesMapProvider;

  /**
   * Yields LibraryFragmentSubcomponentBuilder; keyed by PlaylistFragment.class.
   */
  private Provider<SearchFragmentSubcomponent.Builder> viewModelFactoryProvider;

  /**
   * Yields DialogFragmentSubcomponentBuilder; keyed by PlayerFragment.class.
   */
  private Provider<PlayerFragmentSubcomponent.Builder> albumRepositoryProvider;

  /**
   * Yields DownloadServiceSubcomponentBuilder; keyed by DownloadService.class.
   */
  private Provider<DownloadServiceSubcomponent.Builder> downloadServiceBuilderProvider;

  /**
   * Wraps the Application given to the builder; InstanceFactory returns that same object on every
   * get().
   */
  private Provider<Application> applicationProvider;

  /**
   * GsonFactory made from the AppModule; its only use is as an input to RetrofitFactory.
   */
  private com.garsanex.furi.di.factory.GsonFactory contextModule;

  /**
   * RetrofitFactory made from the AppModule, the Application provider and the GsonFactory; it is
   * the single input to the API service provider.
   */
  private com.garsanex.furi.di.factory.RetrofitFactory repositoryModule;

  /**
   * ApiService shared by every repository provider built in initialize().
   */
  private Provider<ApiService> apiServiceProvider;

  /**
   * The database; because it sits behind DoubleCheck, DatabaseFactory is asked for it at most
   * once, and all five DAO providers read that one instance.
   */
  private Provider<AlkalineDatabase> databaseProvider;

  /**
   * UserDao, the most widely shared DAO: the UserRepository, ArtistRepository,
   * ArtistListViewModel, HomeRepository, PurchaseRepository, PlaylistRepository and
   * UserSessionRepository providers all read it.
   */
  private Provider<UserDao> libraryDaoProvider;

  /**
   * UserRepository, injected as the session manager into every activity that takes one, and also
   * as the music manager in HomeActivity and the player in AlbumActivity.
   */
  private Provider<UserRepository> playbackStateProvider;

  /**
   * TrackDao; feeds both the ArtistRepository provider and the ArtistListViewModel provider.
   */
  private Provider<TrackDao> cacheDaoProvider2;

  /**
   * ExecutorFactory from the AppModule; not wrapped in DoubleCheck, and passed to five repository
   * providers.
   */
  private ExecutorFactory clockModule;

  /**
   * ArtistRepository, the single input of artistPresenter.
   */
  private Provider<ArtistRepository> trackRepositoryProvider;

  /**
   * View-model factory registered under ArtistViewModel.class.
   */
  private ArtistViewModel_Factory artistPresenter;

  /**
   * ArtistListViewModel provider built by DownloadRepositoryFactory, the only repository-level
   * factory here that also takes the Application provider; artistFactory reads it.
   */
  private Provider<ArtistListViewModel> searchRepositoryProvider;

  /**
   * Private, so the only way to obtain an instance is builder().build(), which has already checked
   * that an Application was supplied.
   */
  private AppComponentImpl(AppComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Returns a new, empty builder on each call; nothing is shared between builders.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Builds a new dispatcher over activityInjectorMap() on every call; the second, empty map adds
   * no extra entries, so lookups go only by the class keys.
   */
  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<Activity> dispatchingActivityInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), ImmutableMap.of());
  }

  /**
   * Built from the same fourteen-entry class map as the activity dispatcher, so a lookup for
   * DownloadService.class reaches downloadServiceBuilderProvider.
   */
  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<Service> dispatchingServiceInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), ImmutableMap.of());
  }

  /**
   * Registers seven activity classes, six fragment classes and DownloadService against their
   * builder providers. The raw Provider casts drop each builder's own type so all entries fit one
   * value type, which is why unchecked and rawtypes warnings are suppressed. Guava's build()
   * throws IllegalArgumentException if a key appears twice, so any new entry needs a distinct
   * class, and the expected size of 14 is only a capacity hint.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(14).put(SplashActivity.class, (Provider) artistViewModelFactory).put(LoginActivity.class, (Provider) playlistDaoProvider).put(ArtistActivity.class, (Provider) playerRepositoryProvider).put(AlbumActivity.class, (Provider) homeViewModelFactory).put(MainActivity.class, (Provider) artistDaoProvider).put(HomeActivity.class, (Provider) downloadManagerProvider).put(NowPlayingActivity.class, (Provider) playlistViewModelFactory).put(ArtistDetailFragment.class, (Provider) cacheDaoProvider).put(AlbumFragment.class, (Provider) playlistRepositoryProvider).put(ArtistFragment.class, (Provider) nowPlayingViewModelFactory).put(LibraryFragment.class, (Provider) viewModelFactoriesMapProvider).put(PlaylistFragment.class, (Provider) viewModelFactoryProvider).put(PlayerFragment.class, (Provider) albumRepositoryProvider).put(DownloadService.class, (Provider) downloadServiceBuilderProvider).build();
  }

  /**
   * Order matters: each factory receives the current field values when it is created, so a line
   * moved above the assignment of a field it reads would capture null. For example,
   * repositoryModule needs applicationProvider and contextModule to be set first. The fourteen
   * builder providers come first because they read no other field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponentBuilder builder) {
    // Each anonymous provider captures only the enclosing component, so the builder it returns can
    // reach the outer fields when it builds its subcomponent.
    this.artistViewModelFactory = new Provider<SplashActivitySubcomponent.Builder>() {
      @Override
      public SplashActivitySubcomponent.Builder get() {
        return new SplashSubcomponentBuilder();
      }
    };
    this.playlistDaoProvider = new Provider<LoginActivitySubcomponent.Builder>() {
      @Override
      public LoginActivitySubcomponent.Builder get() {
        return new LoginSubcomponentBuilder();
      }
    };
    this.playerRepositoryProvider = new Provider<ArtistActivitySubcomponent.Builder>() {
      @Override
      public ArtistActivitySubcomponent.Builder get() {
        return new ArtistSubcomponentBuilder();
      }
    };
    this.homeViewModelFactory = new Provider<AlbumActivitySubcomponent.Builder>() {
      @Override
      public AlbumActivitySubcomponent.Builder get() {
        return new AlbumSubcomponentBuilder();
      }
    };
    this.artistDaoProvider = new Provider<MainActivitySubcomponent.Builder>() {
      @Override
      public MainActivitySubcomponent.Builder get() {
        return new MainSubcomponentBuilder();
      }
    };
    this.downloadManagerProvider = new Provider<HomeActivitySubcomponent.Builder>() {
      @Override
      public HomeActivitySubcomponent.Builder get() {
        return new HomeSubcomponentBuilder();
      }
    };
    this.playlistViewModelFactory = new Provider<NowPlayingActivitySubcomponent.Builder>() {
      @Override
      public NowPlayingActivitySubcomponent.Builder get() {
        return new NowPlayingFragmentSubcomponentBuilder();
      }
    };
    this.cacheDaoProvider = new Provider<ArtistDetailFragmentSubcomponent.Builder>() {
      @Override
      public ArtistDetailFragmentSubcomponent.Builder get() {
        return new ArtistFragmentSubcomponentBuilder();
      }
    };
    this.playlistRepositoryProvider = new Provider<AlbumSubcomponent.Builder>() {
      @Override
      public AlbumSubcomponent.Builder get() {
        return new AlbumFragmentSubcomponentBuilder();
      }
    };
    this.nowPlayingViewModelFactory = new Provider<ArtistFragmentSubcomponent.Builder>() {
      @Override
      public ArtistFragmentSubcomponent.Builder get() {
        return new DetailFragmentSubcomponentBuilder();
      }
    };
    this.viewModelFactoriesMapProvider = new Provider<SettingsFragmentSubcomponent.Builder>() {
      @Override
      public SettingsFragmentSubcomponent.Builder get() {
        return new PlaylistFragmentSubcomponentBuilder();
      }
    };
    this.viewModelFactoryProvider = new Provider<SearchFragmentSubcomponent.Builder>() {
      @Override
      public SearchFragmentSubcomponent.Builder get() {
        return new LibraryFragmentSubcomponentBuilder();
      }
    };
    this.albumRepositoryProvider = new Provider<PlayerFragmentSubcomponent.Builder>() {
      @Override
      public PlayerFragmentSubcomponent.Builder get() {
        return new DialogFragmentSubcomponentBuilder();
      }
    };
    this.downloadServiceBuilderProvider = new Provider<DownloadServiceSubcomponent.Builder>() {
      @Override
      public DownloadServiceSubcomponent.Builder get() {
        return new DownloadServiceSubcomponentBuilder();
      }
    };
    // build() has already rejected a missing Application, so InstanceFactory receives a non-null
    // value here.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Same AppModule instance as in every create call below; the builder makes it if none was set.
    this.contextModule = GsonFactory.create(builder.contextModule);
    // Needs both applicationProvider and contextModule, which is why those two are assigned on the
    // lines above.
    this.repositoryModule = RetrofitFactory.create(builder.contextModule, applicationProvider, contextModule);
    // DoubleCheck calls the wrapped factory on the first get() and returns that result on every
    // later call; its locking makes concurrent first calls agree on one instance.
    this.apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(builder.contextModule, repositoryModule));
    // The database depends only on the AppModule and the Application, so it can be built before
    // any DAO provider.
    this.databaseProvider = DoubleCheck.provider(DatabaseFactory.create(builder.contextModule, applicationProvider));
    // Every DAO provider below wraps the already-memoized database provider, so all DAOs come from
    // one database object.
    this.libraryDaoProvider = DoubleCheck.provider(DatabaseDaoFactory.create(builder.contextModule, databaseProvider));
    // Needs the API service and UserDao providers from the two lines above; this is the
    // UserRepository that activities receive as session manager.
    this.playbackStateProvider = DoubleCheck.provider(ManagerFactory.create(builder.contextModule, apiServiceProvider, libraryDaoProvider));
    this.cacheDaoProvider2 = DoubleCheck.provider(HistoryDaoFactory.create(builder.contextModule, databaseProvider));
    // Assigned here because the repository providers from the next line on take it as an argument.
    this.clockModule = ExecutorFactory.create(builder.contextModule);
    // Needs the API service, UserDao, TrackDao and executor factory, all assigned above.
    this.trackRepositoryProvider = DoubleCheck.provider(HistoryRepositoryFactory.create(builder.contextModule, apiServiceProvider, libraryDaoProvider, cacheDaoProvider2, clockModule));
    // Not wrapped in DoubleCheck, so whether each ArtistViewModel is new depends only on
    // ArtistViewModel_Factory.
    this.artistPresenter = ArtistViewModel_Factory.create(trackRepositoryProvider);
    // Needs the Application in addition to the API service, TrackDao, UserDao and executor
    // factory.
    this.searchRepositoryProvider = DoubleCheck.provider(DownloadRepositoryFactory.create(builder.contextModule, applicationProvider, apiServiceProvider, cacheDaoProvider2, libraryDaoProvider, clockModule));
    this.artistFactory = AllArtistsViewModel_Factory.create(searchRepositoryProvider);
    // PoolDao must exist before the HomeRepository provider on the next line can take it.
    this.playlistDaoFactory = DoubleCheck.provider(SongDaoFactory.create(builder.contextModule, databaseProvider));
    this.playerRepositoryFactory = DoubleCheck.provider(SongRepositoryFactory.create(builder.contextModule, apiServiceProvider, libraryDaoProvider, playlistDaoFactory, clockModule));
    this.homeFactory = HomeViewModel_Factory.create(playerRepositoryFactory);
    // SuiteDao is assigned before both of its readers, the PurchaseRepository provider here and
    // the UserSessionRepository provider at the end.
    this.artistDaoFactory = DoubleCheck.provider(DaoFactory.create(builder.contextModule, databaseProvider));
    this.downloadManagerFactory = DoubleCheck.provider(RepositoryFactory.create(builder.contextModule, apiServiceProvider, libraryDaoProvider, artistDaoFactory, clockModule));
    this.playlistFactory = LibraryViewModelFactory.create(downloadManagerFactory);
    // PlaylistDao must exist before ServiceFactory on the next line takes it.
    this.cacheDaoFactory = DoubleCheck.provider(AlbumDaoFactory.create(builder.contextModule, databaseProvider));
    this.playlistRepositoryFactory = DoubleCheck.provider(ServiceFactory.create(builder.contextModule, clockModule, apiServiceProvider, libraryDaoProvider, cacheDaoFactory));
    this.nowPlayingFactory = PlaylistViewModelFactory.create(playlistRepositoryFactory);
    // Puts six entries in a map provider sized for six. AlbumViewModel takes the shared
    // AlbumViewModel_Factory instance from getInstance(), since it is built from no field of this
    // component. All five other view-model factories must already be assigned, which is why this
    // line follows them.
    this.viewModelFactoriesMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(6).put(ArtistViewModel.class, (Provider) artistPresenter).put(AllArtistsViewModel.class, (Provider) artistFactory).put(AlbumViewModel.class, (Provider) AlbumViewModel_Factory.getInstance()).put(HomeViewModel.class, (Provider) homeFactory).put(LibraryViewModel.class, (Provider) playlistFactory).put(PlaylistViewModel.class, (Provider) nowPlayingFactory).build();
    // Wraps the map provider in DoubleCheck, so the whole app shares one AppViewModelFactory.
    this.viewModelFactory = DoubleCheck.provider(AppViewModelFactory_Factory.create(viewModelFactoriesMap));
    // Placed last because nothing else in initialize() reads it; it reuses the SuiteDao provider
    // already given to the PurchaseRepository provider.
    this.albumRepositoryFactory = DoubleCheck.provider(LibraryRepositoryFactory.create(builder.contextModule, apiServiceProvider, artistDaoFactory, libraryDaoProvider));
  }

  /**
   * Public entry used by the App; all of the work is in injectApp.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Each call builds two fresh dispatchers, so injecting the App again replaces both with new ones
   * built from the same provider fields.
   */
  private App injectApp(App instance) {
    AppMembersInjector.injectActivityInjector(instance, dispatchingActivityInjector());
    AppMembersInjector.injectServiceInjector(instance, dispatchingServiceInjector());
    return instance;
  }

  /**
   * Holds no state of its own; every value it injects comes from the enclosing component's fields.
   */
  private final class DownloadServiceSubcomponentImpl implements DownloadServiceSubcomponent {
    private DownloadServiceSubcomponentImpl(DownloadServiceSubcomponentBuilder builder) {
    }

    /**
     * DownloadService receives only one value from this graph: the PurchaseRepository value, in
     * its download store slot.
     */
    private DownloadService injectDownloadService(DownloadService instance) {
      // Because the provider is wrapped in DoubleCheck, every injection of the service receives
      // the same PurchaseRepository object.
      DownloadService_MembersInjector.injectDownloadStore(instance, downloadManagerFactory.get());
      return instance;
    }

    @Override
    public void inject(DownloadService service) {
      injectDownloadService(service);
    }
  }

  /**
   * Reached through downloadServiceBuilderProvider, which makes a new builder for each injection.
   */
  private final class DownloadServiceSubcomponentBuilder extends DownloadServiceSubcomponent.Builder {
    /**
     * Seeded service; the requirement check in build() is its only reader.
     */
    private DownloadService downloadService;

    @Override
    public DownloadServiceSubcomponent build() {
      // seedInstance must run before build(). build() hands the seeded service and
      // DownloadService.class to Preconditions.checkBuilderRequirement before constructing the
      // subcomponent. Every builder below follows this same seed-then-build order.
      Preconditions.checkBuilderRequirement(downloadService, DownloadService.class);
      return new DownloadServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DownloadService instance) {
      // checkNotNull throws NullPointerException on null, so a null service fails here at seeding,
      // not later in build().
      this.downloadService = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Reached through albumRepositoryProvider under PlayerFragment.class; it draws nothing from the
   * outer graph.
   */
  private final class DialogFragmentSubcomponentImpl implements PlayerFragmentSubcomponent {
    private DialogFragmentSubcomponentImpl(DialogFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(PlayerFragment fragment) {
    }
  }

  private final class DialogFragmentSubcomponentBuilder extends PlayerFragmentSubcomponent.Builder {
    /**
     * Seeded fragment; read only by the requirement check in build().
     */
    private PlayerFragment dialogFragment;

    @Override
    public PlayerFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(dialogFragment, PlayerFragment.class);
      return new DialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PlayerFragment instance) {
      this.dialogFragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Reached under PlaylistFragment.class through viewModelFactoryProvider.
   */
  private final class LibraryFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
    private LibraryFragmentSubcomponentImpl(LibraryFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(PlaylistFragment fragment) {
    }
  }

  private final class LibraryFragmentSubcomponentBuilder extends SearchFragmentSubcomponent.Builder {
    /**
     * Holds the PlaylistFragment passed to seedInstance; build() only checks that it is set.
     */
    private PlaylistFragment libraryFragment;

    @Override
    public SearchFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(libraryFragment, PlaylistFragment.class);
      return new LibraryFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PlaylistFragment instance) {
      this.libraryFragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Reached under LibraryFragment.class through viewModelFactoriesMapProvider.
   */
  private final class PlaylistFragmentSubcomponentImpl implements SettingsFragmentSubcomponent {
    private PlaylistFragmentSubcomponentImpl(PlaylistFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(LibraryFragment fragment) {
    }
  }

  private final class PlaylistFragmentSubcomponentBuilder extends SettingsFragmentSubcomponent.Builder {
    /**
     * Holds the LibraryFragment passed to seedInstance; build() only checks that it is set.
     */
    private LibraryFragment playlistFragment;

    @Override
    public SettingsFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(playlistFragment, LibraryFragment.class);
      return new PlaylistFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LibraryFragment instance) {
      this.playlistFragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Reached under ArtistFragment.class through nowPlayingViewModelFactory.
   */
  private final class DetailFragmentSubcomponentImpl implements ArtistFragmentSubcomponent {
    private DetailFragmentSubcomponentImpl(DetailFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ArtistFragment fragment) {
    }
  }

  private final class DetailFragmentSubcomponentBuilder extends ArtistFragmentSubcomponent.Builder {
    /**
     * Holds the ArtistFragment passed to seedInstance; build() only checks that it is set.
     */
    private ArtistFragment detailFragment;

    @Override
    public ArtistFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(detailFragment, ArtistFragment.class);
      return new DetailFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ArtistFragment instance) {
      this.detailFragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Reached under AlbumFragment.class through playlistRepositoryProvider.
   */
  private final class AlbumFragmentSubcomponentImpl implements AlbumSubcomponent {
    private AlbumFragmentSubcomponentImpl(AlbumFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(AlbumFragment fragment) {
    }
  }

  private final class AlbumFragmentSubcomponentBuilder extends AlbumSubcomponent.Builder {
    /**
     * Holds the AlbumFragment passed to seedInstance; build() only checks that it is set.
     */
    private AlbumFragment albumFragment;

    @Override
    public AlbumSubcomponent build() {
      Preconditions.checkBuilderRequirement(albumFragment, AlbumFragment.class);
      return new AlbumFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AlbumFragment instance) {
      this.albumFragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Reached under ArtistDetailFragment.class through cacheDaoProvider.
   */
  private final class ArtistFragmentSubcomponentImpl implements ArtistDetailFragmentSubcomponent {
    private ArtistFragmentSubcomponentImpl(ArtistFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ArtistDetailFragment fragment) {
    }
  }

  private final class ArtistFragmentSubcomponentBuilder extends ArtistDetailFragmentSubcomponent.Builder {
    /**
     * Holds the ArtistDetailFragment passed to seedInstance; build() only checks that it is set.
     */
    private ArtistDetailFragment artistFragment;

    @Override
    public ArtistDetailFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(artistFragment, ArtistDetailFragment.class);
      return new ArtistFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ArtistDetailFragment instance) {
      this.artistFragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Fills a NowPlayingActivity with a fragment dispatcher and two shared values from the enclosing
   * component.
   */
  private final class NowPlayingFragmentSubcomponentImpl implements NowPlayingActivitySubcomponent {
    private NowPlayingFragmentSubcomponentImpl(NowPlayingFragmentSubcomponentBuilder builder) {
    }

    /**
     * Rebuilt on every call, which here means once per inject(); each activity instance therefore
     * gets its own dispatcher object over the same providers.
     */
    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), ImmutableMap.of());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
      // AppComponentImpl.this makes each field resolve to the enclosing component, so these are
      // the same provider objects activityInjectorMap() registers, under the same fourteen class
      // keys.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(14).put(SplashActivity.class, (Provider) AppComponentImpl.this.artistViewModelFactory).put(LoginActivity.class, (Provider) AppComponentImpl.this.playlistDaoProvider).put(ArtistActivity.class, (Provider) AppComponentImpl.this.playerRepositoryProvider).put(AlbumActivity.class, (Provider) AppComponentImpl.this.homeViewModelFactory).put(MainActivity.class, (Provider) AppComponentImpl.this.artistDaoProvider).put(HomeActivity.class, (Provider) AppComponentImpl.this.downloadManagerProvider).put(NowPlayingActivity.class, (Provider) AppComponentImpl.this.playlistViewModelFactory).put(ArtistDetailFragment.class, (Provider) AppComponentImpl.this.cacheDaoProvider).put(AlbumFragment.class, (Provider) AppComponentImpl.this.playlistRepositoryProvider).put(ArtistFragment.class, (Provider) AppComponentImpl.this.nowPlayingViewModelFactory).put(LibraryFragment.class, (Provider) AppComponentImpl.this.viewModelFactoriesMapProvider).put(PlaylistFragment.class, (Provider) AppComponentImpl.this.viewModelFactoryProvider).put(PlayerFragment.class, (Provider) AppComponentImpl.this.albumRepositoryProvider).put(DownloadService.class, (Provider) AppComponentImpl.this.downloadServiceBuilderProvider).build();
    }

    @Override
    public void inject(NowPlayingActivity activity) {
      injectNowPlayingActivity(activity);
    }

    /**
     * Sets the fragment dispatcher first, then the shared UserRepository as session manager, then
     * the shared view-model factory.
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
      Preconditions.checkBuilderRequirement(activity, NowPlayingActivity.class);
      return new NowPlayingFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NowPlayingActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Gives HomeActivity the three values every activity of this kind receives, plus a music
   * manager.
   */
  private final class HomeSubcomponentImpl implements HomeActivitySubcomponent {
    private HomeSubcomponentImpl(HomeSubcomponentBuilder builder) {
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      // A new dispatcher on each inject(), built over the shared fourteen-key map.
      return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), ImmutableMap.of());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(14).put(SplashActivity.class, (Provider) AppComponentImpl.this.artistViewModelFactory).put(LoginActivity.class, (Provider) AppComponentImpl.this.playlistDaoProvider).put(ArtistActivity.class, (Provider) AppComponentImpl.this.playerRepositoryProvider).put(AlbumActivity.class, (Provider) AppComponentImpl.this.homeViewModelFactory).put(MainActivity.class, (Provider) AppComponentImpl.this.artistDaoProvider).put(HomeActivity.class, (Provider) AppComponentImpl.this.downloadManagerProvider).put(NowPlayingActivity.class, (Provider) AppComponentImpl.this.playlistViewModelFactory).put(ArtistDetailFragment.class, (Provider) AppComponentImpl.this.cacheDaoProvider).put(AlbumFragment.class, (Provider) AppComponentImpl.this.playlistRepositoryProvider).put(ArtistFragment.class, (Provider) AppComponentImpl.this.nowPlayingViewModelFactory).put(LibraryFragment.class, (Provider) AppComponentImpl.this.viewModelFactoriesMapProvider).put(PlaylistFragment.class, (Provider) AppComponentImpl.this.viewModelFactoryProvider).put(PlayerFragment.class, (Provider) AppComponentImpl.this.albumRepositoryProvider).put(DownloadService.class, (Provider) AppComponentImpl.this.downloadServiceBuilderProvider).build();
    }

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    /**
     * playbackStateProvider.get() runs twice, but DoubleCheck returns one object, so the session
     * manager and the music manager hold the same UserRepository.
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
      Preconditions.checkBuilderRequirement(activity, HomeActivity.class);
      return new HomeSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Unlike the others, MainActivity is filled through its own members injector and receives no
   * session manager.
   */
  private final class MainSubcomponentImpl implements MainActivitySubcomponent {
    private MainSubcomponentImpl(MainSubcomponentBuilder builder) {
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), ImmutableMap.of());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(14).put(SplashActivity.class, (Provider) AppComponentImpl.this.artistViewModelFactory).put(LoginActivity.class, (Provider) AppComponentImpl.this.playlistDaoProvider).put(ArtistActivity.class, (Provider) AppComponentImpl.this.playerRepositoryProvider).put(AlbumActivity.class, (Provider) AppComponentImpl.this.homeViewModelFactory).put(MainActivity.class, (Provider) AppComponentImpl.this.artistDaoProvider).put(HomeActivity.class, (Provider) AppComponentImpl.this.downloadManagerProvider).put(NowPlayingActivity.class, (Provider) AppComponentImpl.this.playlistViewModelFactory).put(ArtistDetailFragment.class, (Provider) AppComponentImpl.this.cacheDaoProvider).put(AlbumFragment.class, (Provider) AppComponentImpl.this.playlistRepositoryProvider).put(ArtistFragment.class, (Provider) AppComponentImpl.this.nowPlayingViewModelFactory).put(LibraryFragment.class, (Provider) AppComponentImpl.this.viewModelFactoriesMapProvider).put(PlaylistFragment.class, (Provider) AppComponentImpl.this.viewModelFactoryProvider).put(PlayerFragment.class, (Provider) AppComponentImpl.this.albumRepositoryProvider).put(DownloadService.class, (Provider) AppComponentImpl.this.downloadServiceBuilderProvider).build();
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Only two values are set here: the fragment dispatcher and the shared view-model factory.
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
      Preconditions.checkBuilderRequirement(activity, MainActivity.class);
      return new MainSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * AlbumActivity receives the most values of any activity: five setters run in inject().
   */
  private final class AlbumSubcomponentImpl implements AlbumActivitySubcomponent {
    private AlbumSubcomponentImpl(AlbumSubcomponentBuilder builder) {
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), ImmutableMap.of());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(14).put(SplashActivity.class, (Provider) AppComponentImpl.this.artistViewModelFactory).put(LoginActivity.class, (Provider) AppComponentImpl.this.playlistDaoProvider).put(ArtistActivity.class, (Provider) AppComponentImpl.this.playerRepositoryProvider).put(AlbumActivity.class, (Provider) AppComponentImpl.this.homeViewModelFactory).put(MainActivity.class, (Provider) AppComponentImpl.this.artistDaoProvider).put(HomeActivity.class, (Provider) AppComponentImpl.this.downloadManagerProvider).put(NowPlayingActivity.class, (Provider) AppComponentImpl.this.playlistViewModelFactory).put(ArtistDetailFragment.class, (Provider) AppComponentImpl.this.cacheDaoProvider).put(AlbumFragment.class, (Provider) AppComponentImpl.this.playlistRepositoryProvider).put(ArtistFragment.class, (Provider) AppComponentImpl.this.nowPlayingViewModelFactory).put(LibraryFragment.class, (Provider) AppComponentImpl.this.viewModelFactoriesMapProvider).put(PlaylistFragment.class, (Provider) AppComponentImpl.this.viewModelFactoryProvider).put(PlayerFragment.class, (Provider) AppComponentImpl.this.albumRepositoryProvider).put(DownloadService.class, (Provider) AppComponentImpl.this.downloadServiceBuilderProvider).build();
    }

    @Override
    public void inject(AlbumActivity activity) {
      injectAlbumActivity(activity);
    }

    /**
     * The artist repository slot gets the UserSessionRepository from albumRepositoryFactory, and
     * the session manager and player slots both get the single memoized UserRepository.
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
      Preconditions.checkBuilderRequirement(activity, AlbumActivity.class);
      return new AlbumSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AlbumActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Fills ArtistActivity with the three shared values that every activity going through
   * BaseActivityMembersInjector receives.
   */
  private final class ArtistSubcomponentImpl implements ArtistActivitySubcomponent {
    private ArtistSubcomponentImpl(ArtistSubcomponentBuilder builder) {
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), ImmutableMap.of());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(14).put(SplashActivity.class, (Provider) AppComponentImpl.this.artistViewModelFactory).put(LoginActivity.class, (Provider) AppComponentImpl.this.playlistDaoProvider).put(ArtistActivity.class, (Provider) AppComponentImpl.this.playerRepositoryProvider).put(AlbumActivity.class, (Provider) AppComponentImpl.this.homeViewModelFactory).put(MainActivity.class, (Provider) AppComponentImpl.this.artistDaoProvider).put(HomeActivity.class, (Provider) AppComponentImpl.this.downloadManagerProvider).put(NowPlayingActivity.class, (Provider) AppComponentImpl.this.playlistViewModelFactory).put(ArtistDetailFragment.class, (Provider) AppComponentImpl.this.cacheDaoProvider).put(AlbumFragment.class, (Provider) AppComponentImpl.this.playlistRepositoryProvider).put(ArtistFragment.class, (Provider) AppComponentImpl.this.nowPlayingViewModelFactory).put(LibraryFragment.class, (Provider) AppComponentImpl.this.viewModelFactoriesMapProvider).put(PlaylistFragment.class, (Provider) AppComponentImpl.this.viewModelFactoryProvider).put(PlayerFragment.class, (Provider) AppComponentImpl.this.albumRepositoryProvider).put(DownloadService.class, (Provider) AppComponentImpl.this.downloadServiceBuilderProvider).build();
    }

    @Override
    public void inject(ArtistActivity activity) {
      injectArtistActivity(activity);
    }

    /**
     * Same three setters and order as the NowPlaying and Splash subcomponents.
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
      Preconditions.checkBuilderRequirement(activity, ArtistActivity.class);
      return new ArtistSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ArtistActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * LoginActivity gets a session manager and a fragment dispatcher but no view-model factory.
   */
  private final class LoginSubcomponentImpl implements LoginActivitySubcomponent {
    private LoginSubcomponentImpl(LoginSubcomponentBuilder builder) {
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), ImmutableMap.of());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(14).put(SplashActivity.class, (Provider) AppComponentImpl.this.artistViewModelFactory).put(LoginActivity.class, (Provider) AppComponentImpl.this.playlistDaoProvider).put(ArtistActivity.class, (Provider) AppComponentImpl.this.playerRepositoryProvider).put(AlbumActivity.class, (Provider) AppComponentImpl.this.homeViewModelFactory).put(MainActivity.class, (Provider) AppComponentImpl.this.artistDaoProvider).put(HomeActivity.class, (Provider) AppComponentImpl.this.downloadManagerProvider).put(NowPlayingActivity.class, (Provider) AppComponentImpl.this.playlistViewModelFactory).put(ArtistDetailFragment.class, (Provider) AppComponentImpl.this.cacheDaoProvider).put(AlbumFragment.class, (Provider) AppComponentImpl.this.playlistRepositoryProvider).put(ArtistFragment.class, (Provider) AppComponentImpl.this.nowPlayingViewModelFactory).put(LibraryFragment.class, (Provider) AppComponentImpl.this.viewModelFactoriesMapProvider).put(PlaylistFragment.class, (Provider) AppComponentImpl.this.viewModelFactoryProvider).put(PlayerFragment.class, (Provider) AppComponentImpl.this.albumRepositoryProvider).put(DownloadService.class, (Provider) AppComponentImpl.this.downloadServiceBuilderProvider).build();
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * The session manager is set before the fragment dispatcher here, the reverse of the other
     * activities; both values are still ready before inject() returns.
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
      Preconditions.checkBuilderRequirement(activity, LoginActivity.class);
      return new LoginSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Fills SplashActivity with the same three shared values as ArtistActivity.
   */
  private final class SplashSubcomponentImpl implements SplashActivitySubcomponent {
    private SplashSubcomponentImpl(SplashSubcomponentBuilder builder) {
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), ImmutableMap.of());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(14).put(SplashActivity.class, (Provider) AppComponentImpl.this.artistViewModelFactory).put(LoginActivity.class, (Provider) AppComponentImpl.this.playlistDaoProvider).put(ArtistActivity.class, (Provider) AppComponentImpl.this.playerRepositoryProvider).put(AlbumActivity.class, (Provider) AppComponentImpl.this.homeViewModelFactory).put(MainActivity.class, (Provider) AppComponentImpl.this.artistDaoProvider).put(HomeActivity.class, (Provider) AppComponentImpl.this.downloadManagerProvider).put(NowPlayingActivity.class, (Provider) AppComponentImpl.this.playlistViewModelFactory).put(ArtistDetailFragment.class, (Provider) AppComponentImpl.this.cacheDaoProvider).put(AlbumFragment.class, (Provider) AppComponentImpl.this.playlistRepositoryProvider).put(ArtistFragment.class, (Provider) AppComponentImpl.this.nowPlayingViewModelFactory).put(LibraryFragment.class, (Provider) AppComponentImpl.this.viewModelFactoriesMapProvider).put(PlaylistFragment.class, (Provider) AppComponentImpl.this.viewModelFactoryProvider).put(PlayerFragment.class, (Provider) AppComponentImpl.this.albumRepositoryProvider).put(DownloadService.class, (Provider) AppComponentImpl.this.downloadServiceBuilderProvider).build();
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * Dispatcher, then UserRepository, then view-model factory, the same order as the other
     * base-activity subcomponents.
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
      Preconditions.checkBuilderRequirement(activity, SplashActivity.class);
      return new SplashSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Static because it runs before any component exists; it holds the AppModule and Application
   * until build().
   */
  private static final class AppComponentBuilder implements AppComponent.Builder {
    /**
     * No setter on this builder assigns it, so build() always creates a new AppModule.
     */
    private AppModule contextModule;

    /**
     * Must be set through application() before build(); InstanceFactory wraps it during
     * initialize().
     */
    private Application application;

    @Override
    public AppComponent build() {
      // Falls back to a default AppModule, which every factory in initialize() then receives.
      if (contextModule == null) {
        this.contextModule = new AppModule();
      }
      // application() must have been called before this. The stored value and Application.class
      // are handed to Preconditions.checkBuilderRequirement before the component is constructed.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new AppComponentImpl(this);
    }

    @Override
    public AppComponent.Builder application(Application application) {
      // checkNotNull throws NullPointerException on null, so the requirement check in build() only
      // fails when application() was never called.
      this.application = Preconditions.checkNotNull(application);
      // Returns this so application(...) and build() can be chained.
      return this;
    }
  }
}
