/*
 * Keeps download records in the database through one shared DownloadRecordDao, created lazily with
 * the application context. Reads are wrapped in RxJava observables that query on the io scheduler
 * and deliver on the Android main thread. Inserts, updates, deletes and the existence check run
 * synchronously on the caller's thread and return the DAO's result.
 */
package dev.imaster.mcpe.common.download;

import android.text.TextUtils;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.common.download.dao.DownloadRecordDao;
import dev.imaster.mcpe.common.download.dao.DownloadRecordModel;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class DownloadDbManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DownloadDbManager mInstance = null;

    DownloadRecordDao downloadRecordDao;

    private DownloadDbManager() {
        // MyApplication.getmContext() must already return a context when getInstance is first
        // called.
        downloadRecordDao = new DownloadRecordDao(MyApplication.getmContext());

    }

    public static DownloadDbManager getInstance() {

        if (mInstance == null) {
            synchronized (DownloadDbManager.class) {

                if (mInstance == null) {
                    mInstance = new DownloadDbManager();
                }
            }
        }
        return mInstance;
    }


    public Observable<List<DownloadRecord>> readAllRecords() {


        // The query runs again for each subscription, not at create time; a null or empty list
        // completes without onNext, so subscribers get one non-empty list or nothing.
        Observable<List<DownloadRecord>> observable = Observable.create(new Observable.OnSubscribe<List<DownloadRecord>>() {
            @Override
            public void call(Subscriber<? super List<DownloadRecord>> subscriber) {


                List<DownloadRecord> list = downloadRecordDao.queryAllDownloadRecord();
                if (list != null && list.size() > 0) {
                    subscriber.onNext(list);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return observable;

    }

    Observable<DownloadRecord> readRecord(final String url) {

        Observable<DownloadRecord> observable = Observable.create(new Observable.OnSubscribe<DownloadRecord>() {
            @Override
            public void call(Subscriber<? super DownloadRecord> subscriber) {


                // A missing record likewise yields only onCompleted.
                DownloadRecord record = downloadRecordDao.queryDownloadRecordByUrl(url);
                if (record != null) {
                    subscriber.onNext(record);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return observable;
    }

    boolean recordNotExists(String url) {

        boolean exist = false;
        // Returns true only when url is non-empty and at least one row matches; a null or empty
        // url gives false without querying.
        if (!TextUtils.isEmpty(url)) {
            List<DownloadRecordModel> recordModelList = downloadRecordDao.getListByUrl(url);
            if (recordModelList != null && recordModelList.size() > 0) {
                exist = true;
            }
        }
        return exist;
    }

    long insertRecord(String url, String saveName, String savePath, String name, String image) {

        DownloadRecord record = new DownloadRecord();
        record.setUrl(url);
        record.setSaveName(saveName);
        record.setSavePath(savePath);
        record.setName(name);
        record.setImage(image);
        return downloadRecordDao.insert(record);

    }

    long updateRecord(String url, RxDownloadStatus status) {

        // The record carries only the url and the status, and the DAO's update result is returned
        // as is.
        DownloadRecord record = new DownloadRecord();
        record.setUrl(url);
        record.setStatus(status);
        return downloadRecordDao.update(record);
    }

    long updateRecord(String url, int downloadFlag) {
        DownloadRecord record = new DownloadRecord();
        record.setUrl(url);
        record.setDownloadFlag(downloadFlag);
        return downloadRecordDao.update(record);
    }

    int deleteRecord(String url) {
        return downloadRecordDao.deleteByUrl(url);
    }


}
