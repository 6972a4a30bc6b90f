/*
 * Exposes order-related network calls to screens as one LiveData per kind of response. Each
 * request method sets the inherited showDialog, then either builds its parameters or forwards the
 * caller's. It subscribes on the RxJava io scheduler and observes on the Android main thread,
 * which lets both callbacks call LiveData.setValue. On success the response is stored in the
 * matching field and the dialog is cleared. On failure the dialog is cleared and the throwable's
 * message goes to the inherited error LiveData. Screens read results through the getters, and
 * every subscription is passed to the inherited addDisposable.
 */
package top.taltadex.app.jellyfishdoctor.vm;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.MapUtils;
import com.preference.basic.lifecycle.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import top.taltadex.app.jellyfishdoctor.api.Api;
import top.taltadex.app.jellyfishdoctor.datamodel.CancelForm;
import top.taltadex.app.jellyfishdoctor.datamodel.ConfirmOrderForm;
import top.taltadex.app.jellyfishdoctor.datamodel.CreateOrderForm;
import top.taltadex.app.jellyfishdoctor.datamodel.LoginForm;
import top.taltadex.app.jellyfishdoctor.datamodel.WebOrderForm;
import top.taltadex.app.jellyfishdoctor.model.CommonResult;
import top.taltadex.app.jellyfishdoctor.model.ConfirmOrderResult;
import top.taltadex.app.jellyfishdoctor.model.DoctorDutyDateListResult;
import top.taltadex.app.jellyfishdoctor.model.LoginResult;
import top.taltadex.app.jellyfishdoctor.model.OrderDetailResult;
import top.taltadex.app.jellyfishdoctor.model.OrderDetailResult2;
import top.taltadex.app.jellyfishdoctor.model.OrderListResult;
import top.taltadex.app.jellyfishdoctor.model.OrderListResult114;
import top.taltadex.app.jellyfishdoctor.model.OrderResult;
import top.taltadex.app.jellyfishdoctor.model.Patient114Result;
import top.taltadex.app.jellyfishdoctor.model.PatientResult;
import top.taltadex.app.jellyfishdoctor.model.Result114Data;
import top.taltadex.app.jellyfishdoctor.model.SpecialRuleResult;

public class OrderViewModel extends BaseViewModel {
    /**
     * Filled only by requestData. createOrder publishes to orderResult instead, so an observer of
     * the confirmation never receives a creation response.
     */
    private MutableLiveData<ConfirmOrderResult> confirmOrderResult = new MutableLiveData<>();
    /**
     * This field has the same type as cancel114Data but is filled only by getCode. cancelOrder114
     * writes to cancel114Data, so the two calls can be observed separately.
     */
    private MutableLiveData<Result114Data> result114Data = new MutableLiveData<>();
    private MutableLiveData<SpecialRuleResult> specialRuleResult = new MutableLiveData<>();
    private MutableLiveData<Result114Data> cancel114Data = new MutableLiveData<>();
    private MutableLiveData<CommonResult> cancelData = new MutableLiveData<>();
    private MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();
    private MutableLiveData<Patient114Result> patient114Result = new MutableLiveData<>();
    private MutableLiveData<OrderResult> orderResult = new MutableLiveData<>();
    /**
     * Filled by getOrderDetail through getInstance114. The OrderDetailResult2 field below is
     * filled by createMyOrder, not by a detail query.
     */
    private MutableLiveData<OrderDetailResult> orderDetailResult114 = new MutableLiveData<>();
    private MutableLiveData<OrderDetailResult2> orderDetailResult = new MutableLiveData<>();
    private MutableLiveData<OrderListResult114> orderListResult114 = new MutableLiveData<>();
    private MutableLiveData<OrderListResult> orderListResult = new MutableLiveData<>();

    /**
     * Filled by the patientList overload that takes a map and uses Api.getInstance(). The
     * no-argument patientList fills patient114Result instead.
     */
    private MutableLiveData<PatientResult> patientResult = new MutableLiveData<>();
    private MutableLiveData<DoctorDutyDateListResult> dutyDateListResult = new MutableLiveData<>();

