/*
 * Drives schedule lookups and login flows. It fetches duty source lists and their detail lists
 * from either the default Api or the Api.getInstance114() service, fetches doctor duty lists, and
 * runs a code request, a 114 login, an app login, a one-key login and user data initialisation.
 * Each method subscribes on the io scheduler, observes on the main thread and posts its answer to
 * its own LiveData; failures go to the inherited error LiveData as the throwable's message. The
 * only state shared between calls is detailForm, which lets getDutyDetailSourceList ignore answers
 * that arrive after a newer request.
 */
package top.taltadex.app.jellyfishdoctor.vm;

import androidx.lifecycle.MutableLiveData;

import com.preference.basic.lifecycle.BaseViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import top.taltadex.app.jellyfishdoctor.api.Api;
import top.taltadex.app.jellyfishdoctor.datamodel.DoctorDutyForm;
import top.taltadex.app.jellyfishdoctor.datamodel.DutySourceForm;
import top.taltadex.app.jellyfishdoctor.datamodel.LoginAppForm;
import top.taltadex.app.jellyfishdoctor.datamodel.LoginForm;
import top.taltadex.app.jellyfishdoctor.datamodel.OneKeyForm;
import top.taltadex.app.jellyfishdoctor.model.DoctorDutyResult;
import top.taltadex.app.jellyfishdoctor.model.DutyDetailListResult;
import top.taltadex.app.jellyfishdoctor.model.DutySourceListResult;
import top.taltadex.app.jellyfishdoctor.model.LoginResult;
import top.taltadex.app.jellyfishdoctor.model.Result114Data;
import top.taltadex.app.jellyfishdoctor.utils.Constants;

public class DutySourceViewModel extends BaseViewModel {

    private MutableLiveData<DutySourceListResult> dutySourceListResult = new MutableLiveData<>();
    private MutableLiveData<DutyDetailListResult> dutyDetailListResult = new MutableLiveData<>();

    private MutableLiveData<Result114Data> result114Data = new MutableLiveData<>();
    private MutableLiveData<Result114Data> resultInitData = new MutableLiveData<>();
    private MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();
    private MutableLiveData<LoginResult> loginAppResult = new MutableLiveData<>();
    private MutableLiveData<LoginResult> oneKeyResult = new MutableLiveData<>();
    private MutableLiveData<DoctorDutyResult> doctorDutyResult = new MutableLiveData<>();
    /**
     * The form of the latest getDutyDetailSourceList call; an answer to an earlier one is dropped.
     */
    private DutySourceForm detailForm;

