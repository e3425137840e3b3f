package com.norvetra.lanviria.user;

/**
 * This class is stateless, so it is one shared instance. Each item must be a Throwable.
 */
final class LoginErrorConsumer
		implements io.reactivex.e.g {
	private static final LoginErrorConsumer INSTANCE = new LoginErrorConsumer();
	private LoginErrorConsumer() {
	}

	public static io.reactivex.e.g getInstance() {
		return INSTANCE;
	}

	@Override
	public void a(Object data) throws Exception {
		SmSLoginActivity.onLoginError((Throwable) data);
	}
}
