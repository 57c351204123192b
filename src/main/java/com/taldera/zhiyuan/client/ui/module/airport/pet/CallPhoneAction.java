/*
 * An Action1 that holds a PetDetailActivity and calls its callPhone on each emission, ignoring the
 * Void value.
 */
package com.taldera.zhiyuan.client.ui.module.airport.pet;

import rx.functions.Action1;

class CallPhoneAction implements Action1<Void> {
    final PetDetailActivity activity;

    CallPhoneAction(PetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        activity.callPhone();
    }
}
