/*
 * Loads one animated GIF into a grid cell with Glide, from either a URL or a local file. It also
 * makes the whole cell report taps back to the callback with its item and position.
 */
package com.belrirel.bird.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belrirel.bird.R;
import com.belrirel.bird.listener.OnViewClicked;
import com.belrirel.bird.model.CategoryDataModel;

import java.io.File;

public class GifRecyclerViewHolder extends RecyclerView.ViewHolder {

    public ImageView gif_view;
    public GifRecyclerViewHolder(View itemView) {
        super(itemView);
        gif_view = itemView.findViewById(R.id.gif_view);
    }

    public void bindView(final CategoryDataModel gifModel, final int position, final OnViewClicked clickListener) {


        // Errors thrown while starting the load or setting the listener are printed and swallowed,
        // so one bad item does not stop the binding of other rows.
        try {
            // Any image string that contains "http" anywhere is loaded as a URL. Every other
            // string is read as a file path, so "/sdcard/x/a.gif" becomes a file Uri.
            if (gifModel.getImage().contains("http")) {
                Glide.with(gif_view.getContext()).asGif().load(gifModel.getImage()).into(gif_view);

            }else{
                // local file path
                Uri uri = Uri.fromFile(new File(gifModel.getImage()));
                Glide.with(gif_view.getContext()).asGif().load(uri).into(gif_view);
            }



            // A new listener replaces the one left by any earlier binding of this recycled view,
            // so a tap reports the item and position bound now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onViewClicked(itemView, position, gifModel);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
