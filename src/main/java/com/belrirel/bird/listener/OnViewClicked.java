/*
 * Callback that reports a clicked view with its list position and category model.
 */
package com.belrirel.bird.listener;

import android.view.View;

import com.belrirel.bird.model.CategoryDataModel;

public interface OnViewClicked {
    void onViewClicked(View v, int position, CategoryDataModel categoryDataModel);
}
