/*
 * Forwards each tick of a countdown stream, cast to Long, to SmSLoginActivity.onCountdownTick for
 * the activity captured at creation.
 */
package com.norvetra.lanviria.user;

final class LoginCountdownConsumer
		implements io.reactivex.functions.Consumer {
	private final SmSLoginActivity loginActivity;

	private LoginCountdownConsumer(SmSLoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	public static io.reactivex.functions.Consumer create(SmSLoginActivity loginActivity) {
		return new LoginCountdownConsumer(loginActivity);
	}

	@Override
	public void accept(Object data) throws Exception {
		// A value that is not a Long throws ClassCastException here.
		SmSLoginActivity.onCountdownTick(loginActivity, (Long) data);
	}
}
