/*
 * Provides two static text helpers, one that escapes a ByteString into printable text and one that
 * fills a template with arguments, plus four separate shared instances of the class. escapeBytes
 * walks the bytes through a ByteView, backslash-escaping quotes and backslashes, copying printable
 * ASCII and writing other bytes as three octal digits. lenientFormat first turns every argument
 * into a string, writing the results back into the caller's array, then splices them into the
 * template and appends any leftovers in brackets.
 */
package app.proto;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import bytes.ByteView;
import text.StringBuilders;

public final class TextFormatting {
    public static final TextFormatting FIRST = new TextFormatting();
    public static final TextFormatting SECOND = new TextFormatting();
    public static final TextFormatting THIRD = new TextFormatting();
    public static final TextFormatting FOURTH = new TextFormatting();

    public static String escapeBytes(final ByteString input) {
        final ByteView view = new ByteView(input, 5);
        final StringBuilder builder = new StringBuilder(view.size());
        for(int i = 0; i < view.size(); ++i) {
            final int ch = ((ByteString) view.source).byteAt(i);
            switch(ch) {
                case 34: {
                    builder.append("\\\"");
                    break;
                }
                case 39: {
                    builder.append("\\'");
                    break;
                }
                case 92: {
                    builder.append("\\\\");
                    break;
                }
                case 8: {
                    builder.append("");
                    break;
                }
                case 9: {
                    builder.append("");
                    break;
                }
                case 10: {
                    builder.append("");
                    break;
                }
                case 12: {
                    builder.append("");
                    break;
                }
                case 13: {
                    builder.append("");
                    break;
                }
                case 7: {
                    builder.append("");
                    break;
                }
                case 11: {
                    builder.append("");
                    break;
                }
                default: {
                    if (ch >= 32 && ch <= 126) {
                        builder.append((char)ch);
                    }
                    else {
                        builder.append('\\');
                        // The masks keep only the low eight bits, so the top digit is at most 3:
                        // byte 27 gives \033, and byte -1 gives \377 whatever its sign extension.
                        builder.append((char)((ch >>> 6 & 0x3) + 48));
                        builder.append((char)((ch >>> 3 & 0x7) + 48));
                        builder.append((char)((ch & 0x7) + 48));
                    }
                    break;
                }
            }
        }
        return builder.toString();
    }
    
    public static String lenientFormat(@NullableDecl final String template, @NullableDecl final Object... args) {
        // Converts in place: each slot of args is overwritten with its string form, so the
        // caller's array holds strings afterwards.
        for(int i = 0; i < args.length; ++i) {
            Object arg = args[i];
            try {
                arg = String.valueOf(arg);
            }
            catch(final Exception e) {
                // A throwing toString is replaced by a marker of the form
                // <ClassName@hexIdentityHash threw ExceptionClass>, built without calling toString
                // again, and the failure is logged as a warning.
                final String className = arg.getClass().getName();
                final String hash = Integer.toHexString(System.identityHashCode(arg));
                final int capacity = androidx.activity.e.a(hash, className.length() + 1);
                final String objectToString = new StringBuilder(capacity).append(className).append('@').append(hash).toString();
                Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for " + objectToString, e);
                final String exceptionName = e.getClass().getName();
                final int described = androidx.activity.e.a(objectToString, 9);
                arg = StringBuilders.build(exceptionName.length() + described, "<", objectToString, " threw ", exceptionName).append(">").toString();
            }
            args[i] = arg;
        }
        // Reserves the template length plus 16 characters per argument as a starting capacity; the
        // builder still grows if the arguments are longer.
        final int placeholderStart = template.length() + 16 * args.length;
        final StringBuilder builder = new StringBuilder(placeholderStart);
        int templateStart = 0;
        int i = 0;
        // Each pass copies the template up to the next placeholder match, appends the next
        // argument and resumes two characters past the start of the match; the loop stops when the
        // arguments run out or no match remains.
        while(i < args.length) {
            final int placeholderStart2 = template.indexOf("", templateStart);
            if(placeholderStart2 == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart2);
            builder.append(args[i++]);
            templateStart = placeholderStart2 + 2;
        }
        builder.append(template, templateStart, template.length());
        // Leftover arguments are not dropped: with one match and three arguments a, b and c, the
        // output ends with the rest of the template followed by " [b, c]".
        if(i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while(i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
