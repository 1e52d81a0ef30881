// Stand-in for the Google Mobile Ads SDK's holder of the flag reader.
package n2;

public final class o_2 {
    public static final o_2 d = new o_2();

    public final c3.j_2 c = new c3.j_2();
}
