/*
 * Declares the HTTP endpoints as Retrofit methods, each returning an RxJava Observable that sends
 * its request when subscribed. It also holds the base addresses and preference keys shared with
 * the networking code. Api creates this one interface against two base addresses, so every method
 * exists on both services. A path only reaches its intended server when called through the
 * matching getInstance or getInstance114.
 */
package top.taltadex.app.jellyfishdoctor.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import top.taltadex.app.jellyfishdoctor.datamodel.CancelForm;
import top.taltadex.app.jellyfishdoctor.datamodel.ConfirmOrderForm;
import top.taltadex.app.jellyfishdoctor.datamodel.ContactForm;
import top.taltadex.app.jellyfishdoctor.datamodel.CreateOrderForm;
import top.taltadex.app.jellyfishdoctor.datamodel.DoctorDutyForm;
import top.taltadex.app.jellyfishdoctor.datamodel.DutySourceForm;
import top.taltadex.app.jellyfishdoctor.datamodel.LoginAppForm;
import top.taltadex.app.jellyfishdoctor.datamodel.LoginForm;
import top.taltadex.app.jellyfishdoctor.datamodel.MsgForm;
import top.taltadex.app.jellyfishdoctor.datamodel.OneKeyForm;
import top.taltadex.app.jellyfishdoctor.datamodel.PatientForm;
import top.taltadex.app.jellyfishdoctor.datamodel.WebOrderForm;
import top.taltadex.app.jellyfishdoctor.model.CityResult;
import top.taltadex.app.jellyfishdoctor.model.CommonResult;
import top.taltadex.app.jellyfishdoctor.model.ConfirmOrderResult;
import top.taltadex.app.jellyfishdoctor.model.DeptHosResult;
import top.taltadex.app.jellyfishdoctor.model.DoctorDutyDateListResult;
import top.taltadex.app.jellyfishdoctor.model.DoctorDutyResult;
import top.taltadex.app.jellyfishdoctor.model.DutyDetailListResult;
import top.taltadex.app.jellyfishdoctor.model.DutySourceListResult;
import top.taltadex.app.jellyfishdoctor.model.HosDetailResult;
import top.taltadex.app.jellyfishdoctor.model.HotDeptResult;
import top.taltadex.app.jellyfishdoctor.model.HotHospitalResult;
import top.taltadex.app.jellyfishdoctor.model.LoginResult;
import top.taltadex.app.jellyfishdoctor.model.MsgResult;
import top.taltadex.app.jellyfishdoctor.model.OrderDetailResult;
import top.taltadex.app.jellyfishdoctor.model.OrderDetailResult2;
import top.taltadex.app.jellyfishdoctor.model.OrderListResult;
import top.taltadex.app.jellyfishdoctor.model.OrderListResult114;
import top.taltadex.app.jellyfishdoctor.model.OrderResult;
import top.taltadex.app.jellyfishdoctor.model.Patient114Result;
import top.taltadex.app.jellyfishdoctor.model.PatientResult;
import top.taltadex.app.jellyfishdoctor.model.Result114Data;
import top.taltadex.app.jellyfishdoctor.model.SpecialRuleResult;

public interface ApiService {

    /**
     * Base address used by getInstance.
     */
    String BASE_URL = "https://app.booking-service.example";

    /**
     * Base address used by getInstance114.
     */
    String BASE_URL_114 = "https://www.114yygh.com";

    /**
     * Absolute address on the same host as BASE_URL, under the /gh/web/v2 prefix that several
     * methods below also use.
     */
    String PRIVATE =  "https://app.booking-service.example/gh/web/v2/private";

    String SERVICE =   "https://app.booking-service.example/gh/web/v2/service";

    public static final String KEY = "REPLACE_WITH_KEY";

    /**
     * Preference keys used by ReceivedCookiesInterceptor after any response whose path contains
     * "login". The raw Set-Cookie headers go under GLOBAL_KEY. A JSON name-to-value map of the
     * parsed cookies goes under UPLOAD_COOKIE_KEY.
     */
    String GLOBAL_KEY = "cookie_key";
    String UPLOAD_COOKIE_KEY = "upload_cookie_key";

    @FormUrlEncoded
    @POST("/gh/web/v2/init")
    Observable<Result114Data> initUserData(@Field("token") String token);

    @FormUrlEncoded
    @POST("/guahao/hotDept/list")
    Observable<HotDeptResult> hotDeptList(
            @FieldMap Map<String, String> param
    );

