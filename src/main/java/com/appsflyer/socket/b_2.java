package com.appsflyer.socket;

import android.os.Handler;
import android.os.Looper;

import app.billing.events.EventBus;
import app.billing.events.EventListener;
import app.billing.events.EventType;

import app.deviceinfo.DeviceInfo;

public class b_2 implements EventListener {
    private static b_2 NY;
    private int Oc = 0;
    private int Od = 1;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean NZ;
    private int Oa;
    private boolean Ob = false;
    private int Oe;

    public static b_2 jU() {
        if (NY == null) {
            NY = new b_2();
        }
        return NY;
    }

    public void init() {
        EventBus.getInstance().register(this, EventType.NETWORK_CHANGED);
        EventBus.getInstance().register(this, EventType.CONNECTION_STATE_CHANGED);
        EventBus.getInstance().register(this, EventType.CONNECT_REQUESTED);
        EventBus.getInstance().register(this, EventType.IDLE);
        this.NZ = DeviceInfo.isNetworkConnected(com.appsflyer.d_2.hc());
        this.Oa = DeviceInfo.getActiveNetworkType(com.appsflyer.d_2.hc());
        jV();
    }

    public void jV() {
        this.mHandler.removeCallbacks(this.Of);
        this.Ob = false;
        this.Oc = 0;
        this.Od = 1;
    }

    @Override
    public void onEvent(EventType type, Object data) {
        switch (type) {
            case NETWORK_CHANGED:
                e((Boolean) data);
                return;
            case IDLE:
                jX();
                return;
            case CONNECT_REQUESTED:
                jW();
                return;
            case CONNECTION_STATE_CHANGED:
                b((a_2.a_3) data);
                return;
            default:
                return;
        }
    }

    private void jW() {
        if (!a_2.jO().ft()) {
            jZ();
        }
    }

    private void jX() {
    }

    private void b(a_2.a_3 state) {
        switch (state) {
            case NW:
                jV();
                this.Oe = 0;
                return;
            case NV:
                jY();
                return;
            default:
                return;
        }
    }

    private void jY() {
        if (ka()) {
            return;
        }
        a_2.a_3 state = a_2.jO().jP();
        int i = state.ordinal();
        // States with ordinal 1, 3 and 5 do not schedule a reconnect
        if (i != 1 && i != 3 && i != 5) {
            this.Oc++;
            // Exponential backoff after the first attempt, capped at 60 seconds
            if (this.Oc > 1) {
                this.Od *= 2;
                if (this.Od > 60) {
                    this.Od = 60;
                }
            }
            this.mHandler.removeCallbacks(this.Of);
            this.mHandler.postDelayed(this.Of, this.Od * 1000);
        }
    }

    private void jZ() {
        if (ka()) {
            return;
        }
        if (com.appsflyer.d_2.s && DeviceInfo.isNetworkConnected(com.appsflyer.d_2.hc())) {
            this.mHandler.removeCallbacks(this.Of);
            a_2.jO().connect();
        }
    }

    Runnable Of = new Runnable() {
        @Override
        public void run() {
            b_2.this.jZ();
        }
    };

    private void e(boolean connected) {
        int networkType = DeviceInfo.getActiveNetworkType(com.appsflyer.d_2.hc());
        if (connected && (connected != this.NZ || networkType != this.Oa || a_2.jO().fr())) {
            jV();
            jZ();
        }
        this.NZ = connected;
        this.Oa = DeviceInfo.getActiveNetworkType(com.appsflyer.d_2.hc());
    }

    public void m(int seconds) {
        this.Oe = seconds;
        this.mHandler.removeCallbacks(this.Og);
        this.mHandler.postDelayed(this.Og, this.Oe * 1000);
    }

    Runnable Og = new Runnable() {
        @Override
        public void run() {
            b_2.this.Oe = 0;
            b_2.this.jV();
            b_2.this.jZ();
        }
    };

    boolean ka() {
        return this.Oe != 0;
    }
}
