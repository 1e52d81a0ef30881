// Stand-in for the Google Mobile Ads SDK's full-screen content callback: l when the ad is shown, h
// when it is dismissed, j when it fails to show. The constructor's argument is not used.
package b;

public abstract class a_2 {
    public a_2(Object unused) {
    }

    public abstract void j();

    public abstract void h();

    public abstract void l();
}
