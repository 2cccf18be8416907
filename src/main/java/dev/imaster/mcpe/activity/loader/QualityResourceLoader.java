package dev.imaster.mcpe.activity.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dev.imaster.mcpe.Api;
import dev.imaster.mcpe.entity.MapRefreshResource;
import dev.imaster.mcpe.entity.ResourceDetailEntity;
import dev.imaster.mcpe.network.NetUtil;
import dev.imaster.mcpe.util.AES;
import dev.imaster.mcpe.util.EntityUtil;
import dev.imaster.mcpe.util.KeyUtils;
import dev.imaster.mcpe.util.StringUtils;

import java.util.List;

/**
 * Loads one page of recommended resources for the given base type. pageNum moves on after each
 * non-empty page, and mData keeps the last delivered page.
 */
public class QualityResourceLoader extends AsyncTaskLoader<List<ResourceDetailEntity>> {

    private Context mContext;
    private int type;
    private String search;
    private boolean hasNext;
    private int sortId;
    private int date ;
    
    private int baseType;
    private List<ResourceDetailEntity> mData;
    private int pageSize;
    int pageNum;
    
    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    /**
     * pageSize comes from the caller here and goes into the request unchanged.
     */
    public QualityResourceLoader(Context context, int baseType, int type, String search, int pageSize, int pageNum, int sortId, int date) {
        super(context);
        mContext = context;
        this.baseType = baseType;
        this.type = type;
        this.search = search;
        this.pageSize = pageSize ;
        this.pageNum = pageNum;
        this.sortId = sortId;
        this.date = date ;
    }


    @Override
    public List<ResourceDetailEntity> loadInBackground() {
        try {
            // Zero or negative type, sort and date are sent as empty strings, and positive values
            // as their decimal text. For example, type 3 and sortId 0 give "3" and "".
            String typeStr = type > 0 ? String.valueOf(type) : "";
            String sortIdStr = sortId > 0 ? String.valueOf(sortId) : "";
            String dateStr = date > 0 ? String.valueOf(date) : "";
            String url = Api.buildUrl(baseType, "getRecommendedResByVersion", new Api.Condition(typeStr, search, "", pageSize, pageNum, sortIdStr, dateStr));
            // The full request URL is logged at error level on every load.
            Log.e(" url ", "url ="+url);
            String body = NetUtil.getRequest(mContext, url);
            // The body is decrypted only when it is non-empty. An empty body falls through to the
            // final return of null.
            if (!StringUtils.isNull(body)) {
                body = AES.decrypt(body, KeyUtils.getKey());
                Gson gson = new Gson();
                MapRefreshResource response = gson.fromJson(body, new TypeToken<MapRefreshResource>() {
                }.getType());
                if (response != null) {
                    List<ResourceDetailEntity> list = response.getDataItems();
                    
                    // Versions are processed and the page advanced only for a non-empty list. An
                    // empty list is returned as is, pageNum stays unchanged, and this method never
                    // sets hasNext.
                    if (list != null && list.size() > 0) {
                        
                        EntityUtil.processMcVersions(list);
                        setPageNum(pageNum + 1);
                    }
                    return list;
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }


        // Any exception, including a decrypt or parse failure, returns null.
        return null;
    }
    @Override
    public void deliverResult(List<ResourceDetailEntity> data) {
        if (isReset()) {
            // An async query came in while the loader is stopped.  We
            // don't need the result.
            releaseResources(data);
        } else {
            List<ResourceDetailEntity> oldData = mData;
            mData = data;

            if (isStarted()) {
                // If the Loader is in a started state, deliver the results to the
                // client.  The superclass method does this for us.
                super.deliverResult(data);
            }

            // Invalidate the old data as we don't need it any more.
            if (oldData != null && oldData != data) {
                releaseResources(oldData);
            }
        }
    }


    /**
     * Handles a request to start the Loader.
     */
    @Override protected void onStartLoading() {

        if (mData != null) {
            // Deliver any previously loaded data immediately.
            deliverResult(mData);
        }

        // A content change reloads with the pageNum that has already been advanced, so the next
        // page is fetched rather than the one just shown.
        if (takeContentChanged() || mData == null) {
            // If the data has changed since the last time it was loaded
            // or is not currently available, start a load.
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    /**
     * Handles a request to cancel a load.
     */
    @Override public void onCanceled(List<ResourceDetailEntity> data) {
        super.onCanceled(data);

        // At this point we can release the resources associated with 'data'
        // if needed.
        releaseResources(data);
    }

    /**
     * Handles a request to completely reset the Loader.
     */
    @Override protected void onReset() {
        // Ensure the loader is stopped
        onStopLoading();


        // At this point we can release the resources associated with 'mData'
        // if needed.
        if (mData != null) {
            releaseResources(mData);
            mData = null;
        }
    }

    /**
     * Helper function to take care of releasing resources associated
     * with an actively loaded data set.
     */
    private void releaseResources(List<ResourceDetailEntity> data) {
        // For a simple List<> there is nothing to do.  For something
        // like a Cursor, we would close it here.
    }

}
