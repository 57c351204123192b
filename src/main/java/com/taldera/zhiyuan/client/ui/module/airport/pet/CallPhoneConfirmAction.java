/*
 * Forwards each emitted click to the held PetDetailActivity's callPhone; the Void argument carries
 * nothing and is ignored.
 */
package com.taldera.zhiyuan.client.ui.module.airport.pet;

import rx.functions.Action1;

class CallPhoneConfirmAction implements Action1<Void> {
    final PetDetailActivity activity;

    CallPhoneConfirmAction(PetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        activity.callPhone();
    }
}
