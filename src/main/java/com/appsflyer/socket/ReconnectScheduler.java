/*
 * Decides when to reconnect to the game server. It connects on a connect request or when the
 * network comes back or changes. After each NV state it posts a delayed retry on the main thread,
 * whose delay doubles per attempt up to 60 seconds, and reaching NW clears the count.
 * pause(seconds) blocks all attempts until its timer runs, which then resets and tries again.
 * Connecting also needs the game activity started and a network up.
 */
package com.appsflyer.socket;

import android.os.Handler;
import android.os.Looper;

import app.billing.events.EventBus;
import app.billing.events.EventListener;
import app.billing.events.EventType;

import app.deviceinfo.DeviceInfo;

public class ReconnectScheduler implements EventListener {
    private static ReconnectScheduler instance;
    /**
     * Retries since the last reset; the first keeps the 1 second delay.
     */
    private int attempts = 0;
    private int delaySeconds = 1;
    /**
     * Both tasks run on the main looper, so they never overlap each other.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Last seen connectivity and network type, compared in onNetworkChanged to spot a change.
     */
    private boolean lastConnected;
    private int lastNetworkType;
    private boolean Ob = false;
    /**
     * Nonzero means paused; cleared by resumeTask or by reaching NW.
     */
    private int pauseSeconds;

    public static ReconnectScheduler getInstance() {
        if (instance == null) {
            instance = new ReconnectScheduler();
        }
        return instance;
    }

    public void init() {
        EventBus.getInstance().register(this, EventType.NETWORK_CHANGED);
        EventBus.getInstance().register(this, EventType.CONNECTION_STATE_CHANGED);
        EventBus.getInstance().register(this, EventType.CONNECT_REQUESTED);
        EventBus.getInstance().register(this, EventType.IDLE);
        this.lastConnected = DeviceInfo.isNetworkConnected(com.appsflyer.SdkContext.getContext());
        this.lastNetworkType = DeviceInfo.getActiveNetworkType(com.appsflyer.SdkContext.getContext());
        reset();
    }

    public void reset() {
        // Removing the pending retry means a reset also cancels a reconnect already scheduled.
        this.mHandler.removeCallbacks(this.reconnectTask);
        this.Ob = false;
        this.attempts = 0;
        this.delaySeconds = 1;
    }

    @Override
    public void onEvent(EventType type, Object data) {
        switch (type) {
            case NETWORK_CHANGED:
                // The event data must be a Boolean; unboxing a null would throw.
                onNetworkChanged((Boolean) data);
                return;
            case IDLE:
                onIdle();
                return;
            case CONNECT_REQUESTED:
                onConnectRequested();
                return;
            case CONNECTION_STATE_CHANGED:
                onStateChanged((ConnectionState.State) data);
                return;
            default:
                return;
        }
    }

    private void onConnectRequested() {
        // A request while logged in keeps the current link.
        if (!ConnectionState.getInstance().isLoggedIn()) {
            tryConnect();
        }
    }

    private void onIdle() {
    }

    private void onStateChanged(ConnectionState.State state) {
        switch (state) {
            case NW:
                reset();
                this.pauseSeconds = 0;
                return;
            case NV:
                // Reached after ConnectionState has set NV, so the state read below is NV, ordinal
                // 2, and the retry is scheduled.
                scheduleReconnect();
                return;
            default:
                return;
        }
    }

    private void scheduleReconnect() {
        if (isPaused()) {
            return;
        }
        ConnectionState.State state = ConnectionState.getInstance().getState();
        int i = state.ordinal();
        // States with ordinal 1, 3 and 5 do not schedule a reconnect
        if (i != 1 && i != 3 && i != 5) {
            // Worked delays: attempts 1 to 7 give 1, 2, 4, 8, 16 and 32 seconds, then 64 cut to
            // 60.
            this.attempts++;
            // Exponential backoff after the first attempt, capped at 60 seconds
            if (this.attempts > 1) {
                this.delaySeconds *= 2;
                if (this.delaySeconds > 60) {
                    this.delaySeconds = 60;
                }
            }
            // Only one retry is pending at a time; a new schedule replaces the old one.
            this.mHandler.removeCallbacks(this.reconnectTask);
            this.mHandler.postDelayed(this.reconnectTask, this.delaySeconds * 1000);
        }
    }

    private void tryConnect() {
        if (isPaused()) {
            return;
        }
        // Without a started game or a network nothing happens and no retry is posted; the next
        // network change or connect request starts over.
        if (com.appsflyer.SdkContext.gameStarted && DeviceInfo.isNetworkConnected(com.appsflyer.SdkContext.getContext())) {
            // A direct attempt supersedes any pending retry.
            this.mHandler.removeCallbacks(this.reconnectTask);
            ConnectionState.getInstance().connect();
        }
    }

    Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            ReconnectScheduler.this.tryConnect();
        }
    };

    private void onNetworkChanged(boolean connected) {
        int networkType = DeviceInfo.getActiveNetworkType(com.appsflyer.SdkContext.getContext());
        // Reconnects only when the network is up and connectivity changed, the network type
        // changed or the link is closed. A type change while logged in therefore still resets and
        // reconnects.
        if (connected && (connected != this.lastConnected || networkType != this.lastNetworkType || ConnectionState.getInstance().isClosed())) {
            reset();
            tryConnect();
        }
        this.lastConnected = connected;
        this.lastNetworkType = DeviceInfo.getActiveNetworkType(com.appsflyer.SdkContext.getContext());
    }

    public void pause(int seconds) {
        // A pause of 0 is no pause: isPaused stays false, and resumeTask still runs at once,
        // resetting and connecting.
        this.pauseSeconds = seconds;
        // A new pause replaces the previous timer rather than adding to it.
        this.mHandler.removeCallbacks(this.resumeTask);
        this.mHandler.postDelayed(this.resumeTask, this.pauseSeconds * 1000);
    }

    Runnable resumeTask = new Runnable() {
        @Override
        public void run() {
            ReconnectScheduler.this.pauseSeconds = 0;
            ReconnectScheduler.this.reset();
            ReconnectScheduler.this.tryConnect();
        }
    };

    boolean isPaused() {
        return this.pauseSeconds != 0;
    }
}
