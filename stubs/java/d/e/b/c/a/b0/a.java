package d.e.b.c.a.b0;

/** Stand-in for Google Mobile Ads' RewardItem (obfuscated d.e.b.c.a.b0.a): the reward's type and amount. */
public final class a {
    public final String type;
    public final int amount;

    public a(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
