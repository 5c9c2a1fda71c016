// Stand-in for the billing service client (not rebuilt here): only the members this app calls.
package android.a.a;

/** The result of a billing call: response 0 is success. */
public class p {
    final int response;
    final String message;

    p(int response, String message) {
        this.response = response;
        this.message = message;
    }

    /** Success. */
    public boolean b() {
        return response == 0;
    }

    /** Failure. */
    public boolean c() {
        return !b();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
