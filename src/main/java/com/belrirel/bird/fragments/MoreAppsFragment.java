/*
 * Lists other apps from the shared Constant.CATEGORIES list in a two-column grid. Each row shows a
 * name, and tapping it opens that app's Play Store page. onCreateView chooses between the grid and
 * an empty-state message depending on whether the list has entries. The inner CategoriesAdapter
 * reads Constant.CATEGORIES directly for both its count and its rows, so it shows whatever that
 * list holds when it binds.
 */
package com.belrirel.bird.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrirel.bird.R;
import com.belrirel.bird.model.CategoryDataModel;
import com.belrirel.bird.utils.Constant;
import com.belrirel.bird.view.CooperBlackTextview;

public class MoreAppsFragment extends Fragment {

    RecyclerView recylerViewMoreApps;
    CooperBlackTextview NoCategpriesFound;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout_ attributes on the XML root element are not turned into
        // layout params during this inflation.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.more_apps_fragment, null);
        recylerViewMoreApps = view.findViewById(R.id.recylerViewMoreApps);
        recylerViewMoreApps.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recylerViewMoreApps.setLayoutManager(gridLayoutManager);

        NoCategpriesFound = view.findViewById(R.id.NoCategpriesFound);

        // The adapter is created and attached only in this branch. With a null or empty list the
        // grid gets no adapter and is hidden behind the message instead.
        if (Constant.CATEGORIES != null && Constant.CATEGORIES.size() > 0) {

            NoCategpriesFound.setVisibility(View.GONE);
            recylerViewMoreApps.setVisibility(View.VISIBLE);
            CategoriesAdapter categoriesAdapter = new CategoriesAdapter();
            recylerViewMoreApps.setAdapter(categoriesAdapter);


        } else {
            NoCategpriesFound.setText("No More Apps Founds Right Now");

            NoCategpriesFound.setVisibility(View.VISIBLE);
            recylerViewMoreApps.setVisibility(View.GONE);

        }
        return view;
    }

    /**
     * An inner, non-static class, so its click handlers can call the enclosing fragment's
     * startActivity.
     */
    class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_list_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // The item is captured as final so the click handler below can read it. Rebinding a
            // recycled holder sets a new handler that carries the new item.
            final CategoryDataModel categoryItem = Constant.CATEGORIES.get(position);

            holder.txtCategoryName.setText(categoryItem.getCategoryName());
            // opens the app's Play Store page
            holder.txtCategoryName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The store address is built by appending the package name to the query, so
                    // package "a.b" gives a URL ending in "id=a.b".
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + categoryItem.getPackageName())));
                }
            });


        }

        @Override
        public int getItemCount() {
            // The count is read from the same shared list that onBindViewHolder indexes, so
            // positions stay in step with the lookups there.
            return Constant.CATEGORIES.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {


            public TextView txtCategoryName;

            public MyViewHolder(View itemView) {
                super(itemView);

                txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
            }
        }
    }
}
