package com.taldera.zhiyuan.client.transform;

import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.network.error.ApiException;
import com.taldera.zhiyuan.client.response.ErrorCodes;

import rx.Subscriber;

/**
 * Converts stream callbacks into onSuccess and onFailure with an int code. Completion is ignored.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
        // default implementation: empty.
    }

    @Override
    public void onError(Throwable e) {
        Logger.logVerbose("onError: "+e.toString());

        if (e instanceof ApiException) {
            ApiException ae = (ApiException)e;
            onFailure(ae.getErrorCode());
        } else {
            // Non-ApiException failures get ErrorCodes.NETWORK_ERROR.
            onFailure(ErrorCodes.NETWORK_ERROR);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * Called with the data of a successful response.
     */
    public abstract void onSuccess(T result);

    /**
     * Called with the server's error code, or -1 for any other failure.
     */
    public abstract void onFailure(int errorCode);
}
