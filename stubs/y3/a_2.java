// Stand-in for the emoji popup library's emoji item (the library is not served by any registry;
// the app's code names it y3.a_2). o holds the emoji's text.
package y3;

public class a_2 {
    public final String o;

    public a_2(String emoji) {
        this.o = emoji;
    }

    /** Emoji built from one code point. */
    public static a_2 fromCodePoint(int codePoint) {
        return new a_2(new String(Character.toChars(codePoint)));
    }
}
