/*
 * On every subscription, hands the emitter to SettingActivity.logout, so that work runs once per
 * subscriber and reports through that emitter.
 */
package com.norvetra.lanviria.user;

final class SettingLogoutAction
		implements io.reactivex.ObservableOnSubscribe {
	private static final SettingLogoutAction INSTANCE = new SettingLogoutAction();
	private SettingLogoutAction() {
	}

	public static io.reactivex.ObservableOnSubscribe getInstance() {
		return INSTANCE;
	}

	@Override
	public void subscribe(io.reactivex.ObservableEmitter emitter) throws Exception {
		SettingActivity.logout(emitter);
	}
}
