/*
 * Click listener that binds a GroupChatPresenter to a keyword and a BottomSheetDialog, both fixed
 * when create is called; every click passes those two values plus the clicked view to
 * presenter.lambda$null$12.
 */
package com.norvetra.lanviria.home.presenter;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

final class PresenterDialogClickListener implements View.OnClickListener {

    private final GroupChatPresenter presenter;
    /**
     * Set once in the constructor, so every click of this listener reuses the same keyword and
     * dialog.
     */
    private final String keyword;
    private final BottomSheetDialog dialog;

    private PresenterDialogClickListener( GroupChatPresenter presenter,  String keyword,  BottomSheetDialog dialog) {
        this.presenter = presenter;
        this.keyword = keyword;
        this.dialog = dialog;
    }

    public static View.OnClickListener create( GroupChatPresenter presenter,  String keyword,  BottomSheetDialog dialog) {
        return new PresenterDialogClickListener(presenter, keyword, dialog);
    }

    @Override
    public void onClick(View v) {
        presenter.lambda$null$12(keyword, dialog, v);
    }
}
