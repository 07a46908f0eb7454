package com.valrera.android.b.se;

import com.valrera.android.b.mo.TimeConfig;

/**
 * Server time: keeps how far the last server timestamp was from this device's clock. It fetches
 * nothing; every parsed response syncs it.
 */
public class TimeService extends BaseService<TimeConfig> {

    private long offset;

    @Override
    public void checkConfigUpdate() {

    }

    /** A timestamp of 0 (a response without one) changes nothing. */
    public void syncServerTime(long serverTime) {
        if (serverTime > 0) {
            offset = serverTime - System.currentTimeMillis();
        }
    }

    public long getCurrentTime() {
        return System.currentTimeMillis() + offset;
    }
}
