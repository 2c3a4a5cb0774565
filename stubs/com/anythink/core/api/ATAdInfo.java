// Stand-in for the ad SDK's shown-ad info (com.anythink.core.api.ATAdInfo): a plain holder of the
// placement, network and price of the ad that a load filled, and the network adapter that filled it
// (mBaseAdapter, which the SDK's ad-info parser reads).
package com.anythink.core.api;

public class ATAdInfo {
    private final String networkPlacementId;
    private final int networkFirmId;
    private final double ecpm;
    private final Object mBaseAdapter;

    public ATAdInfo(String networkPlacementId, int networkFirmId, double ecpm) {
        this(networkPlacementId, networkFirmId, ecpm, null);
    }

    public ATAdInfo(String networkPlacementId, int networkFirmId, double ecpm, Object baseAdapter) {
        this.networkPlacementId = networkPlacementId;
        this.networkFirmId = networkFirmId;
        this.ecpm = ecpm;
        this.mBaseAdapter = baseAdapter;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public double getEcpm() {
        return ecpm;
    }

    @Override
    public String toString() {
        return "{\"network_placement_id\":\"" + networkPlacementId + "\",\"network_firm_id\":" + networkFirmId
                + ",\"ecpm\":" + ecpm + "}";
    }
}
