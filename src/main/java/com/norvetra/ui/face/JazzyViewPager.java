/*
 * Keeps the chosen effect and a map from page position to page view. Setting the effect clears any
 * page transformer.
 */
package com.norvetra.ui.face;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * ViewPager of the emoji pages, with a selectable transition effect. Adapters register each page
 * with trackPage so the effect can find the view shown at a position.
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        /** The plain ViewPager slide. */
        Standard
    }

    private final HashMap<Integer, View> pages = new HashMap<>();
    private TransitionEffect effect = TransitionEffect.Standard;

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        this.effect = effect;
        // Standard is the ViewPager's own slide, so no page transformer is set.
        setPageTransformer(false, null);
    }

    public void trackPage(View page, int position) {
        // One view per position: registering a second page at position 2 replaces the first.
        // Nothing here ever removes an entry.
        pages.put(position, page);
    }
}
