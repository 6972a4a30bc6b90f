package com.preference.basic.lifecycle;

// Stand-in for BaseViewModel of the private base library com.preference.basic, not the real library:
// a small working replacement written from the app's calls.

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewModel extends ViewModel {

    /**
     * Loading dialog state, observed by BaseActivity and BaseLazyFragment.
     */
    public final DialogLiveData showDialog = new DialogLiveData();

    /**
     * Error message (may be null), passed on to showError.
     */
    public final MutableLiveData<String> error = new MutableLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }

    /**
     * Whether the dialog shows, plus the message it shows. Main thread only.
     */
    public static class DialogLiveData extends MutableLiveData<Boolean> {
        private String msg;

        public void setValue(boolean show) {
            setValue(show, null);
        }

        public void setValue(boolean show, String msg) {
            this.msg = msg;
            setValue(Boolean.valueOf(show));
        }

        public String getMsg() {
            return msg;
        }
    }
}
