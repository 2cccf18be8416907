/*
 * Builds the float shop's report labels and its unlock dialog. getReportFormat turns a count into
 * a bucket label: "0" for zero, "max+" for values at or above max, and otherwise a right-closed
 * range that is interval wide. createUnlockDialog inflates a title-less dialog that closes on an
 * outside touch. Its title text is formatted with the resource's title, and the stamp button is
 * made visible only when coupon use is on and the coupon count is positive.
 */
package dev.imaster.mcpe.mcfloat;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.persistence.model.McResources;

public class FloatShopDialogCreator {

    public static String getReportFormat(int value, int interval, int max) {
        if (value == 0) {
            return "0";
        } else if (value >= max) {
            return max + "+";
        } else {
            long v = value / interval;
            long s, e;
            if (value == 0 || value % interval != 0) {
                s = v * interval;
                e = (v + 1) * interval;
            } else {
                s = (v - 1) * interval;
                e = v * interval;
            }
            return "(" + s + "," + e + "]";
        }
    }

    public static void createUnlockDialog(Context context, McResources mcResources) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        LayoutInflater inflater = dialog.getLayoutInflater();
        // The view is inflated without a parent and only attached by setContentView below. The
        // title and button lookups therefore search this detached view.
        View view = inflater.inflate(R.layout.float_skin_unlock_dialog_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.title);
        String title = context.getString(R.string.float_skin_unlock_dialog_text);
        title = String.format(title, mcResources.getTitle());
        textView.setText(title);
        Button coinBtn = (Button) view.findViewById(R.id.coin_btn);
        coinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        Button stampBtn = (Button) view.findViewById(R.id.stamp_btn);
        // The button is only ever made visible here, never hidden, so its initial visibility comes
        // from the layout.
        if (mcResources.isUseingCoupon() && mcResources.getCoupon() > 0) {
            stampBtn.setVisibility(View.VISIBLE);
        }
        stampBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    public static void createLoginDialog(Context context) {

    }

    public static void createStampDialog(Context context, McResources mcResources) {

    }
}
