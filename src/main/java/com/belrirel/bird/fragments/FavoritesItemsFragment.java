/*
 * Lists the GIFs that DatabaseHelper reports as favorites in a two-column grid and opens the
 * tapped one in GifFullActivity. onCreateView queries the helper once. It shows the grid and hides
 * the empty-state label only when results exist, and it always builds the adapter with a non-null
 * list. Taps arrive through onViewClicked, carrying the model the adapter passes in.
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

public class FavoritesItemsFragment extends Fragment implements OnViewClicked {

    RecyclerView recyclerViewGifList;
    GifRecyclerViewAdapter gifRecyclerViewAdapter;
    DatabaseHelper helper;
    /**
     * Empty-state label. It is hidden only when favorites are found; otherwise it keeps the
     * visibility the layout gives it.
     */
    CooperBlackTextview NoCategpriesFound;

    ArrayList<CategoryDataModel> gifModelArrayList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.favourite_fragment, container, false);

        helper = new DatabaseHelper(getActivity());
        NoCategpriesFound = view.findViewById(R.id.NoCategpriesFound);
        recyclerViewGifList = view.findViewById(R.id.recyclerViewGifList);
        recyclerViewGifList.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerViewGifList.setLayoutManager(gridLayoutManager);

        // The list is read once, when the view is created. onResume does not reload it, so
        // favorites changed elsewhere appear only after the view is recreated.
        gifModelArrayList = helper.getFavoriteList(false);
        if (gifModelArrayList != null && gifModelArrayList.size() > 0) {
            NoCategpriesFound.setVisibility(View.GONE);
            recyclerViewGifList.setVisibility(View.VISIBLE);

        } else {
            // A null or empty result is replaced by a new list, so the adapter's getItemCount
            // never calls size() on null.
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
        // Sends the model the adapter passed in. This is the same object as
        // gifModelArrayList.get(position), because the adapter was built on this fragment's list.
        gifIntent.putExtra("gifModel", model);
        startActivity(gifIntent);

        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
