/*
 * A TextView-based button paints a flat rectangle in the normal state. While uploading or paused
 * it paints a hard-edged two-colour split whose boundary follows the progress fraction, and
 * recolours the centred label on each side of that boundary. setProgressText stores a target in
 * mToProgress and starts a 500 ms animator that moves mFProgress toward it, and every draw reads
 * mFProgress. mState selects the drawing branch. On API 21+ an AnimatorSet cross-fades the two
 * text paints and animates the fill, then copies mToState into mState when it ends and notifies
 * the optional listener.
 */
package dev.imaster.mcpe.activity.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import dev.imaster.mcpe.R;

public class AnimUploadProgressButton extends TextView {


    private static final String TAG = "AnimUploadProgressButton";
    /**
     * Values for mState: NORMAL draws a plain fill, UPLOADING and PAUSE draw the same progress
     * split, and any other value draws no background.
     */
    public static final int NORMAL = 0;
    public static final int UPLOADING = 1;
    public static final int PAUSE = 2;
    private RectF mBackgroundBounds;
    private int mBackgroundColor;
    /**
     * the button fill color
     */
    private int mPateleColor;
    private Context mContext;
    /**
     * here is the paint for progress indicator
     */
    Paint mBackgroundPaint;
    private Paint mSecondBackgroundPaint;
    /**
     * here is the string to shown in the middle of the view
     */
    private CharSequence  mCurrentText,mLastStateText;
    /**
     * Read from the first two attributes of the RoundCornerProgressButton styleable in initAttrs.
     */
    private CharSequence mNormalText, mCompleteText;
    volatile Paint mTextPaint;
    Paint mSecondTextPaint;

    int mState;
    /**
     * Pending state that is copied into mState only when mStateChangedAnimSet ends.
     */
    int mToState;
    private ValueAnimator mBackgroundStateChangedAnimation, mTextStateChangedAnimation;
    public AnimatorSet mStateChangedAnimSet;
    private ValueAnimator mProgressAnimation;
    /**
     * Fraction 0..1 computed in drawBackground and read again by drawTextAbove, so the background
     * must be drawn first each frame.
     */
    private float mProgressPercent;
    /**
     * mHasDownlodWidth caches the width of the first label containing the uploading string, so
     * later labels are placed at the same x even when their digit counts change.
     */
    private float mLastTextWidth,mHasDownlodWidth;

    private int mMaxProgress,mMinProgress;
    /**
     * mFProgress is the progress currently drawn and mToProgress the value the progress animator
     * moves it toward.
     */
    float mFProgress = 0f,mToProgress = 0f;

    private LinearGradient mProgressBgGradient;
    private LinearGradient mProgressTextGradient;
    AnimationButtonListener animationButtonListener;

    public AnimUploadProgressButton(Context context) {
        this(context,null);

    }
    public AnimUploadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes sure onDraw runs for this view.
        setWillNotDraw(false);
        mContext = context;

