/*
 * Builds the card form whose fields Payment reads through the PaymentForm getters once the pay
 * button is tapped. onCreateView inflates the binding, and onViewCreated fills the month and year
 * spinners and wires the button. setAmount may arrive before or after the view exists, so
 * updateSaveButton runs from both places and the label shows the amount whichever comes last. The
 * getters read the binding, so they only work while the view exists.
 */
package com.teldatia.clinician.screens.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PaymentFormFragmentBinding;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The card form on the Payment screen: number, expiry month and year and CVC. The pay button shows
 * the amount and hands the form to Payment.
 */
public class PaymentFormFragment extends Fragment implements PaymentForm {

    // Cards are issued for at most this many years ahead.
    private static final int EXPIRY_YEARS = 20;

    private PaymentFormFragmentBinding binding;
    /**
     * Null until Payment sets an amount, and the button keeps its layout text until then.
     */
    private Integer mAmountCents;

    /**
     * Kept until the view exists, since Payment may set it before the form is laid out.
     */
    public void setAmount(Integer amountCents) {
        mAmountCents = amountCents;
        updateSaveButton();
    }

    private void updateSaveButton() {
        // Either call order reaches here. setAmount before the view leaves binding null, and
        // onViewCreated before setAmount leaves the amount null, so the later of the two does the
        // update.
        if (binding == null || mAmountCents == null) {
            return;
        }
        // Stripe charges the plans in US dollars.
        String amount = NumberFormat.getCurrencyInstance(Locale.US).format(mAmountCents / 100.0);
        // For example, 1999 cents becomes 19.99 and is formatted as $19.99 before it goes into the
        // pay_amount string.
        binding.save.setText(getString(R.string.pay_amount, amount));
    }

    @Override
    public String getCardNumber() {
        // Spaces typed between digit groups are removed, so "4242 4242 4242 4242" comes back as 16
        // digits.
        return binding.number.getText().toString().replace(" ", "");
    }

    @Override
    public Integer getExpMonth() {
        // The spinner's adapter holds the Integer values built in onViewCreated, so the selected
        // item casts back to Integer.
        return (Integer) binding.expMonth.getSelectedItem();
    }

    @Override
    public Integer getExpYear() {
        return (Integer) binding.expYear.getSelectedItem();
    }

    @Override
    public String getCvc() {
        return binding.cvc.getText().toString();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PaymentFormFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ArrayList<Integer> months = new ArrayList<>();
        // Months are plain numbers from 1 to 12, so getExpMonth returns 1 for January.
        for (int month = 1; month <= 12; month++) {
            months.add(month);
        }
        ArrayList<Integer> years = new ArrayList<>();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Both ends are inclusive, from the current year through twenty years later, which makes
        // 21 entries.
        for (int year = thisYear; year <= thisYear + EXPIRY_YEARS; year++) {
            years.add(year);
        }
        binding.expMonth.setAdapter(spinnerAdapter(months));
        binding.expYear.setAdapter(spinnerAdapter(years));

        // The hosting activity must be a Payment. The form passes itself so that Payment reads the
        // card through the getters above.
        binding.save.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ((Payment) getActivity()).saveCreditCard(PaymentFormFragment.this);
            }
        });
        updateSaveButton();
    }

    private ArrayAdapter<Integer> spinnerAdapter(ArrayList<Integer> values) {
        // simple_spinner_item shows each Integer through its toString.
        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }
}
