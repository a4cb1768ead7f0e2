/*
 * Shows the shared category image list from Constant in a two-column grid and opens
 * GifFullActivity for the cell that is tapped. onCreateView builds the grid and adapter and
 * registers the fragment itself as the click callback. onViewClicked gets the tapped model from
 * GifRecyclerViewHolder and sends it on as the "gifModel" extra.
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
import com.belrirel.bird.utils.Constant;

public class CategoryHomeFragment extends Fragment implements OnViewClicked {


    GifRecyclerViewAdapter gifRecyclerViewAdapter;
    RecyclerView recyclerViewGifList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.cat_home_fragment, container, false);

        recyclerViewGifList = view.findViewById(R.id.recyclerViewGifList);
        recyclerViewGifList.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        recyclerViewGifList.setLayoutManager(gridLayoutManager);
        recyclerViewGifList.setNestedScrollingEnabled(false);
        // The adapter holds Constant.CATEGORIES_IMAGES itself, not a copy, so rows show whatever
        // that shared list contains when they are bound.
        gifRecyclerViewAdapter = new GifRecyclerViewAdapter(getActivity(), Constant.CATEGORIES_IMAGES, R.layout.gif_list_item);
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
        // putExtra accepts this model only because CategoryDataModel is Serializable or
        // Parcelable; it is stored under the key "gifModel".
        gifIntent.putExtra("gifModel", model);
        startActivity(gifIntent);
        // The slide animation is set right after startActivity, which is when
        // overridePendingTransition must be called to affect this transition.
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
