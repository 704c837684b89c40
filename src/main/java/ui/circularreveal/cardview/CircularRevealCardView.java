/*
 * A CardView that hands its circular-reveal calls to one RevealDelegate field. Those calls start
 * and stop the reveal, and read or set the reveal info, scrim color and overlay drawable. Only
 * draw and isOpaque check for a missing delegate, and without one they use CardView's behaviour.
 */
package ui.circularreveal.cardview;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

import ui.circularreveal.CircularRevealView;
import ui.circularreveal.RevealDelegate;

/**
 * Extends {@link CardView} with the circular reveal effect.
 */
public class CircularRevealCardView extends CardView implements CircularRevealView {
    /**
     * Receives every reveal call. Methods other than draw and isOpaque call it with no null check.
     */
    private RevealDelegate delegate;

    @Override
    public void startReveal() {
        delegate.startReveal();
        throw null;
    }

    @Override
    public void stopReveal() {
        delegate.stopReveal();
        throw null;
    }

    @Override
    public void draw(Canvas canvas) {
        // Without a delegate, CardView's own drawing runs.
        if (delegate != null) {
            delegate.draw(canvas);
            throw null;
        }
        super.draw(canvas);
    }

    public Drawable getCircularRevealOverlayDrawable() {
        delegate.getCircularRevealOverlayDrawable();
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor() {
        delegate.getCircularRevealScrimColor();
        throw null;
    }

    @Override
    public RevealInfo getRevealInfo() {
        delegate.getRevealInfo();
        throw null;
    }

    @Override
    public boolean isOpaque() {
        // Without a delegate, CardView decides opacity.
        if (delegate != null) {
            delegate.isOpaque();
            throw null;
        }
        return super.isOpaque();
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        delegate.setCircularRevealOverlayDrawable(drawable);
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(int color) {
        delegate.setCircularRevealScrimColor(color);
        throw null;
    }

    @Override
    public void setRevealInfo(RevealInfo revealInfo) {
        delegate.setRevealInfo(revealInfo);
        throw null;
    }

    protected CircularRevealCardView() {
        super(null);
    }
}
