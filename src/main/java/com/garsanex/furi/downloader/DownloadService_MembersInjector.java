/*
 * Assigns the given repository to the service's package-visible downloadStore field directly, with
 * no checks.
 */
package com.garsanex.furi.downloader;

import com.garsanex.furi.repository.PurchaseRepository;

public final class DownloadService_MembersInjector {

  public static void injectDownloadStore(DownloadService instance, PurchaseRepository downloadStore) {
    instance.downloadStore = downloadStore;
  }
}
