/*
 * Lists the GIFs that DatabaseHelper reports as saved, using the same layout as the device-folder
 * view, and opens the tapped one in GifFullActivity. onCreateView queries the helper once. It
 * shows the grid and hides the empty-state label only when results exist, and it always hands the
 * adapter a non-null list. onViewClicked finds the tapped item by position in that same list.
 */
package com.belrirel.bird.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrirel.bird.GifFullActivity;
import com.belrirel.bird.R;
import com.belrirel.bird.adapter.GifRecyclerViewAdapter;
import com.belrirel.bird.listener.OnViewClicked;
import com.belrirel.bird.model.CategoryDataModel;
import com.belrirel.bird.utils.DatabaseHelper;
import com.belrirel.bird.view.CooperBlackTextview;

import java.util.ArrayList;

public class SavedGifFragment extends Fragment implements OnViewClicked {


    RecyclerView recyclerViewGifList;
    GifRecyclerViewAdapter gifRecyclerViewAdapter;

    CooperBlackTextview NoCategpriesFound;

    ArrayList<CategoryDataModel> gifModelArrayList = new ArrayList<>();
    DatabaseHelper helper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.saved_gif_frgament, container, false);

        helper = new DatabaseHelper(getActivity());
        NoCategpriesFound = view.findViewById(R.id.NoCategpriesFound);
        recyclerViewGifList = view.findViewById(R.id.recyclerViewGifList);
        recyclerViewGifList.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerViewGifList.setLayoutManager(gridLayoutManager);

        // Read once per view creation. onResume does not re-query, so GIFs saved afterwards appear
        // only when the view is recreated.
        gifModelArrayList = helper.getSavedGifImages(false);
        if (gifModelArrayList != null && gifModelArrayList.size() > 0) {

            NoCategpriesFound.setVisibility(View.GONE);
            recyclerViewGifList.setVisibility(View.VISIBLE);
        } else {
            // A null or empty result becomes a new list, so the adapter's size and get calls never
            // see null.
            gifModelArrayList = new ArrayList<>();
        }

        gifRecyclerViewAdapter = new GifRecyclerViewAdapter(getActivity(), gifModelArrayList, R.layout.gif_list_item);
        recyclerViewGifList.setAdapter(gifRecyclerViewAdapter);
        gifRecyclerViewAdapter.setListenerToView(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onViewClicked(View itemView, int position, CategoryDataModel model) {
        Intent gifIntent = new Intent(getActivity(), GifFullActivity.class);
        // The entry is taken by position from the list the adapter was built on, so it matches the
        // tapped cell, for example position 0 sends the first saved GIF.
        gifIntent.putExtra("gifModel", gifModelArrayList.get(position));
        startActivity(gifIntent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