    /**
     * @param dutySourceForm 表单
     * @param type           为 TYPE_C 时使用自有接口，否则使用114接口
     */
    public void getDutySourceList(DutySourceForm dutySourceForm, Integer type) {
        // Unlike most methods here, this one passes false, so the list loads without raising the
        // loading flag; both outcomes still set the flag to false.
        showDialog.setValue(false, "加载中...");
        // Both branches only build an observable, and only the one left in ob is subscribed, so
        // type alone decides which service is queried. type must not be null, because equals is
        // called on it.
        Observable<DutySourceListResult> ob = Api.getInstance114().dutySourceList(dutySourceForm);
        if (type.equals(Constants.TYPE_C)) {
            ob = Api.getInstance().dutySourceList(dutySourceForm);
        }
        addDisposable(ob
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    showDialog.setValue(false);
                    dutySourceListResult.setValue(result);
                }, throwable -> {
                    // 取消loading框
                    showDialog.setValue(false);
                    error.setValue(throwable.getMessage());
                }));
    }

    /**
     * Always uses the default Api instance; there is no type switch.
     */
    public void getDoctorDutyList(DoctorDutyForm doctorDutyForm) {
        showDialog.setValue(true, "加载中...");
        addDisposable(Api.getInstance().doctorDutyList(doctorDutyForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    showDialog.setValue(false);
                    doctorDutyResult.setValue(result);
                }, throwable -> {
                    // 取消loading框
                    showDialog.setValue(false);
                    error.setValue(throwable.getMessage());
                }));
    }


    public void getDutyDetailSourceList(DutySourceForm dutySourceForm, Integer type) {
        showDialog.setValue(true, "加载中...");
        // The form is recorded before subscribing, so when two calls overlap, the reference check
        // below sees the newer form.
        detailForm = dutySourceForm;
        Observable<DutyDetailListResult> ob = Api.getInstance114().dutySourceDetailList(dutySourceForm);
        if (type.equals(Constants.TYPE_C)) {
            ob = Api.getInstance().dutySourceDetailList(dutySourceForm);
        }

        addDisposable(ob
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    showDialog.setValue(false);
                    // The check compares references, not contents. If calls are made with form a
                    // and then form b, detailForm is b, so a's answer is discarded and only b's
                    // reaches dutyDetailListResult. Passing the same form object twice lets both
                    // answers through.
                    if (dutySourceForm == detailForm) {
                        dutyDetailListResult.setValue(result);
                    }
                }, throwable -> {
                    // 取消loading框
                    showDialog.setValue(false);
                    error.setValue(throwable.getMessage());
                }));
    }

    public void getCode(Map<String, String> params) {
        showDialog.setValue(true, "加载中...");
        addDisposable(Api.getInstance114().getCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    // Here the result is set before the flag is lowered. setValue dispatches
                    // synchronously on the main thread, so observers of result114Data run while
                    // the flag is still raised.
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
        // The first argument is the current time in milliseconds as a string, so each call sends a
        // fresh value.
        addDisposable(Api.getInstance114().login114(String.valueOf(System.currentTimeMillis()),loginForm)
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

    public void loginApp(LoginAppForm form) {
        // This login neither raises nor lowers the loading flag; only the result or the error
        // message is posted.
        addDisposable(Api.getInstance().loginApp(form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((loginAppResult) -> {
                    this.loginAppResult.setValue(loginAppResult);
                }, throwable -> {
                    error.setValue(throwable.getMessage());
                }));
    }

    public void oneKeyLogin(OneKeyForm form) {
        showDialog.setValue(true, "加载中...");
        addDisposable(Api.getInstance().oneKeyLogin(form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((oneKeyResult) -> {
                    this.oneKeyResult.setValue(oneKeyResult);
                    showDialog.setValue(false);

                }, throwable -> {
                    // 取消loading框
                    showDialog.setValue(false);
                    error.setValue(throwable.getMessage());
                }));
    }

    public void initUserData(String token) {
        // Like getDutySourceList, this starts with false, so no loading flag is raised; the token
        // is passed straight through.
        showDialog.setValue(false, "加载中...");
        addDisposable(Api.getInstance().initUserData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    // The answer goes to resultInitData, kept apart from result114Data although
                    // both carry Result114Data, so init answers and code-request answers never
                    // overwrite each other.
                    resultInitData.setValue(data);
                    showDialog.setValue(false);
                }, throwable -> {
                    // 取消loading框
                    showDialog.setValue(false);
                    error.setValue(throwable.getMessage());
                }));
    }

    /**
     * Getters hand out the MutableLiveData itself rather than a read-only view, so callers can
     * also write to these holders.
     */
    public MutableLiveData<DutySourceListResult> getDutySourceListResult() {
        return dutySourceListResult;
    }

    public MutableLiveData<DutyDetailListResult> getDutyDetailListResult() {
        return dutyDetailListResult;
    }

    public MutableLiveData<Result114Data> getResult114Data() {
        return result114Data;
    }

    public MutableLiveData<LoginResult> getLoginResult() {
        return loginResult;
    }

    public MutableLiveData<LoginResult> getLoginAppResult() {
        return loginAppResult;
    }

    public MutableLiveData<Result114Data> getResultInitData() {
        return resultInitData;
    }

    public MutableLiveData<LoginResult> getOneKeyResult() {
        return oneKeyResult;
    }

    public MutableLiveData<DoctorDutyResult> getDoctorDutyResult() {
        return doctorDutyResult;
    }


}
