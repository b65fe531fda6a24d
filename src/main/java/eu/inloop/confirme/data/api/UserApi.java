/*
 * Retrofit declarations for the account calls. Each is a POST with no response body, so success
 * shows only as an emission and failure as an error.
 */
package eu.inloop.confirme.data.api;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface UserApi {

    @FormUrlEncoded
    @POST("/reset/")
    Observable<Void> resetPassword(@Field("login") String mail);

    @FormUrlEncoded
    @POST("/login/")
    Observable<Void> loginUser(@Field("login") String mail, @Field("pwdHash") String pwdHash);

    /**
     * Posts to the same path as loginUser, but with token, id and type fields.
     */
    @FormUrlEncoded
    @POST("/login/")
    Observable<Void> loginUserSocial(@Field("token") String accessToken, @Field("id") String id, @Field("type") String type);

    @POST("/logout/")
    Observable<Void> logoutUser();
}
