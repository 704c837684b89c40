/*
 * Checks RoundRectShadow's offsets for a shadow size of 10 and a corner radius of 8, with and
 * without the corner padding.
 */
package ui.shadow;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoundRectShadowTest {
    @Test
    public void offsetsWithAndWithoutCornerPadding() {
        // The corner inset is (1 - cos 45) * 8, about 2.343; horizontally it goes on 1.5 times the size.
        assertEquals(10f, RoundRectShadow.calculateVerticalOffset(10f, 8f, false), 1e-4f);
        assertEquals(12.343f, RoundRectShadow.calculateVerticalOffset(10f, 8f, true), 1e-3f);
        // Without padding the horizontal offset is just 1.5 × 10 = 15.
        assertEquals(15f, RoundRectShadow.calculateHorizontalOffset(10f, 8f, false), 1e-4f);
        assertEquals(17.343f, RoundRectShadow.calculateHorizontalOffset(10f, 8f, true), 1e-3f);
    }
}
