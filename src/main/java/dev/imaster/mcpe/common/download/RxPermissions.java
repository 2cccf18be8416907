/*
 * Checks each asked permission, answers granted ones at once and gives each ungranted one a
 * PublishSubject kept in mSubjects under its name. Permissions with no pending subject are sent
 * together to ShadowActivity in one intent. onRequestPermissionsResult later removes each subject,
 * emits its result and completes it. The Observable from request merges all answers into one
 * Boolean. A single instance holds the application context and the map of pending subjects.
 */
package dev.imaster.mcpe.common.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 运行时权限请求: 未授予的权限交给 ShadowActivity 申请, 结果经 onRequestPermissionsResult 发回.
 */
public class RxPermissions {

    /**
     * Created by the first getInstance call and kept for the process; later calls ignore their ctx
     * argument.
     */
    private static RxPermissions sSingleton;

    /**
     * The application context, which is why starting ShadowActivity needs FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mCtx;
    /**
     * Pending requests, one subject per permission that is still waiting for its result; each
     * entry is removed when its result arrives.
     */
    private final Map<String, PublishSubject<Boolean>> mSubjects = new HashMap<>();

    public static RxPermissions getInstance(Context ctx) {
        if (sSingleton == null) {
            sSingleton = new RxPermissions(ctx.getApplicationContext());
        }
        return sSingleton;
    }

    RxPermissions(Context ctx) {
        mCtx = ctx;
    }

    /**
     * 发出 true 表示全部授予
     */
    public Observable<Boolean> request(final String... permissions) {
        List<Observable<Boolean>> list = new ArrayList<>();
        List<String> unrequested = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                list.add(Observable.just(true));
                continue;
            }
            // A permission that is already pending reuses its subject, so a second caller waits on
            // the same answer and no second request is launched for it.
            PublishSubject<Boolean> subject = mSubjects.get(permission);
            if (subject == null) {
                unrequested.add(permission);
                subject = PublishSubject.create();
                mSubjects.put(permission, subject);
            }
            list.add(subject);
        }
        // When every permission is granted or already pending, no activity is started.
        if (!unrequested.isEmpty()) {
            Intent intent = new Intent(mCtx, ShadowActivity.class);
            intent.putExtra("permissions", unrequested.toArray(new String[unrequested.size()]));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mCtx.startActivity(intent);
        }
        // concat subscribes to the sources in turn and toList waits for all of them to complete,
        // so the single result comes only after every pending permission has answered; results
        // [true, false] map to false, and an empty request maps to true.
        return Observable.concat(Observable.from(list)).toList().map(new rx.functions.Func1<List<Boolean>, Boolean>() {
            @Override
            public Boolean call(List<Boolean> results) {
                for (Boolean granted : results) {
                    if (!granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Below Android M, permissions are granted at install time, so every permission counts as
     * granted there.
     */
    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || mCtx.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Pairs permissions[i] with grantResults[i]; requestCode and the rationale flags are not used,
     * and permissions with no pending subject are skipped.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                    boolean[] shouldShowRequestPermissionRationale) {
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Boolean> subject = mSubjects.remove(permissions[i]);
            if (subject == null) {
                continue;
            }
            // Emits once and completes; since the entry was removed, a later request for the same
            // permission starts a new subject.
            subject.onNext(grantResults[i] == PackageManager.PERMISSION_GRANTED);
            subject.onCompleted();
        }
    }
}
