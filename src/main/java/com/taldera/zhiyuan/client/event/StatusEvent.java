/*
 * Immutable event carrying one int status. The constructor sets it and subscribers read it through
 * getStatus.
 */
package com.taldera.zhiyuan.client.event;

/**
 * Posted after a local change of orders; status 3 asks the airport page to reload its orders.
 */
public class StatusEvent {
    private int status;

    public StatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
