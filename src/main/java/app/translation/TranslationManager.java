/*
 * Holds the app's collaborators and offers language lookups, speech and favourite toggling built
 * on them. The constructor checks and stores ten collaborators, builds a fixed list of eight
 * buttons and keeps one reference to the language list. findLanguageCode and languageForCode both
 * search language entries by code: the first asks countryList on every call, and the second
 * searches the stored reference. localizeLanguageName turns a code into a display string, mostly
 * from the application's string resources. toggleFavourite queues database writes as background
 * tasks, and those tasks read translationDao or favouriteDao from this object only when they run.
 */
package app.translation;

import com.solletor.khmer.keyboard.DigiApplicationdigiClass;
import com.solletor.khmer.keyboard.R;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital.CondigiTblDao;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital.FavdigiTblDAO;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital.TrandigiTblDAO;
import com.solletor.khmer.keyboard.digiutilsDigitalKhmer.DigiSpeechHelper;

import kotlin.jvm.internal.Intrinsics;

import app.util.LanguageList;
import app.util.SliderImages;
import app.util.ThemeResources;
import app.util.AppPreferences;
import app.util.VoiceRecognitionConfig;

import org.jetbrains.anko.AsyncKt;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiFavoriteTable;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiTranslationTable;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Manager class for translation logic.
 */
public final class TranslationManager {
    /**
     * The ten collaborator fields are public and not final, so any holder of this manager can
     * replace them after construction. The constructor's null checks do not cover later
     * replacements, which is why localizeLanguageName checks application again.
     */
    public DigiApplicationdigiClass application;
    public LanguageList countryList;
    public SliderImages buttonsList;
    public ThemeResources themeList;
    public VoiceRecognitionConfig voiceRecognitionConfig;
    public AppPreferences digiTinyDB;
    public CondigiTblDao conversationDao;
    /**
     * Written only by UpdateFavouriteTask, which reaches it through owner.translationDao.
     */
    public TrandigiTblDAO translationDao;
    /**
     * Written by InsertFavouriteTask and DeleteFavouriteTask, which reach it through
     * owner.favouriteDao when they run.
     */
    public FavdigiTblDAO favouriteDao;
    /**
     * speakInLanguage and stopSpeech pass their calls straight to this object.
     */
    public DigiSpeechHelper ttsManager;
    /**
     * Set in the constructor to the very list object held in SliderImages.IMAGES, not a copy, so
     * additions or removals through either reference show up in both.
     */
    public ArrayList<Integer> sliderImageIds;
    /**
     * The list always holds eight entries with ids 1 to 8 in order, so an entry's index is its id
     * minus one. For example, "Favourite" has id 6 and sits at index 5. The reference is final,
     * but the list itself can still be changed.
     */
    public final ArrayList<ButtonItem> buttonItems;
    /**
     * Holds whatever countryList returned at construction and is never refreshed. findLanguageCode
     * does not use it and asks countryList again on every call.
     */
    public ArrayList<LanguageItem> languages;

