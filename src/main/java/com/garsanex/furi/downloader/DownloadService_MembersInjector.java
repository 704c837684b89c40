package com.garsanex.furi.downloader;

import com.garsanex.furi.repository.PlaylistRepository2;

import d.b_2;

public final class DownloadService_MembersInjector implements b_2<DownloadService> {

  /**
   * Dagger sets this field directly, so downloadStore must stay non-private.
   */
  public static void injectDownloadStore(DownloadService instance, PlaylistRepository2 downloadStore) {
    instance.downloadStore = downloadStore;
  }
}
