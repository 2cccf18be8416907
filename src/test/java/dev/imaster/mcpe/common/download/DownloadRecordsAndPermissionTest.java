/*
 * Exercises two download-side pieces against the Robolectric application. The first is the record
 * store: one record is inserted, looked up, read back through the database manager's observable
 * and deleted, each step keyed by its url. The second is the permission request, which starts
 * ShadowActivity, lets that activity ask the system and passes the user's answer on to the
 * subscriber. Asynchronous answers land in lists captured by the callbacks, and the tests check or
 * wait on those lists.
 */
package dev.imaster.mcpe.common.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import dev.imaster.mcpe.common.download.dao.DownloadRecordDao;

import rx.functions.Action1;

/**
 * D4: download records kept by url; D5: a permission asked from the transparent activity, whose
 * answer reaches the RxPermissions request.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadRecordsAndPermissionTest {

    @Test
    public void recordsAreKeptByUrl() {
        // The DAO writes to the application's database, and the test expects DownloadDbManager to
        // read the same record back below.
        DownloadRecordDao dao = new DownloadRecordDao(RuntimeEnvironment.getApplication());
        DownloadRecord record = new DownloadRecord();
        record.setUrl("http://pkg.example/res/map/1001.zip");
        record.setName("Sky Castle");
        record.setSaveName("1001.zip");
        record.setSavePath("/sdcard/mcpemaster/map");
        // insert is expected to report one affected row for a single new record.
        assertEquals(1, dao.insert(record));
        assertEquals("Sky Castle", dao.queryDownloadRecordByUrl(record.getUrl()).getName());

        // A final list lets the anonymous Action1 store its emission, and its emptiness doubles as
        // the "not yet emitted" flag for the wait loop below.
        final List<List<DownloadRecord>> all = new ArrayList<List<DownloadRecord>>();
        DownloadDbManager.getInstance().readAllRecords().subscribe(new Action1<List<DownloadRecord>>() {
            @Override
            public void call(List<DownloadRecord> records) {
                all.add(records);
            }
        });
        // The emission may be posted to the main thread, so the main looper is idled until it
        // arrives or five seconds pass; on timeout the list stays empty and get(0) throws.
        long end = System.currentTimeMillis() + 5000;
        while (all.isEmpty() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Only one record was stored, so the first emitted list's first element must be the one
        // inserted above.
        assertEquals("1001.zip", all.get(0).get(0).getSaveName());

        // deleteByUrl is expected to return one removed row, after which the same url query gives
        // null.
        assertEquals(1, dao.deleteByUrl(record.getUrl()));
        assertNull(dao.queryDownloadRecordByUrl(record.getUrl()));
    }

    @Test
    public void permissionIsAskedFromTheShadowActivity() {
        final List<Boolean> answers = new ArrayList<Boolean>();
        RxPermissions.getInstance(RuntimeEnvironment.getApplication())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        answers.add(granted);
                    }
                });
        // request does not answer at once; it starts an activity, which Robolectric records
        // instead of launching, so the intent is read back from the application shadow.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShadowActivity.class.getName(), started.getComponent().getClassName());

        // setup drives the activity through create, start and resume; the permission request is
        // expected by the time it returns.
        ActivityController<ShadowActivity> controller = Robolectric.buildActivity(ShadowActivity.class, started).setup();
        ShadowActivity activity = controller.get();
        // the activity asked the system for the permission (code 42); the user grants it
        assertEquals(42, Shadows.shadowOf(activity).getLastRequestedPermission().requestCode);
        // The grant is applied to the application before the result callback is delivered, so any
        // permission check made while handling it sees the permission as granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Exactly one answer, true, must reach the subscriber, and the activity must then be
        // finishing.
        assertEquals("[true]", answers.toString());
        assertTrue(activity.isFinishing());
    }
}
