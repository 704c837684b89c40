// Stand-in for Fetch2's DownloadBlock (a byte range of a download); not the vendor's code.
package com.tonyodev.fetch2core;

public interface DownloadBlock {
    int getDownloadId();

    int getBlockPosition();

    long getStartByte();

    long getEndByte();

    long getDownloadedBytes();

    int getProgress();
}
