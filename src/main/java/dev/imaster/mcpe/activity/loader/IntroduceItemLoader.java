package dev.imaster.mcpe.activity.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dev.imaster.mcpe.entity.IntroduceEntityItem;
import dev.imaster.mcpe.entity.IntroductRespone;
import dev.imaster.mcpe.network.NetUtil;
import dev.imaster.mcpe.util.FileUtil;
import dev.imaster.mcpe.util.NetToolUtil;
import dev.imaster.mcpe.util.StringUtils;

import java.io.File;
import java.util.List;

/**
 * Loads the introduce item list. It prefers a copy saved in the app files directory and falls back
 * to the network.
 */
public class IntroduceItemLoader extends AsyncTaskLoader<List<IntroduceEntityItem>> {

    Context mContext;

    List<IntroduceEntityItem> mData;

    public IntroduceItemLoader(Context context) {
        super(context);
        mContext = context;
    }


    @Override
    public List<IntroduceEntityItem> loadInBackground() {
        List<IntroduceEntityItem> items = null;
        String filePath = mContext.getFilesDir().getPath() + File.separator + "introduce_new.txt";
        String json = null;
        boolean isGetFromNet = true;
        try {
            if (StringUtils.isNull(json)) {
                File file = new File(filePath);
                // If the saved file exists, its content is used and is not rewritten. Otherwise
                // readData fetches from the network and saves the reply.
                if (file.exists()) {
                    json = FileUtil.readFile(filePath);
                    isGetFromNet = false;
                }
            }
            items = readData(json, isGetFromNet, filePath);
        } catch(Exception e) {
            // A failure deletes the saved file, so the next load starts from the network instead
            // of the same file.
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            try {
                // The bad copy is gone, so this try reads from the network.
                items = readData(null, true, filePath);
            } catch(Exception e1) {

                e.printStackTrace();
                e1.printStackTrace();

            }
        }

        return items;
    }


    public List<IntroduceEntityItem> readData(String json, boolean isGetFromNet, String filePath) {
        // Empty or blank json triggers a network fetch. The result is marked as coming from the
        // network so that it gets written to the file.
        if (null == json || json.trim().length() == 0) {
            String url = NetToolUtil.buildConfigUrl("/");
            json = NetUtil.getDecodeRequest(mContext, url);
            isGetFromNet = true;
        }
        if (json != null && json.trim().length() > 0) {
            Gson gson = new Gson();
            IntroductRespone response = gson.fromJson(json, new TypeToken<IntroductRespone>() {
            }.getType());
            if (response != null) {
                // Only network replies are written, so a copy read from the file is never written
                // back onto itself.
                if (isGetFromNet) {
                    FileUtil.writeFileSdcard(filePath, json, false);
                }
                return response.getAllData();
            }
        }
        // Null is returned when both sources give nothing or the parsed response is null.
        return null;
    }

    @Override
    public void deliverResult(List<IntroduceEntityItem> data) {
        if (isReset()) {
            // An async query came in while the loader is stopped.  We
            // don't need the result.
            releaseResources(data);
        } else {
            List<IntroduceEntityItem> oldData = mData;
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
    @Override
    protected void onStartLoading() {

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
    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    /**
     * Handles a request to cancel a load.
     */
    @Override
    public void onCanceled(List<IntroduceEntityItem> data) {
        super.onCanceled(data);

        // At this point we can release the resources associated with 'data'
        // if needed.
        releaseResources(data);
    }

    /**
     * Handles a request to completely reset the Loader.
     */
    @Override
    protected void onReset() {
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
    private void releaseResources(List<IntroduceEntityItem> data) {
        // For a simple List<> there is nothing to do.  For something
        // like a Cursor, we would close it here.
    }
}
