package app.billing;

public final class PremiumState {
    public boolean isPremium;
    public boolean loading;

    /** {@link #loading} under the name some screens read it by. */
    public boolean isLoading() {
        return loading;
    }
}
