// Stand-in for the Google Mobile Ads SDK's mediation adapter creator; this build has no adapters.
package c3;

public final class a1_2 {
}
