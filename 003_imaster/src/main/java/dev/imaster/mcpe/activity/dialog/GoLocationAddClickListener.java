package dev.imaster.mcpe.activity.dialog;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.mcfloat.FloatMainView;
import dev.imaster.mcpe.util.McCallback;
import dev.imaster.mcpe.util.StringUtils;
import dev.imaster.mcpe.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Confirm handler for adding a location: checks the name and the screenshot, then stores both.
 */
final class GoLocationAddClickListener implements View.OnClickListener {
    final Activity val$context;
    final EditText val$edittext;
    final ImageView val$img;
    final String val$keyName;
    final McCallback val$mcCallback;

    GoLocationAddClickListener(EditText editText, Activity activity, ImageView imageView, McCallback mcCallback, String str) {
        this.val$edittext = editText;
        this.val$context = activity;
        this.val$img = imageView;
        this.val$mcCallback = mcCallback;
        this.val$keyName = str;
    }

    @Override
    public void onClick(View arg0) {
        // Checks run in order: empty name, name already used, then missing or zero-sized
        // screenshot. The first failure shows a toast and leaves the dialog open.
        String name = this.val$edittext.getText().toString();
        if (StringUtils.isNull(name)) {
            ToastUtils.showCustomToast(this.val$context, this.val$context.getString(R.string.mcfloat_go_location_null));
        } else if (FloatMainView.getmGoLoctionView().judeGoLocationNameIsExists(name)) {
            ToastUtils.showCustomToast(this.val$context, this.val$context.getString(R.string.mcfloat_go_location_name_exists));
        } else if (this.val$img.getDrawable() == null || this.val$img.getDrawable().getIntrinsicWidth() <= 0 || this.val$img.getDrawable().getIntrinsicHeight() <= 0) {
            ToastUtils.showCustomToast(this.val$context, this.val$context.getString(R.string.mcfloat_go_location_screenshort));
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("type", "传送点");
            // From this path isMoreThan6 is always sent as "0".
            map.put("isMoreThan6", "0");
            Tracker.trackEvent(MyApplication.getApplication(), "floatwin_transfer_add_click", map);
            Log.i("floatTrackdata", "floatwin_transfer_add_click 传送点 小于6");
            // The callback is optional.
            if (this.val$mcCallback != null) {
                this.val$mcCallback.execute(name);
            }
            // The dialog closes before the worker starts, and the worker still reads the image
            // view afterwards.
            DialogFactory.showTipDialog.dismiss();
            new Thread(new GoLocationSaveRunnable(this)).start();
        }
    }
}
