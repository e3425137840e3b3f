/*
 * Forwards each click on a bottom-sheet view to SettingActivity.onSheetClick, together with the
 * BottomSheetDialog captured when this listener was created.
 */
package com.norvetra.lanviria.user;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

final class BottomSheetClickListener implements View.OnClickListener {
	private final BottomSheetDialog dialog;
	private BottomSheetClickListener(BottomSheetDialog dialog) {
		this.dialog = dialog;
	}

	public static View.OnClickListener create(BottomSheetDialog dialog) {
		return new BottomSheetClickListener(dialog);
	}

	@Override
	public void onClick(View v) {
		SettingActivity.onSheetClick(dialog, v);
	}
}
