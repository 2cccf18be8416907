package dev.imaster.mcpe.activity.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dev.imaster.mcpe.entity.McPeServerDetailResponse;
import dev.imaster.mcpe.network.NetUtil;
import dev.imaster.mcpe.util.AES;
import dev.imaster.mcpe.util.KeyUtils;
import dev.imaster.mcpe.util.NetToolUtil;
import dev.imaster.mcpe.util.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Loads the detail of one server by id. The result is kept in mData and delivered again on restart
 * without a new request.
 */
public class OnlineServerDetailLoader extends AsyncTaskLoader<McPeServerDetailResponse> {

    private static final DateFormat DF =  new SimpleDateFormat("yyyy-MM-dd");
    private Context mContext;
    private int detailId;
    private McPeServerDetailResponse mData ;
    
    public OnlineServerDetailLoader(Context context, int id) {
        super(context);
        detailId = id;
        mContext = context;
    }

    @Override
    public McPeServerDetailResponse loadInBackground() {

        String body = null;
        try {
            // The current time in the t parameter makes every request URL unique, which keeps
            // intermediate caches from serving an older copy.
            String url = NetToolUtil.baseUrl +"/"+NetToolUtil.ApiVer+"/"+"/server/"+detailId+".html"+"?t="+System.currentTimeMillis();
            // The reply is AES-decrypted before parsing, so a body that cannot be decrypted ends
            // up as no data.
            body = AES.decrypt(NetUtil.getRequest(mContext, url),KeyUtils.getKey());
        } catch(Exception e) {
            // a failed request is treated as no data
        }

        try {
            // A null or empty body skips parsing, and a parse error is caught, so in both cases
            // the loader delivers null.
            if (!StringUtils.isNull(body)) {
                Gson gson = new Gson();
                return gson.fromJson(body, new TypeToken<McPeServerDetailResponse>() {
                }.getType());
            }
        } catch(Exception e) {
            e.printStackTrace();
        }


        return null;
    }
    

    @Override
    public void deliverResult(McPeServerDetailResponse data) {
        if (isReset()) {
            // An async query came in while the loader is stopped.  We
            // don't need the result.
            releaseResources(data);
        } else {
            McPeServerDetailResponse oldData = mData;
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

        // A failed load leaves mData null, so every later start issues a new request.
        if (mData != null) {
            // Deliver any previously loaded data immediately.
            deliverResult(mData);
        }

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
    @Override public void onCanceled(McPeServerDetailResponse data) {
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
    private void releaseResources(McPeServerDetailResponse data) {
        // For a simple response object there is nothing to do.  For something
        // like a Cursor, we would close it here.
    }
}
