package com.norvetra.lanviria.user;

/**
 * Forwards each item, cast to c_2, to the static onSubscribed together with the captured activity.
 */
final class SystemMessageConsumer
		implements io.reactivex.e.g {
	private final SystemMessageHtmlActivity messageActivity;

	private SystemMessageConsumer(SystemMessageHtmlActivity messageActivity) {
		this.messageActivity = messageActivity;
	}

	public static io.reactivex.e.g create(SystemMessageHtmlActivity messageActivity) {
		return new SystemMessageConsumer(messageActivity);
	}

	@Override
	public void a(Object data) throws Exception {
		SystemMessageHtmlActivity.onSubscribed(this.messageActivity, (io.reactivex.b.c_2) data);
	}
}
