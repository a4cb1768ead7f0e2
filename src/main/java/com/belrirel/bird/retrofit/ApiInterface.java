/*
 * Retrofit service calls: a GET that fetches the category list, and a form-encoded POST that sends
 * a category_id field to fetch that category's images; both responses are parsed into
 * CategoryMainModel.
 */
package com.belrirel.bird.retrofit;

import com.belrirel.bird.model.CategoryMainModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {

    @GET("live-app/gif_app/service/catagory_list.php")
    Call<CategoryMainModel> getAllCategories();

    @FormUrlEncoded
    @POST("live-app/gif_app/service/image_list.php")
    Call<CategoryMainModel> getGIfByCategoryId(@Field("category_id") String categoryId);


}
