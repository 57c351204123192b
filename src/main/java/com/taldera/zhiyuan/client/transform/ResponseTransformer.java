/*
 * Turns each ApiResponse envelope into an Observable of its payload, in the Func1 shape that
 * flatMap takes. Code 0 emits the data and completes. A null response, or any other code, fails
 * with an ApiException carrying -1 or that code, which BaseSubscriber passes to onFailure.
 */
package com.taldera.zhiyuan.client.transform;

import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.network.error.ApiException;
import com.taldera.zhiyuan.client.response.ApiResponse;
import com.taldera.zhiyuan.client.response.ErrorCodes;

import rx.functions.Func1;
import rx.Subscriber;

public class ResponseTransformer<T> implements Func1<ApiResponse<T>, rx.Observable<T>> {

    @Override
    public rx.Observable<T> call(final ApiResponse<T> response) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<T>() {

            // Runs once per subscription and reads the same captured response each time.
            @Override
            public void call(Subscriber subscriber) {
                T data = null;

                Logger.logVerbose("test BaseResponseFunc1 response:"+ response);
                if (response == null) {
                    // 系统无响应
                    subscriber.onError(new ApiException(ErrorCodes.NETWORK_ERROR));
                    return;
                }

                Logger.logVerbose("test BaseResponseFunc1 response getCode:"+ response.getCode());

                // Only code 0 counts as success; its data is emitted even when null, and then the
                // stream completes.
                if (response.getCode() == 0) {
                    data = response.getData();
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } else {
                    // 服务器有应答, 但是code非0的错误
                    subscriber.onError(new ApiException(response.getCode()));
                }
            }
        });
    }
}
