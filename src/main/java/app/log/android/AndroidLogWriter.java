/*
 * Writes a message through android.util.Log in pieces of at most 4000 characters, one call per
 * piece, at the level logToAndroid selects.
 */
package app.log.android;

import android.util.Log;

public class AndroidLogWriter {

  public static void logChunked(int level, String tag, String msg) {
    int length = msg.length();
    int CHUNK_SIZE = 4000;
    // offset counts full chunks: 9500 characters give [0,4000) and [4000,8000), then the remainder
    // [8000,9500).
    int offset = length / CHUNK_SIZE;
    if (offset > 0) {
      for (int i = 0, startIndex = 0, endIndex; i < offset; i++, startIndex = endIndex) {
        endIndex = startIndex + CHUNK_SIZE;
        String chunkedMsg = msg.substring(startIndex, endIndex);
        logToAndroid(level, tag, chunkedMsg);
      }
      logToAndroid(level, tag, msg.substring(CHUNK_SIZE * offset, length));
    } else {
      logToAndroid(level, tag, msg);
    }
  }

  // Levels 1 to 6 are verbose, debug, info, warn, error and assert.
  private static void logToAndroid(int level, String tag, String msg) {
    // Levels outside 1 to 6 match no case and write nothing.
    switch (level) {
      case 1:
        Log.v(tag, msg);
        break;
      case 2:
        Log.d(tag, msg);
        break;
      case 3:
        Log.i(tag, msg);
        break;
      case 4:
        Log.w(tag, msg);
        break;
      case 5:
        Log.e(tag, msg);
        break;
      case 6:
        Log.wtf(tag, msg);
        break;
    }
  }
}
