package com.garsanex.furi.downloader;

import com.garsanex.furi.repository.PlaylistRepository2;

public final class DownloadService_MembersInjector {

  /**
   * Dagger sets this field directly, so downloadStore must stay non-private.
   */
  public static void injectDownloadStore(DownloadService instance, PlaylistRepository2 downloadStore) {
    instance.downloadStore = downloadStore;
  }
}
