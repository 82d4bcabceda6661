/*
 * Builds a keyboard whose keys are all TouchOffsetKey instances and restyles its special keys for
 * a theme and for the current editor. While the base Keyboard parses the layout XML,
 * createKeyFromXml stores each special key it recognises by the key's first code. updateKeyIcons
 * then gives every stored key a freshly loaded icon, or a text label in some enter-key cases,
 * chosen from the page mode and the editor's imeOptions. tintIcon colours each icon from a table
 * of 24 theme colours.
 */
package app.keyboard.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.solletor.khmer.keyboard.R;

public final class KhmerKeyboard extends Keyboard {
    /**
     * Special keys are filled in by createKeyFromXml, and each stays null if the layout has no key
     * with its code. These fields must have no initializers: the base constructor fills them, and
     * an initializer would run afterwards and reset them to null.
     */
    public TouchOffsetKey abcKey;
    public TouchOffsetKey enterKey;
    public TouchOffsetKey deleteKey;
    public TouchOffsetKey emojiKey;
    public TouchOffsetKey languageKey;
    public TouchOffsetKey capsLockKey;
    public TouchOffsetKey shiftKey;
    public TouchOffsetKey pageKey;
    public TouchOffsetKey symbolsKey;
    public TouchOffsetKey modeChangeKey;
    public TouchOffsetKey spaceKey;

    public KhmerKeyboard(Context context, int xmlLayoutResId) {
        // The base constructor parses the layout and calls createKeyFromXml for each key, so the
        // key fields are set before this returns.
        super(context, xmlLayoutResId);
    }

    @Override
    public final Key createKeyFromXml(Resources resources, Keyboard.Row row, int x, int y, XmlResourceParser xmlResourceParser) {
        // Only the first code is looked at; when two keys share a code, the later one in the
        // layout is kept.
        TouchOffsetKey touchOffsetKey = new TouchOffsetKey(resources, row, x, y, xmlResourceParser);
        int[] codes = touchOffsetKey.codes;
        // 10 is the newline character and 32 is the space character.
        if (codes[0] == 10) {
            this.enterKey = touchOffsetKey;
        } else if (codes[0] == KEYCODE_DELETE) {
            this.deleteKey = touchOffsetKey;
        } else if (codes[0] == KEYCODE_MODE_CHANGE) {
            this.modeChangeKey = touchOffsetKey;
        } else if (codes[0] == -200) {
            this.symbolsKey = touchOffsetKey;
        } else if (codes[0] == KEYCODE_SHIFT) {
            this.pageKey = touchOffsetKey;
        } else if (codes[0] == -11) {
            this.shiftKey = touchOffsetKey;
        } else if (codes[0] == -12) {
            this.capsLockKey = touchOffsetKey;
        } else if (codes[0] == -14) {
            this.languageKey = touchOffsetKey;
        } else if (codes[0] == -15) {
            this.abcKey = touchOffsetKey;
        } else if (codes[0] == 32) {
            this.spaceKey = touchOffsetKey;
        } else if (codes[0] == -999) {
            this.emojiKey = touchOffsetKey;
        }
        return touchOffsetKey;
    }