    public void requestData(ConfirmOrderForm params) {
        // The first showDialog argument is false here and true in createOrder, with the same text
        // in both. What the flag changes is decided by the inherited showDialog, not in this
        // class.
        showDialog.setValue(false,"加载中...");
        // The epoch milliseconds are read once per call as a decimal string and passed to
        // confirmOrder as its first argument, so repeated calls each send their own value.
        String time = String.valueOf(System.currentTimeMillis());
        addDisposable(Api.getInstance114().confirmOrder(time,params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The dialog is cleared before the result is published here, as in createOrder
                    // and createMyOrder. LiveData.setValue notifies active observers
                    // synchronously, so they run after the dialog update. Most other methods
                    // publish first and clear afterwards.
                    showDialog.setValue(false);
                    confirmOrderResult.setValue(result);
                }, e -> {
                    showDialog.setValue(false);
                    // Only the message string is kept, not the throwable. A throwable without a
                    // message puts null into error.
                    error.setValue(e.getMessage());
                }));

    }

    /**
     * Sends a WebOrderForm through the same getInstance114 client as requestData, with its own
     * timestamp argument, and publishes to orderResult.
     */
    public void createOrder(WebOrderForm params) {
        showDialog.setValue(true,"加载中...");
        String time = String.valueOf(System.currentTimeMillis());
        addDisposable(Api.getInstance114().createOrder(time, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    showDialog.setValue(false);
                    orderResult.setValue(result);
                }, e -> {
                    showDialog.setValue(false);
                    error.setValue(e.getMessage());
                }));

    }

    /**
     * Uses Api.getInstance() rather than getInstance114, sends no timestamp, and publishes to
     * orderDetailResult, the OrderDetailResult2 field exposed by getOrderDetailResult.
     */
    public void createMyOrder(CreateOrderForm params) {
        showDialog.setValue(true,"加载中...");
        addDisposable(Api.getInstance().createMyOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    showDialog.setValue(false);
                    orderDetailResult.setValue(result);
                }, e -> {
                    showDialog.setValue(false);
                    error.setValue(e.getMessage());
                }));
    }

    /**
     * The caller's map is forwarded unchanged. Unlike cancelOrder114, no _time entry is added, so
     * any timestamp must already be in params.
     */
    public void getOrderDetail(Map<String,String> params) {
        showDialog.setValue(false,"加载中...");
        addDisposable(Api.getInstance114().orderDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    orderDetailResult114.setValue(result);
                    showDialog.setValue(false);
                }, e -> {
                    showDialog.setValue(false);
                    error.setValue(e.getMessage());
                }));
    }

    /**
     * Publishes to result114Data, which no other method in this class writes.
     */
    public void getCode(Map<String,String> params) {
        showDialog.setValue(true,"加载中...");
        addDisposable(Api.getInstance114().getCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    result114Data.setValue(result);
                    showDialog.setValue(false);
                }, e -> {
                    showDialog.setValue(false);
                    error.setValue(e.getMessage());
                }));
    }

    /**
     * Forwards the caller's map as given and publishes the response to specialRuleResult.
     */
    public void getSpecialRule(Map<String,String> params) {
        showDialog.setValue(false,"加载中...");
        addDisposable(Api.getInstance114().getSpecialRule(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    specialRuleResult.setValue(result);
                    showDialog.setValue(false);
                }, e -> {
                    showDialog.setValue(false);
                    error.setValue(e.getMessage());
                }));
    }

    public void login114(LoginForm params) {
        showDialog.setValue(true,"加载中...");
        // As in requestData, the millisecond timestamp is passed as a separate first argument
        // rather than placed in the form.
        String time = String.valueOf(System.currentTimeMillis());
        addDisposable(Api.getInstance114().login114(time,params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loginResult.setValue(result);
                    showDialog.setValue(false);
                }, e -> {
                    showDialog.setValue(false);
                    error.setValue(e.getMessage());
                }));
    }

    public void patientList() {
        showDialog.setValue(false,"加载中...");
        String time = String.valueOf(System.currentTimeMillis());
        // Builds its own parameter map, so the caller supplies nothing. The map holds _time and
        // showType=ORDER_CONFIRM, and the response goes to patient114Result.
        Map<String,String> params = MapUtils.newHashMap();
        params.put("_time",time);
        params.put("showType","ORDER_CONFIRM");
        addDisposable(Api.getInstance114().patientList114(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    patient114Result.setValue(result);
                    showDialog.setValue(false);
                }, e -> {
                    showDialog.setValue(false);
                    error.setValue(e.getMessage());
                }));
    }

    /**
     * This overload forwards the caller's map to Api.getInstance().patientList rather than
     * getInstance114, and fills patientResult.
     */
    public void patientList(Map<String,String> params) {
        showDialog.setValue(false,"加载中...");
        addDisposable(Api.getInstance().patientList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    patientResult.setValue(result);
                    showDialog.setValue(false);
                }, e -> {
                    showDialog.setValue(false);
                    error.setValue(e.getMessage());
                }));
    }

    public void cancelOrder114(Map<String,String> params) {
        showDialog.setValue(true,"加载中...");
        // This writes into the caller's map and replaces any existing _time entry. After the call
        // the caller's map still holds the timestamp, and an unmodifiable map makes put throw
        // before the request is made.
        params.put("_time",String.valueOf(System.currentTimeMillis()));
        addDisposable(Api.getInstance114().cancelOrder114(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    cancel114Data.setValue(result);
                    showDialog.setValue(false);
                }, e -> {
                    showDialog.setValue(false);
                    error.setValue(e.getMessage());
                }));
    }

    public void cancelOrder(CancelForm params) {
        showDialog.setValue(true,"加载中...");
        // Uses Api.getInstance() with a CancelForm and publishes a CommonResult to cancelData.
        // cancelOrder114 instead fills cancel114Data from a map request.
        addDisposable(Api.getInstance().cancelOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    cancelData.setValue(result);
                    showDialog.setValue(false);
                }, e -> {
                    showDialog.setValue(false);
                    error.setValue(e.getMessage());
                }));
    }

    /**
     * page and pageSize are sent as "pageNo" and "pageSize", and the status filter is always
     * "ALL".
     */
    public void orderList(String patientId,String page,String pageSize) {
        showDialog.setValue(false,"加载中...");
        // Page values are passed through as strings without parsing. For example, orderList("p1",
        // "1", "20") sends _time, orderStatus=ALL, patientId=p1, pageNo=1 and pageSize=20.
        Map<String,String> params = MapUtils.newHashMap();
        params.put("_time",String.valueOf(System.currentTimeMillis()));
        params.put("orderStatus","ALL");
        params.put("patientId",patientId);
        params.put("pageNo",page);
        params.put("pageSize",pageSize);

        addDisposable(Api.getInstance114().orderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    orderListResult114.setValue(result);
                    showDialog.setValue(false);
                }, e -> {
                    showDialog.setValue(false);
                    error.setValue(e.getMessage());
                }));
    }


    public void myOrderList(Map<String,String> params) {
        showDialog.setValue(true,"加载中...");
        // Forwards the caller's map to Api.getInstance().myOrderList and publishes to
        // orderListResult, separate from the orderListResult114 field filled by orderList.
        addDisposable(Api.getInstance().myOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    orderListResult.setValue(result);
                    showDialog.setValue(false);
                }, e -> {
                    showDialog.setValue(false);
                    error.setValue(e.getMessage());
                }));
    }

    public void doctorDutyDateList(Map<String,String> params) {
        showDialog.setValue(true,"加载中...");
        // Forwards the caller's map unchanged and publishes the duty-date list to
        // dutyDateListResult.
        addDisposable(Api.getInstance().doctorDutyDateList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    dutyDateListResult.setValue(result);
                    showDialog.setValue(false);
                }, e -> {
                    showDialog.setValue(false);
                    error.setValue(e.getMessage());
                }));

    }



    public void order114List(String token) {
        showDialog.setValue(false,"加载中...");
        addDisposable(Api.getInstance().order114List(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // On success only the dialog is cleared. The response is not stored in any
                    // LiveData of this class, so observers get nothing from this call except an
                    // error message on failure.
                    showDialog.setValue(false);
                }, e -> {
                    showDialog.setValue(false);
                    error.setValue(e.getMessage());
                }));
    }

    /**
     * These getters return the MutableLiveData instances themselves, so a caller can observe them
     * and can also set values on them directly.
     */
    public MutableLiveData<ConfirmOrderResult> getConfirmOrderResult() {
        return confirmOrderResult;
    }

    public MutableLiveData<Result114Data> getResult114Data() {
        return result114Data;
    }

    public MutableLiveData<LoginResult> getLoginResult() {
        return loginResult;
    }

    public MutableLiveData<Patient114Result> getPatient114Result() {
        return patient114Result;
    }

    public MutableLiveData<OrderResult> getOrderResult() {
        return orderResult;
    }

    public MutableLiveData<OrderDetailResult> getOrderDetailResult114() {
        return orderDetailResult114;
    }

    public MutableLiveData<OrderListResult> getOrderListResult() {
        return orderListResult;
    }

    public MutableLiveData<OrderListResult114> getOrderListResult114() {
        return orderListResult114;
    }

    public MutableLiveData<CommonResult> getCancelData() {
        return cancelData;
    }

    public MutableLiveData<Result114Data> getCancel114Data() {
        return cancel114Data;
    }

    public MutableLiveData<OrderDetailResult2> getOrderDetailResult() {
        return orderDetailResult;
    }

    public MutableLiveData<PatientResult> getPatientResult() {
        return patientResult;
    }

    public MutableLiveData<DoctorDutyDateListResult> getDutyDateListResult() {
        return dutyDateListResult;
    }

    public MutableLiveData<SpecialRuleResult> getSpecialRuleResult() {
        return specialRuleResult;
    }
}
