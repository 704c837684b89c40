/*
 * Offers the reveal operations of CircularRevealView plus draw, isOpaque and an overlay getter,
 * for a view to forward its calls to. Its only constructor is private, so no code outside the
 * class can create one.
 */
package ui.circularreveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Does the reveal work for a {@link CircularRevealView}.
 */
public class RevealDelegate {

    public void startReveal() {
        throw null;
    }

    public void stopReveal() {
        throw null;
    }

    public void draw(Canvas canvas) {
        throw null;
    }

    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    public int getCircularRevealScrimColor() {
        throw null;
    }

    public CircularRevealView.RevealInfo getRevealInfo() {
        throw null;
    }

    public boolean isOpaque() {
        throw null;
    }

    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        throw null;
    }

    public void setCircularRevealScrimColor(int color) {
        throw null;
    }

    public void setRevealInfo(CircularRevealView.RevealInfo revealInfo) {
        throw null;
    }

    private RevealDelegate() {
        throw null;
    }
}
