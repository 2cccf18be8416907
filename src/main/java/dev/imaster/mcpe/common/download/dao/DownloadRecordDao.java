/*
 * Stores download records in a local database through ORMLite, converting between the in-memory
 * DownloadRecord and the table model DownloadRecordModel, which keeps dates, sizes, the chunk flag
 * and the download flag as text. insert writes a new row with a creation time and a starting flag.
 * update finds the row by url and rewrites its status and flag. The query methods parse the text
 * back into numbers and a RxDownloadStatus. Url is the lookup key for every read, update and
 * delete, and database errors are printed and reported as -1, null or an empty list rather than
 * thrown.
 */
package dev.imaster.mcpe.common.download.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import dev.imaster.mcpe.common.download.DownloadRecord;
import dev.imaster.mcpe.common.download.RxDownloadStatus;
import dev.imaster.mcpe.persistence.DbManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DownloadRecordDao {
    private Context context;
    private DbManager helper;
    private Dao<DownloadRecordModel, Integer> downloadDao;

    public DownloadRecordDao(Context context) {
        this.context = context;
        // On failure the error is only printed and downloadDao stays null for the life of this
        // object.
        try {
            this.helper = DbManager.getHelper(context);
            this.downloadDao = helper.getDao(DownloadRecordModel.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加一条数据
     */
    public int insert(DownloadRecord downloadRecord) {
        // Returns the row count from ORMLite's create, or -1 if the insert fails.
        int result = -1;
        try {
            DownloadRecordModel downloadRecordModel = new DownloadRecordModel();

            downloadRecordModel.setImage(downloadRecord.getImage());

            downloadRecordModel.setUrl(downloadRecord.getUrl());

            downloadRecordModel.setSave_path(downloadRecord.getSavePath());

            downloadRecordModel.setSave_name(downloadRecord.getSaveName());

            downloadRecordModel.setName(downloadRecord.getName());

            downloadRecordModel.setImage(downloadRecord.getImage());

            // New rows start with download flag 9991; update later replaces it with the record's
            // own flag. Status fields are not set here, so the query methods fall back to false
            // and 0 until the first update.
            downloadRecordModel.setDownload_flag("9991");

            Date date = new Date();
            long time = date.getTime();
            // Stored as epoch milliseconds in text form and read back with Long.parseLong in both
            // query methods.
            downloadRecordModel.setDate(time + "");

            result = downloadDao.create(downloadRecordModel);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;

    }

    public int update(DownloadRecord downloadRecord) {
        int result = -1;
        try {

            // Only the first row matching the url is updated; if none exists, nothing is written
            // and -1 is returned.
            DownloadRecordModel downloadRecordModel = getDownloadRecordByUrl(downloadRecord.getUrl());

            if (downloadRecordModel != null) {

                // With no status, the else branch writes the stored size and chunk values back to
                // themselves, leaving them unchanged.
                if (downloadRecord.getStatus() != null) {

                    // Values are stored as their string form, so true becomes "true" and a size of
                    // 1024 becomes "1024".
                    downloadRecordModel.setIs_chunked(downloadRecord.getStatus().isChunked + "");

                    downloadRecordModel.setTotal_size(downloadRecord.getStatus().getTotalSize() + "");

                    downloadRecordModel.setDownload_size(downloadRecord.getStatus().getDownloadSize() + "");
                } else {
                    downloadRecordModel.setTotal_size(downloadRecordModel.getTotal_size());

                    downloadRecordModel.setDownload_size(downloadRecordModel.getDownload_size());

                    downloadRecordModel.setIs_chunked(downloadRecordModel.getIs_chunked());
                }
                downloadRecordModel.setUrl(downloadRecord.getUrl());

                downloadRecordModel.setSave_path(downloadRecordModel.getSave_path());

                downloadRecordModel.setImage(downloadRecordModel.getImage());

                downloadRecordModel.setSave_name(downloadRecordModel.getSave_name());

                downloadRecordModel.setName(downloadRecordModel.getName());

                downloadRecordModel.setImage(downloadRecordModel.getImage());

                // The flag integer is saved as text, so 3 becomes "3"; Integer.parseInt reverses
                // this when reading.
                downloadRecordModel.setDownload_flag(downloadRecord.getDownloadFlag() + "");

                downloadRecordModel.setDate(downloadRecordModel.getDate());
                // ORMLite updates by the row's id and returns the number of rows changed.
                result = downloadDao.update(downloadRecordModel);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据url查询下载对象
     */
    public DownloadRecord queryDownloadRecordByUrl(String url) {
        // All matching rows are converted, but only the first is returned, or null when none
        // match.
        List<DownloadRecord> data = new ArrayList<DownloadRecord>();
        try {

            List<DownloadRecordModel> query = downloadDao.queryBuilder().where().eq("url", url).query();
            if (query != null && query.size() > 0) {
                for (DownloadRecordModel downloadRecordModel : query) {

                    DownloadRecord downloadRecord = new DownloadRecord();

                    downloadRecord.setDate(Long.parseLong(downloadRecordModel.getDate()));

                    downloadRecord.setUrl(downloadRecordModel.getUrl());

                    downloadRecord.setSaveName(downloadRecordModel.getSave_name());

                    downloadRecord.setSavePath(downloadRecordModel.getSave_path());

                    downloadRecord.setName(downloadRecordModel.getName());

                    downloadRecord.setImage(downloadRecordModel.getImage());

                    // Empty or missing text falls back to false or 0, so a row that was inserted
                    // but never updated yields a status of (false, 0, 0).
                    boolean isChunked = !android.text.TextUtils.isEmpty(downloadRecordModel.getIs_chunked()) ? Boolean.parseBoolean(downloadRecordModel.getIs_chunked()) : false;
                    long downloadSize = !android.text.TextUtils.isEmpty(downloadRecordModel.getDownload_size()) ? Long.parseLong(downloadRecordModel.getDownload_size()) : 0;
                    long totalSize = !android.text.TextUtils.isEmpty(downloadRecordModel.getTotal_size()) ? Long.parseLong(downloadRecordModel.getTotal_size()) : 0;

                    RxDownloadStatus rxDownloadStatus = new RxDownloadStatus(isChunked, downloadSize, totalSize);

                    downloadRecord.setStatus(rxDownloadStatus);

                    downloadRecord.setDownloadFlag(Integer.parseInt(downloadRecordModel.getDownload_flag()));

                    data.add(downloadRecord);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return data != null && data.size() > 0 ? data.get(0) : null;
    }

    /**
     * 查询所有下载对象
     */
    public List<DownloadRecord> queryAllDownloadRecord() {
        List<DownloadRecord> data = new ArrayList<DownloadRecord>();
        try {

            // Rows come newest first, because ids are sorted in descending order.
            List<DownloadRecordModel> query = downloadDao.queryBuilder().orderBy("id", false /* descending */).query();
            if (query != null && query.size() > 0) {
                for (DownloadRecordModel downloadRecordModel : query) {
                    // Each row is parsed inside its own try, so a row whose date or flag fails to
                    // parse is skipped and the remaining rows are still returned.
                    try {

                    DownloadRecord downloadRecord = new DownloadRecord();

                    downloadRecord.setDate(Long.parseLong(downloadRecordModel.getDate()));

                    downloadRecord.setUrl(downloadRecordModel.getUrl());

                    downloadRecord.setSaveName(downloadRecordModel.getSave_name());

                    downloadRecord.setSavePath(downloadRecordModel.getSave_path());

                    downloadRecord.setName(downloadRecordModel.getName());

                    downloadRecord.setImage(downloadRecordModel.getImage());

                    boolean isChunked = !android.text.TextUtils.isEmpty(downloadRecordModel.getIs_chunked()) ? Boolean.parseBoolean(downloadRecordModel.getIs_chunked()) : false;
                    long downloadSize = !android.text.TextUtils.isEmpty(downloadRecordModel.getDownload_size()) ? Long.parseLong(downloadRecordModel.getDownload_size()) : 0;
                    long totalSize = !android.text.TextUtils.isEmpty(downloadRecordModel.getTotal_size()) ? Long.parseLong(downloadRecordModel.getTotal_size()) : 0;

                    RxDownloadStatus rxDownloadStatus = new RxDownloadStatus(isChunked, downloadSize, totalSize);

                    downloadRecord.setStatus(rxDownloadStatus);

                    downloadRecord.setDownloadFlag(Integer.parseInt(downloadRecordModel.getDownload_flag()));

                    data.add(downloadRecord);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public int deleteByUrl(String url) {
        int result = -1;
        try {
            // A null or empty url returns -1 without touching the database. Otherwise, every row
            // with that url is deleted and the count is returned, which may be 0.
            if (!TextUtils.isEmpty(url)) {
                DeleteBuilder<DownloadRecordModel, Integer> delete = downloadDao.deleteBuilder();
                delete.where().eq("url", url);
                result = delete.delete();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<DownloadRecordModel> getListByUrl(String url) {
        // Returns null for an empty url or on error, and a possibly empty list otherwise.
        List<DownloadRecordModel> query = null;
        try {
            if (!TextUtils.isEmpty(url)) {
                query = downloadDao.queryBuilder().where().eq("url", url).query();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return query;
    }

    /**
     * Returns the raw table row, not a DownloadRecord. update relies on it to get the stored id
     * and the fields it keeps.
     */
    public DownloadRecordModel getDownloadRecordByUrl(String url) {
        DownloadRecordModel downloadRecordModel = null;
        try {
            if (!TextUtils.isEmpty(url)) {
                List<DownloadRecordModel> query = downloadDao.queryBuilder().where().eq("url", url).query();

                if (query != null && query.size() > 0) {
                    downloadRecordModel = query.get(0);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return downloadRecordModel;
    }
}
