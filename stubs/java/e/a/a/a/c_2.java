package e.a.a.a;

/**
 * Stand-in for the billing library (not served here): the connection listener (BillingClientStateListener)
 * under the short name the app's lines use.
 */
public interface c_2 {

    /** The connection is set up (onBillingSetupFinished). */
    void a(e_2 billingResult);

    /** The connection is lost (onBillingServiceDisconnected). */
    void b();
}
