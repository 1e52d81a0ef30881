// Stand-in for the Google Mobile Ads SDK's request configuration: the child-directed and
// under-age tags, -1 when unspecified.
package j2;

public final class n_2 {
    public final int a;
    public final int b;

    public n_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
