/*
 * Shows one meal's exchange targets in a list inside a sliding panel, with a running total that
 * follows each edit. setData binds the meal and config, builds the list adapter and registers one
 * shared property callback on every exchange, so any change to an exchange recomputes the total
 * through updateTotal. The panel stays hidden until animateSlideLeft shows it. onDone unregisters
 * the callbacks, then slides the panel out and hides it when the animation ends. setData must run
 * before any total is computed, since updateTotal reads both the meal and the config.
 */
package com.teldatia.clinician.screens.patient.exchangetargets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.DialogMealExchangeBinding;
import com.teldatia.clinician.jsonmapped.ModelExchange;
import com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration;
import com.teldatia.clinician.jsonmapped.ModelMealExchangeTargets;
import com.teldatia.clinician.screens.RRBaseActivity;

/**
 * Panel that slides in over the exchange targets list to edit one meal's targets. The targets are
 * the config's own objects, so edits show in the list behind it straight away.
 */
public class MealExchangeView extends FrameLayout {

    private DialogMealExchangeBinding mBinding;
    private ExchangeStringUtil mStringUtil;
    private ModelMealExchangeTargets mMealTargets;
    private ModelExchangeConfiguration mConfig;

    /**
     * A single callback instance is added to every exchange so that removeCallbacks can remove
     * that same object later; a fresh instance per registration would not match on removal.
     */
    private final Observable.OnPropertyChangedCallback mOnExchangeChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateTotal();
        }
    };

    public MealExchangeView(Context context) {
        this(context, null);
    }

    public MealExchangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attachToRoot true, so the layout becomes this FrameLayout's child and the
        // binding holds its views.
        mBinding = DialogMealExchangeBinding.inflate(LayoutInflater.from(context), this, true);
        // The metric choice is read once here and passed to the string helper, which formats the
        // list and the total for this panel.
        mStringUtil = new ExchangeStringUtil(context, Application.useMetricUnits());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBinding.doneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
        // Hidden until a meal is picked in the list.
        setVisibility(GONE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void setData(ModelMealExchangeTargets mealTargets, ModelExchangeConfiguration config) {
        // Detaches the callback from the previous meal's exchanges first; otherwise edits to an
        // earlier meal would keep rewriting this panel's total.
        removeCallbacks();
        mMealTargets = mealTargets;
        mConfig = config;
        mBinding.setMealExchangeTargets(mealTargets);
        mBinding.setUseRange(config.useRange);
        mBinding.toolbarLayout.toolbar.setTitle(mealTargets.mealName);
        RRBaseActivity.setupPatientToolbar(getContext(), this);
        mBinding.recyclerView.setAdapter(
                new ExchangeTargetsAdapter(getContext(), mealTargets.exchangeTargets, config, mStringUtil));
        // Callbacks are added after the adapter is set; the updateTotal call below fills the total
        // once, since no change has fired yet.
        for (ModelExchange exchange : mealTargets.exchangeTargets) {
            exchange.addOnPropertyChangedCallback(mOnExchangeChanged);
        }
        updateTotal();
    }

    private void updateTotal() {
        // The total is rebuilt from the whole list each time, so it is correct whichever exchange
        // changed.
        mBinding.targetTotal.setText(mStringUtil.getTotalExchangeString(mMealTargets.exchangeTargets, mConfig.useRange));
    }

    private void removeCallbacks() {
        // Before the first setData there are no exchanges to detach from.
        if (mMealTargets == null) {
            return;
        }
        for (ModelExchange exchange : mMealTargets.exchangeTargets) {
            exchange.removeOnPropertyChangedCallback(mOnExchangeChanged);
        }
    }

    public void animateSlideLeft() {
        // Visibility is set before the animation starts so the slide-in is actually drawn.
        setVisibility(VISIBLE);
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right));
    }

    /**
     * Slides the panel away to the right and stops following the meal's targets.
     */
    public void onDone() {
        // Callbacks are dropped at once rather than when the animation ends, so edits made during
        // the slide-out no longer touch the total.
        removeCallbacks();
        Animation slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is set only once the slide finishes, so the panel stays visible while it
                // animates out.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(slideOut);
    }
}
