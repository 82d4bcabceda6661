/*
 * Orders either LanguageItems by name (mode 0) or strings by their characters after the first four
 * (any other mode), through one raw Comparator. Two shared instances cover both modes, and the
 * mode is fixed when the comparator is built.
 */
package app.util;

import java.util.Comparator;
import java.util.LinkedHashMap;

import app.translation.LanguageItem;
import jc.g_2;

public final class SortComparator implements Comparator {
    public static final SortComparator BY_LANGUAGE = new SortComparator(0);
    public static final SortComparator BY_WORD = new SortComparator(1);
    public final int mode;

    @Override
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                // Both arguments must be LanguageItems; anything else throws ClassCastException.
                LanguageItem firstItem = (LanguageItem) first;
                LanguageItem secondItem = (LanguageItem) second;
                return firstItem.name.compareTo(secondItem.name);

            default:
                String firstName = (String) first;
                String secondName = (String) second;
                LinkedHashMap map = g_2.b;
                // Compares UTF-16 code units from index 4 up to the shorter length. For example,
                // "abcdX" against "wxyzA" gives 1 because 'X' (88) is greater than 'A' (65), even
                // though the first four characters differ.
                int min = Math.min(firstName.length(), secondName.length());
                // The first four characters are skipped when comparing.
                for (int i = 4; i < min; i++) {
                    char firstChar = firstName.charAt(i);
                    char secondChar = secondName.charAt(i);
                    if (firstChar != secondChar) {
                        if (firstChar < secondChar) {
                            return -1;
                        }
                        return 1;
                    }
                }
                // When the compared range matches, the shorter string sorts first. Strings of at
                // most four characters compare by length alone, so "zzzz" against "aaaaa" gives
                // -1.
                int firstLength = firstName.length();
                int secondLength = secondName.length();
                if (firstLength == secondLength) {
                    return 0;
                }
                if (firstLength < secondLength) {
                    return -1;
                }
                return 1;
        }
    }

    public SortComparator(int mode) {
        this.mode = mode;
    }
}
