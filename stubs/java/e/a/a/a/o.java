package e.a.a.a;

/**
 * Stand-in for the billing library (not served here): the fixed results the purchase flow in
 * BuyFlowCallback hands out, under the short names it uses.
 */
public final class o {

    /** Extra buy-intent parameters not supported (FEATURE_NOT_SUPPORTED). */
    public static final e_2 f = new e_2(-2);

    /** Offer id tokens not supported (FEATURE_NOT_SUPPORTED). */
    public static final e_2 g = new e_2(-2);

    /** OK. */
    public static final e_2 i = new e_2(0);

    /** SERVICE_DISCONNECTED. */
    public static final e_2 j = new e_2(-1);

    /** SERVICE_TIMEOUT. */
    public static final e_2 k = new e_2(-3);

    /** Subscriptions not supported (FEATURE_NOT_SUPPORTED). */
    public static final e_2 l = new e_2(-2);

    /** Subscription updates not supported (FEATURE_NOT_SUPPORTED). */
    public static final e_2 m = new e_2(-2);

    /** Multi-item purchases not supported (FEATURE_NOT_SUPPORTED). */
    public static final e_2 n = new e_2(-2);

    private o() {
    }
}
