/*
 * Copies the uppercase pattern of one string onto another, position by position; for example,
 * applyCase("HeLLo", "world") gives "WoRLd".
 */
package app.util;

public final class CaseUtil {

    public static String applyCase(String inputTxt, String outputTxt) {
        StringBuilder newWord = new StringBuilder(outputTxt);

        // Stops at the shorter string's length, so any extra output characters keep their case.
        // Characters are only ever raised to uppercase, never lowered.
        for (int j = 0; j < outputTxt.length() && j < inputTxt.length(); j++) {
            if (Character.isUpperCase(inputTxt.charAt(j))) {
                newWord.setCharAt(j, Character.toUpperCase(newWord.charAt(j)));
            }
        }
        return newWord.toString();
    }
}
