// Stand-in for Fetch2's Download record; not the vendor's code.
package com.tonyodev.fetch2;

public interface Download {
    int getId();

    String getUrl();

    String getFile();

    /** 0..100, or -1 while the size is unknown. */
    int getProgress();

    Status getStatus();

    Error getError();

    long getDownloaded();

    long getTotal();
}
