package app.util;

import java.util.ArrayList;

import app.translation.LanguageItem;

public final class LanguageList {
    /**
     * Stateless singleton. The list is not cached, so each call allocates every item afresh.
     */
    public static final LanguageList INSTANCE = new LanguageList();

    public final ArrayList<LanguageItem> getLanguages() {
        ArrayList<LanguageItem> languages = new ArrayList<>();
        // English sits at index 0, ahead of the alphabetical run that starts with Afrikaans. A
        // consumer that takes the first entry as a default therefore gets "en".
        LanguageItem english = new LanguageItem("English (En)" , "en");
        languages.add(english);
        LanguageItem afrikaans = new LanguageItem("Afrikaans (Afrikaans)" , "af");
        languages.add(afrikaans);
        LanguageItem albanian = new LanguageItem("Albanian (shqiptar)" , "sq");
        languages.add(albanian);
        LanguageItem amharic = new LanguageItem("Amharic (\u12a0\u121b\u122d\u129b)" , "am");
        languages.add(amharic);
        LanguageItem arabic = new LanguageItem("Arabic (\u0639\u0631\u0628\u0649)" , "ar");
        languages.add(arabic);
        LanguageItem armenian = new LanguageItem("Armenian (\u0570\u0561\u0575\u0565\u0580\u0565\u0576)" , "hy");
        languages.add(armenian);
        LanguageItem azerbaijani = new LanguageItem("Azerbaijani (Az\u0259rbaycan)" , "az");
        languages.add(azerbaijani);
        LanguageItem basque = new LanguageItem("Basque (Euskara)" , "eu");
        languages.add(basque);
        LanguageItem belarusian = new LanguageItem("Belarusian (\u0431\u0435\u043b\u0430\u0440\u0443\u0441\u043a\u0456)" , "be");
        languages.add(belarusian);
        LanguageItem bengali = new LanguageItem("Bengali (\u09ac\u09be\u0982\u09b2\u09be)" , "bn");
        languages.add(bengali);
        LanguageItem bosnian = new LanguageItem("Bosnian (Bosanski)" , "bs");
        languages.add(bosnian);
        LanguageItem bulgarian = new LanguageItem("Bulgarian (\u0431\u044a\u043b\u0433\u0430\u0440\u0441\u043a\u0438)" , "bg");
        languages.add(bulgarian);
        LanguageItem catalan = new LanguageItem("Catalan (Catal\u00e0)" , "ca");
        languages.add(catalan);
        // Cebuano has a three-letter code. The codes are not all two letters long, so any code
        // that parses or validates them must not assume a fixed length.
        LanguageItem cebuano = new LanguageItem("Cebuano (Cebuano)" , "ceb");
        languages.add(cebuano);
        // Chinese is split by region. "zh-CN" and "zh-TW" are the only codes in the list with a
        // hyphenated region suffix.
        LanguageItem chinese = new LanguageItem("Chinese (\u4e2d\u6587)" , "zh-CN");
        languages.add(chinese);
        // This label holds two parenthesised parts, so code that pulls the native name out of a
        // label must take the last pair, not the first.
        LanguageItem chineseTraditional = new LanguageItem("Chinese(Traditional) (\u4e2d\u570b\u50b3\u7d71\u7684)" , "zh-TW");
        languages.add(chineseTraditional);
        LanguageItem corsican = new LanguageItem("Corsican (Corsu)" , "co");
        languages.add(corsican);
        LanguageItem croatian = new LanguageItem("Croatian (Croatian)" , "hr");
        languages.add(croatian);
        LanguageItem czech = new LanguageItem("Czech (\u010de\u0161ki)" , "cs");
        languages.add(czech);
        LanguageItem danish = new LanguageItem("Danish (Danish)" , "da");
        languages.add(danish);
        LanguageItem dutch = new LanguageItem("Dutch (Nederlands)" , "nl");
        languages.add(dutch);
        LanguageItem esperanto = new LanguageItem("Esperanto (Esperanto)" , "eo");
        languages.add(esperanto);
        LanguageItem estonian = new LanguageItem("Estonian (Estonian)" , "et");
        languages.add(estonian);
        LanguageItem finnish = new LanguageItem("Finnish (Finnish)" , "fi");
        languages.add(finnish);
        LanguageItem french = new LanguageItem("French (fran\u00e7ais)" , "fr");
        languages.add(french);
        LanguageItem frisian = new LanguageItem("Frisian (Frisian)" , "fy");
        languages.add(frisian);
        LanguageItem galician = new LanguageItem("Galician (Galician)" , "gl");
        languages.add(galician);
        LanguageItem georgian = new LanguageItem("Georgian (\u10e5\u10d0\u10e0\u10d7\u10e3\u10da\u10d8)" , "ka");
        languages.add(georgian);
        LanguageItem german = new LanguageItem("German (Deutsch)" , "de");
        languages.add(german);
        LanguageItem greek = new LanguageItem("Greek (\u0395\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac)" , "el");
        languages.add(greek);
        LanguageItem gujarati = new LanguageItem("Gujarati (\u0917\u0941\u091c\u0930\u093e\u0924\u0940)" , "gu");
        languages.add(gujarati);
        LanguageItem haitian = new LanguageItem("Haitian (Ayisyen)" , "ht");
        languages.add(haitian);
        LanguageItem hausa = new LanguageItem("Hausa (Hausa)" , "ha");
        languages.add(hausa);
        // Hawaiian, like Cebuano and Hmong, has a three-letter code.
        LanguageItem hawaiian = new LanguageItem("Hawaiian (\u014clelo Hawai\u02bbi)" , "haw");
        languages.add(hawaiian);
        LanguageItem hebrew = new LanguageItem("Hebrew (Hepela)" , "he");
        languages.add(hebrew);
        LanguageItem hindi = new LanguageItem("Hindi (\u0939\u093f\u0902\u0926\u0940)" , "hi");
        languages.add(hindi);
        LanguageItem hmong = new LanguageItem("Hmong (Hmoob)" , "hmn");
        languages.add(hmong);
        LanguageItem hungarian = new LanguageItem("Hungarian (Magyar)" , "hu");
        languages.add(hungarian);
        LanguageItem icelandic = new LanguageItem("Icelandic (izlandi)" , "is");
        languages.add(icelandic);
        LanguageItem igbo = new LanguageItem("Igbo (Igbo)" , "ig");
        languages.add(igbo);
        LanguageItem indonesian = new LanguageItem("Indonesian (Indonesian)" , "id");
        languages.add(indonesian);
        LanguageItem irish = new LanguageItem("Irish (Gaeilge)" , "ga");
        languages.add(irish);
        LanguageItem italian = new LanguageItem("Italian (italiano)" , "it");
        languages.add(italian);
        LanguageItem japanese = new LanguageItem("Japanese (\u65e5\u672c\u4eba)" , "ja");
        languages.add(japanese);
        // Lookups by code must use the strings exactly as stored here, such as "jw" for Javanese
        // and "he" for Hebrew; no conversion is applied anywhere in this list.
        LanguageItem javanese = new LanguageItem("Javanese (Jawa)" , "jw");
        languages.add(javanese);
        LanguageItem kannada = new LanguageItem("Kannada (Kannada)" , "kn");
        languages.add(kannada);
        LanguageItem kazakh = new LanguageItem("Kazakh (\u049a\u0430\u0437\u0430\u049b\u0448\u0430)" , "kk");
        languages.add(kazakh);
        LanguageItem khmer = new LanguageItem("Khmer (\u1797\u17b6\u179f\u17b6\u1781\u17d2\u1798\u17c2\u179a)" , "km");
        languages.add(khmer);
        LanguageItem korean = new LanguageItem("Korean (\ud55c\uad6d\uc5b4)" , "ko");
        languages.add(korean);
        LanguageItem kurdish = new LanguageItem("Kurdish (Kurd\u00ee)" , "ku");
        languages.add(kurdish);
        LanguageItem kyrgyz = new LanguageItem("Kyrgyz (\u041a\u044b\u0440\u0433\u044b\u0437\u0447\u0430)" , "ky");
        languages.add(kyrgyz);
        LanguageItem lao = new LanguageItem("Lao (\u0ea5\u0eb2\u0ea7)" , "lo");
        languages.add(lao);
        LanguageItem latin = new LanguageItem("Latin (Latin)" , "la");
        languages.add(latin);
        LanguageItem latvian = new LanguageItem("Latvian (Latvie\u0161u valoda)" , "lv");
        languages.add(latvian);
        LanguageItem lithuanian = new LanguageItem("Lithuanian (Lietuvi\u0173)" , "lt");
        languages.add(lithuanian);
        LanguageItem luxembourgish = new LanguageItem("Luxembourgish (Liuksemburgie\u010di\u0173 kalba)" , "lb");
        languages.add(luxembourgish);
        LanguageItem macedonian = new LanguageItem("Macedonian (\u041c\u0430\u043a\u0435\u0434\u043e\u043d\u0441\u043a\u0438)" , "mk");
        languages.add(macedonian);
        LanguageItem malagasy = new LanguageItem("Malagasy (\u041c\u0430\u043b\u0433\u0430\u0448\u043a\u0438)" , "mg");
        languages.add(malagasy);
        LanguageItem malay = new LanguageItem("Malay (Melayu)" , "ms");
        languages.add(malay);
        LanguageItem malayalam = new LanguageItem("Malayalam (\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02)" , "ml");
        languages.add(malayalam);
        LanguageItem maltese = new LanguageItem("Maltese (Malti)" , "mt");
        languages.add(maltese);
        LanguageItem maori = new LanguageItem("Maori (Maori)" , "mi");
        languages.add(maori);
        LanguageItem marathi = new LanguageItem("Marathi (Marathi)" , "mr");
        languages.add(marathi);
        LanguageItem mongolian = new LanguageItem("Mongolian (\u041c\u043e\u043d\u0433\u043e\u043b \u0445\u044d\u043b \u0434\u044d\u044d\u0440)" , "mn");
        languages.add(mongolian);
        LanguageItem myanmar = new LanguageItem("Myanmar (Myanmar)" , "my");
        languages.add(myanmar);
        LanguageItem nepali = new LanguageItem("Nepali (\u0928\u0947\u092a\u093e\u0932\u0940)" , "ne");
        languages.add(nepali);
        // Norwegian is stored under the single code "no", with no regional variant.
        LanguageItem norwegian = new LanguageItem("Norwegian (norsk)" , "no");
        languages.add(norwegian);
        LanguageItem nyanja = new LanguageItem("Nyanja (Nyanja)" , "ny");
        languages.add(nyanja);
        LanguageItem pashto = new LanguageItem("Pashto (\u067e\u069a\u062a\u0648)" , "ps");
        languages.add(pashto);
        LanguageItem persian = new LanguageItem("Persian (\u0641\u0627\u0631\u0633\u064a)" , "fa");
        languages.add(persian);
        LanguageItem polish = new LanguageItem("Polish (Polskie)" , "pl");
        languages.add(polish);
        LanguageItem portuguese = new LanguageItem("Portuguese (Portugu\u00eas)" , "pt");
        languages.add(portuguese);
        LanguageItem punjabi = new LanguageItem("Punjabi (\u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40)" , "pa");
        languages.add(punjabi);
        LanguageItem romanian = new LanguageItem("Romanian (Rom\u00e2n\u0103)" , "ro");
        languages.add(romanian);
        LanguageItem russian = new LanguageItem("Russian (\u0440\u0443\u0441\u0441\u043a\u0438\u0439)" , "ru");
        languages.add(russian);
        LanguageItem samoan = new LanguageItem("Samoan (Samoa)" , "sm");
        languages.add(samoan);
        // The entry labelled Scots carries the code "gd". Labels and codes are separate strings,
        // so any lookup identifies the language by the code, not the label.
        LanguageItem scots = new LanguageItem("Scots (Scots)" , "gd");
        languages.add(scots);
        LanguageItem serbian = new LanguageItem("Serbian (\u0421\u0440\u043f\u0441\u043a\u0438)" , "sr");
        languages.add(serbian);
        LanguageItem sesotho = new LanguageItem("Sesotho (Sesotho)" , "st");
        languages.add(sesotho);
        LanguageItem shona = new LanguageItem("Shona (Shona)" , "sn");
        languages.add(shona);
        LanguageItem sindhi = new LanguageItem("Sindhi (\u0633\u0646\u068c\u064a)" , "sd");
        languages.add(sindhi);
        LanguageItem sinhala = new LanguageItem("Sinhala (\u0dc3\u0dd2\u0d82\u0dc4\u0dbd)" , "si");
        languages.add(sinhala);
        LanguageItem slovak = new LanguageItem("Slovak (slovensk\u00fd)" , "sk");
        languages.add(slovak);
        LanguageItem slovenian = new LanguageItem("Slovenian (Sloven\u0161\u010dina)" , "sl");
        languages.add(slovenian);
        LanguageItem somali = new LanguageItem("Somali (Somali)" , "so");
        languages.add(somali);
        LanguageItem spanish = new LanguageItem("Spanish (Espa\u00f1ol)" , "es");
        languages.add(spanish);
        LanguageItem sundanese = new LanguageItem("Sundanese (Sunda)" , "su");
        languages.add(sundanese);
        LanguageItem swahili = new LanguageItem("Swahili (Swahili)" , "sw");
        languages.add(swahili);
        LanguageItem swedish = new LanguageItem("Swedish (svenska)" , "sv");
        languages.add(swedish);
        LanguageItem tagalog = new LanguageItem("Tagalog (Tagalog)" , "tl");
        languages.add(tagalog);
        LanguageItem tajik = new LanguageItem("Tajik (\u0422\u043e\u04b7\u0438\u043a\u04e3)" , "tg");
        languages.add(tajik);
        LanguageItem tamil = new LanguageItem("Tamil (\u0ba4\u0bae\u0bbf\u0bb4\u0bcd)" , "ta");
        languages.add(tamil);
        LanguageItem telugu = new LanguageItem("Telugu (\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41)" , "te");
        languages.add(telugu);
        LanguageItem thai = new LanguageItem("Thai (\u0e20\u0e32\u0e29\u0e32\u0e44\u0e17\u0e22)" , "th");
        languages.add(thai);
        LanguageItem turkish = new LanguageItem("Turkish (T\u00fcrk)" , "tr");
        languages.add(turkish);
        LanguageItem ukrainian = new LanguageItem("Ukrainian (\u0423\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430)" , "uk");
        languages.add(ukrainian);
        LanguageItem urdu = new LanguageItem("Urdu (\u0627\u0631\u062f\u0648)" , "ur");
        languages.add(urdu);
        LanguageItem uzbek = new LanguageItem("Uzbek (O zbek)" , "uz");
        languages.add(uzbek);
        LanguageItem vietnamese = new LanguageItem("Vietnamese (Ti\u1ebfng Vi\u1ec7t)" , "vi");
        languages.add(vietnamese);
        LanguageItem welsh = new LanguageItem("Welsh (Welsh)" , "cy");
        languages.add(welsh);
        LanguageItem xhosa = new LanguageItem("Xhosa (Xhosa)" , "xh");
        languages.add(xhosa);
        LanguageItem yiddish = new LanguageItem("Yiddish (\u05d0\u05d9\u05d3\u05d9\u05e9)" , "yi");
        languages.add(yiddish);
        LanguageItem yoruba = new LanguageItem("Yoruba (Yoruba)" , "yo");
        languages.add(yoruba);
        LanguageItem zulu = new LanguageItem("Zulu (isiZulu)" , "zu");
        languages.add(zulu);
        // Returned directly with no copy kept, so the caller owns this list.
        return languages;
    }
}
