/*
 * Static setters that assign AlbumActivity's two injected repositories: the UserSessionRepository
 * is stored as artistRepository and the UserRepository as player.
 */
package com.garsanex.furi.ui.album;

import com.garsanex.furi.repository.UserRepository;
import com.garsanex.furi.repository.UserSessionRepository;

import dagger.MembersInjector;

public final class AlbumActivityMembersInjector {
  public static void injectArtistRepository(AlbumActivity instance,
      UserSessionRepository artistRepository) {
    instance.artistRepository = artistRepository;
  }

  public static void injectPlayer(AlbumActivity instance, UserRepository player) {
    instance.player = player;
  }
}
