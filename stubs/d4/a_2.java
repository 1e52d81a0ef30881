// Stand-in for the licensing library's checked exception for a hidden string that cannot be
// decoded.
package d4;

public final class a_2 extends Exception {
}
