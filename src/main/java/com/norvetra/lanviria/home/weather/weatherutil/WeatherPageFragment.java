/*
 * Base of the city pages. onCreateView inflates the subclass layout and binds its views,
 * onViewCreated then runs the subclass init, and onDestroyView releases the bindings. refresh and
 * getTitle only forward to the subclass's reloadData and getShortName.
 */
package com.norvetra.lanviria.home.weather.weatherutil;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvetra.ui.customview.MultipleStatusView;

/**
 * One city page of the old weather pager (NewWeatherActivity). It inflates getLayoutId(), binds
 * the page's views and hands over to init. The host calls refresh() after fetching new weather,
 * and the page title is the city's short name.
 */
public abstract class WeatherPageFragment extends Fragment {
    /**
     * Set in onCreateView and used once in onDestroyView to clear the bound view fields.
     */
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void init(@Nullable Bundle savedInstanceState);

    public abstract MultipleStatusView getStatusView();

    public abstract String getShortName();

    public abstract void onReset();

    public abstract ShareHelper.ShareInfo getShareInfo();

    public abstract void reloadData();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so init can already use the bound view fields.
        init(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are cleared, so subclass code must not touch them until
        // the view is created again.
        unbinder.unbind();
    }

    public void refresh() {
        reloadData();
    }

    public String getTitle() {
        return getShortName();
    }
}
