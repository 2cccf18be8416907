/*
 * Shows one skin from a list at a time, with its title, a label for skin type 2, a price line and
 * an unlock button. Left and right arrows cycle through the list and wrap around. Selecting an
 * item looks for the skin archive in external storage and starts a download if it is missing; once
 * the file is there, a lazily created 3D preview loads it. The owner supplies the list with
 * setPreviewList before any setCurrentItem call and listens for the grid button through
 * OnGoGridBtnClickListener. A one-time guide popup points at that grid button after repeated arrow
 * use.
 */
package dev.imaster.mcpe.mcfloat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.FacebookSdk;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.list.skin.SkinPreview;
import dev.imaster.mcpe.activity.list.skin.handler.SkinActionHandler;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.persistence.model.McResources;
import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.mcpe.util.StringUtils;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdk.launcher.LauncherRuntime;
import dev.imaster.pesdk.skin.Skin;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class SelectionSkinPreview extends FrameLayout {

    private TextView title;
    private ImageView label;
    private TextView priceView;
    private Button unlock;
    private ProgressBar progressBar;
    private TextView progressText;
    FrameLayout previewLayout;

    /**
     * Index into resources of the item on screen; download callbacks also compare against it to
     * drop results for items the user has left.
     */
    int current;
    List<McResources> resources;
    OnGoGridBtnClickListener listener;
    private SkinActionHandler skinActionHandler;
    private LauncherRuntime launcherRuntime;
    SkinPreview skinPreview;
    /**
     * Counts arrow presses over the view's lifetime to decide when the one-time grid guide
     * appears.
     */
    int btnClickNum;


    public SelectionSkinPreview(@NonNull Context context) {
        this(context, null);
    }

    public SelectionSkinPreview(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectionSkinPreview(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast means this view can only be built from an Activity context; any other Context
        // throws ClassCastException.
        skinActionHandler = new SkinActionHandler((Activity) context);
        launcherRuntime = LauncherManager.getInstance().getLauncherRuntime();
        initView(context);
    }

    public void setPreviewList(List<McResources> resources) {
        this.resources = resources;
    }

    /**
     * Out-of-range positions, including any position on an empty list, are ignored and leave the
     * current item unchanged; resources must be set first, or size() throws.
     */
    public void setCurrentItem(final int position) {
        if (position >= 0 && position < resources.size()) {
            // Set before cache is called so the callback's staleness check sees the new position.
            current = position;
            final McResources resources = this.resources.get(position);
            title.setText(resources.getTitle());
            if (resources.getSkinType() == 2) {
                label.setVisibility(View.VISIBLE);
            } else {
                label.setVisibility(View.GONE);
            }
            initPriceView(resources);
            initUnlockBtn(resources);
            // When the file is already cached, this callback runs synchronously inside cache, so
            // the skin appears within this call; otherwise it runs when the download finishes.
            cache(resources, new FloatSkinDownloadService.DownloadProgressListener() {
                @Override
                public void onStart(String path) {

                }

                @Override
                public void onProgress(String path, int progress) {

                }

                @Override
                public void onFinish(String skinPath) {
                    // Stops a slow download for an earlier item from overwriting the skin of the
                    // item now shown.
                    if (current != position) {
                        return;
                    }
                    // The 3D preview replaces whatever placeholder the layout put in the container
                    // and is then reused for all later items.
                    if (skinPreview == null) {
                        skinPreview = new SkinPreview(getContext());
                        previewLayout.removeAllViews();
                        previewLayout.addView(skinPreview);
                    }
                    Skin skin = new Skin(getSkinPath(resources));
                    skinPreview.setSkin(skin);
                }
            });
        }
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.float_skin_preview_layout, this);
        title = (TextView) findViewById(R.id.title);
        label = (ImageView) findViewById(R.id.label);
        previewLayout = (FrameLayout) findViewById(R.id.skin_preview);
        final ImageButton button = (ImageButton) findViewById(R.id.grid_btn);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGoGridBtnClick(v);
                }
                Tracker.onEvent("Float_shop_4Dskin_list_click");
            }
        });
        ImageButton rightBtn = (ImageButton) findViewById(R.id.right_btn);
        rightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the second arrow press on, as long as the guide has never been shown, the
                // press shows the guide instead of moving. For example, the first press moves, the
                // second shows the guide and stays, and the third moves again because the
                // preference is now set.
                ++btnClickNum;
                if (btnClickNum >= 2 && !PrefUtil.isSelectionSkinGuideShown()) {
                    showGotoGridGuide(button);
                    PrefUtil.setSelectionSkinGuideShown();
                } else {
                    showNext();
                }
                Tracker.onEvent("Float_shop_4Dskin_nextone_click");
            }
        });
        ImageButton leftBtn = (ImageButton) findViewById(R.id.left_btn);
        leftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same counting and guide rule as the right button; both buttons share one
                // counter.
                ++btnClickNum;
                if (btnClickNum >= 2 && !PrefUtil.isSelectionSkinGuideShown()) {
                    showGotoGridGuide(button);
                    PrefUtil.setSelectionSkinGuideShown();
                } else {
                    showPrevious();
                }
                Tracker.onEvent("Float_shop_4Dskin_lastone_click");
            }
        });
        priceView = (TextView) findViewById(R.id.skin_price);
        unlock = (Button) findViewById(R.id.unlock_btn);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressText = (TextView) findViewById(R.id.progress_text);
        unlock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without login, only the login dialog opens and the click is tracked. When logged
                // in, choosing the default skin clears a stored skin choice, and other skins do
                // nothing here.
                McResources resources1 = resources.get(current);
                HashMap<String,String> hmap = new HashMap<>();
                hmap.put("name",resources1.getTitle());
                if (!FloatSkinHelper.isLogin()) {
                    FloatShopDialogCreator.createLoginDialog(v.getContext());
                    hmap.put("login","notlogin");
                    Tracker.trackEvent(MyApplication.getmContext(), "Float_shop_4Dskin_unlock_click", hmap);
                } else {
                    if (FloatSkinHelper.isDefaultSkin(resources1) &&
                            !TextUtils.isEmpty(PrefUtil.getSkin())) {
                        PrefUtil.setSkin(null, (Activity) v.getContext());
                    }
                }

            }
        });
    }

    public void showNext() {
        // Wraps past the end: with 5 items, current 4 gives next 5, so item 0 is shown.
        int next = current + 1;
        setCurrentItem(next > resources.size() - 1 ? 0 : next);
    }

    public void showPrevious() {
        int previous = current - 1;
        // Wraps before the start: current 0 gives -1, so the last item is shown; on an empty list
        // this yields -1, which setCurrentItem rejects.
        setCurrentItem(previous < 0 ? resources.size() - 1 : previous);
    }

    /**
     * Each skin is stored by resource id as skin_temp/<id>.zip under external storage; the cache
     * check, the download target and the preview loader all use this path, so it must stay the
     * same for each of them.
     */
    final String getSkinPath(McResources resources) {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "mcpemaster/skin_temp" + File.separator + resources.getId() + ".zip").getAbsolutePath();
    }

    private void cache(final McResources resources, FloatSkinDownloadService.DownloadProgressListener listener) {
        File file = new File(getSkinPath(resources));
        // A cached regular file goes straight to onFinish with no download.
        if (file.exists() && file.isFile()) {
            if (listener != null) {
                listener.onFinish(getSkinPath(resources));
            }
        } else {
            FloatSkinDownloadService service = FloatSkinDownloadService.create();
            // If a download for this address is already running, the listener only gets a
            // zero-progress call and is not attached to that download, so onFinish will not arrive
            // through this call.
            if (FloatSkinManager.getInstance().isSkinDownloading(resources.getAddress())) {
                if (listener != null) {
                    listener.onProgress(getSkinPath(resources), 0);
                }
            } else {
                service.startDownload(resources.getAddress(), getSkinPath(resources));
                service.setProgressListener(listener);
            }
        }
    }

    private void initPriceView(McResources resources) {
        SpannableStringBuilder priceBuilder;
        // Default and purchased skins show the owned text, club-only skins show the club text, and
        // only the rest show a price.
        if (FloatSkinHelper.isDefaultSkin(resources)) {
            priceView.setTextColor(ContextCompat.getColor(priceView.getContext(), R.color.float_skin_using_text_color));
            priceView.setText(R.string.owned_text);
        } else if (FloatPayHelper.isClubOnly(resources)) {
            priceView.setTextColor(ContextCompat.getColor(priceView.getContext(), R.color.float_shop_balance_text_color));
            priceView.setText(R.string.club_vip_only_text);
        } else if (FloatSkinHelper.isSkinPay(resources)) {
            priceView.setTextColor(ContextCompat.getColor(priceView.getContext(), R.color.float_skin_using_text_color));
            priceView.setText(R.string.owned_text);
        } else {
            String price = String.valueOf(resources.getPayMoney());
            // The literal word coin is replaced on screen by the coin icon; for example, price 30
            // gives "coin 30", with the icon over 0..4 and the colour over 5..7.
            priceBuilder = new SpannableStringBuilder("coin");
            int priceStart = priceBuilder.length();
            priceBuilder.append(" ");
            priceBuilder.append(price);
            Drawable coinDrawable = ContextCompat.getDrawable(priceView.getContext(), R.drawable.coin_small);
            // ImageSpan draws the drawable at its bounds, so without setBounds the icon would have
            // no size.
            coinDrawable.setBounds(0, 0, coinDrawable.getIntrinsicWidth(), coinDrawable.getIntrinsicHeight());
            priceBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(priceView.getContext(), R.color.float_shop_balance_text_color)),
                    priceStart + 1, priceStart + price.length() + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            priceBuilder.setSpan(new ImageSpan(coinDrawable, ImageSpan.ALIGN_BOTTOM),
                    0, priceStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (resources.isUseingCoupon()) {
                String coupon = String.valueOf(resources.getCoupon());
                // With a coupon of 10 the text becomes "coin 30 / stamp 10": couponStart is 10 and
                // couponEnd is 15, so the stamp icon covers 10..15 and the colour covers 16..18.
                priceBuilder.append(" / ");
                int couponStart = priceBuilder.length();
                priceBuilder.append("stamp");
                int couponEnd = priceBuilder.length();
                priceBuilder.append(" ");
                priceBuilder.append(coupon);
                Drawable stampDrawable = ContextCompat.getDrawable(priceView.getContext(), R.drawable.stamp_icon_24);
                stampDrawable.setBounds(0, 0, stampDrawable.getIntrinsicWidth(), stampDrawable.getIntrinsicHeight());
                priceBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(priceView.getContext(), R.color.float_shop_balance_stamp_color)),
                        couponEnd + 1, couponEnd + coupon.length() + 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                priceBuilder.setSpan(new ImageSpan(stampDrawable, ImageSpan.ALIGN_BOTTOM),
                        couponStart, couponEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            priceView.setText(priceBuilder);
        }
    }

    private void initUnlockBtn(McResources resources) {
        // Resets the button area for every item so that only the unlock button shows and the
        // progress views are hidden.
        unlock.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
    }

    public void setOnGoGridBtnClickListener(OnGoGridBtnClickListener listener) {
        this.listener = listener;
    }

    final void showGotoGridGuide(final View view) {
        final PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setBackgroundDrawable(null);
        // Inflated with this as parent only to get layout params; the popup, not this view, holds
        // the content.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.selection_skin_guide_layout,
                this, false);
        final ImageView guideIcon = (ImageView) contentView.findViewById(R.id.guide_icon);
        popupWindow.setContentView(contentView);
        // Shown first at the top of the anchor's window, then moved once sizes are known.
        popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
        guideIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits until this view has been laid out; until then the listener stays
                // registered and retries on the next layout pass.
                if (ViewCompat.isLaidOut(SelectionSkinPreview.this)) {
                    int[] loc = new int[2];
                    view.getLocationOnScreen(loc);
                    int width = guideIcon.getWidth();
                    int height = guideIcon.getHeight();
                    float density = getContext().getResources().getDisplayMetrics().density;
                    // x is 10dp plus half the icon width, and y centres the icon vertically on the
                    // grid button's top edge. For example, density 2, a 48px icon and the button
                    // at y 300 give x 44 and y 276.
                    popupWindow.update((int) (10 * density) + width / 2, loc[1] - height / 2,
                            popupWindow.getWidth(), popupWindow.getHeight());
                    // Removed after the first placement so later layouts don't move the popup
                    // again.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        guideIcon.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        guideIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
        guideIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

    }

    public interface OnGoGridBtnClickListener {
        void onGoGridBtnClick(View v);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Rebuilds the unlock area for the item on screen; resources must be non-empty, since
     * get(current) throws otherwise.
     */
    final void refresh() {
        McResources resources = this.resources.get(current);
        if (resources != null){
            initUnlockBtn(resources);
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this view. An arg1 of -1 shows the failure toast, and every message then refreshes the
     * unlock area.
     */
    Handler downloadHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1){
                case -1:
                    ToastUtils.showCustomToast(FacebookSdk.getApplicationContext(), StringUtils.getString(R.string.SkinDetailFragment_200_0));
                    break;
                default:
                    break;
            }
            refresh();
        }
    };

}
