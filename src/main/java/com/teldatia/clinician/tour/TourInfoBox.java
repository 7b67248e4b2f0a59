/*
 * A layout that shows a tour hint: body text, italic action text and an optional inline icon in an
 * auto-sized text view, plus a clear button. Text can come from the text and actionText XML
 * attributes at construction time, or later from the setters. Tapping clear collapses the box to
 * zero height over 700 ms, then hides it and cancels onboarding through TourHelper, so every tour
 * step predicate becomes false.
 */
package com.teldatia.clinician.tour;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.teldatia.clinician.R;

public class TourInfoBox extends RelativeLayout {
    /**
     * Set in init, which the constructor runs before any setter can touch it.
     */
    private TextView mText;

    public TourInfoBox(Context context) {
        this(context, null);
    }

    public TourInfoBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TourInfoBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before the attributes are applied, because setInfoTextAndActionText writes into
        // mText.
        init();

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TourInfoBox,
                0, 0);

        try {
            String message = a.getString(R.styleable.TourInfoBox_text);
            String actionText = a.getString(R.styleable.TourInfoBox_actionText);
            setInfoTextAndActionText(message, actionText);
        } finally {
            // Recycled in finally so the typed array is released even if applying the text throws.
            a.recycle();
        }
    }


    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.tour_info_box, this, true);
        ImageView clearButton = (ImageView) findViewById(R.id.clear_button);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Animates from the current laid-out height down to 0.
                ValueAnimator anim = ValueAnimator.ofInt(getHeight(), 0);
                anim.setDuration(700);

                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        // Each frame writes the height into this box's own layout params and
                        // re-lays it out, so the box must already be attached with layout params.
                        getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                        requestLayout();
                    }
                });

                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The box is hidden once the collapse ends, and only then is the
                        // onboarding offer switched off.
                        TourInfoBox.this.setVisibility(View.GONE);
                        new TourHelper(TourInfoBox.this.getContext()).cancelOnboarding();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                anim.start();
            }
        });



        mText = findViewById(R.id.info_text);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(mText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is shrunk or grown through 10, 12, 14
        // and 16 sp to fit its box.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mText, 10, 16, 2, 2);
    }

    // heightInDp so caller doesn't need to know about the density of the UI. 1dp = 1px at
    // 1.0 density scaling ratio, but varies for larger or smaller densities.
    public void setHeightInDp(int heightInDp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds rather than truncates: 100 dp at density 2.625 gives 262.5 + 0.5,
        // which becomes 263 px. Only the text view's height is set, not the whole box's.
        int heightInPx = (int) (heightInDp * scale + 0.5f);
        RelativeLayout.LayoutParams params = (LayoutParams) mText.getLayoutParams();
        params.height = heightInPx;
        mText.setLayoutParams(params);
    }

    public void setInfoTextAndActionText(String text, String actionText) {
        setInfoTextAndActionTextAndIcon(text, actionText, null);
    }

    // infoText: the body of the text box
    // actionText: describes the action user should take, like "Click next to begin"
    // icon: something like the next button or the delete icon, resized to the line height
    public void setInfoTextAndActionTextAndIcon(String infoText, String actionText, Drawable icon) {
        SpannableStringBuilder str = new SpannableStringBuilder("");
        if (infoText != null)
            str.append(infoText);
        // The blank-line separator is only added when both parts are present.
        if (infoText != null && actionText != null) {
            str.append("\n\n");
        }
        if (actionText != null) {
            StyleSpan bs = new StyleSpan(Typeface.ITALIC);
            int len = str.length();
            str.append(actionText);
            // The italic span starts where the action text begins.
            str.setSpan(bs, len, str.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if (icon != null) {
            // Eight spaces are appended, and the image span is set from the fifth of them, so the
            // first four stay as a gap before the icon.
            str.append("        ");
            // Provisional 50x50 bounds; they are replaced below once the line height is known.
            icon.setBounds(0, 0, 50, 50);
            ImageSpan span = new ImageSpan(icon, ImageSpan.ALIGN_BASELINE);
            str.setSpan(span, str.length() - 8 + 4, str.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        mText.setText(str);

        // Only runs when an icon was given, since that is the only place an ImageSpan is added;
        // the line height is read after setText. Example: line height 40 and an icon 100 high and
        // 200 wide gives a factor of 0.4 and bounds of 80x40.
        ImageSpan is[] = str.getSpans(0, str.length(), ImageSpan.class);
        if (is != null && is.length != 0) {
            // scale the icon to the line height, keeping its aspect ratio
            int lh = mText.getLineHeight();
            double sFactor = (double) lh / (double) icon.getIntrinsicHeight();
            int newIconWidth = (int) (sFactor * icon.getIntrinsicWidth());
            is[0].getDrawable().setBounds(0, 0, newIconWidth, lh);
        }
    }

    public void updateUI() {
        // A null or empty text hides the text view completely, so it takes up no space.
        mText.setVisibility(TextUtils.isEmpty(mText.getText()) ? GONE : VISIBLE);
    }
}
