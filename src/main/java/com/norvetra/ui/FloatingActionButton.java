/*
 * An ImageButton whose constructors all chain to the three-argument form, so every instance, from
 * code or XML, scales its image with CENTER_INSIDE: shrunk to fit when larger, never enlarged.
 */
package com.norvetra.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;

public class FloatingActionButton extends ImageButton {

	public FloatingActionButton(Context context) {
		this(context, null);
	}

	public FloatingActionButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FloatingActionButton(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	}

}
