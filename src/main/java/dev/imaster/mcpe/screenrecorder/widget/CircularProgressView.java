/*
 * Draws a translucent filled circle ringed by an arc whose sweep shows progress out of max (100),
 * with a centred label. readAttributes loads sizes and colours from XML, and initPaints then
 * builds the paints from those values, so the constructors must call them in that order. onDraw
 * recomputes the centre from the view size on every draw. setProgress schedules a redraw, while
 * setTextStr only stores the label.
 */
package dev.imaster.mcpe.screenrecorder.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import dev.imaster.mcpe.R;

public class CircularProgressView extends View {
    private int max = 100;
    private int progress= 0;

    /*圆的半径*/
    private float radius;
    /*圆弧的半径*/
    private float arcRadius;
    /*圆弧线的宽度*/
    private float strokeWidth;
    /*圆的填充色*/
    private int fillColor;
    /*圆弧的颜色*/
    private int strokeColor;

    /*绘制圆形的画笔*/
    private Paint fillPaint;
    /*绘制圆弧的画笔*/
    private Paint strokePaint;
    /*圆心坐标*/
    private int centerX;
    private int centerY;
    /*文本画笔*/
    private Paint textPaint;
    /*文本宽度*/
    private float textWidth;
    /*文本高度*/
    private float textHeight;
    private String text;

    /**
     * With no attributes, radius, ring width and colours stay at zero when the paints are built.
     */
    public CircularProgressView(Context context) {
        super(context);

        initPaints();
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaints();
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initPaints();
    }

    /*xml加载自定义属性*/
    private void readAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CircularProgressView,
                0, 0);

        //读取设置的XML文件里面设置的值。

        //半径
        radius = a.getDimension(R.styleable.CircularProgressView_cpvRadius, 80.0f);
        //圆弧宽度
        strokeWidth = a.getDimension(R.styleable.CircularProgressView_cpvRingWidth, 10.0f);
        //圆形背景色
        fillColor = a.getColor(R.styleable.CircularProgressView_cpvSolidColor, Color.WHITE);
        //圆弧颜色
        strokeColor = a.getColor(R.styleable.CircularProgressView_cpvTintColor, Color.WHITE);

        // Moves the ring's centre line half a stroke outward, so its inner edge meets the circle:
        // radius 80 and width 10 give 85, a ring from 80 to 90.
        arcRadius = radius+strokeWidth/2;
        a.recycle();
    }

    private void initPaints() {

        //设置圆形画笔
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);    //消除锯齿
        fillPaint.setColor(this.fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        // Must follow setColor, which replaces alpha with the colour's own alpha.
        fillPaint.setAlpha(80);

        //设置圆弧画笔
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(this.strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);       //设置圆环的宽度

        //文本画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setARGB(255, 255, 255, 255);
        // Text size follows the circle: radius 80 gives size 40.
        textPaint.setTextSize(radius/2);
        //用于定位文本的显示位置
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Line height, used in onDraw to drop the baseline by a quarter so the label sits near the
        // vertical centre.
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //圆心坐标（这里是居中显示）
        centerX = getWidth()/2;
        centerY = getHeight()/2;

        canvas.drawCircle(centerX, centerY, radius, fillPaint);

        // A negative progress draws only the circle, with no ring or label.
        if (progress < 0) {
            return;
        }

        // The arc starts at -90 degrees (the top) and sweeps clockwise through progress/max of a
        // turn, so progress 25 gives 90 degrees. The float cast keeps the ratio from becoming 0.
        RectF oval = new RectF();

        // X坐标为圆心坐标 - 圆弧半径
        oval.left = centerX - arcRadius;
        // Y坐标为圆心坐标 - 圆弧半径
        oval.top = centerY - arcRadius;
        // 矩形宽高为半径*2+画笔宽度(画笔宽度的一半在圆圈外面，一半在圆圈里面，所以要增加画笔宽度这么多)
        oval.right = centerX -arcRadius + arcRadius * 2;
        oval.bottom =  centerY -arcRadius + arcRadius * 2;

        /*圆弧*/
        canvas.drawArc(oval, -90, 360*((float)progress/max), false, strokePaint);

        //提示文字
        String textProgress = (text!=null&&text.trim().length()!=0) ? text : progress+"%";

        // A null or blank label falls back to the percentage: progress 25 shows "25%".
        textWidth = textPaint.measureText(textProgress, 0, textProgress.length());
        canvas.drawText(textProgress, centerX - textWidth/2, centerY+ textHeight/4, textPaint);
    }

    /**
     * @Description: 设置进度
     */
    public void setProgress(int progress) {
        this.progress = progress;

        //此方法用于在worker线程中更新UI，如果在UI线程中更新中，直接用invalidate()即可
        this.progress = progress;
        postInvalidate();
    }
    
    public void setTextStr(String text){
    	// Schedules no redraw, so the label appears on the next draw, such as the one setProgress
    	// triggers.
    	this.text = text;
    }

}
