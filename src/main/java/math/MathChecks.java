/*
 * Static checks that throw rather than return a flag; the private constructor keeps the class from
 * being instantiated.
 */
package math;

/**
 * Argument and rounding checks for {@link IntMath}.
 */
final class MathChecks {

  // Inputs must be positive: log2 has no value at zero or below.
  static int checkInput(String role, int x) {
    if (x <= 0) {
      throw new IllegalArgumentException(role + " (" + x + ") must be > 0");
    }
    // Returning x lets callers validate inline: checkInput("x", 0) throws with the message x (0)
    // must be > 0.
    return x;
  }

  // With RoundingMode.UNNECESSARY the result must be exact.
  static void checkExact(boolean condition) {
    if (!condition) {
      throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
    }
  }

  private MathChecks() {}
}
