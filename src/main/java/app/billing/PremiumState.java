package app.billing;

public final class PremiumState {
    public boolean isPremium;
    public boolean loading;
    /** The name some screens read; PremiumBilling.updatePremiumState keeps it equal to loading. */
    public boolean isLoading;
}
