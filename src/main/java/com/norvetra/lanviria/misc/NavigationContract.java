/*
 * Declares back handling on the presenter and, on the view, navigation to a given class; nested
 * interface members are implicitly public.
 */
package com.norvetra.lanviria.misc;

import com.norvetra.base.MvpView;

public interface NavigationContract {

    interface NavigationPresenter {
        void onBack();
    }

    interface NavigationView extends MvpView {
        void navigateTo(Class clazz);
    }
}
