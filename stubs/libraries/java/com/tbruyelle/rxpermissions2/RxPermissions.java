// Stand-in for RxPermissions 0.10+ (com.tbruyelle.rxpermissions2.RxPermissions), not the real library: a small
// working replacement written from the app's calls. request() emits true at once when every permission is held;
// otherwise, on subscription, a headless fragment asks the system and the answer (all granted or not) is emitted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                return Observable.just(true);
            }
            PublishSubject<Boolean> result = PublishSubject.create();
            activity.getSupportFragmentManager().beginTransaction()
                    .add(new RxPermissionsFragment(permissions, result), null)
                    .commitAllowingStateLoss();
            return result;
        });
    }
}
