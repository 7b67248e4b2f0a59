package com.darvds.ribbonmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the RibbonMenu library's RibbonMenuView (com.darvds.ribbonmenu), which no registry
 * serves: a slide-out side menu that starts closed. The app's layouts declare it but the app never
 * fills or opens it, so the stand-in is the closed, empty menu.
 */
public class RibbonMenuView extends LinearLayout {
    public RibbonMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
