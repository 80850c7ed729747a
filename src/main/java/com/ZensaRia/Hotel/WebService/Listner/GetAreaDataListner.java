/*
 * Callback contract for an area-data request, with a list of area beans on success or the call and
 * error on failure.
 */
package com.ZensaRia.Hotel.WebService.Listner;

import com.ZensaRia.Hotel.WebService.ResponseBean.GetAreaDataResponseBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public interface GetAreaDataListner {

    void onSuccess(Response<List<GetAreaDataResponseBean>> response);


    void onFailure(Call<List<GetAreaDataResponseBean>> call, Throwable t);
}
