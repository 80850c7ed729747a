/*
 * Retrofit interface whose four calls all POST to the same OffLine.aspx path, so requests differ
 * only in the fields sent and in how the reply is parsed. Three of them send form-encoded fields
 * from a map, and one sends a multipart body.
 */
package com.ZensaRia.OfflineBoxBased.WebService;

import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.GetOfflineBoxedHistoryResponseBean;
import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.GetOfflineResponseBean;
import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.GetUploadPicResponseBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APIService {

    /**
     * Each map entry becomes one form field, and the reply is parsed as a JSON array.
     */
    @FormUrlEncoded
    @POST("/api/OffLine.aspx?")
    Call<List<GetOfflineResponseBean>> getOfflineService(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("/api/OffLine.aspx?")
    Call<List<GetOfflineBoxedHistoryResponseBean>> getHistory(@FieldMap Map<String, String> param);

    /**
     * Same form-encoded post, but the reply is parsed as a single object.
     */
    @FormUrlEncoded
    @POST("/api/OffLine.aspx?")
    Call<GetUploadPicResponseBean> getPurchaseService(@FieldMap Map<String, String> param);

    /**
     * Sends the Request body as a named part next to a prebuilt file part.
     */
    @Multipart
    @POST("/api/OffLine.aspx?")
    Call<GetUploadPicResponseBean> uploadOfflineImage(
            @Part("Request") RequestBody token,
            @Part MultipartBody.Part file
    );
}
