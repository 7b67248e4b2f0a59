/*
 * Implements one navigation bar entry: a compound view with an icon above or beside a label,
 * inflated from bar_menu_item. The constructor inflates the children first and then fills them
 * from the XML attributes, because the setters write straight into those child views. BarMenu
 * later uses the public setters to relabel or re-icon an entry at runtime.
 */
package com.teldatia.clinician.nav;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.clinician.R;

public class BarMenuItem extends LinearLayout {
    private TextView mTextView;
    private ImageView mImageView;
    

    public BarMenuItem(Context context) {
        this(context, null);
    }
    
    /**
     * Must run before any setter is called; otherwise mTextView and mImageView are still null.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.bar_menu_item, this, true);
        mTextView = (TextView) findViewById(R.id.text_view);
        mImageView = (ImageView) findViewById(R.id.image_view);
    }
    
    public void setImageDrawable(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
    }
    
    public void setImageResource(int resId) {
        mImageView.setImageResource(resId);
    }
    
    public void setText(String text) {
        mTextView.setText(text);
    }

    /**
     * Takes a string resource id, as opposed to the literal-text overload above.
     */
    public void setText(int resId) {
        mTextView.setText(resId);
    }

    public BarMenuItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarMenuItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();

        Drawable imageDrawable;
        String text;
        TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BarMenuItem, 0, 0);
        try {
            // index 1: item text, index 0: item image
            text = styledAttrs.getString(1);
            imageDrawable = styledAttrs.getDrawable(0); 
        } finally {
            styledAttrs.recycle();
        }

        setText(text);
        setImageDrawable(imageDrawable);
    }
}
