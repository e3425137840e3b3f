/*
 * Click listener that holds a ForecastAdapter and a row position. On each click it passes the
 * clicked view and that position to whatever item listener the adapter holds at that moment, or
 * does nothing if none is set.
 */
package com.norvetra.lanviria.home.weather;

import android.view.View;

final class PositionClickListener implements View.OnClickListener {
    private final ForecastAdapter adapter;
    private final int position;

    private PositionClickListener(ForecastAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(ForecastAdapter adapter, int position) {
        return new PositionClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        if(adapter.onItemClickListener != null)
            adapter.onItemClickListener.onItemClick(v, position);
    }
}
