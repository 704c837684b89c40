// Stand-in for Google Sign-In's SignInButton view (com.google.android.gms.common); not the vendor's code.
// A plain frame with a "Sign in with Google" label; clicks reach the listener set on the button itself.
package com.google.android.gms.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows a text label on a plain coloured frame instead of the library's logo button. Its
 * buttonSize and colorScheme XML attributes are not read, and icon-only shows the letter G instead
 * of the logo.
 */
public final class SignInButton extends FrameLayout {
    public static final int SIZE_STANDARD = 0;
    public static final int SIZE_WIDE = 1;
    public static final int SIZE_ICON_ONLY = 2;
    public static final int COLOR_DARK = 0;
    public static final int COLOR_LIGHT = 1;
    public static final int COLOR_AUTO = 2;

    private final TextView label;
    private int size = SIZE_STANDARD;
    private int colorScheme = COLOR_LIGHT;

    public SignInButton(Context context) {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        label.setPadding(pad, pad, pad, pad);
        label.setClickable(false);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        update();
    }

    public void setSize(int size) {
        this.size = size;
        update();
    }

    public void setColorScheme(int colorScheme) {
        this.colorScheme = colorScheme;
        update();
    }

    private void update() {
        label.setText(size == SIZE_WIDE ? "Sign in with Google" : size == SIZE_ICON_ONLY ? "G" : "Sign in");
        boolean dark = colorScheme == COLOR_DARK;
        setBackgroundColor(dark ? Color.rgb(66, 133, 244) : Color.WHITE);
        label.setTextColor(dark ? Color.WHITE : Color.DKGRAY);
    }
}
