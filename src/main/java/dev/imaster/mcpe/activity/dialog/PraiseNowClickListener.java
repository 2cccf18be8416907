/*
 * Click handler for the rate-now choice: it logs praise_now_click, updates the praise state with
 * its first flag set, closes the dialog and then calls DialogFactory.ShowMarketForPraise.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.util.ToolUtils;

final class PraiseNowClickListener implements View.OnClickListener {
            final Activity mContext;
            final Dialog showTipDialog;
            PraiseNowClickListener(Activity context, Dialog dialog) {
                this.mContext = context;
                this.showTipDialog = dialog;
            }

            @Override
            public void onClick(View v) {
                Tracker.onEvent("praise_now_click");

                ToolUtils.updatePraiseInfo(mContext,true,false, true);
                // The dialog is dismissed before ShowMarketForPraise runs, so it is already gone
                // during that call.
                showTipDialog.dismiss();
                DialogFactory.ShowMarketForPraise(mContext);
            }
        }
