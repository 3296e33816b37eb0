/*
 * Tracks the link to the game server through socket events. connect() moves to NU and opens the
 * socket, and an opened socket sends a relogin. The first frame after that moves to NW, and a
 * close or failure moves to NV. Every change is dispatched as CONNECTION_STATE_CHANGED, which
 * ReconnectScheduler reacts to.
 */
package com.appsflyer.socket;

import app.billing.events.EventBus;
import app.billing.events.EventListener;
import app.billing.events.EventType;

import commands.ReloginMessage;

/**
 * The state of the link to the game server.
 */
public class ConnectionState implements EventListener {

    /** Idle, connecting or logging in, closed, logged in. */
    public enum State {
        NT, NU, NV, NW
    }

    private static ConnectionState instance;
    private volatile State state = State.NT;
    /**
     * True only between a socket opening and its next frame; cleared on close or failure so no
     * stale wait outlives the socket.
     */
    private boolean awaitingLogin;

    public static ConnectionState getInstance() {
        if (instance == null) {
            instance = new ConnectionState();
        }
        return instance;
    }

    public void init() {
        EventBus.getInstance().register(this, EventType.SOCKET_OPENED);
        EventBus.getInstance().register(this, EventType.SOCKET_CLOSED);
        EventBus.getInstance().register(this, EventType.SOCKET_FAILED);
        EventBus.getInstance().register(this, EventType.MESSAGE_RECEIVED);
    }

    public void connect() {
        // The state is set before the socket starts, so listeners see NU before any open or close
        // event of this attempt.
        setState(State.NU);
        SocketClient.getInstance().connect();
    }

    @Override
    public void onEvent(EventType type, Object param) {
        switch (type) {
            case SOCKET_OPENED:
                this.awaitingLogin = true;
                // SocketClient.send lets ReloginMessage through before login; other messages would
                // be refused in this state.
                SocketClient.getInstance().send(new ReloginMessage());
                return;
            case MESSAGE_RECEIVED:
                if (this.awaitingLogin) {
                    // The first frame after the relogin is the login reply.
                    this.awaitingLogin = false;
                    setState(State.NW);
                }
                return;
            case SOCKET_CLOSED:
            case SOCKET_FAILED:
                this.awaitingLogin = false;
                setState(State.NV);
                return;
            default:
                return;
        }
    }

    private void setState(State state) {
        this.state = state;
        // Dispatched even when the state does not change; two failures in a row each send NV.
        EventBus.getInstance().dispatch(EventType.CONNECTION_STATE_CHANGED, state);
    }

    public State getState() {
        return this.state;
    }

    public boolean isLoggedIn() {
        return this.state == State.NW;
    }

    public boolean isClosed() {
        return this.state == State.NV;
    }
}
