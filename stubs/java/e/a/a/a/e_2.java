package e.a.a.a;

/**
 * Stand-in for the billing library (not served here): a billing result, under the short name the
 * app's lines use. a is the response code (0 OK; the other values as the billing response codes).
 */
public final class e_2 {

    public int a;

    public e_2() {
    }

    e_2(int a) {
        this.a = a;
    }
}
