/*
 * Casts each emitted value to Throwable and hands it to SmSLoginActivity.onLoginError.
 */
package com.norvetra.lanviria.user;

final class LoginErrorConsumer
		implements io.reactivex.functions.Consumer {
	/**
	 * It holds no state, so one instance serves every subscriber.
	 */
	private static final LoginErrorConsumer INSTANCE = new LoginErrorConsumer();
	private LoginErrorConsumer() {
	}

	public static io.reactivex.functions.Consumer getInstance() {
		return INSTANCE;
	}

	@Override
	public void accept(Object data) throws Exception {
		SmSLoginActivity.onLoginError((Throwable) data);
	}
}
