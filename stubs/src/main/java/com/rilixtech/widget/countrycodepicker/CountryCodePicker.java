// Stand-in for CountryCodePicker (com.rilixtech.widget.countrycodepicker); not the vendor's code.
// Shows the selected country's calling code ("+251", Ethiopia, by default); a tap opens a chooser of a few
// countries and reports the choice to the OnCountryChangeListener. The registered phone field gives the full
// number (code + digits typed).
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CountryCodePicker extends LinearLayout {

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    /**
     * This stub offers only these eight countries, while the library offers the full list of
     * countries.
     */
    private static final Country[] COUNTRIES = {
            new Country("ET", "251", "Ethiopia"),
            new Country("ER", "291", "Eritrea"),
            new Country("DJ", "253", "Djibouti"),
            new Country("KE", "254", "Kenya"),
            new Country("SO", "252", "Somalia"),
            new Country("SD", "249", "Sudan"),
            new Country("GB", "44", "United Kingdom"),
            new Country("US", "1", "United States"),
    };

    private final TextView codeText;
    private Country selectedCountry = COUNTRIES[0];
    private TextView phoneNumberView;
    private OnCountryChangeListener countryChangeListener;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountryCodePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        codeText = new TextView(context);
        codeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        codeText.setPadding(pad, pad, pad, pad);
        addView(codeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> showChooser());
        showSelected();
    }

    /** The field the phone number is typed in; getFullNumber reads it. */
    public void registerPhoneNumberTextView(TextView textView) {
        this.phoneNumberView = textView;
    }

    public String getSelectedCountryCode() {
        return selectedCountry.getPhoneCode();
    }

    public Country getSelectedCountry() {
        return selectedCountry;
    }

    /** The calling code followed by the digits of the registered phone field. */
    public String getFullNumber() {
        String number = phoneNumberView == null ? "" : phoneNumberView.getText().toString().replaceAll("[^0-9]", "");
        return selectedCountry.getPhoneCode() + number;
    }

    public String getFullNumberWithPlus() {
        return "+" + getFullNumber();
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.countryChangeListener = listener;
    }

    private void showChooser() {
        String[] labels = new String[COUNTRIES.length];
        for (int i = 0; i < COUNTRIES.length; i++) {
            labels[i] = COUNTRIES[i].getName() + " (+" + COUNTRIES[i].getPhoneCode() + ")";
        }
        new AlertDialog.Builder(getContext())
                .setTitle("Select country")
                .setItems(labels, (dialog, which) -> select(COUNTRIES[which]))
                .show();
    }

    private void select(Country country) {
        selectedCountry = country;
        showSelected();
        if (countryChangeListener != null) {
            countryChangeListener.onCountrySelected(country);
        }
    }

    private void showSelected() {
        codeText.setText(selectedCountry.getIso() + " +" + selectedCountry.getPhoneCode());
    }
}
