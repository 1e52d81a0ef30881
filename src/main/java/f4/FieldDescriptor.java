/*
 * Names a field together with a map of extra properties; of() gives one with no properties, and
 * builder() wraps just the name in an a0_2 of kind 25.
 */
package f4;

import androidx.appcompat.widget.a0_2;

import java.util.Collections;
import java.util.Map;

/**
 * Equality and hash use both the name and the properties map. Neither may be null, since equals
 * and hashCode dereference both.
 */
public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public static a0_2 builder(String str) {
        return new a0_2(str, 25);
    }

    public final boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) is false before any field is compared.
        return this == obj || (((obj instanceof FieldDescriptor)) && this.name.equals(((FieldDescriptor) obj).name) && this.properties.equals(((FieldDescriptor) obj).properties));
    }

    public final int hashCode() {
        // Example: a name hash of 10 and a map hash of 3 give 10 * 31 + 3 = 313.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    public final String toString() {
        // Only the map's values are printed, not its keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }

    /**
     * The map is stored as given, so later changes to it change this descriptor's equality and
     * hash.
     */
    public FieldDescriptor(String str, Map map) {
        this.name = str;
        this.properties = map;
    }

    /**
     * Collections.emptyMap equals any empty map, so of("x") also equals a descriptor made with "x"
     * and a new empty HashMap.
     */
    public static FieldDescriptor of(String str) {
        // Two descriptors built here with the same name compare equal.
        return new FieldDescriptor(str, Collections.emptyMap());
    }
}
