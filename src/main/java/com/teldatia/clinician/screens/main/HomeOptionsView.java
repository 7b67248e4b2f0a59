/*
 * A radio-button strip that moves between the activity feed, the exchanges feed and the
 * at-a-glance screen. The initially checked button comes from a styled XML attribute. onResume
 * checks that button and only then attaches the listener that starts the chosen screen, and
 * onPause detaches the listener. Whether the exchanges button is visible is a class-wide flag, so
 * after any instance calls showExchanges, instances inflated later show the button from init.
 */
package com.teldatia.clinician.screens.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.main.exchangefeed.ExchangesFeed;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.Locale;

/**
 * Provides options for setting one's home/landing page.
 */
public class HomeOptionsView extends FrameLayout {

    // Indicates whether we should be showing the exchanges button, which is used to conditionally add
    // this option to HomeOptionsViews. This field is static so that the exchanges button is created
    // even in views that haven't found out about new exchanges.
    private static boolean sShowExchanges = false;

    private RadioGroup mRadioGroup;
    private RadioButton mExchangesButton;
    /**
     * Stays -1 when the attribute is missing or outside 0 to 2. Checking -1 on a RadioGroup clears
     * the selection.
     */
    private int mCheckedId;
    private Activity mActivity;

    /**
     * Resolves the hosting Activity from the view's context on first use and caches it.
     */
    private Activity getActivity() {
        if (mActivity == null) {
            mActivity = ContextUtil.findActivity(getContext());
        }
        return mActivity;
    }

    /**
     * Inflates the layout directly into this view. The exchanges button is made visible only if
     * the flag is already set.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_options,
                this, true);

        mRadioGroup = findViewById(R.id.radioGroup);
        mExchangesButton = findViewById(R.id.viewOpts_exchanges);
        if (sShowExchanges) {
            mExchangesButton.setVisibility(VISIBLE);
        }
        adjustWeights();
    }

    /**
     * Acts only in the German locale and changes just the children at index 1 and 2. With
     * exchanges shown they get weights 1.05 and 0.8; otherwise both get 0.5. Other children keep
     * their weights.
     */
    public void adjustWeights() {
        if (Locale.getDefault().getLanguage().equals("de")){
            LinearLayout.LayoutParams params;
            View child;
            for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
                child = mRadioGroup.getChildAt(i);
                params = (LinearLayout.LayoutParams) child.getLayoutParams();
                if (i == 1) {
                    params.weight = sShowExchanges ? 1.05f : .5f;
                } else if (i == 2) {
                    params.weight = sShowExchanges ? .8f : .5f;
                }
                child.setLayoutParams(params);
            }
        }
    }

    public HomeOptionsView(Context context) {
        this(context, null);
    }

    public boolean isShowingExchanges() {
        return sShowExchanges;
    }

    public HomeOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.HomeOptionsView,
                0, 0);

        //check item
        mCheckedId = -1;
        try {
            // Maps the first styled attribute to a button: 0 is activity log, 1 is exchanges, 2 is
            // at a glance. The TypedArray is recycled in finally even if reading fails.
            switch (a.getInt(0, -1)) {
                case 0:
                    mCheckedId = R.id.viewOpts_logActivity;
                    break;
                case 1:
                    mCheckedId = R.id.viewOpts_exchanges;
                    break;
                case 2:
                    mCheckedId = R.id.viewOpts_atAGlance;
            }
        } finally {
            a.recycle();
        }

        init();
    }

    public void onPause() {
        mRadioGroup.setOnCheckedChangeListener(null);
    }

    public void onResume() {
        // The check happens before the listener is attached, so restoring the selection doesn't
        // start an activity.
        mRadioGroup.check(mCheckedId);

        //set nav action
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                Intent intent = null;
                String activeScreen = "Unknown";
                // The host's screen name is used for analytics, falling back to "Unknown" when the
                // host isn't an RRBaseActivity.
                if (getActivity() instanceof RRBaseActivity) {
                    activeScreen = ((RRBaseActivity) getActivity()).screenName();
                }

                // Choosing the button for the screen already showing leaves intent null, so
                // nothing starts. Only the activity feed is launched with CLEAR_TOP and
                // SINGLE_TOP.
                if (checkedId == R.id.viewOpts_logActivity
                        && !(getActivity() instanceof ActivityFeed)) {
                    RRAnalytics.event(activeScreen, "ClickedButton", "ActivityFeed", "Aohaex3o");
                    intent = new Intent(getContext(), ActivityFeed.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else
                if (checkedId == R.id.viewOpts_exchanges &&
                        !(getActivity() instanceof ExchangesFeed)) {
                    RRAnalytics.event(activeScreen, "ClickedButton", "Exchanges", "ohje3AhX");
                    intent = new Intent(getContext(), ExchangesFeed.class);
                } else if (checkedId == R.id.viewOpts_atAGlance
                        && !(getActivity() instanceof AtAGlance)) {
                    RRAnalytics.event(activeScreen, "ClickedButton", "AtAGlance", "quaiK2ai");
                    TourHelper tourhelper = new TourHelper(getContext());
                    // The onboarding tour advances only when it is on the tap-at-a-glance step.
                    if (tourhelper.isTapAtAGlanceStep())
                        tourhelper.updateOnboardingStep();
                    intent = new Intent(getContext(), AtAGlance.class);
                }

                if (intent != null) {
                    getContext().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.nothing, R.anim.nothing);
                }
            }
        });
        adjustWeights();
    }

    /**
     * Informs the view that new exchanges exist for this user. The result is to show the exchanges
     * button on this view.
     */
    public void showExchanges() {
        sShowExchanges = true;
        mExchangesButton.setVisibility(VISIBLE);
        // Weights are recomputed because the German weights depend on the flag just set.
        adjustWeights();
    }

    public boolean showingExcahnges() {
        return sShowExchanges;
    }
}
