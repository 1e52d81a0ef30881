// Stand-in for the Google Mobile Ads SDK's load error. The placeholder network always fills, so
// none is made.
package j2;

public final class j_2 {
}
