// Stand-in for the Google Mobile Ads SDK's wrapper that passes a full-screen content callback to an
// ad manager.
package n2;

public final class p_2 {
    public final b.a_2 a;

    public p_2(b.a_2 a) {
        this.a = a;
    }
}
