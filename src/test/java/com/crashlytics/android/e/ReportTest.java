/*
 * Builds a z over two empty files in a temporary directory, with one entry in the static map p0.g
 * before construction and one after. It checks the values expected from P, getFile, O and N, then
 * from remove. finally clears the shared map and deletes the directory so later tests start clean.
 */
package com.crashlytics.android.e;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReportTest {
    @Test
    public void reportOverFilesNamesItselfCopiesHeadersAndRemovesEveryFile() throws Exception {
        File dir = Files.createTempDirectory("report").toFile();
        File first = new File(dir, "first.cls");
        File second = new File(dir, "second.cls");
        assertTrue(first.createNewFile() && second.createNewFile());
        p0.g.put("X-Test", "1");
        try {
            z report = new z("id1", new File[] {first, second});
            // The headers are expected to hold only X-Test, so this later entry must not appear in
            // them.
            p0.g.put("X-Later", "2");
            assertEquals("first.cls", report.P());
            assertSame(first, report.getFile());
            assertArrayEquals(new File[] {first, second}, report.O());
            Map<String, String> headers = report.N();
            assertEquals(Map.of("X-Test", "1"), headers);
            assertThrows(UnsupportedOperationException.class, () -> headers.put("a", "b"));

            report.remove();
            assertFalse(first.exists() || second.exists());
            // An empty file array is expected to fail with ArrayIndexOutOfBoundsException when P
            // is called.
            assertThrows(ArrayIndexOutOfBoundsException.class, () -> new z("id2", new File[0]).P());
        } finally {
            p0.g.clear();
            dir.delete();
        }
    }
}
