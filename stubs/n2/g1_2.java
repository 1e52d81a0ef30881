// Stand-in for the Google Mobile Ads SDK's request parcel. The app adds no targeting, so it carries
// nothing.
package n2;

public final class g1_2 {
}
