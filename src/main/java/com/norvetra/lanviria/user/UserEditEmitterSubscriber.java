package com.norvetra.lanviria.user;

import io.reactivex.aa;
import io.reactivex.z;

/**
 * Passes the received z to UserEditActivity$6.access$3800, together with the owner captured at
 * creation.
 */
final class UserEditEmitterSubscriber implements aa {
    private final UserEditActivity$6 owner;

    private UserEditEmitterSubscriber(UserEditActivity$6 owner) {
        this.owner = owner;
    }

    public static aa create(UserEditActivity$6 owner) {
        return new UserEditEmitterSubscriber(owner);
    }

    @Override // io.reactivex.aa
    public void a(z zVar) throws Exception {
        UserEditActivity$6.access$3800(this.owner, zVar);
    }
}