        // Order matters: init creates the paints that the animator listeners from setupAnimations
        // change on every update.
        initAttrs(context, attrs);
        init();
        setupAnimations();
    }

    private void initAttrs(Context context, AttributeSet attrs) {

        TypedArray typedArray = getTypedArray(context, attrs, R.styleable.RoundCornerProgressButton);

        if (typedArray != null) {
            try {
                // Indices 0 and 1 are positions within the styleable array, not attribute ids.
                mNormalText = typedArray.getString(0);
                mCompleteText = typedArray.getString(1);
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading a string
                // throws.
                typedArray.recycle();
            }
        }
    }

    private void init() {
        setGravity(Gravity.CENTER);

        mMaxProgress = 100;
        mMinProgress = 0;

        mBackgroundColor = getResources().getColor( R.color.rcpb_normal_bg_color );
        // Starts equal to the background colour; setRoundBtnColor can replace it later.
        mPateleColor = getResources().getColor( R.color.rcpb_normal_bg_color );

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(mBackgroundColor);
        mBackgroundPaint.setStyle(Paint.Style.FILL);


        mSecondBackgroundPaint = new Paint();
        mSecondBackgroundPaint.setAntiAlias(true);
        mSecondBackgroundPaint.setColor(mBackgroundColor);
        mSecondBackgroundPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(getResources().getColor(R.color.white));
        mTextPaint.setTextSize( getResources().getDimension(R.dimen.small) );


        mSecondTextPaint = new Paint();

        mSecondTextPaint.setAntiAlias(true);
        mSecondTextPaint.setColor( getResources().getColor(R.color.white) );
        mSecondTextPaint.setTextSize(getResources().getDimension(R.dimen.small) );


        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.HONEYCOMB) {
            // Puts the view in a software layer on API 11+.
            setLayerType(View.LAYER_TYPE_SOFTWARE, mTextPaint);
        }

        mState = NORMAL;

        invalidate();
    }

    private TypedArray getTypedArray(Context context, AttributeSet attributeSet, int[] attr) {
        return context.obtainStyledAttributes(attributeSet, attr, 0, 0);
    }

    private void setupAnimations() {

        // Runs 0..256; mTextPaint gets the value and mSecondTextPaint the rest, so at 100 the
        // paints get alpha 100 and 156.
        mTextStateChangedAnimation = ValueAnimator.ofInt(0, 256);
        mTextStateChangedAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int) animation.getAnimatedValue();
                mSecondTextPaint.setAlpha(256 - alpha);
                mTextPaint.setAlpha(alpha);
                invalidate();
            }
        });
        mTextStateChangedAnimation.setDuration(333);

        mBackgroundStateChangedAnimation = ValueAnimator.ofFloat(0, 1);
        mBackgroundStateChangedAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float p = (float) animation.getAnimatedValue();
                // Goes from black at p=0 to rgb(255,0,255) at p=1; at p=0.5 each non-zero channel
                // is (int)127.5 = 127.
                int color = Color.rgb((int)(255*p),(int)(0*p), (int)(p*255));
                mBackgroundPaint.setColor(color);
                invalidate();
            }
        });
        mBackgroundStateChangedAnimation.setDuration(333);
        // The set is built only on API 21+, so below that mStateChangedAnimSet stays null and the
        // listener callbacks never fire.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ValueAnimator colorAnimation = ValueAnimator.ofArgb(0xffddee, 0xddffcc);
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int color  =  (int)animation.getAnimatedValue();
                    mBackgroundPaint.setColor(color);
                    invalidate();
                }
            });
            colorAnimation.setDuration(333);
            mStateChangedAnimSet = new AnimatorSet();
            // The text fade and the colour animation start together, and the set forces 333 ms on
            // both.
            mStateChangedAnimSet.play( mTextStateChangedAnimation).with(colorAnimation);
            mStateChangedAnimSet.setDuration(333);
            mStateChangedAnimSet.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    if (animationButtonListener != null) {
                        animationButtonListener.onStateChangedAnimStart();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Commits the pending state before notifying the listener, so
                    // onStateChangedAnimFinish already sees the new getState().
                    mState = mToState;

                    if(animationButtonListener != null) {
                        animationButtonListener.onStateChangedAnimFinish();
                    }
                    invalidate();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (animationButtonListener != null) {
                        animationButtonListener.onStateChangedAnimCancel();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        // Drives mFProgress toward mToProgress over 500 ms.
        mProgressAnimation = ValueAnimator.ofFloat(0, 1).setDuration( 500 );
        mProgressAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float p = (float) animation.getAnimatedValue();
               // Each update moves mFProgress by fraction p of the remaining gap, and the moves
               // compound across frames. Going from 0 toward 50, an update at p=0.2 gives 10, a
               // later one at p=0.5 gives 30, and p=1 lands exactly on 50.
               mFProgress+=(mToProgress-mFProgress)*p ;
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawing(canvas);
    }

    private void drawing(Canvas canvas) {

        drawBackground(canvas);
        drawTextAbove(canvas);

    }

    private void drawBackground(Canvas canvas) {
        // Rebuilt on every draw with a 2 px inset on each side, so size changes are picked up
        // without extra hooks.
        mBackgroundBounds =new RectF();

        mBackgroundBounds.left =2;
        mBackgroundBounds.top =2;
        mBackgroundBounds.right =getMeasuredWidth()-2;
        mBackgroundBounds.bottom =getMeasuredHeight()-2;




        int color = getResources().getColor(R.color.rcpb_normal_bg_color);
        // A non-zero mPateleColor overrides the resource colour; 0 falls back to the resource
        // colour.
        if (mPateleColor != 0) color = mPateleColor;


        switch (mState) {
            case NORMAL:{
                mBackgroundPaint.setShader(null);
                mBackgroundPaint.setColor(color);
                canvas.drawRect(mBackgroundBounds, mBackgroundPaint);
            }
            break;
            case UPLOADING: {
                // With mFProgress 40 of 100 this gives 0.4; stops at 0.4 and 0.401 give a hard
                // edge, with the left 40% of the width in the button colour and the rest in the
                // divider colour via CLAMP.
                mProgressPercent = mFProgress / (float) mMaxProgress;
                mProgressBgGradient =
                        new LinearGradient(0,0,getMeasuredWidth(),0,new int[] {
                                color,
                                getResources().getColor(R.color.block_divider_viewbg_color),
                        }, new float[]{
                                mProgressPercent, mProgressPercent+0.001f
                        }, Shader.TileMode.CLAMP);
                mBackgroundPaint.setShader(mProgressBgGradient);
                mBackgroundPaint.setColor(color);
                canvas.drawRect(mBackgroundBounds, mBackgroundPaint);
            }
            break;
            case PAUSE:{
                // Paused progress is drawn exactly like uploading progress.
                mProgressPercent = mFProgress / (float) mMaxProgress;
                mProgressBgGradient =
                        new LinearGradient(0,0,getMeasuredWidth(),0,new int[] {
                                color,
                                getResources().getColor(R.color.block_divider_viewbg_color),
                        }, new float[]{
                                mProgressPercent, mProgressPercent+0.001f
                        }, Shader.TileMode.CLAMP);
                mBackgroundPaint.setShader(mProgressBgGradient);
                mBackgroundPaint.setColor(color);
                canvas.drawRect(mBackgroundBounds, mBackgroundPaint);
            }
            break;
            default:break;
        }


    }

    /**
     * draw the text above
     *
     * @param canvas
     */
    private void drawTextAbove(Canvas canvas) {
        // here is the Y position of the center of the text
        float posY = (canvas.getHeight() / 2) - ((mTextPaint.descent() / 2) + (mTextPaint.ascent() / 2));

        // A null label is replaced by an empty string so the measuring and contains checks below
        // work.
        if(mCurrentText == null) mCurrentText ="";

        final float textWidth = mTextPaint.measureText(mCurrentText.toString()) ;


        if(mSecondTextPaint != null && mLastStateText != null) {
             // Width of the previous label as drawn by the second paint; without a previous label
             // it falls back to the current width.
             mLastTextWidth = mSecondTextPaint.measureText(mLastStateText.toString());
        }else {
            mLastTextWidth = textWidth;
        }

        int color = getResources().getColor(R.color.rcpb_normal_bg_color);
        if (mPateleColor != 0) color = mPateleColor;

        if(mCurrentText.toString().contains(getResources().getString(R.string.btn_uploading))) {
            if(mHasDownlodWidth  == 0) {
                mHasDownlodWidth =textWidth;
            }
        }


        // xx is the x of the progress boundary. In NORMAL it is Float.MAX_VALUE, so the label
        // always counts as fully passed and takes the upload text colour.
        float xx = mState == NORMAL ? Float.MAX_VALUE : (float)getMeasuredWidth()*mProgressPercent;
        float xl = getMeasuredWidth()/2-textWidth/2;
        float xr = getMeasuredWidth()/2+textWidth/2;
        // Share of the label left of the boundary. For a width of 300, a label of 100 and progress
        // 0.5: xx=150, xl=100, xr=200, so ppos=(50-150+150)/100=0.5.
        float ppos = (textWidth/2-getMeasuredWidth()/2+xx)/textWidth;
        if( xx <= xl) { // progress has not reached the text yet
            mTextPaint.setShader(null);
            mTextPaint.setColor(color);
        }else if(xl < xx && xx <= xr) {
            // Spans only the label, giving the upload text colour left of ppos and the button
            // colour right of it, with the same hard edge as the background.
            mProgressTextGradient = new LinearGradient((getMeasuredWidth()-textWidth)/2,0,(getMeasuredWidth()+textWidth)/2,0,new int[]{
                    getResources().getColor(R.color.rcpb_upload_text_color),
                    color,
            }, new float[]{
                    ppos, ppos+0.001f
            }, Shader.TileMode.CLAMP);
               mTextPaint.setColor(getResources().getColor(R.color.rcpb_normal_text_color));
               mTextPaint.setShader(mProgressTextGradient);
           }else { // progress has passed the whole text
               mTextPaint.setShader(null);
               mTextPaint.setColor(getResources().getColor(R.color.rcpb_upload_text_color));
           }

        if(mCurrentText.toString().contains(getResources().getString(R.string.btn_uploading))) {
            // Uses the cached width so the uploading label keeps a fixed start x while its
            // percentage text changes.
            canvas.drawText(mCurrentText.toString(), (getMeasuredWidth() - mHasDownlodWidth) / 2, posY, mTextPaint);
        }else {
            canvas.drawText(mCurrentText.toString(), (getMeasuredWidth() - textWidth) / 2, posY, mTextPaint);
        }

    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        // A NORMAL to UPLOADING change skips invalidate, so it shows on the next redraw, for
        // example the next progress animator update.
        if(mState != state){
            if(state == UPLOADING && mState == NORMAL) {
                mState = state;
            }else {
                  mState = state;
                invalidate();
            }
        }
    }
    public void setCurrentText(CharSequence currentText) {
        // The old label is kept so drawTextAbove can measure it with mSecondTextPaint.
        mLastStateText = mCurrentText;
        mCurrentText = currentText;
        invalidate();
    }

    public void setProgressText(CharSequence progress,float p) {
        mLastStateText = mCurrentText;
        // The percent is truncated into the label, so 42.7 is shown as 42.
        if(p >= mMinProgress && p <= mMaxProgress) {
            mCurrentText = progress + getResources().getString(R.string.rcpb_downloaded,(int)p);
            mToProgress = p;
            // Both branches end in start(), which runs the animator toward the new mToProgress.
            if(mProgressAnimation.isRunning()) {
                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
                    mProgressAnimation.resume();
                }
                mProgressAnimation.start();
            }else{
                mProgressAnimation.start();
            }
        }else {
            // Out-of-range input snaps mFProgress to 0 or the maximum without animating, and
            // leaves the label and target as they were.
            if(p < mMinProgress) {
                mFProgress = 0;
            }else if(p > mMaxProgress){
                mFProgress = mMaxProgress;
            }
        }
    }
    /**
     * Clamps to 0..mMaxProgress and only stores the target; it does not start mProgressAnimation,
     * so the drawn progress follows only when that animator next runs.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) progress = 0;
        if (progress > mMaxProgress) progress = mMaxProgress;
        if(progress!=mFProgress){
            mToProgress = progress;
        }


    }
    public float getProgress() {
        return mFProgress;
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }
    public int getMinProgress() {
        return mMinProgress;
    }

    /**
     * Sets the colour used for the fill and the label; 0 restores the resource default.
     */
    public void setRoundBtnColor(int roundBtnColor) {
        mPateleColor = roundBtnColor;
        invalidate();
    }

    public void setAnimationButtonListener(AnimationButtonListener animationButtonListener) {
        // A null argument is ignored, so this method cannot clear an existing listener.
        if (animationButtonListener != null) {
            this.animationButtonListener = animationButtonListener;
        }
    }

    /**
     * Callbacks from mStateChangedAnimSet for start, end and cancel.
     */
    public static interface AnimationButtonListener {
        public abstract void onStateChangedAnimStart();

        public abstract void onStateChangedAnimFinish();

        public abstract void onStateChangedAnimCancel();
    }

    /**
     * Parcels progress and state after the superclass state; writeToParcel and the Parcel
     * constructor must keep the same field order.
     */
    public static class SavedState extends BaseSavedState {

        private int mProgress;
        private int mState;

        public SavedState(Parcelable parcel) {
            super(parcel);
        }

        private SavedState(Parcel in) {
            super(in);

            mProgress = in.readInt();
            mState = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(mProgress);
            out.writeInt(mState);
        }

        /**
         * Lets the platform rebuild SavedState instances from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
