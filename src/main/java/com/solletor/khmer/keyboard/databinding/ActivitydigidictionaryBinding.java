/*
 * View binding for the dictionary screen, built the same way as the conversation binding. inflate
 * loads the layout without a parent, bind casts the root to LinearLayout, and the private
 * constructor fetches each child once by id into a public final field. The fields cover the search
 * input with its clear and search buttons, the empty hint and the progress bar. They also cover a
 * detail panel with the word, its action buttons and its type, plus sections for web definitions,
 * sample sentences and synonyms. No lookup is checked, so an id absent from the layout leaves its
 * field null.
 */
package com.solletor.khmer.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.khmer.keyboard.R;

/** Hand-written view binding of R.layout.activitydigidictionary (the dictionary screen). */
public final class ActivitydigidictionaryBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final CardView crdADContainer;
    public final EditText etInputDictionary;
    public final TextView ivClearInputDictionary;
    public final TextView ivSearchInputDictionary;
    public final TextView emptyHintView;
    public final ProgressBar layoutProgress;
    public final LinearLayout detailLayoutDictionary;
    public final TextView tvWordOriginal;
    public final TextView ivSpeakDictionaryWord;
    public final TextView ivCopyDictionaryWord;
    public final TextView ivShareDictionaryWord;
    public final TextView ivCancelDictionary;
    public final TextView tvWordType;
    public final LinearLayout layoutWebDefinitions;
    public final TextView tvWebFirstSecond;
    public final TextView tvWebSentenceSecond;
    public final LinearLayout layoutSampleSentences;
    public final TextView tvSampleSentenceFirst;
    public final TextView tvSampleSentenceSecond;
    public final LinearLayout layoutSynonyms;
    public final RecyclerView listSynonyms;

    /**
     * Lookups run in field order over the whole tree below root. A field whose id is not found
     * stays null, so callers get null rather than an exception.
     */
    private ActivitydigidictionaryBinding(LinearLayout root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        crdADContainer = root.findViewById(R.id.crdADContainer);
        etInputDictionary = root.findViewById(R.id.etInputDictionary);
        ivClearInputDictionary = root.findViewById(R.id.ivClearInputDictionary);
        ivSearchInputDictionary = root.findViewById(R.id.ivSearchInputDictionary);
        emptyHintView = root.findViewById(R.id.emptyHintView);
        layoutProgress = root.findViewById(R.id.layoutProgress);
        detailLayoutDictionary = root.findViewById(R.id.detailLayoutDictionary);
        tvWordOriginal = root.findViewById(R.id.tvWordOriginal);
        ivSpeakDictionaryWord = root.findViewById(R.id.ivSpeakDictionaryWord);
        ivCopyDictionaryWord = root.findViewById(R.id.ivCopyDictionaryWord);
        ivShareDictionaryWord = root.findViewById(R.id.ivShareDictionaryWord);
        ivCancelDictionary = root.findViewById(R.id.ivCancelDictionary);
        tvWordType = root.findViewById(R.id.tvWordType);
        layoutWebDefinitions = root.findViewById(R.id.layoutWebDefinitions);
        tvWebFirstSecond = root.findViewById(R.id.tvWebFirstSecond);
        tvWebSentenceSecond = root.findViewById(R.id.tvWebSentenceSecond);
        layoutSampleSentences = root.findViewById(R.id.layoutSampleSentences);
        tvSampleSentenceFirst = root.findViewById(R.id.tvSampleSentenceFirst);
        tvSampleSentenceSecond = root.findViewById(R.id.tvSampleSentenceSecond);
        layoutSynonyms = root.findViewById(R.id.layoutSynonyms);
        listSynonyms = root.findViewById(R.id.listSynonyms);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivitydigidictionaryBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached for the caller
        // to attach, typically with setContentView.
        return bind(inflater.inflate(R.layout.activitydigidictionary, (ViewGroup) null, false));
    }

    public static ActivitydigidictionaryBinding bind(View rootView) {
        // Throws ClassCastException if the view passed in is not a LinearLayout.
        return new ActivitydigidictionaryBinding((LinearLayout) rootView);
    }
}
