/*
 * View binding for the conversation screen. inflate loads the layout without a parent, and bind
 * casts the root to LinearLayout. The private constructor then looks up every child once by id and
 * keeps it in a public final field. No id is checked, so a view absent from the layout leaves its
 * field null instead of failing at bind time.
 */
package com.solletor.khmer.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.khmer.keyboard.R;

/** Hand-written view binding of R.layout.activitydigiconversation (the conversation screen). */
public final class ActivitydigiconversationBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final TextView btnDelete;
    public final LinearLayout clLongPressLayout;
    public final TextView selectedCountText;
    public final TextView ivDeleteAll;
    public final CardView crdADContainer;
    public final RecyclerView rcvConversation;
    public final ImageView imgNoConversation;
    public final TextView tvInputLanguageText;
    public final FrameLayout clSwapButtonCrd;
    public final TextView clSwapButton;
    public final TextView tvOutputLanguageText;
    public final TextView clLeftMicButton;
    public final TextView clRightMicButton;

    /**
     * Each findViewById searches the whole tree below root and returns the first match, so ids
     * must be unique in the layout for the right view to be picked.
     */
    private ActivitydigiconversationBinding(LinearLayout root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        btnDelete = root.findViewById(R.id.btnDelete);
        clLongPressLayout = root.findViewById(R.id.clLongPressLayout);
        selectedCountText = root.findViewById(R.id.selectedCountText);
        ivDeleteAll = root.findViewById(R.id.ivDeleteAll);
        crdADContainer = root.findViewById(R.id.crdADContainer);
        rcvConversation = root.findViewById(R.id.rcvConversation);
        imgNoConversation = root.findViewById(R.id.imgNoConversation);
        tvInputLanguageText = root.findViewById(R.id.tvInputLanguageText);
        clSwapButtonCrd = root.findViewById(R.id.clSwapButtonCrd);
        clSwapButton = root.findViewById(R.id.clSwapButton);
        tvOutputLanguageText = root.findViewById(R.id.tvOutputLanguageText);
        clLeftMicButton = root.findViewById(R.id.clLeftMicButton);
        clRightMicButton = root.findViewById(R.id.clRightMicButton);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivitydigiconversationBinding inflate(LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the root comes back detached and the
        // caller attaches it, for example with setContentView.
        return bind(inflater.inflate(R.layout.activitydigiconversation, (ViewGroup) null, false));
    }

    public static ActivitydigiconversationBinding bind(View rootView) {
        // Throws ClassCastException if the view passed in is not a LinearLayout.
        return new ActivitydigiconversationBinding((LinearLayout) rootView);
    }
}
