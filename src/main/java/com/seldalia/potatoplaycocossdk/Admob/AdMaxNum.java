/*
 * Holds three per-type ad limits, for interstitial, rewarded and view ads, each starting at 5 and
 * changeable only to a positive value.
 */
package com.seldalia.potatoplaycocossdk.Admob;

public class AdMaxNum {

    private int defaultNum = 5;
    private int interstitialAdMaxNum;
    private int rewardedAdMaxNum;
    private int adViewMaxNum;

    public AdMaxNum() {
        interstitialAdMaxNum = defaultNum;
        rewardedAdMaxNum = defaultNum;
        adViewMaxNum = defaultNum;
    }

    /**
     * Zero or negative input is ignored and the old value kept, so setInterstitialAdMaxNum(0)
     * after construction leaves 5; the other two setters behave the same.
     */
    public void setInterstitialAdMaxNum(int interstitialAdMaxNum) {
        if (interstitialAdMaxNum > 0) {
            this.interstitialAdMaxNum = interstitialAdMaxNum;
        }
    }

    public int getInterstitialAdMaxNum() {
        return interstitialAdMaxNum;
    }

    public void setRewardedAdMaxNum(int rewardedAdMaxNum) {
        if (rewardedAdMaxNum > 0) {
            this.rewardedAdMaxNum = rewardedAdMaxNum;
        }
    }

    public int getRewardedAdMaxNum() {
        return rewardedAdMaxNum;
    }

    public void setAdViewMaxNum(int adViewMaxNum) {
        if (adViewMaxNum > 0) {
            this.adViewMaxNum = adViewMaxNum;
        }
    }

    public int getAdViewMaxNum() {
        return adViewMaxNum;
    }
}
