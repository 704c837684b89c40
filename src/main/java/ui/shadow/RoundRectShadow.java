/*
 * Computes vertical and horizontal padding for a rounded-rectangle shadow from a shadow size and a
 * corner radius. The two static helpers add a corner inset only when asked, and the horizontal
 * helper also widens the size by half.
 */
package ui.shadow;

import android.graphics.Rect;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

public class RoundRectShadow extends DrawableWrapper {
  /**
   * About 0.7071, so 1 - COS_45 is about 0.2929; computed once, at class initialization.
   */
  static final double COS_45 = Math.cos(Math.toRadians(45));

  // Adds the corner inset, (1 - cos 45) times the corner radius, when requested.
  public static float calculateVerticalOffset(float size, float cornerRadius, boolean addCornerPadding) {
    if (addCornerPadding) {
      size = (float) (((double) size) + (1.0d - COS_45) * ((double) cornerRadius));
    }
    return size;
  }

  /**
   * Scales size by 1.5 before adding the inset. Size 4 and radius 10 give 6 without corner padding
   * and about 8.93 with it, against 4 and about 6.93 for the vertical offset.
   */
  public static float calculateHorizontalOffset(float size, float cornerRadius, boolean addCornerPadding) {
    if (addCornerPadding) {
      float padding = (float) (((double) (1.5f * size)) + (1.0d - COS_45) * ((double) cornerRadius));
      return padding;
    }
    return size * 1.5f;
  }

  public final void setShadowSize(float shadowSize) {
    throw null;
  }

  public void setShadowSizes(float shadowSize, float maxShadowSize) {
    throw null;
  }

  public float getCornerRadius() {
    throw null;
  }

  public void setCornerRadius(float cornerRadius) {
    throw null;
  }

  @Override
  public boolean getPadding(Rect rect) {
    throw null;
  }

  protected RoundRectShadow() {
    super(null);
  }
}
