package com.appsflyer.socket;

import app.billing.events.EventBus;
import app.billing.events.EventListener;
import app.billing.events.EventType;

import commands.ReloginMessage;

/**
 * The state of the link to the game server.
 */
public class a_2 implements EventListener {

    /** Idle, connecting or logging in, closed, logged in. */
    public enum a_3 {
        NT, NU, NV, NW
    }

    private static a_2 NR;
    private volatile a_3 NS = a_3.NT;
    private boolean NX;

    public static a_2 jO() {
        if (NR == null) {
            NR = new a_2();
        }
        return NR;
    }

    public void init() {
        EventBus.getInstance().register(this, EventType.SOCKET_OPENED);
        EventBus.getInstance().register(this, EventType.SOCKET_CLOSED);
        EventBus.getInstance().register(this, EventType.SOCKET_FAILED);
        EventBus.getInstance().register(this, EventType.MESSAGE_RECEIVED);
    }

    public void connect() {
        a(a_3.NU);
        d_2.kb().connect();
    }

    @Override
    public void onEvent(EventType type, Object param) {
        switch (type) {
            case SOCKET_OPENED:
                this.NX = true;
                d_2.kb().a(new ReloginMessage());
                return;
            case MESSAGE_RECEIVED:
                if (this.NX) {
                    // The first frame after the relogin is the login reply.
                    this.NX = false;
                    a(a_3.NW);
                }
                return;
            case SOCKET_CLOSED:
            case SOCKET_FAILED:
                this.NX = false;
                a(a_3.NV);
                return;
            default:
                return;
        }
    }

    private void a(a_3 state) {
        this.NS = state;
        EventBus.getInstance().dispatch(EventType.CONNECTION_STATE_CHANGED, state);
    }

    public a_3 jP() {
        return this.NS;
    }

    public boolean ft() {
        return this.NS == a_3.NW;
    }

    public boolean fr() {
        return this.NS == a_3.NV;
    }
}
