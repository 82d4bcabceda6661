/*
 * Stand-in for the slider adapter base of the AutoScrollCircularPagerView library
 * (com.mindinventory), which no registry here serves: holds the slides' data and lets the
 * subclass create and fill each page.
 */
package com.mindinventory;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CircularAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final ArrayList<T> items = new ArrayList<>();

    public abstract RecyclerView.ViewHolder createItemHolder(ViewGroup parent);

    public abstract void bindItem(RecyclerView.ViewHolder holder, Object data);

    public void setItems(List<? extends T> newItems, boolean clearPreviousElements) {
        if (clearPreviousElements) {
            items.clear();
        }
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, items.get(position));
    }
}
