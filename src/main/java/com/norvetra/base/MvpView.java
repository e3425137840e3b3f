/*
 * Screen contract a presenter drives to switch between empty, loading and content states, exposing
 * the MultipleStatusView that shows them.
 */
package com.norvetra.base;

import com.norvetra.ui.customview.MultipleStatusView;

/**
 * View接口，由BasePresenter绑定，提供页面的各种状态显示
 */
public interface MvpView {

    /**
     * 显示空
     */
    void showEmpty();


    /**
     * 显示loading
     */
    void showLoading();

    /**
     * 显示内容
     */
    void showContent();

    MultipleStatusView getMultipleStatusView();


}
