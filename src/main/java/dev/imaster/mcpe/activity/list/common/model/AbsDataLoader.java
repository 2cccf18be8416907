/*
 * Base class for paged AsyncTaskLoaders. It caches the last result and hands it back at once when
 * loading restarts, and it forces a fresh load only when no cached result exists or the content
 * has changed.
 */
package dev.imaster.mcpe.activity.list.common.model;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * 分页数据加载器的基类: pageNum 从 1 开始, 每页 pageSize 条
 */
public abstract class AbsDataLoader<T> extends AsyncTaskLoader<T> {

    protected int pageNum = 1;
    protected int pageSize = 20;

    private T mData;

    public AbsDataLoader(Context context) {
        super(context);
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public void deliverResult(T data) {
        // After a reset the result is dropped instead of cached, so a load that finishes late
        // cannot fill mData again.
        if (isReset()) {
            return;
        }
        mData = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        // The cached result is delivered first, and a reload still follows if takeContentChanged
        // reports a change.
        if (mData != null) {
            deliverResult(mData);
        }
        if (takeContentChanged() || mData == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        // Clearing the cache means the next start always calls forceLoad.
        mData = null;
    }
}
