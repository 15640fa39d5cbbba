package com.qq.e.comm.pi;

/** Stand-in for the ad SDK's bidding ad, which the SDK hands to the app. */
public interface IBidding {
    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String winAdnId);
}
