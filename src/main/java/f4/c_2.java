package f4;

import androidx.appcompat.widget.a0_2;

import java.util.Collections;
import java.util.Map;

/**
 * Equality and hash use both the name and the properties map. Neither may be null, since equals
 * and hashCode dereference both.
 */
public final class c_2 {
    public final String a;
    public final Map b;

    public static a0_2 a(String str) {
        return new a0_2(str, 25);
    }

    public final boolean equals(Object obj) {
        return this == obj || (((obj instanceof c_2)) && this.a.equals(((c_2) obj).a) && this.b.equals(((c_2) obj).b));
    }

    public final int hashCode() {
        // Example: a name hash of 10 and a map hash of 3 give 10 * 31 + 3 = 313.
        return this.b.hashCode() + (this.a.hashCode() * 31);
    }

    public final String toString() {
        return "FieldDescriptor{name=" + this.a + ", properties=" + this.b.values() + "}";
    }

    /**
     * The map is stored as given, so later changes to it change this descriptor's equality and
     * hash.
     */
    public c_2(String str, Map map) {
        this.a = str;
        this.b = map;
    }

    public static c_2 b(String str) {
        // Two descriptors built here with the same name compare equal.
        return new c_2(str, Collections.emptyMap());
    }
}
