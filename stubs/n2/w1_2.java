// Stand-in for the Google Mobile Ads SDK's parcel carrying a request configuration to the service.
package n2;

public final class w1_2 {
    public final j2.n_2 a;

    public w1_2(j2.n_2 a) {
        this.a = a;
    }
}
