/*
 * Loads home-screen data: popular departments and hospitals from the default Api, and a code
 * request, a 114 login and a patient list from Api.getInstance114(). Each request runs on the io
 * scheduler and is observed on the main thread. On success it lowers the inherited loading flag
 * and posts to its own LiveData; on failure it posts the throwable's message to the inherited
 * error LiveData. The methods share no state, and this class enforces no order between them.
 */
package top.taltadex.app.jellyfishdoctor.vm;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.MapUtils;
import com.preference.basic.lifecycle.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import top.taltadex.app.jellyfishdoctor.api.Api;
import top.taltadex.app.jellyfishdoctor.datamodel.LoginForm;
import top.taltadex.app.jellyfishdoctor.model.HotDeptResult;
import top.taltadex.app.jellyfishdoctor.model.HotHospitalResult;
import top.taltadex.app.jellyfishdoctor.model.LoginResult;
import top.taltadex.app.jellyfishdoctor.model.Patient114Result;
import top.taltadex.app.jellyfishdoctor.model.Result114Data;

public class HomeViewModel extends BaseViewModel {

    private MutableLiveData<HotDeptResult> hotDeptResult = new MutableLiveData<>();
    private MutableLiveData<HotHospitalResult> hotHospitalResult = new MutableLiveData<>();
    private MutableLiveData<Result114Data> result114Data = new MutableLiveData<>();
    private MutableLiveData<Result114Data> resultCookieData = new MutableLiveData<>();
    private MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();
    private MutableLiveData<Patient114Result> patient114Result = new MutableLiveData<>();

    /**
     * 热门科室
     */
    public void getHotDeptList(Map<String, String> params) {
        // The department list starts with false and so loads without raising the flag, while
        // getHotHospitalList below raises it.
        showDialog.setValue(false, "加载中...");
        addDisposable(Api.getInstance().hotDeptList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // The result is posted before the flag is lowered; because setValue delivers
                    // synchronously on the main thread, observers of hotDeptResult run first.
                    hotDeptResult.setValue(result);
                    showDialog.setValue(false);
                }, throwable -> {
                    // 取消loading框
                    showDialog.setValue(false);
                    error.setValue(throwable.getMessage());
                }));
    }

    /**
     * 热门医院
     */
    public void getHotHospitalList(Map<String, String> params) {
        showDialog.setValue(true, "加载中...");
        addDisposable(Api.getInstance().hotHospitalList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    hotHospitalResult.setValue(result);
                    showDialog.setValue(false);
                }, throwable -> {
                    // 取消loading框
                    showDialog.setValue(false);
                    error.setValue(throwable.getMessage());
                }));
    }

    /**
     * This is the same request as DutySourceViewModel.getCode, but it posts to this class's own
     * result114Data, so the two view models never see each other's answers.
     */
    public void getCode(Map<String, String> params) {
        showDialog.setValue(true, "加载中...");
        addDisposable(Api.getInstance114().getCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    result114Data.setValue(data);
                    showDialog.setValue(false);
                }, throwable -> {
                    // 取消loading框
                    showDialog.setValue(false);
                    error.setValue(throwable.getMessage());
                }));
    }

    public void login114(LoginForm loginForm) {
        showDialog.setValue(true, "加载中...");
        // The current time in milliseconds is passed as the first argument as a string, giving
        // each call a distinct value.
        addDisposable(Api.getInstance114().login114(String.valueOf(System.currentTimeMillis()), loginForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((loginResult) -> {
                    this.loginResult.setValue(loginResult);
                    showDialog.setValue(false);

                }, throwable -> {
                    // 取消loading框
                    showDialog.setValue(false);
                    error.setValue(throwable.getMessage());
                }));
    }

    public void patientList() {
        showDialog.setValue(true, "加载中...");
        // A new map is built on every call, so no parameters carry over from an earlier call.
        Map<String, String> map = MapUtils.newHashMap();
        // _time holds the current millis, so two calls made in different milliseconds send
        // different values; showType is always ORDER_CONFIRM.
        map.put("_time", String.valueOf(System.currentTimeMillis()));
        map.put("showType", "ORDER_CONFIRM");
        addDisposable(Api.getInstance114().patientList114(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    patient114Result.setValue(result);
                    showDialog.setValue(false);
                }, throwable -> {
                    // 取消loading框
                    showDialog.setValue(false);
                    error.setValue(throwable.getMessage());
                }));
    }


    /**
     * These getters expose the MutableLiveData itself, so callers can write to these holders as
     * well as observe them.
     */
    public MutableLiveData<HotDeptResult> getHotDeptResult() {
        return hotDeptResult;
    }

    public MutableLiveData<Result114Data> getResult114Data() {
        return result114Data;
    }

    public MutableLiveData<HotHospitalResult> getHotHospitalResult() {
        return hotHospitalResult;
    }

    public MutableLiveData<LoginResult> getLoginResult() {
        return loginResult;
    }

    public MutableLiveData<Patient114Result> getPatient114Result() {
        return patient114Result;
    }

    public MutableLiveData<Result114Data> getResultCookieData() {
        return resultCookieData;
    }
}