    /**
     * Tints the icon with the colour for themeIndex: 0 to 23 map to the t1 to t24 colours (for
     * example, 5 gives t6), and any other index gives white. A key with no icon, such as one that
     * shows only a label, is left as it is.
     */
    public final void tintIcon(Key key, int themeIndex, Context context) {
        int colorRes;
        Drawable drawable = key.icon;
        if (drawable != null) {
            switch (themeIndex) {
                case 0:
                    colorRes = R.color.t1digiicondigicolor;
                    break;
                case 1:
                    colorRes = R.color.t2digiicondigicolor;
                    break;
                case 2:
                    colorRes = R.color.t3digiicondigicolor;
                    break;
                case 3:
                    colorRes = R.color.t4digiicondigicolor;
                    break;
                case 4:
                    colorRes = R.color.t5digiicondigicolor;
                    break;
                case 5:
                    colorRes = R.color.t6digiicondigicolor;
                    break;
                case 6:
                    colorRes = R.color.t7digiicondigicolor;
                    break;
                case 7:
                    colorRes = R.color.t8digiicondigicolor;
                    break;
                case 8:
                    colorRes = R.color.t9digiicondigicolor;
                    break;
                case 9:
                    colorRes = R.color.t10digiicondigicolor;
                    break;
                case 10:
                    colorRes = R.color.t11digiicondigicolor;
                    break;
                case 11:
                    colorRes = R.color.t12digiicondigicolor;
                    break;
                case 12:
                    colorRes = R.color.t13digiicondigicolor;
                    break;
                case 13:
                    colorRes = R.color.t14digiicondigicolor;
                    break;
                case 14:
                    colorRes = R.color.t15digiicondigicolor;
                    break;
                case 15:
                    colorRes = R.color.t16digiicondigicolor;
                    break;
                case 16:
                    colorRes = R.color.t17digiicondigicolor;
                    break;
                case 17:
                    colorRes = R.color.t18digiicondigicolor;
                    break;
                case 18:
                    colorRes = R.color.t19digiicondigicolor;
                    break;
                case 19:
                    colorRes = R.color.t20digiicondigicolor;
                    break;
                case 20:
                    colorRes = R.color.t21digiicondigicolor;
                    break;
                case 21:
                    colorRes = R.color.t22digiicondigicolor;
                    break;
                case 22:
                    colorRes = R.color.t23digiicondigicolor;
                    break;
                case 23:
                    colorRes = R.color.t24digiicondigicolor;
                    break;
                default:
                    colorRes = R.color.white;
                    break;
            }
            drawable.setTint(context.getColor(colorRes));
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateKeyIcons(int themeIndex, Context context, Resources resources, int imeOptions, int pageMode) {
        Key enter = this.enterKey;
        Key delete = this.deleteKey;
        Key modeChange = this.modeChangeKey;
        Key symbolsKey = this.symbolsKey;
        Key page = this.pageKey;
        Key shiftKey = this.shiftKey;
        Key capsLockKey = this.capsLockKey;
        Key language = this.languageKey;
        Key abcKey = this.abcKey;
        Key space = this.spaceKey;
        Key emoji = this.emojiKey;
        // Each icon is reloaded and then tinted, so calling this again with a new themeIndex
        // recolours every key.
        if (delete != null) {
            delete.icon = context.getDrawable(R.drawable.backspace);
            tintIcon(delete, themeIndex, context);
        }
        if (modeChange != null) {
            modeChange.icon = context.getDrawable(R.drawable.symbols_ic);
            tintIcon(modeChange, themeIndex, context);
        }
        if (symbolsKey != null) {
            symbolsKey.icon = context.getDrawable(R.drawable.symbols_ic);
            tintIcon(symbolsKey, themeIndex, context);
        }
        if (shiftKey != null) {
            shiftKey.icon = context.getDrawable(R.drawable.digiicdigishift);
            tintIcon(shiftKey, themeIndex, context);
        }
        if (capsLockKey != null) {
            capsLockKey.icon = context.getDrawable(R.drawable.digiicdigishiftdigilock);
           tintIcon(capsLockKey, themeIndex, context);
        }
        if (language != null) {
            language.icon = context.getDrawable(R.drawable.digilangdigiic);
            tintIcon(language, themeIndex, context);
        }
        if (abcKey != null) {
            abcKey.icon = context.getDrawable(R.drawable.digiabcdigiic);
            tintIcon(abcKey, themeIndex, context);
        }
        if (space != null) {
            space.icon = context.getDrawable(R.drawable.space);
            tintIcon(space, themeIndex, context);
        }
        if (emoji != null) {
            emoji.icon = context.getDrawable(R.drawable.emojie);
            tintIcon(emoji, themeIndex, context);
        }
        // pageMode 1 and 3 pick the first page icon, 2 and 4 the second, and 5 the normal shift
        // icon. Any other value keeps the key's current icon, which is still tinted.
        if (page != null) {
            Drawable drawable;
            if (pageMode != 1) {
                if (pageMode != 2) {
                    if (pageMode == 3) {
                        drawable = context.getDrawable(R.drawable.digipage1digiic);
                        page.icon = drawable;
                    } else if (pageMode != 4) {
                        if (pageMode == 5) {
                            drawable = context.getDrawable(R.drawable.digiicdigishiftdiginormal);
                            page.icon = drawable;
                        }
                    } else {
                        drawable = context.getDrawable(R.drawable.digipage2digiic);
                        page.icon = drawable;
                    }
                } else {
                    drawable = context.getDrawable(R.drawable.digipage2digiic);
                    page.icon = drawable;
                }
            } else {
                drawable = context.getDrawable(R.drawable.digipage1digiic);
                page.icon = drawable;
            }
            tintIcon(page, themeIndex, context);
        }
        if (enter != null) {
            // Keeps the action bits plus EditorInfo.IME_FLAG_NO_ENTER_ACTION. With that flag set
            // the value never equals an action; for example, 0x40000003 falls to the default icon.
            int action = imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            // GO, SEND and NEXT show a text label, SEARCH shows an icon, and everything else shows
            // the next icon.
            if (action != EditorInfo.IME_ACTION_GO) {
                if (action != EditorInfo.IME_ACTION_SEARCH) {
                    if (action != EditorInfo.IME_ACTION_SEND) {
                        if (action != EditorInfo.IME_ACTION_NEXT) {
                            // Clearing the label lets the icon show in place of any text set for
                            // an earlier editor.
                            enter.icon = context.getDrawable(R.drawable.next);
                            this.enterKey.label = null;
                        } else {
                            // The label cases clear both the icon and its preview, so only the
                            // text is drawn.
                            enter.iconPreview = null;
                            enter.icon = null;
                            enter.label = resources.getText(R.string.label_next_key);
                        }
                    } else {
                        enter.iconPreview = null;
                        enter.icon = null;
                        enter.label = resources.getText(R.string.label_send_key);
                    }
                } else {
                    enter.icon = context.getDrawable(R.drawable.digiicdigisearch);
                    this.enterKey.label = null;
                }
            } else {
                enter.iconPreview = null;
                enter.icon = null;
                enter.label = resources.getText(R.string.label_go_key);
            }
            // Only the search and default cases leave an icon, so in the label cases tintIcon
            // finds none and does nothing.
            tintIcon(enter, themeIndex, context);
        }
    }

    public static final class TouchOffsetKey extends Keyboard.Key {
        /**
         * Hit-testing is the same as Keyboard.Key except for the cancel key.
         */
        public TouchOffsetKey(Resources resources, KhmerKeyboard.Row row, int x, int y, XmlResourceParser parser) {
            super(resources, row, x, y, parser);
        }

        @Override
        public final boolean isInside(int x, int y) {
            // cancel keys are hit-tested 10 px lower
            if (this.codes[0] == KEYCODE_CANCEL) {
                // Subtracting 10 moves the hit box down. For a key whose bottom edge is at 100, a
                // touch at 105 is tested as 95 and counts, while a touch in the key's top 10 px is
                // tested above the key and may miss.
                y -= 10;
            }
            return super.isInside(x, y);
        }
    }
}
