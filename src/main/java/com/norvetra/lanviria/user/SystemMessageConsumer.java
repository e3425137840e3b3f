package com.norvetra.lanviria.user;

import com.norvetra.util.ui.DialogHelper;

/**
 * On each subscription shows the loading dialog over the captured activity, as the activity's own
 * doOnSubscribe in clearMessages does.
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
		DialogHelper.showLoading(this.messageActivity);
	}
}
