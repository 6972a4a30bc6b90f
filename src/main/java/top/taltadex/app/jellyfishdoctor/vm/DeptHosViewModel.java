/*
 * Fetches the hospitals for a department from the Api.getInstance114() service and posts them to
 * one LiveData. The loading flag is lowered first, then either the result or the error message is
 * published.
 */
package top.taltadex.app.jellyfishdoctor.vm;

import androidx.lifecycle.MutableLiveData;

import com.preference.basic.lifecycle.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import top.taltadex.app.jellyfishdoctor.api.Api;
import top.taltadex.app.jellyfishdoctor.model.DeptHosResult;

public class DeptHosViewModel extends BaseViewModel {

    private MutableLiveData<DeptHosResult> deptHosResult = new MutableLiveData<>();


    /**
     * 按科室查询医院列表
     */
    public void getDeptHosList(Map<String, String> params) {
        showDialog.setValue(true, "加载中...");
        // params is forwarded unchanged, so the caller must supply whatever keys the endpoint
        // expects.
        addDisposable(Api.getInstance114().searchHosByDeptId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    showDialog.setValue(false);
                    deptHosResult.setValue(result);
                }, throwable -> {
                    // 取消loading框
                    showDialog.setValue(false);
                    error.setValue(throwable.getMessage());
                }));
    }


    /**
     * Returns the mutable holder itself, so callers can write to it as well as observe it.
     */
    public MutableLiveData<DeptHosResult> getDeptHosResult() {
        return deptHosResult;
    }
}
