/*
 * A FrameLayout that hands its circular-reveal calls to one RevealDelegate field. Those calls
 * start and stop the reveal, and read or set the reveal info, scrim color and overlay drawable.
 * Drawing and the opacity check go to the delegate only when one is present; otherwise FrameLayout
 * handles them.
 */
package ui.circularreveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

/**
 * Implements {@link CircularRevealView} in a {@link FrameLayout}.
 */
public class CircularRevealFrameLayout extends FrameLayout implements CircularRevealView {
    /**
     * Target of every reveal call. Apart from draw and isOpaque, the methods use it without a null
     * check.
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
        // With no delegate, drawing falls through to FrameLayout's own draw.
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
        // With no delegate, opacity comes from FrameLayout.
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

    protected CircularRevealFrameLayout() {
        super(null);
    }
}
