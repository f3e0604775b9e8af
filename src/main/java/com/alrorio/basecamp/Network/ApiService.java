/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Retrofit generates an
 * implementation in which each method returns a Call that has not yet run. Every path is relative,
 * so the host comes from the base URL of the Retrofit instance that builds this interface.
 * Endpoints that need a signed-in user take the Authorization header value as their first
 * argument, already formatted by the caller. The repositories below pass "Bearer " plus the token
 * they receive. @Body objects are serialised, and responses parsed into the named model types, by
 * the converter attached to that Retrofit instance.
 */
package com.alrorio.basecamp.Network;

import com.alrorio.basecamp.Model.AeratorControlRequest;
import com.alrorio.basecamp.Model.AeratorControlResponse;
import com.alrorio.basecamp.Model.AeratorMachineListRequest;
import com.alrorio.basecamp.Model.AeratorMachineListResponse;
import com.alrorio.basecamp.Model.AssetsDataListGraphResponse;
import com.alrorio.basecamp.Model.ChangePasswordRequest;
import com.alrorio.basecamp.Model.ChangePasswordResponse;
import com.alrorio.basecamp.Model.ComplainCategoryResponse;
import com.alrorio.basecamp.Model.ComplainListResponse;
import com.alrorio.basecamp.Model.ComplainSubmitResponse;
import com.alrorio.basecamp.Model.ExistUserCheckRequest;
import com.alrorio.basecamp.Model.ExistUserCheckResponse;
import com.alrorio.basecamp.Model.FCMTokenUpdateRequest;
import com.alrorio.basecamp.Model.FCMTokenUpdateResponse;
import com.alrorio.basecamp.Model.ForgetPasswordRequest;
import com.alrorio.basecamp.Model.ForgetPasswordResponse;
import com.alrorio.basecamp.Model.LoginRequest;
import com.alrorio.basecamp.Model.LoginResponse;
import com.alrorio.basecamp.Model.NotificationDatewiseResponse;
import com.alrorio.basecamp.Model.NotificationHistoryRequest;
import com.alrorio.basecamp.Model.NotificationHistoryResponse;
import com.alrorio.basecamp.Model.NotificationListResponse;
import com.alrorio.basecamp.Model.NotificationTodayResponse;
import com.alrorio.basecamp.Model.NotificationYesterdayResponse;
import com.alrorio.basecamp.Model.OTPVerifyRequest;
import com.alrorio.basecamp.Model.OTPVerifyResponse;
import com.alrorio.basecamp.Model.PondListRequest;
import com.alrorio.basecamp.Model.PondListResponse;
import com.alrorio.basecamp.Model.PondWiseCameraRequest;
import com.alrorio.basecamp.Model.PondWiseCameraResponse;
import com.alrorio.basecamp.Model.RegistrationRequest;
import com.alrorio.basecamp.Model.RegistrationResponse;
import com.alrorio.basecamp.Model.ResendOTPRequest;
import com.alrorio.basecamp.Model.ResendOTPResponse;
import com.alrorio.basecamp.Model.ResetPasswordRequest;
import com.alrorio.basecamp.Model.ResetPasswordResponse;
import com.alrorio.basecamp.Model.SendOTPRequest;
import com.alrorio.basecamp.Model.SendOTPResponse;
import com.alrorio.basecamp.Model.UserProfileDataResponse;
import com.alrorio.basecamp.Model.UserProfileUpdateRequest;
import com.alrorio.basecamp.Model.UserProfileUpdateResponse;
import com.alrorio.basecamp.Model.WeatherInfoRequest;
import com.alrorio.basecamp.Model.WeatherInfoResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * No request is sent until the caller runs execute() or enqueue() on the returned Call. Each Call
 * can run only once, so a retry needs clone().
 */
public interface ApiService {

    /**
     * Takes no Authorization parameter, so it can be sent with nothing but the credentials in the
     * request body.
     */
    @POST("auth/login/")
    Call<LoginResponse> login(@Body LoginRequest request);

    /**
     * Sends the token as a form-encoded field named token rather than as a body object. The
     * response is typed only as Object, so callers must inspect whatever structure the converter
     * produces.
     */
    @FormUrlEncoded
    @POST("auth/refresh_token/")
    Call<Object> refreshToken(@Field("token") String token);

    @POST("devices/weather/report/")
    Call<WeatherInfoResponse> getWeatherInfo(@Body WeatherInfoRequest request);

    /**
     * The header value is sent exactly as given, so the caller must include the scheme prefix. For
     * token abc the repositories send Bearer abc.
     */
    @POST("devices/data/with/assets/")
    Call<PondListResponse> pondList(@Header("Authorization") String auth_token, @Body PondListRequest PondListRequest);

    @POST("devices/camera/list/with/assets/")
    Call<PondWiseCameraResponse> pondWiseCameraList(@Header("Authorization") String auth_token, @Body PondWiseCameraRequest pondWiseCameraRequest);

