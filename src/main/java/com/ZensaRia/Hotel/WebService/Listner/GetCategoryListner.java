/*
 * Callback contract for a category request, with a list of category beans on success or the call
 * and error on failure.
 */
package com.ZensaRia.Hotel.WebService.Listner;

import com.ZensaRia.Hotel.WebService.ResponseBean.GetCategoryResponseBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public interface GetCategoryListner {
    void onSuccess(Response<List<GetCategoryResponseBean>> response);


    void onFailure(Call<List<GetCategoryResponseBean>> call, Throwable t);

}