    /**
     * Each of the ten arguments is passed to Intrinsics.checkNotNullParameter before any field is assigned, so no field is set
     * until all ten calls have returned.
     */
    public TranslationManager(DigiApplicationdigiClass application,
                              LanguageList countryList,
                              SliderImages buttonsList,
                              ThemeResources themeList,
                              VoiceRecognitionConfig voiceRecognitionConfig,
                              AppPreferences digiTinyDB,
                              CondigiTblDao ConversationTableDAO,
                              TrandigiTblDAO trandigiTblDAO,
                              FavdigiTblDAO favdigiTblDAO,
                              DigiSpeechHelper ttsManager) {

        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(countryList, "countryList");
        Intrinsics.checkNotNullParameter(buttonsList, "buttonsList");
        Intrinsics.checkNotNullParameter(themeList, "themeList");
        Intrinsics.checkNotNullParameter(voiceRecognitionConfig, "voiceRecognitionCode");
        Intrinsics.checkNotNullParameter(digiTinyDB, "digiTinyDB");
        Intrinsics.checkNotNullParameter(ConversationTableDAO, "ConversationTableDAO");
        Intrinsics.checkNotNullParameter(trandigiTblDAO, "trandigiTblDAO");
        Intrinsics.checkNotNullParameter(favdigiTblDAO, "favdigiTblDAO");
        Intrinsics.checkNotNullParameter(ttsManager, "ttsManager");
        this.application = application;
        this.countryList = countryList;
        this.buttonsList = buttonsList;
        this.themeList = themeList;
        this.voiceRecognitionConfig = voiceRecognitionConfig;
        this.digiTinyDB = digiTinyDB;
        this.conversationDao = ConversationTableDAO;
        this.translationDao = trandigiTblDAO;
        this.favouriteDao = favdigiTblDAO;
        this.ttsManager = ttsManager;


        // Initialize button IDs from SliderImages
        sliderImageIds = SliderImages.IMAGES;

        // Create button items
        this.buttonItems = new ArrayList<>();
        // Each item pairs a literal id with an icon drawable, a label and a colour resource.
        // Nothing here keeps the ids unique if entries are added or reordered.
        buttonItems.add(new ButtonItem(1, R.drawable.digiicdigitheme, "Themes", R.color.button_1_color));
        buttonItems.add(new ButtonItem(2, R.drawable.digiicdigiconversation, "Conversation", R.color.button_2_color));
        buttonItems.add(new ButtonItem(3, R.drawable.digiicdigitranslation, "Translation", R.color.button_3_color));
        buttonItems.add(new ButtonItem(4, R.drawable.digiicdigidictionary, "Dictionary", R.color.button_4_color));
        buttonItems.add(new ButtonItem(5, R.drawable.digiicdigihistory, "History", R.color.button_5_color));
        buttonItems.add(new ButtonItem(6, R.drawable.digiicdigifavrouite, "Favourite", R.color.button_6_color));
        buttonItems.add(new ButtonItem(7, R.drawable.digiicdigisetting, "Setting", R.color.button_7_color));
        buttonItems.add(new ButtonItem(8, R.drawable.digiicdigidisable, "Disable", R.color.button_8_color));

        // This runs last, after every collaborator is stored. It keeps the reference from this one
        // call, so languageForCode searches only the list object that countryList returned here.
        this.languages = countryList.getLanguages();
    }


    /**
     * Maps an entry's code to that entry's languageCode by a linear scan and returns the first
     * match, so when codes are duplicated the earliest entry wins. For example, with no entry
     * coded "xx", an argument "xx" runs the loop to size and falls through to "en". getLanguages()
     * is called once for the size, then again for every comparison and once more for the return.
     */
    public final String findLanguageCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        // size is read once before the loop, so the bound does not follow a longer or shorter list
        // returned by later getLanguages() calls.
        int size = countryList.getLanguages().size();

