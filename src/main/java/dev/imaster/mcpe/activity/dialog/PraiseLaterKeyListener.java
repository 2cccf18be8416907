package dev.imaster.mcpe.activity.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.util.ToolUtils;

final class PraiseLaterKeyListener implements DialogInterface.OnKeyListener {
            final Activity mContext;
            PraiseLaterKeyListener( Activity context) {
                mContext = context;
            }
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // onKey is called for every BACK key event, down and up alike; only the up event
                // is acted on here.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    Tracker.onEvent("praise_later_click");
                    ToolUtils.updatePraiseInfo(mContext,false, false, true);
                }
                // Returning false leaves BACK unconsumed so the dialog still handles it.
                return false;//调用dialog.ondismiss();
            }
        }
