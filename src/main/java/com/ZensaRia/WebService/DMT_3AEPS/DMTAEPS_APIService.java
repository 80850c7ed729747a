/*
 * Declares four Retrofit form posts: each method sends its map as URL-encoded body fields and
 * returns a Call that sends nothing until executed or enqueued. Two methods share the
 * Api_AEPS2.aspx path, so only their posted fields and expected bean differ. A null map key or
 * value makes Retrofit throw.
 */
package com.ZensaRia.WebService.DMT_3AEPS;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DMTAEPS_APIService {

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetCheckBcIDResponseBean> getCheckBCID(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/Api_AEPS2.aspx")
    Call<GetCheckBCidViaMobileResponseBean> getCheckBCIDViaMobile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/Api_AEPS2.aspx")
    Call<GetDeductChargeAEPSResponseBean> getDeductChargAEPS(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetPANInstructionResponseBean> getPanInstruction(@FieldMap Map<String, String> params);
}
