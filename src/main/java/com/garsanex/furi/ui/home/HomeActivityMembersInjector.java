/*
 * Sets HomeActivity's package-private libraryRepository field to the given UserRepository.
 */
package com.garsanex.furi.ui.home;

import com.garsanex.furi.repository.UserRepository;

public final class HomeActivityMembersInjector {

  public static void injectMusicManager(HomeActivity instance, UserRepository userRepository) {
    instance.libraryRepository = userRepository;
  }
}
