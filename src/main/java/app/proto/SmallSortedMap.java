/*
 * Keeps a map sorted by key in two tiers: up to arraySize entries in an ascending list searched by
 * binary search, and any further entries in a TreeMap overflow. putEntry and removeArrayEntry move
 * entries between the tiers so that every list key stays below every overflow key: a new key that
 * belongs in a full list pushes out the list's largest entry, and removing from the list pulls in
 * the smallest overflow entry. Both tiers start as empty placeholders and are swapped for real
 * collections on first write, and after makeImmutable the mutators here fail through checkMutable.
 */
package app.proto;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import collect.EmptyIterable;

public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    public static final int DEFAULT_INDEX = 0;

    public final int arraySize;

    public List<SmallSortedMapEntry> entries;

    public Map<K, V> overflow;
    public Map<K, V> descendingOverflow;
    public boolean immutable;

    public volatile EntrySetView entrySetCache;

    public SmallSortedMap(int arraySize) {
        this.arraySize = arraySize;
        entries = Collections.emptyList();
        overflow = Collections.emptyMap();
        descendingOverflow = Collections.emptyMap();
    }

    public void makeImmutable() {
        if (!immutable) {
            overflow = overflow.isEmpty() ? Collections.<K, V>emptyMap() : Collections.unmodifiableMap(overflow);
            descendingOverflow =
                    descendingOverflow.isEmpty()
                    ? Collections.<K, V>emptyMap()
                    : Collections.unmodifiableMap(descendingOverflow);
            immutable = true;
        }
    }

    @SuppressWarnings("unchecked")
    public final Map.Entry<K, V> getArrayEntry(final int index) {
        return entries.get(index);
    }

    public final int getNumArrayEntries() {
        return entries.size();
    }

    public final Iterable<Map.Entry<K, V>> getOverflowEntries() {
        return overflow.isEmpty()
                ? (Iterable<Map.Entry<K, V>>) (Iterable) EmptyIterable.INSTANCE
                : overflow.entrySet();
    }

    @Override
    public final int size() {
        return entries.size() + overflow.size();
    }

    @Override
    public final boolean containsKey(Object o) {
        @SuppressWarnings("unchecked")
        final
        K key = (K) o;
        return binarySearch(key) >= 0 || overflow.containsKey(key);
    }

    @Override
    public final V get(Object o) {
        @SuppressWarnings("unchecked") final K key = (K) o;
        final int index = binarySearch(key);
        if (index >= 0) {
            return (V) entries.get(index).value;
        }
        return overflow.get(key);
    }

    @Override
    public final V put(K key, V value) {
        return putEntry(key, value);
    }

    @Override
    public final void clear() {
        checkMutable();
        if (!entries.isEmpty()) {
            entries.clear();
        }
        if (!overflow.isEmpty()) {
            overflow.clear();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final V remove(Object o) {
        checkMutable();
        @SuppressWarnings("unchecked")
        final
        K key = (K) o;
        final int index = binarySearch(key);
        if (index >= 0) {
            return removeArrayEntry(index);
        }
        if (overflow.isEmpty()) {
            return null;
        }
        return overflow.remove(key);
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        if (entrySetCache == null) {
            entrySetCache = new EntrySetView(this);
        }
        return entrySetCache;
    }

    public final V putEntry(final K k, final V v) {
        checkMutable();
        // On a hit the value is replaced in place and the old one is returned; on a miss, index
        // holds the encoded insertion point.
        final int index = binarySearch(k);
        if (index >= 0) {
            return (V) entries.get(index).setValue(v);
        }

        checkMutable();
        // The initial list is an immutable empty list, so it is replaced with an ArrayList sized
        // to arraySize before the first insert.
        if (entries.isEmpty() && !(entries instanceof ArrayList)) {
            entries = new ArrayList<SmallSortedMapEntry>(arraySize);
        }

        // Decodes the insertion point from binarySearch's negative result; with keys [10, 20] and
        // arraySize 2, key 25 yields -3 and insertion point 2, which is not below arraySize, so
        // the entry goes to the overflow map.
        final int insertionPoint = -(index + 1);
        if (insertionPoint >= arraySize) {
            return overflowMap().put(k, v);
        }

        // A full list must give up its largest entry to the overflow map before the insert; with
        // [10, 20] full, putting 15 moves 20 to overflow and leaves [10, 15].
        if (entries.size() == arraySize) {
            final SmallSortedMapEntry lastEntryInArray = entries.remove(arraySize - 1);
            final Map<K, V> newMap = overflowMap();
            newMap.put((K) lastEntryInArray.key, (V) lastEntryInArray.value);
        }
        entries.add(insertionPoint, new SmallSortedMapEntry(this, k, v));
        return null;
    }

    /**
     * Returns the index of a match, or -(insertionPoint + 1) when the key is absent. The last key
     * is compared first, so appending in ascending order costs one comparison: with keys [10, 20,
     * 30], key 40 returns -(2 + 2) = -4 at once, while key 25 runs the loop, ends with low 2 and
     * returns -3.
     */
    public final int binarySearch(K key) {
        int low = 0;
        int high = entries.size() - 1;
        if (high >= 0) {
            final int cmp = key.compareTo((K) entries.get(high).key);
            if (cmp > 0) {
                return -(high + 2);
            }
            if (cmp == 0) {
                return high;
            }
        }
        while (low <= high) {
            final int mid = (low + high) / 2;
            @SuppressWarnings("unchecked")
            final
            int cmp = key.compareTo((K) entries.get(mid).key);
            if (cmp < 0) {
                high = mid - 1;
            } else if (cmp > 0) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    public final V removeArrayEntry(final int i) {
        checkMutable();
        final V removed = (V) entries.remove(i).value;
        // Takes the smallest overflow entry, since a TreeMap iterates in ascending order, and
        // appends it to the end of the list, which stays sorted because every overflow key is
        // larger than every list key.
        if (!overflow.isEmpty()) {
            final Iterator<Map.Entry<K, V>> iterator = overflowMap().entrySet().iterator();
            entries.add(new SmallSortedMapEntry(this, iterator.next()));
            iterator.remove();
        }
        return removed;
    }

    public final SortedMap<K, V> overflowMap() {
        checkMutable();
        // Replaces the empty placeholder with a TreeMap on first need and points
        // descendingOverflow at that tree's descending view, so both fields share one backing map.
        if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
            TreeMap<K, V> tree_map = new TreeMap<K, V>();
            overflow = tree_map;
            descendingOverflow = tree_map.descendingMap();
        }
        return (SortedMap<K, V>) overflow;
    }

    public final void checkMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SmallSortedMap)) {
            return super.equals(object);
        }

        final SmallSortedMap<?, ?> other = (SmallSortedMap<?, ?>) object;
        final int size = size();
        if (size != other.size()) {
            return false;
        }

        // When both lists hold the same count, the sorted lists can be compared entry by entry and
        // the overflow maps as wholes; a different split falls back to comparing entry sets.
        final int thisArraySize = getNumArrayEntries();
        if (thisArraySize != other.getNumArrayEntries()) {
            return entrySet().equals(other.entrySet());
        }

        for (int i = 0; i < thisArraySize; i++) {
            if (!getArrayEntry(i).equals(other.getArrayEntry(i))) {
                return false;
            }
        }
        if (thisArraySize != size) {
            return overflow.equals(other.overflow);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Sums the per-entry hash codes across the list and adds the overflow map's hash, skipping
        // it when the overflow is empty.
        int h = 0;
        final int listSize = getNumArrayEntries();
        for (int i = 0; i < listSize; i++) {
            h += entries.get(i).hashCode();
        }

        if (overflow.size() > 0) {
            h += overflow.hashCode();
        }

        return h;
    }

}
