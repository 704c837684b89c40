/*
 * Contract for views that run a circular reveal: start and stop it, and read or set its scrim
 * colour, overlay drawable and RevealInfo. RevealInfo's only constructor is private, so code
 * outside it cannot create one.
 */
package ui.circularreveal;

import android.graphics.drawable.Drawable;

/**
 * A view that can show itself through a growing or shrinking circle.
 */
public interface CircularRevealView {

    void startReveal();

    void stopReveal();

    int getCircularRevealScrimColor();

    RevealInfo getRevealInfo();

    void setCircularRevealOverlayDrawable(Drawable drawable);

    void setCircularRevealScrimColor(int color);

    void setRevealInfo(RevealInfo revealInfo);

    /**
     * Where the reveal circle stands.
     */
    class RevealInfo {
        private RevealInfo() {
            throw null;
        }
    }
}
