/*
 * Static logging front end: each public overload hands a level and optional tag to log, which
 * returns at once when logging is off, otherwise gets tag, message and a caller header from
 * buildLogInfo and routes by level to a writer. The flags are static, so setLoggingEnabled affects
 * every caller in the process.
 */
package app.log;

import android.text.TextUtils;

import app.log.android.AndroidLogWriter;
import app.log.android.JsonLogWriter;
import app.log.android.XmlLogWriter;

public final class Logger {
  public static final String LINE_SEPARATOR = System.getProperty("line.separator");
  /**
   * When false, buildLogInfo replaces any given tag or class name with defaultTag.
   */
  private static boolean customTagEnabled = true;
  private static String defaultTag;
  private static boolean loggingEnabled = true;

  public static void setLoggingEnabled(boolean loggingEnabled) {
    Logger.loggingEnabled = loggingEnabled;
  }

  /**
   * A lone object, such as a caught exception, is logged through its toString with the caller's
   * file name as tag.
   */
  public static void error(Object params) {
    log(5, null, params);
  }

  public static void error(String tag, Object... args) {
    log(5, tag, args);
  }

  public static void warn(String tag, Object... args) {
    log(4, tag, args);
  }

  public static void debug(Object param) {
    log(2, null, param);
  }

  public static void debug(String tag, Object... args) {
    log(2, tag, args);
  }

  /**
   * Varargs yields an empty array here, so the message is empty and only the caller header is
   * written.
   */
  public static void error() {
    log(5, null);
  }

  private static void log(int level, String tag, Object... args) {
    if (!loggingEnabled) return;
    // Depth 5 gives index 3: frame 0 is buildLogInfo, 1 is log, 2 the public overload and 3 its
    // caller, so an extra wrapper layer would shift the reported caller.
    String[] logInfo = buildLogInfo(5, tag, args);
    String big = logInfo[0];
    String msg = logInfo[1];
    String prefix = logInfo[2];
    // Levels 1 to 6 are verbose, debug, info, warn, error and assert; 7 and 8 use their own writers.
    switch (level) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
        // The header is prepended before chunking, so only the first chunk carries it.
        AndroidLogWriter.logChunked(level, big, prefix + msg);
        break;
      case 7:
        JsonLogWriter.log(big, msg, prefix);
        break;
      case 8:
        XmlLogWriter.log(big, msg, prefix);
    }
  }

  private static String[] buildLogInfo(int depth, String tag, Object... args) {
    // A Throwable's trace starts at this frame on every VM; Thread.getStackTrace adds two frames on Android.
    StackTraceElement stackTraceElement = new Throwable().getStackTrace()[depth - 2];
    String callerClassName = stackTraceElement.getClassName();
    String[] parts = callerClassName.split("\\.");
    if (parts.length > 0) {
      callerClassName = parts[parts.length - 1] + ".java";
    }
    // Inner and anonymous classes fold to their outer file, e.g. com.x.Foo$1 becomes Foo$1.java
    // and then Foo.java.
    if (callerClassName.contains("$")) {
      callerClassName = callerClassName.split("\\$")[0] + ".java";
    }
    String methodName = stackTraceElement.getMethodName();
    int lineNumber = stackTraceElement.getLineNumber();
    // Frames with an unknown line report a negative number, shown as 0.
    if (lineNumber < 0) {
      lineNumber = 0;
    }
    String bigTag = tag == null ? callerClassName : tag;
    if (customTagEnabled && TextUtils.isEmpty(bigTag)) {
      bigTag = "";
    } else if (!customTagEnabled) {
      bigTag = defaultTag;
    }
    // args is null only when a caller passes a null array explicitly, e.g. debug("t", (Object[])
    // null).
    String msg = (args == null) ? "Log with null object" : formatParams(args);
    String headString = "[ (" + callerClassName + ":" + lineNumber + ")#" + methodName + " ] ";
    return new String[] {bigTag, msg, headString};
  }

  private static String formatParams(Object... params) {
    // Several values give one numbered line each, e.g. ("a", null) gives "\nParam[0] = a\nParam[1]
    // = null\n".
    if (params.length > 1) {
      StringBuilder sb = new StringBuilder();
      sb.append("\n");
      for (int i = 0; i < params.length; i++) {
        Object param = params[i];
        if (param == null) {
          sb.append("Param").append("[").append(i).append("]").append(" = ").append("null")
              .append("\n");
        } else {
          sb.append("Param").append("[").append(i).append("]").append(" = ")
              .append(param.toString()).append("\n");
        }
      }
      return sb.toString();
    }
    // No value, or a single null value, yields an empty string.
    Object param = params.length > 0 ? params[0] : null;
    return param != null ? param.toString() : "";
  }
}
