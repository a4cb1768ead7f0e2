/*
 * Builds its grid from .gif files found on external storage rather than from the database.
 * getSavedImages scans the folder named by Constant.savedGIfFolderName and turns each match into a
 * CategoryDataModel whose image is the absolute file path. onCreateView runs that scan once, shows
 * the grid only when files were found, and gives the list to the adapter. Taps come back through
 * onViewClicked, which opens GifFullActivity for the item at that position. GifRecyclerViewHolder
 * loads these paths through its file-Uri branch unless a path contains "http".
 */
package com.belrirel.bird.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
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
import com.belrirel.bird.view.CooperBlackTextview;

import java.io.File;
import java.util.ArrayList;

public class SavedDeviceGifFragment extends Fragment implements OnViewClicked {

    RecyclerView recyclerViewGifList;
    GifRecyclerViewAdapter gifRecyclerViewAdapter;

    CooperBlackTextview NoCategpriesFound;

    ArrayList<CategoryDataModel> gifModelArrayList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.saved_gif_frgament, container, false);


        NoCategpriesFound = view.findViewById(R.id.NoCategpriesFound);
        recyclerViewGifList = view.findViewById(R.id.recyclerViewGifList);
        recyclerViewGifList.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerViewGifList.setLayoutManager(gridLayoutManager);
        // The folder is scanned once per view creation; files saved later appear only after the
        // view is rebuilt.
        gifModelArrayList = getSavedImages();

        if (gifModelArrayList != null && gifModelArrayList.size() > 0) {

            NoCategpriesFound.setVisibility(View.GONE);
            recyclerViewGifList.setVisibility(View.VISIBLE);
        } else {
            // An empty scan is replaced by a new list, and the empty-state label keeps its layout
            // visibility.
            gifModelArrayList = new ArrayList<>();
        }
        gifRecyclerViewAdapter = new GifRecyclerViewAdapter(getActivity(), gifModelArrayList, R.layout.gif_list_item);
        recyclerViewGifList.setAdapter(gifRecyclerViewAdapter);
        gifRecyclerViewAdapter.setListenerToView(this);


        return view;
    }


    public ArrayList<CategoryDataModel> getSavedImages() {
        ArrayList<CategoryDataModel> arrayList = new ArrayList<>();
        File root = new File(Environment.getExternalStorageDirectory(), Constant.savedGIfFolderName);
        // listFiles returns null when the folder does not exist, is not a directory, or cannot be
        // read. The null check then leaves the result empty.
        File[] filesAll = root.listFiles();
        if (filesAll != null) {
            for (int i = 0; i < filesAll.length; i++) {
                // The match is a substring test, so both "a.gif" and "a.gif.tmp" pass. The result
                // keeps the order listFiles gives, and listFiles does not guarantee any order.
                if (filesAll[i].getName().contains(".gif")) {
                    CategoryDataModel model = new CategoryDataModel();
                    // Ids come from the index in the full directory listing, not in the result, so
                    // skipped files leave gaps. For [notes.txt, a.gif, b.gif] the ids are "2" and
                    // "3".
                    model.setId(String.valueOf(i + 1));
                    model.setImage(filesAll[i].getAbsolutePath());
                    model.setFilename(filesAll[i].getName());
                    arrayList.add(model);
                }
            }

        }
        return arrayList;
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
        // Looks the item up by position in the scanned list the adapter was built on, so the extra
        // carries that file's path and name.
        gifIntent.putExtra("gifModel", gifModelArrayList.get(position));
        startActivity(gifIntent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);

    }
}
