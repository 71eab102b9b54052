package com.yandex.mobile.ads.mediation.rewarded;

/** Stand-in for the ad SDK's reward that a rewarded adapter reports. */
public class MediatedReward {
    private final int amount;
    private final String type;

    public MediatedReward(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    @Override
    public String toString() {
        return amount + " " + type;
    }
}
