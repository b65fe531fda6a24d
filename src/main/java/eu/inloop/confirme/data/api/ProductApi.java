/*
 * Retrofit declaration of the product lookup call. Retrofit builds the implementation, which posts
 * the four strings as form fields and emits the parsed Product.
 */
package eu.inloop.confirme.data.api;

import eu.inloop.confirme.model.Product;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface ProductApi {

    @FormUrlEncoded
    @POST("/api/")
    Observable<Product> getProduct(@Field("barcode") String barcode,
                                   @Field("sncode") String sncode,
                                   @Field("lat") String lat,
                                   @Field("lon") String lon);
}
