/*
 * Property-less singleton event named "ads: rewarded ad reward received", sent as
 * ads_rewarded_ad_reward_received.
 */
package app.analytics.events;

public final class RewardedAdRewardReceived extends AnalyticsEvent {
  public static final RewardedAdRewardReceived INSTANCE = new RewardedAdRewardReceived();

  public RewardedAdRewardReceived() { super("ads: rewarded ad reward received", null); }
}
