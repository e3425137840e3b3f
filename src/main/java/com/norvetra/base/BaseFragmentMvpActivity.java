/*
 * onCreate sets up every subclass in a fixed order: it sets activity_base_layout, adds the view
 * from createView into base_view, binds with Butter Knife, then calls initView. The title-bar
 * fields are never assigned in this class, so initTitleBar returns early while titleBar is null.
 * disposables collects a subclass's Rx subscriptions and is disposed in onDestroy. The MvpView
 * state callbacks do nothing here.
 */
package com.norvetra.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvetra.lanviria.R;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the older fragment-holding screens: the shared title bar over the content view a
 * subclass creates, then the subclass's own setup.
 */
public abstract class BaseFragmentMvpActivity extends AppCompatActivity implements MvpView {

    protected ImageView titleBarReturn;
    protected TextView titleBarTitle;
    protected ImageView titleBarShare;
    protected ImageView titleBarCollecttion;
    protected ImageView authorOnly;
    protected TextView titleBarActionText;
    protected ImageView titleRefresh;
    protected RelativeLayout titleBar;
    protected LinearLayout baseView;
    protected TextView titleCartCount;
    /**
     * This field is public so other objects can add subscriptions. dispose in onDestroy cancels
     * all of them, and CompositeDisposable disposes anything added after that at once.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;

    protected abstract View createView();

    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        ViewGroup content = (ViewGroup) findViewById(R.id.base_view);
        // createView runs before binding, so views it creates can be found by ButterKnife.bind.
        content.addView(createView());
        unbinder = ButterKnife.bind(this);
        // initView comes last, once the content view is in place and binding is done.
        initView();
    }

    /**
     * Shows the title bar with the title, whose back arrow finishes the screen, or hides it.
     */
    public void initTitleBar(boolean showTitleBar, String title) {
        if (titleBar == null) {
            return;
        }
        if (showTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
            // Each call with showTitleBar true sets the back arrow's listener again, replacing the
            // previous one.
            titleBarReturn.setOnClickListener(view -> finish());
            titleBarTitle.setText(title);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding comes before super.onDestroy, and disposing the subscriptions comes after it.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
        disposables.dispose();
    }

    /**
     * These MvpView callbacks are empty here; subclasses override the ones they show.
     */
    @Override
    public void showEmpty() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showContent() {
    }
}