    @POST("devices/machine/list/")
    Call<AeratorMachineListResponse> aeratorMachineListResponse(@Header("Authorization") String auth_token, @Body AeratorMachineListRequest aeratorMachineListRequest);

    @POST("devices/machine/control/")
    Call<AeratorControlResponse> aeratorControllerRes(@Header("Authorization") String auth_token, @Body AeratorControlRequest aeratorControlRequest);

    @POST("auth/registration/")
    Call<RegistrationResponse> registration(@Body RegistrationRequest registrationRequest);

    @POST("auth/user/existing/check/")
    Call<ExistUserCheckResponse> existUserCheckResponse(@Body ExistUserCheckRequest existUserCheckRequest);

    /**
     * Send, resend and verify for OTP are three separate endpoints, each with its own request type
     * and none taking an Authorization header.
     */
    @POST("auth/user/otp/send/")
    Call<SendOTPResponse> sendOTPResponse(@Body SendOTPRequest sendOTPRequest);

    @POST("auth/user/otp/resend/")
    Call<ResendOTPResponse> resendOTP(@Body ResendOTPRequest resendOTPRequest);

    @POST("auth/user/otp/verify/")
    Call<OTPVerifyResponse> verifyOtp(@Body OTPVerifyRequest otpVerifyRequest);

    @POST("auth/user/reset/password/")
    Call<ResetPasswordResponse> resetPassword(@Body ResetPasswordRequest request);

    /**
     * pondId fills the {pondId} path segment and sensor_values becomes the type query parameter.
     * pondId 7 with type t requests devices/data/7?type=t relative to the base URL. A null
     * sensor_values leaves the query parameter out entirely.
     */
    @GET("devices/data/{pondId}")
    Call<AssetsDataListGraphResponse> getDataForPhAndTempAndTds(@Header("Authorization") String auth_token, @Path("pondId") int pondId, @Query("type") String sensor_values);

    /**
     * The today, yesterday, all and date_wise notification lists are separate GET endpoints keyed
     * only by the user id in the path. For example, user_id 12 requests
     * notification/today/list/12/.
     */
    @GET("notification/today/list/{user_id}/")
    Call<NotificationTodayResponse> getNotificationToday(@Header("Authorization") String auth_token, @Path("user_id") int user_id);

    @GET("notification/yesterday/list/{user_id}/")
    Call<NotificationYesterdayResponse> getNotificationYesterday(@Header("Authorization") String auth_token, @Path("user_id") int userId);

    @GET("notification/all/list/{user_id}/")
    Call<NotificationListResponse> getNotificationList(@Header("Authorization") String auth_token, @Path("user_id") int user_id);

    /**
     * Unlike the per-user GET lists, history is a POST whose filter is carried in the request
     * body.
     */
    @POST("notification/history/")
    Call<NotificationHistoryResponse> getNotificationHistoryList(@Header("Authorization") String auth_token, @Body NotificationHistoryRequest notificationHistoryRequest);

    @GET("notification/date_wise/list/{user_id}/")
    Call<NotificationDatewiseResponse> getNotificationDatewise(@Header("Authorization") String auth_token, @Path("user_id") int userId);

    @POST("auth/user/password/change/")
    Call<ChangePasswordResponse> changePassword(@Header("Authorization") String auth_token, @Body ChangePasswordRequest changePasswordRequest);

    @POST("auth/user/forgot/password/")
    Call<ForgetPasswordResponse> forgetPassword(@Body ForgetPasswordRequest forgetPasswordRequest);

    @POST("auth/user/fcm/token/update/")
    Call<FCMTokenUpdateResponse> fcmTokenUpdate(@Header("Authorization") String auth_token, @Body FCMTokenUpdateRequest fcmTokenUpdateRequest);

    /**
     * Uses the same path as getUserProfileData at the end of the interface. The two differ only in
     * HTTP method and in this one sending a request body.
     */
    @POST("auth/user/details/{user_id}/")
    Call<UserProfileUpdateResponse> getUserProfileUpdateData(@Header("Authorization") String auth_token, @Path("user_id") int userId, @Body UserProfileUpdateRequest userProfileUpdateRequest);

    @GET("devices/complain/category/")
    Call<ComplainCategoryResponse> getComplainCategory(@Header("Authorization") String auth_token);

    @Multipart
    @POST("devices/complain/submit/")
    Call<ComplainSubmitResponse> getComplainSubmit(@Header("Authorization") String auth_token, @PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part file);

    @GET("devices/complain/list/{user_id}/")
    Call<ComplainListResponse> getComplainList(@Header("Authorization") String auth_token, @Path("user_id") int userId);

    @GET("auth/user/details/{user_id}/")
    Call<UserProfileDataResponse> getUserProfileData(@Header("Authorization") String auth_token, @Path("user_id") int user_id);
}
