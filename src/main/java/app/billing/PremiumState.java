package app.billing;

public final class PremiumState {
    public boolean isPremium;
    public boolean loading;
}
