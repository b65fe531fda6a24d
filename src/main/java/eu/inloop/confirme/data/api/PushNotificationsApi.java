/*
 * Retrofit declaration of a form-encoded POST that registers a device token with its OS type; the
 * Observable carries no body.
 */
package eu.inloop.confirme.data.api;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface PushNotificationsApi {

    @FormUrlEncoded
    @POST("/subscribe/")
    Observable<Void> registerPushNotifications(@Field("osType") String osType, @Field("token") String token);
}
