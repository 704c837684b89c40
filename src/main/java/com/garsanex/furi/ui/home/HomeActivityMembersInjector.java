package com.garsanex.furi.ui.home;

import com.garsanex.furi.repository.UserRepository;

import d.b_2;

public final class HomeActivityMembersInjector implements b_2<HomeActivity> {

  /**
   * Writes the package-private field directly. It must run before onPlaylistSelected uses the
   * repository.
   */
  public static void injectMusicManager(HomeActivity instance, UserRepository userRepository) {
    instance.libraryRepository = userRepository;
  }
}
