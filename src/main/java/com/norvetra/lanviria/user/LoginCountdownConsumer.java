package com.norvetra.lanviria.user;

/**
 * Each item must be a Long, or the cast throws ClassCastException before reaching the activity.
 */
final class LoginCountdownConsumer
		implements io.reactivex.e.g {
	private final SmSLoginActivity loginActivity;

	private LoginCountdownConsumer(SmSLoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	public static io.reactivex.e.g create(SmSLoginActivity loginActivity) {
		return new LoginCountdownConsumer(loginActivity);
	}

	@Override
	public void a(Object data) throws Exception {
		SmSLoginActivity.onCountdownTick(loginActivity, (Long) data);
	}
}
