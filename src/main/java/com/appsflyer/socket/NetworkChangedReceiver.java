/*
 * Listens for one broadcast action and republishes the device's network connectivity as a
 * NETWORK_CHANGED event on the shared EventBus. Creating an instance registers it with the given
 * context at once, so no separate registration call is needed.
 */
package com.appsflyer.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import app.strings.StringDecoder;

import app.billing.events.EventBus;
import app.billing.events.EventType;

import app.deviceinfo.DeviceInfo;

public class NetworkChangedReceiver extends BroadcastReceiver {
    private static String TAG = "";

    static {
        // The log tag is decoded once when the class loads, before any instance can log.
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    public NetworkChangedReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, ""));
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + DeviceInfo.isNetworkConnected(context));
        EventBus.getInstance().dispatch(EventType.NETWORK_CHANGED, DeviceInfo.isNetworkConnected(context));
    }
}
