/*
 * A WeatherDrawer that adds no content of its own, since drawContent returns false, and differs
 * only in returning Palette.DEFAULT_COLORS.
 */
package com.norvetra.lanviria.home.weather.weatherutil;

import android.content.Context;
import android.graphics.Canvas;

public class DefaultDrawer extends WeatherDrawer {
	public DefaultDrawer(Context context) {
		super(context, true);
	}

	@Override
	public boolean drawContent(Canvas canvas, float progress) {
		return false;
	}

	@Override
	protected int[] getColors() {
		return Palette.DEFAULT_COLORS;
	}
}
