// Stand-in for RxPermissions 0.10+ (com.tbruyelle.rxpermissions2.RxPermissionsFragment), not the real library: a
// small working replacement written from the app's calls. A headless fragment that makes one permission request,
// passes on the answer and removes itself.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    private String[] permissions;
    private PublishSubject<Boolean> result;

    /** For the system when it restores the activity; such a copy has nothing to ask and goes away. */
    public RxPermissionsFragment() {
    }

    RxPermissionsFragment(String[] permissions, PublishSubject<Boolean> result) {
        this.permissions = permissions;
        this.result = result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (result == null) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } else {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            granted &= grantResult == PackageManager.PERMISSION_GRANTED;
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        result.onNext(granted);
        result.onComplete();
    }
}
