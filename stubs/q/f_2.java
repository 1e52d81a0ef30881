// Stand-in for the Play Billing library's SubscriptionUpdateParams: the old purchase token (e),
// the two proration modes (c, d) and the original external transaction id (f).
package q;

public final class f_2 {
    public String e;
    public int c;
    public int d;
    public String f;

    public f_2(Object unused) {
    }
}
