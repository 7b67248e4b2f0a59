package com.hbb20;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Stand-in for the CountryCodePicker library (com.hbb20), which no registry serves: shows the
 * calling code of the picker's default country, the United States (+1), and checks and builds the
 * full number from the phone field linked to it. Offering other countries is left out.
 */
public class CountryCodePicker extends TextView {
    private static final String COUNTRY_CODE = "1";

    private EditText mCarrierNumberEditText;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+" + COUNTRY_CODE);
    }

    /** Links the field where the number within the country is typed. */
    public void registerCarrierNumberEditText(EditText editText) {
        mCarrierNumberEditText = editText;
    }

    /**
     * A valid North American number: a ten-digit number whose area code and exchange each start
     * with 2 to 9.
     */
    public boolean isValidFullNumber() {
        String digits = carrierDigits();
        return digits.matches("[2-9]\\d{2}[2-9]\\d{6}");
    }

    public String getFullNumberWithPlus() {
        return "+" + COUNTRY_CODE + carrierDigits();
    }

    /** The typed number's digits, without spaces, dashes, brackets or a leading country code. */
    private String carrierDigits() {
        String digits = mCarrierNumberEditText.getText().toString().replaceAll("\\D", "");
        if (digits.length() == 11 && digits.startsWith(COUNTRY_CODE)) {
            digits = digits.substring(COUNTRY_CODE.length());
        }
        return digits;
    }
}
