/*
 * Text view that draws emoji as image spans. Each setText call wraps the text in a
 * SpannableStringBuilder and strips any EmojiSpan it already carries. It then scans the range set
 * by mTextStart and mTextLength, matching private-use chars, single code points, keycaps and flag
 * pairs against drawables. Each match gets an EmojiSpan of size mEmojiconSize before the builder
 * goes to the superclass. The constructor reads size and range from layout attributes, then sets
 * the text again so they take effect.
 */
package com.solletor.khmer.keyboard.digiemojiconsDigitalKhmer;

import ab.EmojiStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import androidx.appcompat.widget.AppCompatTextView;

import com.solletor.khmer.keyboard.R;

import x3.EmojiSpan;
import x3.EmojiTables;

public class DigiEmojiconTextView extends AppCompatTextView {

    /**
     * Pixel size given to each new EmojiSpan; it falls back to the text size when no attribute
     * sets it.
     */
    public int mEmojiconSize;
    /**
     * Index of the first char the scan looks at; text before it never gets spans.
     */
    public int mTextStart = 0;
    /**
     * Count of chars to scan from mTextStart; -1, or any count reaching past the text, scans to
     * the end.
     */
    public int mTextLength = -1;

    public DigiEmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) {
            mEmojiconSize = (int)getTextSize();
        } else {
            // Styleable indexes 0, 1 and 2 give size, length and start; unset ones fall back to
            // the text size, -1 and 0.
            TypedArray a = getContext().obtainStyledAttributes(attrs, EmojiStyleable.EmojiconTextView);
            mEmojiconSize = (int) a.getDimension(0, getTextSize());
            mTextStart = a.getInteger(2, 0);
            mTextLength = a.getInteger(1, -1);
            a.recycle();
        }
        // A setText run from the superclass constructor sees these fields at Java defaults:
        // mTextLength is 0, so end equals start and no span is set. Setting the text again applies
        // the loaded values.
        setText(getText());
    }

    /**
     * Only stores the size; spans already on the text keep their old size until the text is set
     * again.
     */
    public void setEmojiconSize(int pixels) {
        mEmojiconSize = pixels;
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        // A null text shows as empty, as in any text view.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        Context context = getContext();
        int emojiSize = mEmojiconSize;
        int start = mTextStart;
        int textLength = mTextLength;
        SparseIntArray emojiMap = EmojiTables.codePointIcons;
        int length = builder.length();
        int end;
        // Example: length 10, start 2, textLength 5 gives 5 < 8, so end is 7; textLength -1 or 9
        // leaves end at 10.
        if (textLength >= 0 && textLength < length - start) {
            end = start + textLength;
        } else {
            end = length;
        }

        // remove emoji spans left from a previous call
        EmojiSpan[] oldSpans = builder.getSpans(0, length, EmojiSpan.class);
        // Text passed back in, such as from getText(), still carries its EmojiSpans, so without
        // this each call would stack another span on the same chars.
        for (int i = 0; i < oldSpans.length; i++) {
            builder.removeSpan(oldSpans[i]);
        }

        int skip;
        // Each pass sets skip to the number of chars its match consumed, so a surrogate pair,
        // keycap or flag is stepped over as one unit.
        for (int index = start; index < end; index += skip) {
            char c = builder.charAt(index);
            skip = 1;
            int icon = 0;
            // characters in U+E000..U+EFFF are looked up in the private-use table
            if (c >> 12 == 14) {
                // SparseIntArray.get returns 0 for a missing key, so an unmapped private-use char
                // falls through to the code-point lookup.
                icon = EmojiTables.privateUseIcons.get(c);
            }
            if (icon == 0) {
                // At a high surrogate this reads the whole supplementary code point, and charCount
                // gives 2.
                int codePoint = Character.codePointAt(builder, index);
                skip = Character.charCount(codePoint);
                // Code points up to 255, such as '#' and the digits, are never looked up alone;
                // they only become icons as keycaps.
                if (codePoint > 255) {
                    icon = emojiMap.get(codePoint);
                }
                // Pairs are tried only when no single icon matched and a further code point lies
                // inside the scanned range.
                if (icon == 0 && index + skip < end) {
                    int next = Character.codePointAt(builder, index + skip);
                    if (next == 8419) {
                        // keycap: '#' or a digit followed by U+20E3
                        int nextCount = Character.charCount(next);
                        switch (codePoint) {
                            case 35:
                                icon = R.drawable.emoji_0023;
                                break;
                            case 48:
                                icon = R.drawable.emoji_0030;
                                break;
                            case 49:
                                icon = R.drawable.emoji_0031;
                                break;
                            case 50:
                                icon = R.drawable.emoji_0032;
                                break;
                            case 51:
                                icon = R.drawable.emoji_0033;
                                break;
                            case 52:
                                icon = R.drawable.emoji_0034;
                                break;
                            case 53:
                                icon = R.drawable.emoji_0035;
                                break;
                            case 54:
                                icon = R.drawable.emoji_0036;
                                break;
                            case 55:
                                icon = R.drawable.emoji_0037;
                                break;
                            case 56:
                                icon = R.drawable.emoji_0038;
                                break;
                            case 57:
                                icon = R.drawable.emoji_0039;
                                break;
                            default:
                                // Any other base consumes only itself, and the U+20E3 is then
                                // scanned on its own.
                                nextCount = 0;
                                break;
                        }
                        // Example: '5' then U+20E3 gives emoji_0035 and skip 1 + 1 = 2, so one
                        // span covers both chars.
                        skip += nextCount;
                    } else {
                        // flags made of two regional indicator symbols; the second
                        // symbol is skipped even when the pair is not a known flag
                        int nextCount = Character.charCount(next);
                        switch (codePoint) {
                            case 127464:
                                if (next == 127475) {
                                    icon = R.drawable.emoji_1f1e8_1f1f3;
                                }
                                break;
                            case 127465:
                                if (next == 127466) {
                                    icon = R.drawable.emoji_1f1e9_1f1ea;
                                }
                                break;
                            case 127466:
                                if (next == 127480) {
                                    icon = R.drawable.emoji_1f1ea_1f1f8;
                                }
                                break;
                            case 127467:
                                if (next == 127479) {
                                    icon = R.drawable.emoji_1f1eb_1f1f7;
                                }
                                break;
                            case 127468:
                                if (next == 127463) {
                                    icon = R.drawable.emoji_1f1ec_1f1e7;
                                }
                                break;
                            case 127470:
                                if (next == 127481) {
                                    icon = R.drawable.emoji_1f1ee_1f1f9;
                                }
                                break;
                            case 127471:
                                if (next == 127477) {
                                    icon = R.drawable.emoji_1f1ef_1f1f5;
                                }
                                break;
                            case 127472:
                                if (next == 127479) {
                                    icon = R.drawable.emoji_1f1f0_1f1f7;
                                }
                                break;
                            case 127479:
                                if (next == 127482) {
                                    icon = R.drawable.emoji_1f1f7_1f1fa;
                                }
                                break;
                            case 127482:
                                if (next == 127480) {
                                    icon = R.drawable.emoji_1f1fa_1f1f8;
                                }
                                break;
                            default:
                                // A first symbol not listed here consumes only its own chars, so
                                // the next symbol is scanned fresh.
                                nextCount = 0;
                                break;
                        }
                        // Example: 127464 then 127475 gives emoji_1f1e8_1f1f3; each symbol is a
                        // surrogate pair, so skip becomes 2 + 2 = 4.
                        skip += nextCount;
                    }
                }
            }
            // The span covers index up to index + skip, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text
            // typed at either edge outside it.
            if (icon > 0) {
                builder.setSpan(new EmojiSpan(context, icon, emojiSize), index, index + skip, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(builder, type);
    }
}
