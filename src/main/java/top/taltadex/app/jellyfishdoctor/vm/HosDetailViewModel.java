/*
 * Fetches one hospital's detail by id from the default Api and publishes it to a single LiveData.
 * On failure, the throwable's message goes to the inherited error LiveData.
 */
package top.taltadex.app.jellyfishdoctor.vm;

import androidx.lifecycle.MutableLiveData;

import com.preference.basic.lifecycle.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import top.taltadex.app.jellyfishdoctor.api.Api;
import top.taltadex.app.jellyfishdoctor.model.HosDetailResult;

public class HosDetailViewModel extends BaseViewModel {

    private MutableLiveData<HosDetailResult> hosDetailResult = new MutableLiveData<>();


    /**
     * 医院详情
     */
    public void getHosDetail(Integer hosId) {
        // The dialog shows while the request runs; both completion paths hide it.
        showDialog.setValue(true, "加载中...");
        // The request runs on the io scheduler and is delivered on the main thread, which
        // LiveData.setValue requires.
        addDisposable(Api.getInstance().hosDetail(hosId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // The flag is lowered before the result is posted, so an observer of
                    // hosDetailResult already sees the flag as false.
                    showDialog.setValue(false);
                    hosDetailResult.setValue(result);
                }, throwable -> {
                    // 取消loading框
                    showDialog.setValue(false);
                    error.setValue(throwable.getMessage());
                }));
    }


    /**
     * Returns the mutable holder itself, so callers can write to it as well as observe it.
     */
    public MutableLiveData<HosDetailResult> getHosDetailResult() {
        return hosDetailResult;
    }
}
