/*
 * Runs three calls against the default Api instance: sending a contact form, deleting the account
 * for the stored token, and fetching a message list. Each answer goes to the screen through its
 * own LiveData. Every call has the same shape: raise the inherited loading flag, run the request
 * on the io scheduler, switch to the main thread, then lower the flag and post either the result
 * or the throwable's message to the inherited error LiveData. The calls share no state beyond
 * those inherited holders, so they can be made in any order.
 */
package top.taltadex.app.jellyfishdoctor.vm;

import androidx.lifecycle.MutableLiveData;

import com.preference.basic.lifecycle.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import top.taltadex.app.jellyfishdoctor.api.Api;
import top.taltadex.app.jellyfishdoctor.datamodel.ContactForm;
import top.taltadex.app.jellyfishdoctor.datamodel.MsgForm;
import top.taltadex.app.jellyfishdoctor.model.CommonResult;
import top.taltadex.app.jellyfishdoctor.model.MsgResult;
import top.taltadex.app.jellyfishdoctor.utils.Utils;

public class CommonViewModel extends BaseViewModel {

    private MutableLiveData<CommonResult> feedbackResult = new MutableLiveData<>();
    private MutableLiveData<CommonResult> delUserResult = new MutableLiveData<>();
    private MutableLiveData<MsgResult> msgResult = new MutableLiveData<>();

    /**
     * Delivery is moved to the main thread because LiveData.setValue must be called there;
     * delivering on the io thread would need postValue instead.
     */
    public void contactAction(ContactForm contactForm) {
        showDialog.setValue(true, "加载中...");
        addDisposable(Api.getInstance().feedback(contactForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    showDialog.setValue(false);
                    feedbackResult.setValue(result);
                }, throwable -> {
                    // 取消loading框
                    showDialog.setValue(false);
                    // getMessage() can return null, so observers of error may receive a null
                    // message.
                    error.setValue(throwable.getMessage());
                }));
    }

    public void delAccount() {
        showDialog.setValue(true, "加载中...");
        // The token is read from Utils.getToken() when the call is made, not stored in this class,
        // so the deletion uses whatever token is current at that moment.
        addDisposable(Api.getInstance().delAccount(Utils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    showDialog.setValue(false);
                    delUserResult.setValue(result);
                }, throwable -> {
                    // 取消loading框
                    showDialog.setValue(false);
                    error.setValue(throwable.getMessage());
                }));
    }

    public void list(MsgForm msgForm) {
        showDialog.setValue(true, "加载中...");
        addDisposable(Api.getInstance().msgList(msgForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    showDialog.setValue(false);
                    msgResult.setValue(result);
                }, throwable -> {
                    // 取消loading框
                    showDialog.setValue(false);
                    error.setValue(throwable.getMessage());
                }));
    }


    /**
     * Each getter returns the MutableLiveData itself rather than a read-only LiveData, so a caller
     * holding it can both observe and write it.
     */
    public MutableLiveData<CommonResult> getFeedbackResult() {
        return feedbackResult;
    }

    public MutableLiveData<MsgResult> getMsgResult() {
        return msgResult;
    }

    public MutableLiveData<CommonResult> getDelUserResult() {
        return delUserResult;
    }
}
