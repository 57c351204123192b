/*
 * Handles broadcasts from the JPush SDK. A registration broadcast only logs the assigned id. A
 * custom-message broadcast has its extra JSON parsed into a PushMessage and, for recognised types,
 * re-published on the default EventBus so that subscribers receive it. Any other action is logged
 * and otherwise dropped.
 */
package com.taldera.zhiyuan.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import cn.jpush.android.api.JPushInterface;

import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.event.OrderEvent;
import com.taldera.zhiyuan.client.model.push.PushMessage;
import com.google.gson.Gson;

public class ZYPushReceiver extends BroadcastReceiver {
    private static final String TAG = ZYPushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logInfo(TAG, "[ZYPushReceiver] onReceive - " + intent.getAction());

        // Extras are read before the action check because both handled branches take their values
        // from this same bundle.
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String registrationId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Logger.logInfo(TAG, "[ZYPushReceiver] 接收Registration Id : " + registrationId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Logger.logInfo(TAG, "[ZYPushReceiver] Message: " + msg);
            Logger.logInfo(TAG, "[ZYPushReceiver] Extra: " + extra);

            // With an empty extra there is nothing to dispatch; the message text itself is only
            // logged and never parsed.
            if (!TextUtils.isEmpty(extra)) {
                try {
                    // Parsing happens in two stages. The outer PushMessage carries a type and a
                    // nested data string, and that string is parsed again with the same Gson into
                    // the class for that type.
                    Gson gson = new Gson();
                    PushMessage message = gson.fromJson(extra, PushMessage.class);
                    // Only type 1 is handled: its data is parsed as an OrderEvent and passed to
                    // EventBus.getDefault().post(...). Other types are ignored.
                    switch (message.getType()) {
                        case 1:
                            OrderEvent orderEvent = gson.fromJson(message.getData(), OrderEvent.class);
                            EventBus.getDefault().post(orderEvent);
                            break;
                    }
                } catch (Exception e) {
                    // Any exception from parsing or posting, such as malformed JSON, ends here
                    // with only its message logged, so nothing is posted for that broadcast.
                    Logger.logDebug(e.getMessage());
                }
            }
        }
    }
}
