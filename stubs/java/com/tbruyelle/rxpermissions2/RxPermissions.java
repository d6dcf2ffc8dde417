// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2): runtime permissions as an RxJava 2 Observable, through a headless androidx Fragment.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.ReplaySubject;

/**
 * request(permissions) emits once, on subscription (main thread): true when every permission is
 * granted, asking the user through the system dialog for those not yet granted.
 */
public class RxPermissions {
    static final String TAG = RxPermissions.class.getSimpleName();

    private final FragmentManager mFragmentManager;
    private final Context mContext;
    private RxPermissionsFragment mFragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mFragmentManager = activity.getSupportFragmentManager();
        mContext = activity;
    }

    private RxPermissionsFragment fragment() {
        if (mFragment == null) {
            mFragment = (RxPermissionsFragment) mFragmentManager.findFragmentByTag(TAG);
            if (mFragment == null) {
                mFragment = new RxPermissionsFragment();
                mFragmentManager.beginTransaction().add(mFragment, TAG).commitNow();
            }
        }
        return mFragment;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * With no permissions the merged list is empty and this emits true; the library instead throws
     * IllegalArgumentException for an empty request.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                List<Observable<Boolean>> results = new ArrayList<>();
                List<String> unrequested = new ArrayList<>();
                RxPermissionsFragment fragment = null;
                for (String permission : permissions) {
                    // Only granted permissions skip the dialog; the library also answers false at
                    // once for permissions revoked by device policy, which this stub still asks
                    // the user for.
                    if (isGranted(permission)) {
                        results.add(Observable.just(true));
                        continue;
                    }
                    if (fragment == null) {
                        fragment = fragment();
                    }
                    ReplaySubject<Boolean> subject = fragment.getSubjectByPermission(permission);
                    if (subject == null) {
                        subject = ReplaySubject.create();
                        fragment.setSubjectForPermission(permission, subject);
                        unrequested.add(permission);
                    }
                    results.add(subject);
                }
                if (!unrequested.isEmpty()) {
                    fragment.requestPermissions(unrequested.toArray(new String[0]));
                }
                return Observable.merge(results)
                        .toList()
                        .toObservable()
                        .map(new Function<List<Boolean>, Boolean>() {
                            @Override
                            public Boolean apply(List<Boolean> granted) {
                                for (Boolean g : granted) {
                                    if (!g) {
                                        return false;
                                    }
                                }
                                return true;
                            }
                        });
            }
        });
    }
}
