/*
 * Startup hook that stores the application context in AppUtils, then forces the rewarded ad and
 * premium billing singletons to load.
 */
package com.brisatia.pearl;

import android.app.Application;
import android.content.Context;

import app.ads.RewardedAdManager;
import app.billing.PremiumBilling;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MisterGroovyApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    Context applicationContext = getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
    // The context is stored before the singletons are touched, so any of their setup that reads
    // AppUtils already finds a context.
    AppUtils.setAppContext(applicationContext);
    // Reading the instances makes both singletons initialize at startup.
    RewardedAdManager rewardedAdManager = RewardedAdManager.INSTANCE;
    PremiumBilling premiumBilling = PremiumBilling.INSTANCE;
  }
}
