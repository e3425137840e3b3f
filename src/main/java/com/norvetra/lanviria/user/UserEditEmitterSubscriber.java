/*
 * Adapts the owning UserEditActivity$6 into an RxJava ObservableOnSubscribe: each subscription
 * hands its own ObservableEmitter to UserEditActivity$6.access$3800, which decides what is emitted
 * and when.
 */
package com.norvetra.lanviria.user;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

final class UserEditEmitterSubscriber implements ObservableOnSubscribe {
    private final UserEditActivity$6 owner;

    private UserEditEmitterSubscriber(UserEditActivity$6 owner) {
        this.owner = owner;
    }

    public static ObservableOnSubscribe create(UserEditActivity$6 owner) {
        return new UserEditEmitterSubscriber(owner);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter zVar) throws Exception {
        // An exception thrown here leaves subscribe, and Observable.create turns it into onError.
        UserEditActivity$6.access$3800(this.owner, zVar);
    }
}
