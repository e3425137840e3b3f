/*
 * RxJava ObservableOnSubscribe with no fields, shared as one instance; each subscription hands its
 * emitter to the static GroupChatPresenter.access$11800.
 */
package com.norvetra.lanviria.home.presenter;

final class ChatObservableSource implements io.reactivex.ObservableOnSubscribe {
    /**
     * A single shared instance is enough because the class holds no state.
     */
    private static final ChatObservableSource INSTANCE = new ChatObservableSource();

    private ChatObservableSource() {
    }

    public static io.reactivex.ObservableOnSubscribe getInstance() {
        return INSTANCE;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter e) throws Exception {
        GroupChatPresenter.access$11800(e);
    }
}
