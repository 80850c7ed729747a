/*
 * Declares the Retrofit endpoints of the shopping service. Every method sends a form-encoded POST
 * to the same path, /api/AndroidShoppingService.aspx, and the methods differ only in the bean type
 * Retrofit converts the reply into. The operation is named by the body: in the fragments shown, a
 * single "Request" field holds a JSON string whose MethodName says what is wanted.
 */
package com.ZensaRia.Shopping.WebService;

import com.ZensaRia.Shopping.WebService.ResponseBean.GetAddressFetchResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetCategoryResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetCityResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetLatestProductResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetMLMLoginResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetOrderListResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetProductDetailsResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetStateResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetSubCategoryResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetSubmitOrderResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetSwalletBalanceResponseBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIService {



    /**
     * The URL is the same for all methods, so the server cannot tell the calls apart by it; each
     * map entry becomes one url-encoded form field.
     */
    @FormUrlEncoded()
    @POST("/api/AndroidShoppingService.aspx")
    Call<GetSubCategoryResponseBean> getSubCategirt(@FieldMap Map<String, String> request);

    /**
     * Category reply as read by ShoppingMainFragment, which uses its status code, status text and
     * data list.
     */
    @FormUrlEncoded()
    @POST("/api/AndroidShoppingService.aspx")
    Call<GetCategoryResponseBean> getCategiry(@FieldMap Map<String, String> request);

    @FormUrlEncoded()
    @POST("/api/AndroidShoppingService.aspx")
    Call<GetProductDetailsResponseBean> getProductDetails(@FieldMap Map<String, String> request);

    /**
     * Latest-product reply, whose data list feeds the horizontal product strip in
     * ShoppingMainFragment.
     */
    @FormUrlEncoded()
    @POST("/api/AndroidShoppingService.aspx")
    Call<GetLatestProductResponseBean> getLatestProduct(@FieldMap Map<String, String> request);

    /**
     * Login reply type whose status code and data LoginShoppingFragment checks before storing it
     * as the logged-in bean.
     */
    @FormUrlEncoded()
    @POST("/api/AndroidShoppingService.aspx")
    Call<GetMLMLoginResponseBean> getLogin(@FieldMap Map<String, String> request);

    @FormUrlEncoded()
    @POST("/api/AndroidShoppingService.aspx")
    Call<GetSubmitOrderResponseBean> getSubmitOrder(@FieldMap Map<String, String> request);

    @FormUrlEncoded()
    @POST("/api/AndroidShoppingService.aspx")
    Call<GetSwalletBalanceResponseBean> getSwalletBalance(@FieldMap Map<String, String> request);



    /**
     * Same path and encoding as the rest; only the reply type differs.
     */
    @FormUrlEncoded()
    @POST("/api/AndroidShoppingService.aspx")
    Call<GetOrderListResponseBean> getOrderList(@FieldMap Map<String, String> request);


    @FormUrlEncoded()
    @POST("/api/AndroidShoppingService.aspx")
    Call<GetAddressFetchResponseBean> getAddressFetch(@FieldMap Map<String, String> request);

    @FormUrlEncoded()
    @POST("/api/AndroidShoppingService.aspx")
    Call<GetCityResponseBean> getCity(@FieldMap Map<String, String> request);

    /**
     * Same path and encoding as the rest; the response is parsed as GetStateResponseBean.
     */
    @FormUrlEncoded()
    @POST("/api/AndroidShoppingService.aspx")
    Call<GetStateResponseBean> getState(@FieldMap Map<String, String> request);
}