        for (int i = 0; i < size; i++) {
            // Intrinsics.areEqual treats null as equal only to null, so an entry whose code is
            // null never matches the argument, which has already been checked non-null.
            if (Intrinsics.areEqual(code, countryList.getLanguages().get(i).code)) {
                return countryList.getLanguages().get(i).languageCode;
            }
        }
        // This is also the result when the list is empty and the loop body never runs.
        return "en";
    }

    /** The language entry with this code, or null when no entry has it. */
    public final LanguageItem languageForCode(String code) {
        // Scans the constructor's stored reference in order and returns the first entry whose code
        // equals the argument. A null argument matches nothing, because String.equals(null) is
        // false, and so yields null. Unlike findLanguageCode there is no "en" fallback, so callers
        // must handle null.
        for (LanguageItem item : languages) {
            if (item.code.equals(code)) {
                return item;
            }
        }
        // Reached when no entry matches or the stored list is empty.
        return null;
    }

    /**
     * Most known codes return the application string resource that has the same name as the code.
     * "en" returns the en_gb string, and "zh-CN" and "zh-TW" return Locale text instead of a
     * resource. Matching is exact and case-sensitive, so "EN" or "en-US" fall to the default
     * branch and come back unchanged.
     */
    public final String localizeLanguageName(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        DigiApplicationdigiClass context = application;
        // application is a public mutable field, so it could be null by now. This check throws
        // before the switch rather than letting a getString call fail.
        Intrinsics.checkNotNullParameter(context, "context");

        // Both start empty, and every named case overwrites them before its break. Only the
        // default branch leaves them untouched, and it returns before Intrinsics.checkNotNullExpressionValue is reached.
        String result = "";
        String expression = "";
        // A Java string switch throws on a null selector, so the non-null check on code above must
        // come before it. Matching uses String.equals, so it is exact.
        switch (code) {
            case "af": {
                result = context.getString(R.string.af);
                expression = "context.getString(R.string.af)";
            }
            // Each break sits after its case block. Without it, control would run on into the next
            // language's block and overwrite result and expression.
            break;
            // LanguageList names these three languages "sq", "jw" and "no".
            case "sq":
            // The "sq" label has no body of its own, so it falls through into this block. That is
            // how two codes share one lookup, and the "jw"/"jv" and "no"/"nb" pairs work the same
            // way.
            case "al": {
                result = context.getString(R.string.al);
                expression = "context.getString(R.string.al)";
            }
            break;
            case "am": {
                result = context.getString(R.string.am);
                expression = "context.getString(R.string.am)";
            }
            break;
            case "ar": {
                result = context.getString(R.string.ar);
                expression = "context.getString(R.string.ar)";
            }
            break;
            case "hy": {
                result = context.getString(R.string.hy);
                expression = "context.getString(R.string.hy)";
            }
            break;
            case "az": {
                result = context.getString(R.string.az);
                expression = "context.getString(R.string.az)";
            }
            break;
            case "eu": {
                result = context.getString(R.string.eu);
                expression = "context.getString(R.string.eu)";
            }
            break;
            case "bn": {
                result = context.getString(R.string.bn);
                expression = "context.getString(R.string.bn)";
            }
            break;
            // Only the plain "en" code reaches this resource. Any region-qualified English code is
            // not a case here and is returned unchanged by the default branch.
            case "en": {
                result = context.getString(R.string.en_gb);
                expression = "context.getString(R.string.en_gb)";
            }
            break;
            case "bg": {
                result = context.getString(R.string.bg);
                expression = "context.getString(R.string.bg)";
            }
            break;
            case "ca": {
                result = context.getString(R.string.ca);
                expression = "context.getString(R.string.ca)";
            }
            break;
            case "ceb": {
                result = context.getString(R.string.ceb);
                expression = "context.getString(R.string.ceb)";
            }
            break;
            // Locale.SIMPLIFIED_CHINESE has language "zh" and country "CN", and its toString() is
            // "zh_CN". So this case returns that locale text, not a resource string.
            case "zh-CN": {
                result = Locale.SIMPLIFIED_CHINESE.toString();
                expression = "SIMPLIFIED_CHINESE.toString()";
            }
            break;
            // Locale.TRADITIONAL_CHINESE.toString() is "zh_TW", so this code likewise returns
            // locale text rather than a resource.
            case "zh-TW": {
                result = Locale.TRADITIONAL_CHINESE.toString();
                expression = "TRADITIONAL_CHINESE.toString()";
            }
            break;
            case "hr": {
                result = context.getString(R.string.hr);
                expression = "context.getString(R.string.hr)";
            }
            break;
            case "cs": {
                result = context.getString(R.string.cs);
                expression = "context.getString(R.string.cs)";
            }
            break;
            case "da": {
                result = context.getString(R.string.da);
                expression = "context.getString(R.string.da)";
            }
            break;
            case "nl": {
                result = context.getString(R.string.nl);
                expression = "context.getString(R.string.nl)";
            }
            break;
            case "eo": {
                result = context.getString(R.string.eo);
                expression = "context.getString(R.string.eo)";
            }
            break;
            case "et": {
                result = context.getString(R.string.et);
                expression = "context.getString(R.string.et)";
            }
            break;
            case "fi": {
                result = context.getString(R.string.fi);
                expression = "context.getString(R.string.fi)";
            }
            break;
            case "fr": {
                result = context.getString(R.string.fr);
                expression = "context.getString(R.string.fr)";
            }
            break;
            case "gl": {
                result = context.getString(R.string.gl);
                expression = "context.getString(R.string.gl)";
            }
            break;
            case "ka": {
                result = context.getString(R.string.ka);
                expression = "context.getString(R.string.ka)";
            }
            break;
            case "de": {
                result = context.getString(R.string.de);
                expression = "context.getString(R.string.de)";
            }
            break;
            case "el": {
                result = context.getString(R.string.el);
                expression = "context.getString(R.string.el)";
            }
            break;
            case "gu": {
                result = context.getString(R.string.gu);
                expression = "context.getString(R.string.gu)";
            }
            break;
            case "ht": {
                result = context.getString(R.string.ht);
                expression = "context.getString(R.string.ht)";
            }
            break;
            case "ha": {
                result = context.getString(R.string.ha);
                expression = "context.getString(R.string.ha)";
            }
            break;
            case "haw": {
                result = context.getString(R.string.haw);
                expression = "context.getString(R.string.haw)";
            }
            break;
            case "he": {
                result = context.getString(R.string.he);
                expression = "context.getString(R.string.he)";
            }
            break;
            case "hi": {
                result = context.getString(R.string.hi);
                expression = "context.getString(R.string.hi)";
            }
            break;
            case "hmn": {
                result = context.getString(R.string.hmn);
                expression = "context.getString(R.string.hmn)";
            }
            break;
            case "hu": {
                result = context.getString(R.string.hu);
                expression = "context.getString(R.string.hu)";
            }
            break;
            // The backticks appear only in the message text used if the lookup yields null. They
            // have no effect on which resource is read.
            case "is": {
                result = context.getString(R.string.is);
                expression = "context.getString(R.string.`is`)";
            }
            break;
            case "id": {
                result = context.getString(R.string.id);
                expression = "context.getString(R.string.id)";
            }
            break;
            case "it": {
                result = context.getString(R.string.it);
                expression = "context.getString(R.string.it)";
            }
            break;
            case "ja": {
                result = context.getString(R.string.ja);
                expression = "context.getString(R.string.ja)";
            }
            break;
            case "jw":
            case "jv": {
                result = context.getString(R.string.jv);
                expression = "context.getString(R.string.jv)";
            }
            break;
            case "kn": {
                result = context.getString(R.string.kn);
                expression = "context.getString(R.string.kn)";
            }
            break;
            case "km": {
                result = context.getString(R.string.km);
                expression = "context.getString(R.string.km)";
            }
            break;
            case "ko": {
                result = context.getString(R.string.ko);
                expression = "context.getString(R.string.ko)";
            }
            break;
            case "ku": {
                result = context.getString(R.string.ku);
                expression = "context.getString(R.string.ku)";
            }
            break;
            case "ky": {
                result = context.getString(R.string.ky);
                expression = "context.getString(R.string.ky)";
            }
            break;
            case "lo": {
                result = context.getString(R.string.lo);
                expression = "context.getString(R.string.lo)";
            }
            break;
            case "lv": {
                result = context.getString(R.string.lv);
                expression = "context.getString(R.string.lv)";
            }
            break;
            case "lt": {
                result = context.getString(R.string.lt);
                expression = "context.getString(R.string.lt)";
            }
            break;
            case "mk": {
                result = context.getString(R.string.mk);
                expression = "context.getString(R.string.mk)";
            }
            break;
            case "mg": {
                result = context.getString(R.string.mg);
                expression = "context.getString(R.string.mg)";
            }
            break;
            case "ms": {
                result = context.getString(R.string.ms);
                expression = "context.getString(R.string.ms)";
            }
            break;
            case "ml": {
                result = context.getString(R.string.ml);
                expression = "context.getString(R.string.ml)";
            }
            break;
            case "mt": {
                result = context.getString(R.string.mt);
                expression = "context.getString(R.string.mt)";
            }
            break;
            case "mi": {
                result = context.getString(R.string.mi);
                expression = "context.getString(R.string.mi)";
            }
            break;
            case "mr": {
                result = context.getString(R.string.mr);
                expression = "context.getString(R.string.mr)";
            }
            break;
            case "mn": {
                result = context.getString(R.string.mn);
                expression = "context.getString(R.string.mn)";
            }
            break;
            case "my": {
                result = context.getString(R.string.my);
                expression = "context.getString(R.string.my)";
            }
            break;
            case "cst": {
                result = context.getString(R.string.cst);
                expression = "context.getString(R.string.cst)";
            }
            break;
            case "ne": {
                result = context.getString(R.string.ne);
                expression = "context.getString(R.string.ne)";
            }
            break;
            case "no":
            case "nb": {
                result = context.getString(R.string.nb);
                expression = "context.getString(R.string.nb)";
            }
            break;
            case "ps": {
                result = context.getString(R.string.ps);
                expression = "context.getString(R.string.ps)";
            }
            break;
            case "fa": {
                result = context.getString(R.string.fa);
                expression = "context.getString(R.string.fa)";
            }
            break;
            case "pl": {
                result = context.getString(R.string.pl);
                expression = "context.getString(R.string.pl)";
            }
            break;
            case "pt": {
                result = context.getString(R.string.pt);
                expression = "context.getString(R.string.pt)";
            }
            break;
            case "pa": {
                result = context.getString(R.string.pa);
                expression = "context.getString(R.string.pa)";
            }
            break;
            case "ro": {
                result = context.getString(R.string.ro);
                expression = "context.getString(R.string.ro)";
            }
            break;
            case "ru": {
                result = context.getString(R.string.ru);
                expression = "context.getString(R.string.ru)";
            }
            break;
            case "sm": {
                result = context.getString(R.string.sm);
                expression = "context.getString(R.string.sm)";
            }
            break;
            case "gd": {
                result = context.getString(R.string.gd);
                expression = "context.getString(R.string.gd)";
            }
            break;
            case "sr": {
                result = context.getString(R.string.sr);
                expression = "context.getString(R.string.sr)";
            }
            break;
            case "sn": {
                result = context.getString(R.string.sn);
                expression = "context.getString(R.string.sn)";
            }
            break;
            case "sd": {
                result = context.getString(R.string.sd);
                expression = "context.getString(R.string.sd)";
            }
            break;
            case "si": {
                result = context.getString(R.string.si);
                expression = "context.getString(R.string.si)";
            }
            break;
            case "sk": {
                result = context.getString(R.string.sk);
                expression = "context.getString(R.string.sk)";
            }
            break;
            case "sl": {
                result = context.getString(R.string.sl);
                expression = "context.getString(R.string.sl)";
            }
            break;
            case "so": {
                result = context.getString(R.string.so);
                expression = "context.getString(R.string.so)";
            }
            break;
            case "es": {
                result = context.getString(R.string.es);
                expression = "context.getString(R.string.es)";
            }
            break;
            case "su": {
                result = context.getString(R.string.su);
                expression = "context.getString(R.string.su)";
            }
            break;
            case "sw": {
                result = context.getString(R.string.sw);
                expression = "context.getString(R.string.sw)";
            }
            break;
            case "sv": {
                result = context.getString(R.string.sv);
                expression = "context.getString(R.string.sv)";
            }
            break;
            case "tl": {
                result = context.getString(R.string.t1);
                expression = "context.getString(R.string.t1)";
            }
            break;
            case "tg": {
                result = context.getString(R.string.tg);
                expression = "context.getString(R.string.tg)";
            }
            break;
            case "ta": {
                result = context.getString(R.string.ta);
                expression = "context.getString(R.string.ta)";
            }
            break;
            case "te": {
                result = context.getString(R.string.te);
                expression = "context.getString(R.string.te)";
            }
            break;
            case "th": {
                result = context.getString(R.string.th);
                expression = "context.getString(R.string.th)";
            }
            break;
            case "tr": {
                result = context.getString(R.string.tr);
                expression = "context.getString(R.string.tr)";
            }
            break;
            case "uk": {
                result = context.getString(R.string.uk);
                expression = "context.getString(R.string.uk)";
            }
            break;
            case "ur": {
                result = context.getString(R.string.ur);
                expression = "context.getString(R.string.ur)";
            }
            break;
            case "uz": {
                result = context.getString(R.string.uz);
                expression = "context.getString(R.string.uz)";
            }
            break;
            case "vi": {
                result = context.getString(R.string.vi);
                expression = "context.getString(R.string.vi)";
            }
            break;
            case "cy": {
                result = context.getString(R.string.cy);
                expression = "context.getString(R.string.cy)";
            }
            break;
            case "fy": {
                result = context.getString(R.string.fy);
                expression = "context.getString(R.string.fy)";
            }
            break;
            case "xh": {
                result = context.getString(R.string.xh);
                expression = "context.getString(R.string.xh)";
            }
            break;
            default:
                // Unknown codes are returned unchanged
                return code;
        }
        // Throws if the chosen lookup produced null, with the expression text recorded by the
        // matching case in its message. A null value therefore fails here instead of reaching the
        // caller.
        Intrinsics.checkNotNullExpressionValue(result, expression);

        return result;
    }


    /**
     * Only text is passed to Intrinsics.checkNotNullParameter. code is forwarded to setLangAndSpeakOut without that call.
     */
    public final void speakInLanguage(String code, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        ttsManager.setLangAndSpeakOut(code, text);
    }

    /**
     * Keeps no speech state of its own, so stopping is left entirely to ttsManager.stopTTS().
     */
    public final void stopSpeech() {
        ttsManager.stopTTS();
    }

    /**
     * This method does not flip isFavorite itself. The caller sets trandigiTable.isFavorite to
     * the wanted state first, and both the row update and the insert-or-delete follow that value.
     * For example, true updates the row to true and inserts a DigiFavoriteTable, while false updates
     * it to false and deletes one.
     */
    public final void toggleFavourite(DigiTranslationTable trandigiTable) {
        // The two doAsync calls below are separate background submissions, and nothing in this
        // method orders them, so the row update and the favourite insert or delete may finish in
        // either order. The method returns once both are queued, before either write is known to
        // have happened.
        Intrinsics.checkNotNullParameter(trandigiTable, "trandigiTable");

        // The row update task is handed off before the favourite record is built, with this as the
        // first argument. UpdateFavouriteTask reads isFavorite and id when it runs, not at this
        // point.
        AsyncKt.doAsync(this, new UpdateFavouriteTask(this, trandigiTable));

        // The favourite record is filled from trandigiTable now, on the calling thread, while
        // UpdateFavouriteTask reads trandigiTable later. For example, suppose a caller sets
        // isFavorite to true, calls this method, then sets it back to false before the update task
        // runs. The row is then written false while a favourite record is still inserted.
        DigiFavoriteTable entity = new DigiFavoriteTable();
        // Reusing the translation's id means the insert or delete receives a record carrying the
        // same id as the row being updated.
        entity.id = trandigiTable.id;
        entity.inputString = trandigiTable.inputString;
        entity.outputString = trandigiTable.outputString;
        entity.sourceLanCode = trandigiTable.sourceLanCode;
        entity.destLanCode = trandigiTable.destLanCode;

        // The assignment inside the condition copies isFavorite into the record and picks the
        // task in one step: true inserts, false deletes. Here trandigiTable, not this, is the
        // first argument.
        AsyncKt.doAsync(trandigiTable,
                (entity.isFavorite = trandigiTable.isFavorite) ?
                        new InsertFavouriteTask(this, entity) :
                        new DeleteFavouriteTask(this, entity));

    }

}
