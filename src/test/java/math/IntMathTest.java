/*
 * Tests IntMath.log2, divide and isPowerOfTwo. log2 is checked against a hand-made table and
 * divide against BigDecimal with scale 0 as the reference. Error cases cover bad arguments and
 * RoundingMode.UNNECESSARY on inexact results.
 */
package math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.Test;

public class IntMathTest {
    // x, then log2 under DOWN, FLOOR, UP, CEILING, HALF_DOWN, HALF_UP, HALF_EVEN.
    private static final int[][] LOG2 = {
        {1, 0, 0, 0, 0, 0, 0, 0},
        {8, 3, 3, 3, 3, 3, 3, 3},
        {5, 2, 2, 3, 3, 2, 2, 2},
        {6, 2, 2, 3, 3, 3, 3, 3},
        {1518500249, 30, 30, 31, 31, 30, 30, 30}, // just below 2^30.5
        {1518500250, 30, 30, 31, 31, 31, 31, 31}, // just above 2^30.5
        {Integer.MAX_VALUE, 30, 30, 31, 31, 31, 31, 31},
    };
    /**
     * Same order as the LOG2 columns, since row[i + 1] is read for MODES[i].
     */
    private static final RoundingMode[] MODES = {RoundingMode.DOWN, RoundingMode.FLOOR, RoundingMode.UP,
        RoundingMode.CEILING, RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN};

    @Test
    public void log2UnderEveryMode() {
        for (int[] row : LOG2) {
            for (int i = 0; i < MODES.length; i++) {
                // HALF modes round in log space, so the midpoint between 4 and 8 is 2^2.5, about
                // 5.657, not 6: 5 rounds to 2 and 6 rounds to 3.
                assertEquals(row[0] + " " + MODES[i], row[i + 1], IntMath.log2(row[0], MODES[i]));
            }
        }
        assertEquals(3, IntMath.log2(8, RoundingMode.UNNECESSARY));
        assertThrows(ArithmeticException.class, () -> IntMath.log2(5, RoundingMode.UNNECESSARY));
        // Zero and negative inputs are argument errors, not rounding failures.
        assertThrows(IllegalArgumentException.class, () -> IntMath.log2(0, RoundingMode.FLOOR));
        assertThrows(IllegalArgumentException.class, () -> IntMath.log2(-4, RoundingMode.CEILING));
    }

    @Test
    public void divideUnderEveryModeMatchesBigDecimal() {
        // None of these pairs divide evenly, so UNNECESSARY throws for each below. 7/2 and -5/2
        // are exact ties that separate HALF_UP, HALF_DOWN and HALF_EVEN, and -5/2 gives -3 under
        // FLOOR but -2 under DOWN.
        int[][] pairs = {{7, 2}, {-7, 2}, {7, -2}, {-7, -2}, {5, 2}, {-5, 2}, {13, 5}, {-13, 5}, {8, 3}, {-8, -3},
            {1, 4}, {Integer.MAX_VALUE, 2}, {Integer.MIN_VALUE, 3}};
        for (int[] pq : pairs) {
            for (RoundingMode mode : MODES) {
                int expected = new BigDecimal(pq[0]).divide(new BigDecimal(pq[1]), 0, mode).intValueExact();
                assertEquals(pq[0] + "/" + pq[1] + " " + mode, expected, IntMath.divide(pq[0], pq[1], mode));
            }
            assertThrows(ArithmeticException.class, () -> IntMath.divide(pq[0], pq[1], RoundingMode.UNNECESSARY));
        }
        assertEquals(-3, IntMath.divide(-9, 3, RoundingMode.UNNECESSARY));
        assertEquals(2, IntMath.divide(6, 3, RoundingMode.UP));
        assertThrows(ArithmeticException.class, () -> IntMath.divide(1, 0, RoundingMode.DOWN));
        // A null mode throws even though 1/1 is exact.
        assertThrows(NullPointerException.class, () -> IntMath.divide(1, 1, null));
    }

    @Test
    public void isPowerOfTwo() {
        for (int x : new int[] {1, 2, 64, 1 << 30}) {
            assertTrue(String.valueOf(x), IntMath.isPowerOfTwo(x));
        }
        // 0 and Integer.MIN_VALUE both give zero for x & (x - 1), so they fail only if the sign is
        // also checked.
        for (int x : new int[] {0, 3, 6, -2, Integer.MIN_VALUE, Integer.MAX_VALUE}) {
            assertFalse(String.valueOf(x), IntMath.isPowerOfTwo(x));
        }
    }
}
