/*
 * Binds the grid view of WeatherManagerActivity on top of the base activity's bindings and
 * releases it in unbind. The one-argument constructor uses the window's decor view as the root for
 * lookups.
 */
package com.norvetra.lanviria.home.weather;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class WeatherManagerActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private WeatherManagerActivity target;

    @UiThread
    public WeatherManagerActivity_ViewBinding(WeatherManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeatherManagerActivity_ViewBinding(WeatherManagerActivity target, View source) {
        super(target, source);
        this.target = target;

        target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", GridView.class);
    }

    @Override
    public void unbind() {
        WeatherManagerActivity target = this.target;
        // Unbinding twice throws. The grid field is cleared before super.unbind releases the base
        // bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.grid_view = null;

        super.unbind();
    }
}
