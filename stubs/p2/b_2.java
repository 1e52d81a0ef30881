// Stand-in for the Google Mobile Ads SDK's ad load callback: k gets the loaded ad, i the error.
package p2;

public abstract class b_2 {
    public abstract void i(j2.j_2 error);

    public abstract void k(Object ad);
}
