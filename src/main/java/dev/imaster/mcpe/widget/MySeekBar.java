/*
 * Custom-drawn seek bar made of a rounded track, a rounded fill and a scaled thumb bitmap. init
 * reads colours, size and progress from the mySeekBarStyles attributes, loads the thumb, and
 * derives the thumb scale, the pixels per progress unit and the starting fill edge rRight. Touches
 * set rRight to the touch x. Each onDraw paints from rRight, converts the thumb position back into
 * curProgress and reports it to the SeekBarChangeListener.
 */
package dev.imaster.mcpe.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import dev.imaster.mcpe.R;

public class MySeekBar extends View {

    public MySeekBar(Context context) {
        super(context);
        Log.d("client", "MySeekBar 1");
        init(context, null, 0);
    }
    
    /**
     * Serves both as the measured width and as the bound for the thumb and the track's right edge,
     * in pixels.
     */
    int width = 200;// 总宽度
    int height = 15;// 背景高度

    int backColor = Color.RED;// 背景色
    int prevColor = Color.RED;// 前景色
    int top = 0;// 实际背景矩形上边与容器上边的距离
    Paint pt = new Paint();
    int paddingLeft = 6;
    int paddingRight = 6;
    int paddingTop = 0;
    int paddingBottom = 0;
    /**
     * Fill edge and thumb reference x in pixels, set by init and by touches and read by onDraw.
     */
    float rRight = 0;// 前景的右边x位置
    // ProgressBar相关字段，以实现拖动seekBar可以改变progressBar
    int progressMax = 100;
    /**
     * Pixels per progress unit over the span left after subtracting the unscaled thumb width.
     */
    float stepProgress = 0;// 单位progress移动的距离
    int curProgress = 0;// 当前progress数

    Matrix martrix = new Matrix();

    RectF rf = new RectF();// 整个背景矩形
    RectF rf1 = new RectF();// 前景矩形

    /**
     * Factor that draws the thumb 2.2 × height tall, whatever the bitmap's own height.
     */
    float scale;// 缩放比例

    /**
     * Thumb x used for drawing; onDraw clamps it and then refreshes it from rRight.
     */
    float mThumbX;

    Bitmap mThumb;
    int mThumbHeight;

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d("client", "MySeekBar 2");
        init(context, attrs, 0);

    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Log.d("client", "MySeekBar 3");
        init(context, attrs, defStyle);
    }

    public int getCurProgress() {
        return curProgress;
    }

    /**
     * Stores the value only. rRight and the drawing are unchanged, and the next onDraw recomputes
     * curProgress from the thumb position.
     */
    public void setCurProgress(int curProgress) {
        this.curProgress = curProgress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 设置了大小
        this.setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(mThumbHeight, heightMeasureSpec));
        Log.d("client", "width" + width + " mThumbHeight: " + mThumbHeight);

    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        backColor = Color.parseColor("#FFFFFF");
        prevColor = Color.parseColor("#80501C");
        // The thumb bitmap, step size and rectangles are set up here; with null attrs the
        // attribute defaults are used.
        {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.mySeekBarStyles);
            // Attributes are read by index 0 to 5 within the styleable, and a missing progress
            // attribute starts at 10, not 0.
            backColor = a.getColor(0, backColor);
            prevColor = a.getColor(1, prevColor);

            width = (int) a.getDimension(4, width);
            height = (int) a.getDimension(5, height);
            curProgress = a.getInt(2, 10);
            progressMax = a.getInt(3, progressMax);
            mThumb = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.thumb_up);
            if (mThumb != null) {
                // Height 15 gives a 33 px thumb area and a track 7 px down. Width 200, a 40 px
                // wide bitmap and progressMax 100 give stepProgress 1.6, and progress 10 puts
                // rRight at 16.
                mThumbHeight = (int) Math.ceil(2.2 * height);
                paddingTop = height / 2;
                Log.i("client", "mThumbHeight" + mThumbHeight);
                Log.d("client", "top : " + top);
                stepProgress = 1.0f * (width - mThumb.getWidth())
                        / progressMax;
                rRight = stepProgress * curProgress;
                Log.d("client", "width: " + width + " stepProgress: " + stepProgress
                        + " rRight: " + rRight + " tW: " + mThumb.getWidth());
            }
            a.recycle();
            initDraw();
        }
        this.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rRight = event.getX();
                // Clamped to [0, width − scaled thumb width]. Every event type moves the thumb,
                // and returning true consumes the gesture so move events keep arriving.
                int maxX = (int) (width - mThumb.getWidth() * scale);
                if (rRight > maxX) {
                    rRight = maxX;
                }
                if (rRight < 0) {
                    rRight = 0;
                }
                invalidate();
                return true;
            }
        });
    }

    private void initDraw() {

        // 整个矩形
        rf.left = paddingLeft;
        rf.top = paddingTop;
        rf.bottom = rf.top + height;
        rf.right = width - paddingRight;

        // For example, height 15 and a 66 px tall bitmap give scale 0.5.
        scale = (float) (2.2 * height / mThumb.getHeight());
        martrix.setScale(scale, scale);

        // 前景矩形
        rf1.left = paddingLeft;
        rf1.top = paddingTop;
        rf1.bottom = rf1.top + height;
        mThumbX = rRight;
        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        pt.setColor(backColor);
        pt.setAntiAlias(true);
        // Drawn first so the fill paints over it.
        canvas.drawRoundRect(rf, 10, 10, pt);

        // The fill reaches from the left inset to rRight plus half the unscaled thumb width.
        rf1.right = rRight + mThumb.getWidth() / 2;

        pt.setColor(prevColor);
        canvas.drawRoundRect(rf1, 10, 10, pt);

        // Uses the same bounds as the touch handler.
        if (mThumbX < 0) {
            mThumbX = 0;
        } else {
            int maxX = (int) (width - mThumb.getWidth() * scale);
            if (mThumbX >= maxX) {
                mThumbX = maxX;
            }
        }
        martrix.reset();
        martrix.setScale(scale, scale);

        martrix.postTranslate(mThumbX, 0);
        // 设置偏移量
        mThumbX = rRight;
        canvas.drawBitmap(mThumb, martrix, pt);

        // Runs on every draw, so the listener can hear the same progress several times.
        changeProgress(mThumbX);

    }

    private void changeProgress(float rRight) {
        Log.i("client", "changeProgress");
        // 根据rRight更改Progress并回调监听器
        if (rRight <= 0) {
            curProgress = 0;
        } else if (rRight >= width - mThumb.getWidth()) {
            curProgress = progressMax;

        } else {
            curProgress = (int) Math.floor(rRight / stepProgress);
        }
        if (seekBarChangerListener != null) {
            Log.i("client", "seekBarChangerListener");
            seekBarChangerListener.onSeekBarChanged(curProgress);
        }

    }

    /**
     * While null, changeProgress skips the callback.
     */
    SeekBarChangeListener seekBarChangerListener = null;

    public SeekBarChangeListener getSeekBarChangerListener() {
        return seekBarChangerListener;
    }

    public void setSeekBarChangerListener(
            SeekBarChangeListener seekBarChangerListener) {
        this.seekBarChangerListener = seekBarChangerListener;
    }

    public interface SeekBarChangeListener {
        void onSeekBarChanged(int progress);
    }

}
