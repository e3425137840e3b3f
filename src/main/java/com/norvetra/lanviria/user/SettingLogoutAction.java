package com.norvetra.lanviria.user;

/**
 * This class is stateless, so one shared instance is handed to every caller. The emitter goes
 * straight to SettingActivity.logout.
 */
final class SettingLogoutAction
		implements io.reactivex.aa {
	private static final SettingLogoutAction INSTANCE = new SettingLogoutAction();
	private SettingLogoutAction() {
	}

	public static io.reactivex.aa getInstance() {
		return INSTANCE;
	}

	@Override
	public void a(io.reactivex.z emitter) throws Exception {
		SettingActivity.logout(emitter);
	}
}
