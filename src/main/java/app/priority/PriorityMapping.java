/*
 * Converts Priority constants to the integers 0, 1 and 2 and back. The static block fills the
 * HashMap from three fixed pairs, then builds the SparseArray as its inverse, so toValue and
 * fromValue undo each other.
 */
package app.priority;

import android.util.SparseArray;

import androidx.appcompat.widget.b0_2;

import java.util.HashMap;

import app.transport.Priority;

public final class PriorityMapping {
    public static SparseArray<Priority> priorityByValue;
    public static HashMap<Priority, Integer> valueByPriority;

    static {
        PriorityMapping.priorityByValue = new SparseArray<Priority>();
        PriorityMapping.valueByPriority = new HashMap<Priority, Integer>();
        PriorityMapping.valueByPriority.put(Priority.DEFAULT, 0);
        PriorityMapping.valueByPriority.put(Priority.VERY_LOW, 1);
        PriorityMapping.valueByPriority.put(Priority.HIGHEST, 2);
        for (final Priority priority : PriorityMapping.valueByPriority.keySet()) {
            // HashMap key order is not fixed, so keys may arrive out of order. SparseArray.append
            // then inserts the key in its sorted place.
            PriorityMapping.priorityByValue.append((int)PriorityMapping.valueByPriority.get(priority), priority);
        }
    }

    public static Priority fromValue(final int n) {
        Priority priority;
        if ((priority = PriorityMapping.priorityByValue.get(n)) == null) {
            // Any value other than 0, 1 or 2 throws here, for example fromValue(3).
            throw new IllegalArgumentException(b0_2.b("Unknown Priority for value ", n));
        }
        return priority;
    }

    public static int toValue(final Priority priority) {
        final Integer value = PriorityMapping.valueByPriority.get(priority);
        if (value != null) {
            return value;
        }
        // Reached for null or for any Priority that the static block did not map.
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }
}
