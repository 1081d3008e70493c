/* Stand-in for the TopOn ad SDK (the ad network can't be had here): the ad that was shown or clicked. */
package com.anythink.core.api;

public class ATAdInfo {
    /** The stand-in is its own ad network, known to no mapping of real networks. */
    private static final int STAND_IN_FIRM_ID = 0;
    /** Every stand-in fill is priced the same. */
    private static final double STAND_IN_ECPM = 1.5;

    private final String mPlacementId;

    public ATAdInfo(String placementId) {
        mPlacementId = placementId;
    }

    public int getNetworkFirmId() {
        return STAND_IN_FIRM_ID;
    }

    public double getEcpm() {
        return STAND_IN_ECPM;
    }

    public String getNetworkPlacementId() {
        return mPlacementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placement=" + mPlacementId + ", firm=" + getNetworkFirmId() + ", ecpm=" + getEcpm() + "}";
    }
}
