/*
 * Click handler for the rate-later choice: it logs a praise_later_click event, updates the stored
 * praise state and closes the dialog.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.util.ToolUtils;

final class PraiseLaterClickListener implements View.OnClickListener {
           final Activity mContext;
           final Dialog showTipDialog;
            PraiseLaterClickListener(Activity context, Dialog dialog) {
                this.mContext = context;
                this.showTipDialog = dialog;
            }

            @Override
            public void onClick(View v) {

                Tracker.onEvent("praise_later_click");
                // These flags match the back-key handler's and differ from the rate-now handler's
                // only in the first one.
                ToolUtils.updatePraiseInfo(mContext,false,false, true);
                showTipDialog.dismiss();
            }
        }