    @GET("/guahao/hospital/hosDept/{id}")
    Observable<HosDetailResult> hosDetail(@Path("id") Integer id);

    @FormUrlEncoded
    @POST("/guahao/order/list2")
    Observable<OrderListResult> myOrderList(
            @FieldMap Map<String, String> param
    );

    /**
     * Result114Data is the shared answer type for initUserData, this list, cancelOrder114 and
     * getCode.
     */
    @FormUrlEncoded
    @POST("/gh/web/v2/order/list114")
    Observable<Result114Data> order114List(
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/guahao/hospital/list")
    Observable<HotHospitalResult> hotHospitalList(
            @FieldMap Map<String, String> param
    );

    @POST("/guahao/message/list2")
    Observable<MsgResult> msgList(@Body MsgForm form);

    @POST("/gh/web/v2/onekey/login")
    Observable<LoginResult> oneKeyLogin(@Body OneKeyForm form);

    @POST("/gh/web/v2/user/save")
    Observable<LoginResult> loginApp(@Body LoginAppForm form);

    @POST("/guahao/hosDoctor/list2")
    Observable<DoctorDutyResult> doctorDutyList(@Body DoctorDutyForm form);

    @POST("/mobile/product/list")
    Observable<DutySourceListResult> dutySourceList(@Body DutySourceForm form);

    @POST("/mobile/product/detail")
    Observable<DutyDetailListResult> dutySourceDetailList(@Body DutySourceForm form);

    @POST("/mobile/product/confirm")
    Observable<ConfirmOrderResult> confirmOrder(@Query("_time") String time, @Body ConfirmOrderForm form);

    @POST("/mobile/order/save")
    Observable<OrderResult> createOrder(@Query("_time") String time, @Body WebOrderForm form);

    @GET("/web/order/cancel")
    Observable<Result114Data> cancelOrder114(@QueryMap Map<String, String> param);

    @POST("/web/login")
    Observable<LoginResult> login114(@Query("_time") String time, @Body LoginForm form);

    @GET("/guahao/patient/list")
    Observable<PatientResult> patientList(@QueryMap Map<String, String> param);

    @GET("/mobile/common/verify-code/send")
    Observable<Result114Data> getCode(@QueryMap Map<String, String> param);

    @GET("/mobile/order/list")
    Observable<OrderListResult114> orderList(@QueryMap Map<String, String> param);

    @GET("/mobile/common/counties/get")
    Observable<CityResult> getCounties(@QueryMap Map<String, String> param);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base address's path
     * rather than the host root. Both base addresses have no path, so it yields the same URL as
     * "/mobile/common/provinces/get".
     */
    @GET("mobile/common/provinces/get")
    Observable<CityResult> getProvince(@QueryMap Map<String, String> param);

    @GET("/mobile/common/cities/get")
    Observable<CityResult> getCities(@QueryMap Map<String, String> param);

    /**
     * createPatient and delPatient post the same PatientForm type to different paths.
     */
    @POST("/guahao/patient/save")
    Observable<CommonResult> createPatient(@Body PatientForm form);

    @POST("/guahao/order/saveOrder")
    Observable<OrderDetailResult2> createMyOrder(@Body CreateOrderForm form);

    @POST("/guahao/patient/delete2")
    Observable<CommonResult> delPatient(@Body PatientForm form);

    @GET("/mobile/order/detail")
    Observable<OrderDetailResult> orderDetail(@QueryMap Map<String, String> param);

    @GET("/web/department/plat/search/hos")
    Observable<DeptHosResult> searchHosByDeptId(@QueryMap Map<String, String> param);

    @GET("/guahao/doctorDuty/detail")
    Observable<DoctorDutyDateListResult> doctorDutyDateList(@QueryMap Map<String, String> param);

    @POST("/mobile/order/cancel")
    Observable<CommonResult> cancelOrder(@Body CancelForm form);

    @GET("/mobile/common/content")
    Observable<SpecialRuleResult> getSpecialRule(@QueryMap Map<String, String> param);

    @POST("/guahao/feedback/new")
    Observable<CommonResult> feedback(@Body ContactForm form);

    @GET("/mobile/user/patient/list")
    Observable<Patient114Result> patientList114(@QueryMap Map<String, String> param);

    /**
     * Sends only the token as a form field.
     */
    @FormUrlEncoded
    @POST("/gh/web/v2/user/save/del")
    Observable<CommonResult> delAccount(@Field("token") String token);

}
