/*
 * Loading dialog with an animated image and a hint line. Each constructor runs init, which
 * inflates the same layout and keeps the frame animation and text view for later calls. show
 * starts the animation after the window appears and dismiss stops it before the window goes, so
 * the animation runs only while the dialog is up.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import dev.imaster.mcpe.R;

public class LoadingDialog extends Dialog {

    private AnimationDrawable animationDrawable;
    private TextView loadingHintTextView;

    public LoadingDialog(Context context) {
        super(context);
        init(context);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        // The no-title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.loading_animation_dialog, null);
        ImageView imageView = view.findViewById(R.id.iv_loading);
        // The layout's loading image must hold an AnimationDrawable; any other drawable makes this
        // cast throw.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        loadingHintTextView = view.findViewById(R.id.tv_loading);
        setContentView(view);
    }

    /**
     * Works before or after show, since the text view exists once construction returns.
     */
    public void setLoadingHint(String text) {
        if (loadingHintTextView != null) {
            loadingHintTextView.setText(text);
        }
    }

    public void startLoading() {
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    public void stopLoading() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    public void show() {
        super.show();
        startLoading();
    }

    @Override
    public void dismiss() {
        stopLoading();
        super.dismiss();
    }
}
