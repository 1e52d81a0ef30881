// Stand-in for the licensing library's device limiter (case 19 of a class the shrinker merged).
// The validator holds it; a device limit applies only to a licensed answer, which the stand-in
// server never gives, so nothing asks it.
package f2;

public final class e_2 {
    public final int kind;
    public final int value;

    public e_2(int kind, int value) {
        this.kind = kind;
        this.value = value;
    }
}
