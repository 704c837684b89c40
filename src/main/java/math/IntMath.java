/*
 * Integer base-2 logarithm and division under a java.math.RoundingMode, worked out from
 * leading-zero counts, remainders and sign bits.
 */
package math;

import com.google.common.base.Preconditions;

import java.math.RoundingMode;

public final class IntMath {

  public static int log2(int x, RoundingMode mode) {
    MathChecks.checkInput("x", x);
    switch (mode) {
      case UNNECESSARY:
        MathChecks.checkExact(isPowerOfTwo(x));
        // fall through
      case DOWN:
      case FLOOR:
        return 31 - Integer.numberOfLeadingZeros(x);

      case UP:
      case CEILING:
        // Takes the floor of x - 1, plus one: x = 10 gives 32 - 28 = 4, x = 8 gives 32 - 29 = 3,
        // and x = 1 gives 32 - 32 = 0.
        return 32 - Integer.numberOfLeadingZeros(x - 1);

      case HALF_DOWN:
      case HALF_UP:
      case HALF_EVEN:
        // Since sqrt(2) is irrational, log2(x) - logFloor cannot be exactly 0.5
        int leadingZeros = Integer.numberOfLeadingZeros(x);
        // floor(2^(logFloor + 0.5))
        int cmp = -1257966797 >>> leadingZeros;
        int logFloor = 31 - leadingZeros;
        // Adds 1 only when x is above the midpoint cmp.
        return logFloor + isNegativeDifference(cmp, x);
      default:
        throw new AssertionError();
    }
  }

  public static int divide(int p, int q, RoundingMode mode) {
    Preconditions.checkNotNull(mode);
    if (q == 0) {
      throw new ArithmeticException("/ by zero");
    }
    // Java division truncates toward zero, so rem takes p's sign: p = -7, q = 2 gives div = -3 and
    // rem = -1.
    int div = p / q;
    int rem = p - q * div;

    if (rem == 0) {
      return div;
    }
    // 1 when p and q share a sign and -1 otherwise. For -7 and 2 it is -1, so rounding away from
    // zero moves div from -3 to -4.
    int signum = 1 | ((p ^ q) >> (Integer.SIZE - 1));
    boolean increment;
    switch (mode) {
      case UNNECESSARY:
        MathChecks.checkExact(rem == 0);
        // fall through
      case DOWN:
        increment = false;
        break;
      case UP:
        increment = true;
        break;
      case CEILING:
        increment = signum > 0;
        break;
      case FLOOR:
        increment = signum < 0;
        break;
      case HALF_UP:
      case HALF_DOWN:
      case HALF_EVEN:
        int absRem = Math.abs(rem);
        // Tests 2|rem| against |q| without overflow. p = 7, q = 2 gives div 3, rem 1 and a result
        // of 0, a tie: HALF_UP and HALF_EVEN (div is odd) give 4, HALF_DOWN gives 3.
        int cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem);
        if (cmpRemToHalfDivisor == 0) {
          increment = mode == RoundingMode.HALF_UP
                  | (mode == RoundingMode.HALF_EVEN & (div & 1) != 0);
        } else {
          increment = cmpRemToHalfDivisor > 0; // closer to the UP value
        }
        break;
      default:
        throw new AssertionError();
    }
    return increment ? div + signum : div;
  }
  static int isNegativeDifference(int a, int b) {
    // The two complements cancel, so this returns the sign bit of a - b: 1 when it is negative, 0
    // otherwise.
    return ~~(a - b) >>> (Integer.SIZE - 1);
  }

  public static boolean isPowerOfTwo(int x) {
    // x & (x - 1) clears the lowest set bit, so it is zero only for single-bit values. x > 0
    // excludes zero and Integer.MIN_VALUE.
    return x > 0 & (x & (x - 1)) == 0;
  }
}
