/*
 * Confirm button of the dialog that adds a go-location. It checks the typed name and the
 * screenshot preview, records a tracking event, passes the name to the caller's callback, closes
 * the dialog and saves the screenshot on a worker thread. Checks stop at the first failure, which
 * shows a toast and leaves the dialog open so the user can fix the input. GoLocationSaveRunnable
 * later reads img and keyName from this listener.
 */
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

final class GoLocationAddClickListener implements View.OnClickListener {
    final Activity context;
    final EditText editText;
    final ImageView img;
    final String keyName;
    final McCallback mcCallback;

    GoLocationAddClickListener(EditText editText, Activity activity, ImageView imageView, McCallback mcCallback, String keyName) {
        this.editText = editText;
        this.context = activity;
        this.img = imageView;
        this.mcCallback = mcCallback;
        this.keyName = keyName;
    }

    @Override
    public void onClick(View v) {
        String name = this.editText.getText().toString();
        // StringUtils.isNull decides what counts as an empty name.
        if (StringUtils.isNull(name)) {
            ToastUtils.showCustomToast(this.context, this.context.getString(R.string.mcfloat_go_location_null));
        } else if (FloatMainView.getmGoLoctionView().judeGoLocationNameIsExists(name)) {
            ToastUtils.showCustomToast(this.context, this.context.getString(R.string.mcfloat_go_location_name_exists));
        } else if (this.img.getDrawable() == null || this.img.getDrawable().getIntrinsicWidth() <= 0 || this.img.getDrawable().getIntrinsicHeight() <= 0) {
            ToastUtils.showCustomToast(this.context, this.context.getString(R.string.mcfloat_go_location_screenshort));
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("type", "传送点");
            map.put("isMoreThan6", "0");
            Tracker.trackEvent(MyApplication.getApplication(), "floatwin_transfer_add_click", map);
            Log.i("floatTrackdata", "floatwin_transfer_add_click 传送点 小于6");
            if (this.mcCallback != null) {
                this.mcCallback.execute(name);
            }
            // The shared dialog in DialogFactory.showTipDialog closes before the save thread
            // starts. The thread still reads img, so the preview must not be cleared here.
            DialogFactory.showTipDialog.dismiss();
            new Thread(new GoLocationSaveRunnable(this)).start();
        }
    }
}
