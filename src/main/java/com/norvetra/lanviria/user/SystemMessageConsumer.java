package com.norvetra.lanviria.user;

/**
 * Forwards each item, cast to c_2, to the static onSubscribed together with the captured activity.
 */
final class SystemMessageConsumer
		implements io.reactivex.functions.Consumer {
	private final SystemMessageHtmlActivity messageActivity;

	private SystemMessageConsumer(SystemMessageHtmlActivity messageActivity) {
		this.messageActivity = messageActivity;
	}

	public static io.reactivex.functions.Consumer create(SystemMessageHtmlActivity messageActivity) {
		return new SystemMessageConsumer(messageActivity);
	}

	@Override
	public void accept(Object data) throws Exception {
		SystemMessageHtmlActivity.onSubscribed(this.messageActivity, (io.reactivex.disposables.Disposable) data);
	}
}
