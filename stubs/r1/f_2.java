// Stand-in for the Google Mobile Ads SDK's ad request builder (case 18 of the class it was merged
// into; the app sets no targeting on it).
package r1;

public final class f_2 {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }
}
