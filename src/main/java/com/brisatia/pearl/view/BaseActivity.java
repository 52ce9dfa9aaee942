/*
 * Counts activity starts for non-premium users in stored settings and, once the count runs out and
 * a rewarded ad is ready, resets the count and posts the ad.
 */
package com.brisatia.pearl.view;

import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.RewardedAdManager;
import app.billing.PremiumBilling;
import app.billing.PremiumState;
import app.cache.AdCounters;
import app.cache.WatchlistStorage;
import app.ui.widget.ShowAdRunnable;

import d.e.b.c.a.b0.b;

public class BaseActivity extends AppCompatActivity {

    @Override
    public void onStart() {
        super.onStart();
        PremiumState premiumState = PremiumBilling.premiumState;
        if (!premiumState.isPremium && !premiumState.loading) {
            AdCounters settings = WatchlistStorage.INSTANCE.getSettings();
            // An unset counter reads as 10, so ten starts bring it to 0.
            settings.setScreenViewCounter(settings.getPreferences().getInt("screenViewCounter", 10) - 1);
            if (WatchlistStorage.INSTANCE.getSettings().getPreferences().getInt("screenViewCounter", 10) <= 0) {
                b rewardedAd = RewardedAdManager.rewardedAd;
                // With no ad ready the counter is not reset and stays at or below zero, so each
                // later start tries again.
                if (rewardedAd != null && rewardedAd.a()) {
                    WatchlistStorage.INSTANCE.getSettings().setScreenViewCounter(10);
                    // display an ad with 100ms delay
                    new Handler().postDelayed(new ShowAdRunnable(this), 100L);
                }
            }
        }
    }
}
