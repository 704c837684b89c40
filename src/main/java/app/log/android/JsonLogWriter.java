/*
 * Formats the message body when it is a JSON object or array, then always hands the head line and
 * the body to AndroidLogWriter.logChunked.
 */
package app.log.android;

import app.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLogWriter {

  private static final int JSON_INDENT = 4;

  // Logs msg as indented JSON at debug level; text that does not parse as JSON is logged as it is.
  public static void log(String tag, String msg, String headString) {
    String message = msg;
    try {
      // msg must not be null, since trim is called before any check. The trimmed text is used only
      // for detection and parsing, so the fallback keeps the original spacing.
      String trimmed = msg.trim();
      if (trimmed.startsWith("{")) {
        // Objects and arrays are printed again with a four-space indent; other text skips parsing
        // entirely.
        message = new JSONObject(trimmed).toString(JSON_INDENT);
      } else if (trimmed.startsWith("[")) {
        message = new JSONArray(trimmed).toString(JSON_INDENT);
      }
    } catch (JSONException e) {
      message = msg;
    }
    AndroidLogWriter.logChunked(2, tag, headString + Logger.LINE_SEPARATOR + message);
  }
}
