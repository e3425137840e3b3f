package com.norvetra.lanviria.home.presenter;

/**
 * Stateless singleton that holds no presenter. a(e) passes the emitter straight to
 * GroupChatPresenter.access$11800.
 */
final class ChatObservableSource implements io.reactivex.aa {
    private static final ChatObservableSource INSTANCE = new ChatObservableSource();

    private ChatObservableSource() {
    }

    public static io.reactivex.aa getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(io.reactivex.z e) throws Exception {
        GroupChatPresenter.access$11800(e);
    }
}
