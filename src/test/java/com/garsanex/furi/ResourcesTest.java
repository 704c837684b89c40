/*
 * Runs with a plain Application and checks that the generated id of playback_channel_name equals a
 * fixed number, and that the resources resolve that number to the text "Playback".
 */
package com.garsanex.furi;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {
    @Test
    public void pinnedIdsReadFromTheResourceApk() {
        assertEquals(2131821442, R.string.playback_channel_name);
        assertEquals("Playback", ApplicationProvider.getApplicationContext().getString(2131821442));
    }
}
