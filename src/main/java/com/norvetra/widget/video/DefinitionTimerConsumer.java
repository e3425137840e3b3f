/*
 * RxJava Consumer that holds one DefinitionLandLayoutVideo and passes it, with each received item,
 * to DefinitionLandLayoutVideo.access$6700.
 */
package com.norvetra.widget.video;

final class DefinitionTimerConsumer implements io.reactivex.functions.Consumer {
    private final DefinitionLandLayoutVideo video;

    private DefinitionTimerConsumer(DefinitionLandLayoutVideo video) {
        this.video = video;
    }

    public static io.reactivex.functions.Consumer create(DefinitionLandLayoutVideo video) {
        return new DefinitionTimerConsumer(video);
    }

    @Override
    public void accept(Object arg0) throws Exception {
        // The item is cast to Long, so any other non-null type throws ClassCastException here.
        DefinitionLandLayoutVideo.access$6700(video, (Long) arg0);
    }
}
