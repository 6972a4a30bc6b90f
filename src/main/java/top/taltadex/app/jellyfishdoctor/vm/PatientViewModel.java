/*
 * Serves patient screens with verification-code and login requests, creating and deleting
 * patients, patient lists from two API clients, and a province, city and county lookup. Each
 * request method sets the inherited showDialog and runs the RxJava call on the io scheduler.
 * Results are delivered on the Android main thread, and each response type goes into its own
 * LiveData. Failures clear the dialog and write the throwable's message to the inherited error
 * LiveData. Screens read results through the getters, and every subscription is passed to
 * addDisposable.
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
import top.taltadex.app.jellyfishdoctor.datamodel.PatientForm;
import top.taltadex.app.jellyfishdoctor.model.CityResult;
import top.taltadex.app.jellyfishdoctor.model.CommonResult;
import top.taltadex.app.jellyfishdoctor.model.LoginResult;
import top.taltadex.app.jellyfishdoctor.model.Patient114Result;
import top.taltadex.app.jellyfishdoctor.model.PatientResult;
import top.taltadex.app.jellyfishdoctor.model.Result114Data;

public class PatientViewModel extends BaseViewModel {

    private MutableLiveData<Result114Data> result114Data = new MutableLiveData<>();
    private MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();
    private MutableLiveData<Patient114Result> patient114Result = new MutableLiveData<>();
    private MutableLiveData<PatientResult> patientResult = new MutableLiveData<>();
    /**
     * The three region levels share the CityResult type but have separate fields, so a county
     * response never replaces the city list still shown to the user.
     */
    private MutableLiveData<CityResult> provinceResult = new MutableLiveData<>();
    private MutableLiveData<CityResult> cityResult = new MutableLiveData<>();
    private MutableLiveData<CityResult> countyResult = new MutableLiveData<>();
    /**
     * createPatient and delPatient both answer with CommonResult. Keeping delResult separate lets
     * observers tell a deletion's answer from a creation's.
     */
    private MutableLiveData<CommonResult> commonResult = new MutableLiveData<>();
    private MutableLiveData<CommonResult> delResult = new MutableLiveData<>();


    /**
     * The caller's map is forwarded unchanged, with no timestamp added. The response goes to
     * result114Data.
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




    public void login114(LoginForm params) {
        showDialog.setValue(true,"加载中...");
        // The epoch milliseconds are read once per call as a decimal string and passed as a
        // separate first argument, not inside the form.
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

    public void createPatient(PatientForm params) {
        showDialog.setValue(true,"加载中...");
        // Uses Api.getInstance() rather than getInstance114 and publishes to commonResult.
        addDisposable(Api.getInstance().createPatient(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    commonResult.setValue(result);
                    showDialog.setValue(false);
                }, e -> {
                    showDialog.setValue(false);
                    error.setValue(e.getMessage());
                }));
    }

    public void delPatient(PatientForm params) {
        showDialog.setValue(true,"加载中...");
        // Takes the same PatientForm type as createPatient. Which form fields the deletion uses is
        // decided by the form and the Api method, not here. The result goes to delResult.
        addDisposable(Api.getInstance().delPatient(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    delResult.setValue(result);
                    showDialog.setValue(false);
                }, e -> {
                    showDialog.setValue(false);
                    error.setValue(e.getMessage());
                }));
    }



    public void patientList114() {
        showDialog.setValue(false,"加载中...");
        String time = String.valueOf(System.currentTimeMillis());
        // Builds its own map holding _time and showType=ORDER_CONFIRM, so callers pass nothing.
        // The response goes to patient114Result.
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

    public void getProvince() {
        showDialog.setValue(true,"加载中...");
        // The province request carries only the timestamp. getCities takes a provinceId and
        // getCounties takes a cityId, and this class does not read ids from responses, so callers
        // supply them.
        Map<String,String> params = MapUtils.newHashMap();
        params.put("_time",String.valueOf(System.currentTimeMillis()));
        addDisposable(Api.getInstance114().getProvince(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    provinceResult.setValue(result);
                    showDialog.setValue(false);
                }, e -> {
                    showDialog.setValue(false);
                    error.setValue(e.getMessage());
                }));
    }

    public void getCities(String provinceId) {
        showDialog.setValue(true,"加载中...");
        Map<String,String> params = MapUtils.newHashMap();
        params.put("_time",String.valueOf(System.currentTimeMillis()));
        // provinceId is put as given next to a fresh _time. The response replaces whatever
        // cityResult held before.
        params.put("provinceId",provinceId);
        addDisposable(Api.getInstance114().getCities(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    cityResult.setValue(result);
                    showDialog.setValue(false);
                }, e -> {
                    showDialog.setValue(false);
                    error.setValue(e.getMessage());
                }));
    }

    public void getCounties(String cityId) {
        showDialog.setValue(true,"加载中...");
        Map<String,String> params = MapUtils.newHashMap();
        params.put("_time",String.valueOf(System.currentTimeMillis()));
        // cityId is put as given next to a fresh _time, and the response fills countyResult.
        params.put("cityId",cityId);
        addDisposable(Api.getInstance114().getCounties(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    countyResult.setValue(result);
                    showDialog.setValue(false);
                }, e -> {
                    showDialog.setValue(false);
                    error.setValue(e.getMessage());
                }));
    }

    public void patientList(Map<String,String> params) {
        showDialog.setValue(false,"加载中...");
        // Forwards the caller's map to Api.getInstance().patientList, unlike patientList114, which
        // builds its own map for getInstance114. The response fills patientResult.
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

    /**
     * These getters return the MutableLiveData instances themselves, so callers can observe them
     * and can also set values on them directly.
     */
    public MutableLiveData<Result114Data> getResult114Data() {
        return result114Data;
    }

    public MutableLiveData<LoginResult> getLoginResult() {
        return loginResult;
    }

    public MutableLiveData<PatientResult> getPatientResult() {
        return patientResult;
    }

    public MutableLiveData<Patient114Result> getPatient114Result() {
        return patient114Result;
    }

    public MutableLiveData<CityResult> getCityResult() {
        return cityResult;
    }

    public MutableLiveData<CityResult> getCountyResult() {
        return countyResult;
    }

    public MutableLiveData<CityResult> getProvinceResult() {
        return provinceResult;
    }


    public MutableLiveData<CommonResult> getCommonResult() {
        return commonResult;
    }

    public MutableLiveData<CommonResult> getDelResult() {
        return delResult;
    }
}
