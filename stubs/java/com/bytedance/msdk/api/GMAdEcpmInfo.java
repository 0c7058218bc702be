// Stand-in for the GroMore ad SDK (com.bytedance.msdk), an ad service that isn't here: the members this app calls.
package com.bytedance.msdk.api;

/**
 * The network and price of one loaded ad.
 */
public class GMAdEcpmInfo {
    private final String adNetworkPlatformName;
    private final String adNetworkRitId;
    private final String requestId;

    public GMAdEcpmInfo(String adNetworkPlatformName, String adNetworkRitId, String requestId) {
        this.adNetworkPlatformName = adNetworkPlatformName;
        this.adNetworkRitId = adNetworkRitId;
        this.requestId = requestId;
    }

    public String getAdNetworkPlatformName() {
        return adNetworkPlatformName;
    }

    /** Set only for a network the app adds itself; the placeholder comes from none. */
    public String getCustomAdNetworkPlatformName() {
        return null;
    }

    public String getAdNetworkPlatformId() {
        return adNetworkPlatformName;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    /** The placeholder is not auctioned: its price is 0. */
    public String getPreEcpm() {
        return "0";
    }

    public String getRequestId() {
        return requestId;
    }

    public int getReqBiddingType() {
        return 0;
    }

    public String getLevelTag() {
        return "";
    }

    public String getErrorMsg() {
        return "";
    }

    @Override
    public String toString() {
        return adNetworkPlatformName + " " + adNetworkRitId + " " + requestId;
    }
}
