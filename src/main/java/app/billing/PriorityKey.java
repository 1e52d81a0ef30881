/*
 * Immutable key ordered by ascending rank and then by name, with equals and hashCode matching that
 * order; name must be non-null because every method dereferences it.
 */
package app.billing;

public final class PriorityKey implements Comparable {
    public final int rank;
    public final String name;

    public PriorityKey(String name, int rank) {
        this.rank = rank;
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        else if (obj == null || getClass() != obj.getClass())
            return false;

        PriorityKey key = (PriorityKey) obj;
        return name.equals(key.name) && rank == key.rank;
    }

    @Override
    public int hashCode() {
        return rank + name.hashCode();
    }

    @Override
    public int compareTo(Object key) {
        PriorityKey candidate = (PriorityKey) key;
        // Ranks 2 and 5 give 2 - 5 = -3, so rank 2 sorts first; equal ranks fall back to name
        // order.
        if (rank == candidate.rank)
            return name.compareTo(candidate.name);
        else
            return rank - candidate.rank;
    }
}
