/*
 * Binding for the main menu layout that checks its three required views when it is built. bind
 * looks up the toolbar, the auto-scrolling pager and the button list in turn with
 * ViewBindings.findChildViewById. It constructs the binding only when all three are found, and
 * otherwise throws naming the first missing id. inflate creates the layout with no parent and
 * passes it to bind.
 */
package com.solletor.khmer.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mindinventory.AutoScrollCircularPagerView;
import com.solletor.khmer.keyboard.R;

/** Binding of layout activitydigimain (main menu). */
public final class ActivitydigimainBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final AutoScrollCircularPagerView autoScrollContainer;
    public final RecyclerView rvButtonRecyclerView;

    private ActivitydigimainBinding(LinearLayout root, Toolbar toolbar,
            AutoScrollCircularPagerView autoScrollContainer, RecyclerView rvButtonRecyclerView) {
        this.root = root;
        this.toolbar = toolbar;
        this.autoScrollContainer = autoScrollContainer;
        this.rvButtonRecyclerView = rvButtonRecyclerView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivitydigimainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activitydigimain, null, false));
    }

    public static ActivitydigimainBinding bind(View view) {
        // id is reassigned before each lookup, so a failed lookup leaves it holding the id that
        // was not found. For example, with the toolbar present but the pager missing, the message
        // names autoScrollContainer.
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.autoScrollContainer;
            AutoScrollCircularPagerView autoScrollContainer = ViewBindings.findChildViewById(view, id);
            if (autoScrollContainer != null) {
                id = R.id.rvButtonRecyclerView;
                RecyclerView rvButtonRecyclerView = ViewBindings.findChildViewById(view, id);
                if (rvButtonRecyclerView != null) {
                    return new ActivitydigimainBinding((LinearLayout) view, toolbar, autoScrollContainer,
                            rvButtonRecyclerView);
                }
            }
        }
        // Reached only by falling out of the nested checks. getResourceName turns the numeric id
        // into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
