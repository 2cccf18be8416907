/*
 * ProgressBar that draws the current progress as a white percentage label centred over the bar.
 * The label text is rebuilt on every setProgress call and painted in onDraw.
 */
package dev.imaster.mcpe.activity.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class BaseProgressBar extends ProgressBar {

    private Paint mPaint;
    private String text_progress;

    public BaseProgressBar(Context context) {
        super(context);
        initPaint();

    }


    public BaseProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BaseProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    @Override
    public synchronized void setProgress(int progress) {
        // The text is updated after the base call, so the label always matches the value the bar
        // just stored.
        super.setProgress(progress);
        setTextProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        // onDraw uses the text set by setTextProgress, so it depends on setProgress having been
        // called first.
        mPaint.getTextBounds(text_progress, 0, text_progress.length(), rect);
        // The text bounds are measured from the baseline, so subtracting their centre from the
        // view centre places the text's middle at the view's middle. The Y centre is negative for
        // text above the baseline, which moves the baseline down.
        int x = (getWidth() / 2) - rect.centerX();
        int y = (getHeight() / 2) - rect.centerY();

        canvas.drawText(text_progress, x, y, mPaint);
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(20);
    }

    /**
     * 设置文本进度
     */
    private void setTextProgress(int progress) {
        // The float math avoids integer division. For example, progress 37 with max 200 gives
        // 0.185 × 100 = 18.5, which truncates to "18%".
        this.text_progress = String.valueOf((int) (progress * 1.0f / getMax() * 100)) + "%";
    }


}
