/*
 * Adapts AsyncTask to three abstract hooks. importing() runs on the background thread. Its list is
 * handed to importFinished() after a normal finish, or to cancelImport() if the task was
 * cancelled. The list cancelImport() returns is discarded.
 */
package dev.imaster.mcpe.activity.list.texture;

import android.os.AsyncTask;

import java.util.List;
import java.util.Map;

public abstract class TextureImportTask extends AsyncTask<Void, Void, List<Map<String, String>>> {


    public abstract List<Map<String, String>> importing();

    public abstract void importFinished(List<Map<String, String>> results);
    
    public abstract List<Map<String, String>> cancelImport(List<Map<String, String>> results);

    @Override
    protected List<Map<String, String>> doInBackground(Void... params) {
        return importing();
    }

    @Override
    protected void onPostExecute(List<Map<String, String>> results) {
        importFinished(results);
    }

    @Override
    protected void onCancelled(List<Map<String, String>> results) {
        cancelImport(results);
    }
}
