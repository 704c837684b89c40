/*
 * Robolectric tests for Logger and its JSON and XML writers. ShadowLog records each
 * android.util.Log call, and the tests check the level, the tag and the caller prefix built from
 * file, line and method. They also cover splitting of long messages, the global on-off switch and
 * pretty printing.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import app.log.android.JsonLogWriter;
import app.log.android.XmlLogWriter;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoggerTest {
    private static final String NL = Logger.LINE_SEPARATOR;

    @Before
    public void clear() {
        // Empties the recorded log before each test so index 0 is that test's first call.
        ShadowLog.clear();
    }

    /**
     * Expected caller prefix: head(12, "m") gives "[ (LoggerTest.java:12)#m ] ".
     */
    private static String head(int line, String method) {
        return "[ (LoggerTest.java:" + line + ")#" + method + " ] ";
    }

    @Test
    public void levelsTagsAndCallerPrefix() {
        // The line is read on the same source line as the debug call, and the next two calls sit
        // on the two lines after it, so this layout must not change.
        int line = new Throwable().getStackTrace()[0].getLineNumber(); Logger.debug("hi");
        Logger.warn("T", "a", null);
        Logger.error((Object) "boom");
        List<LogItem> logs = ShadowLog.getLogs();
        assertEquals(3, logs.size());
        String m = "levelsTagsAndCallerPrefix";
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("LoggerTest.java", logs.get(0).tag);
        assertEquals(head(line, m) + "hi", logs.get(0).msg);
        assertEquals(Log.WARN, logs.get(1).type);
        assertEquals("T", logs.get(1).tag);
        // Without an explicit tag the file name becomes the tag; varargs print one per line as
        // Param[index], with null written as null.
        assertEquals(head(line + 1, m) + "\nParam[0] = a\nParam[1] = null\n", logs.get(1).msg);
        assertEquals(Log.ERROR, logs.get(2).type);
        assertEquals(head(line + 2, m) + "boom", logs.get(2).msg);
    }

    @Test
    public void longMessagesArriveInChunksAndTheSwitchSilencesAll() {
        // 8100 characters plus the prefix exceed 8000, so the message arrives as 4000, 4000 and
        // the rest, and joining the pieces restores it exactly.
        String big = "x".repeat(8100);
        Logger.debug(big);
        List<LogItem> logs = ShadowLog.getLogs();
        assertEquals(3, logs.size());
        assertEquals(4000, logs.get(0).msg.length());
        assertEquals(4000, logs.get(1).msg.length());
        String all = logs.get(0).msg + logs.get(1).msg + logs.get(2).msg;
        assertTrue(all.startsWith("[ (LoggerTest.java:"));
        assertTrue(all.endsWith("#longMessagesArriveInChunksAndTheSwitchSilencesAll ] " + big));

        ShadowLog.clear();
        // The switch is static, so finally turns it back on for other tests even when an assertion
        // fails.
        Logger.setLoggingEnabled(false);
        try {
            Logger.debug("a");
            Logger.warn("T", "b");
            Logger.error();
            assertTrue(ShadowLog.getLogs().isEmpty());
        } finally {
            Logger.setLoggingEnabled(true);
        }
    }

    @Test
    public void jsonAndXmlWritersLogFormattedTextAtDebug() {
        JsonLogWriter.log("J", "{\"a\":1}", "H ");
        JsonLogWriter.log("J", " [1,2]", "H ");
        JsonLogWriter.log("J", "{oops", "H ");
        XmlLogWriter.log("X", "<a><b>x</b></a>", "H ");
        XmlLogWriter.log("X", "<a>", "H ");
        List<LogItem> logs = ShadowLog.getLogs();
        assertEquals(5, logs.size());
        for (LogItem item : logs) {
            assertEquals(Log.DEBUG, item.type);
        }
        assertEquals("J", logs.get(0).tag);
        // Valid JSON is reindented by four spaces after the header and a line separator; a leading
        // space before an array is ignored, and malformed input passes unchanged.
        assertEquals("H " + NL + "{\n    \"a\": 1\n}", logs.get(0).msg);
        assertEquals("H " + NL + "[\n    1,\n    2\n]", logs.get(1).msg);
        assertEquals("H " + NL + "{oops", logs.get(2).msg);
        assertEquals("X", logs.get(3).tag);
        // The pattern allows any declaration before the root and any line break, and expects
        // two-space indentation.
        assertTrue(logs.get(3).msg, logs.get(3).msg.matches("(?s)H " + NL + ".*<a>\\R  <b>x</b>\\R</a>\\R?"));
        assertEquals("H " + NL + "<a>", logs.get(4).msg);
    }
}
