package com.ralnoren.khbnew.enevt;

/**
 * Sticky event: the network is connected (true) or lost (false).
 */
public class NetMonitoring {

    /**
     * Final, so an instance never changes after it is posted.
     */
    private final boolean netStatus;

    public NetMonitoring(boolean netStatus) {
        this.netStatus = netStatus;
    }

    public boolean isNetStatus() {
        return netStatus;
    }
}
