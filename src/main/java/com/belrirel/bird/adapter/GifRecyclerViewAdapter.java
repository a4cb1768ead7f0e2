/*
 * Binds a list of CategoryDataModel items into rows inflated from a layout the caller supplies.
 * Each row goes to GifRecyclerViewHolder with its position and one shared click callback. The list
 * is held by reference, so the item count and the bound data always come from whichever list the
 * adapter points to at that moment.
 */
package com.belrirel.bird.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrirel.bird.listener.OnViewClicked;
import com.belrirel.bird.model.CategoryDataModel;

import java.util.ArrayList;

public class GifRecyclerViewAdapter extends RecyclerView.Adapter<GifRecyclerViewHolder> {

    ArrayList<CategoryDataModel> gifModelArrayList;
    Context mContext;
    int resourceId;
    OnViewClicked clickListener;

    /**
     * Stores the caller's list as-is with no copy, so later changes to that list appear once the
     * adapter is notified or rebound.
     */
    public GifRecyclerViewAdapter(Context mContext, ArrayList<CategoryDataModel> gifModelArrayList, int resourceId) {
        this.gifModelArrayList = gifModelArrayList;
        this.mContext = mContext;
        this.resourceId = resourceId;

    }


    public void setListenerToView(OnViewClicked clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Only swaps the reference. Nothing here notifies the adapter, so the visible rows change only
     * when the caller notifies it or the view is rebound.
     */
    public void setListItems(ArrayList<CategoryDataModel> gifModelArrayList) {
        this.gifModelArrayList = gifModelArrayList;
    }

    @Override
    public GifRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
        return new GifRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GifRecyclerViewHolder holder, int position) {
        // clickListener may still be null if setListenerToView was not called before binding; it
        // is passed through unchanged.
        holder.bindView(gifModelArrayList.get(position), position, clickListener);
    }


    @Override
    public int getItemCount() {
        return gifModelArrayList.size();
    }
}
