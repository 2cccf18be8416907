/*
 * Shows an image that opens a popup list of items under itself when tapped, and reports which item
 * the user picks. Each click toggles the view's selected state, which mirrors whether the popup is
 * open. Selecting builds and shows a new popup, deselecting dismisses it, and the popup's dismiss
 * listener clears the state again. DropDownImageViewAdapter fills the list by reading the data,
 * colours and selection straight from this view's package-visible fields.
 * DropDownImageViewItemClickListener moves the selection and calls the listener.
 */
package dev.imaster.mcpe.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.util.ScreenUtil;

import java.util.List;

/**
 * 下拉图片控件
 */
public class DropDownImageView extends AppCompatImageView {

    /**
     * Fallback colours in ARGB for when no styled attribute overrides them; the normal item
     * background has an alpha below full, so it is partly transparent.
     */
    private static final int DROP_DOWN_LINE_COLOR_DEFAULT           = 0xff737373;
    private static final int DROP_DOWN_ITEM_BG_NOR_COLOR_DEFAULT   = 0xb3010101;
    private static final int DROP_DOWN_ITEM_BG_SELECTED_COLOR_DEFAULT = 0xff96c451;
    private static final int DROP_DOWN_ITEM_TXT_COLOR_DEFAULT       = 0xffffffff;

    private int dropdownLineColor                   = DROP_DOWN_LINE_COLOR_DEFAULT;

    /**
     * Package-visible so the adapter can read these colours when it binds rows.
     */
    int dropdownItemNorColor                        = DROP_DOWN_ITEM_BG_NOR_COLOR_DEFAULT;
    int dropdownItemSelectedColor                   = DROP_DOWN_ITEM_BG_SELECTED_COLOR_DEFAULT;
    int dropdownItemTxtColor                        = DROP_DOWN_ITEM_TXT_COLOR_DEFAULT;

    /**
     * Replaced on every showPopUp; the item click listener dismisses whichever window is current.
     */
    PopupWindow popupWindow;

    List<?> datas;
    OnItemSelectedListener selectedListener;

    /**
     * Index of the highlighted row, or -1 when there is none; it is only used while save is true.
     */
    int currentSelectedIndex                              = -1;
    /**
     * Set only by the two-argument setDatas; while false, rows are never highlighted and clicks do
     * not move the selection.
     */
    boolean save                                    = false;

    private int horizontalPosition;
    private int verticalPosition;

    public DropDownImageView(Context context) {
        super(context);
        init(context);
    }

    public DropDownImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DropDownImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any attribute missing from the dropdownViewStyle set keeps its default colour.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.dropdownViewStyle, defStyleAttr, 0);
        if (typedArray != null) {
            // styleable indices: item normal bg, item selected bg, divider line, item text
            dropdownItemNorColor = typedArray.getColor(R.styleable.dropdownViewStyle_dropdownItemNorColor, DROP_DOWN_ITEM_BG_NOR_COLOR_DEFAULT);
            dropdownItemSelectedColor = typedArray.getColor(R.styleable.dropdownViewStyle_dropdownItemSelectedColor, DROP_DOWN_ITEM_BG_SELECTED_COLOR_DEFAULT);
            dropdownLineColor = typedArray.getColor(R.styleable.dropdownViewStyle_dropdownLineColor, DROP_DOWN_LINE_COLOR_DEFAULT);
            dropdownItemTxtColor = typedArray.getColor(R.styleable.dropdownViewStyle_dropdownItemTxtColor, DROP_DOWN_ITEM_TXT_COLOR_DEFAULT);
            typedArray.recycle();
        }
        init(context);
    }

    public <T> void setDatas(List<T> datas, int selectedIndex) {
        this.datas = datas;
        this.currentSelectedIndex = selectedIndex;
        // Turns on selection tracking, so the adapter highlights selectedIndex and clicks move the
        // highlight.
        save = true;
    }

    /**
     * Replaces the items but keeps the current save flag and selected index.
     */
    public <T> void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public void setSelectedListener(OnItemSelectedListener l) {
        this.selectedListener = l;
    }

    private void init(final Context context) {
        //默认弹出窗口的位置
        verticalPosition = 2;
        horizontalPosition = 0;

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state stands for an open popup, so a second tap closes it instead
                // of opening another.
                if (isSelected()) {
                    setSelected(false);
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } else {
                    setSelected(true);
                    showPopUp();
                }
            }
        });
    }

    /**
     * set popup window gravity
     */
    public void setPopupWindowGravity(int vertical, int horizontal) {
        this.verticalPosition = vertical;
        this.horizontalPosition = horizontal;
    }

    final void showPopUp() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout root is cast directly to RecyclerView, so it must be one.
        View tv = inflater.inflate(R.layout.video_drop_down_list_view, null);
        initListView((RecyclerView)tv);
        popupWindow = new PopupWindow(tv, ScreenUtil.dipToPx(getContext(), 144), ViewGroup.LayoutParams.WRAP_CONTENT);

        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);

        int[] location = new int[2];
        getLocationOnScreen(location);
        // Any dismissal, whether by an outside tap or an item click, clears the selected state so
        // the next tap opens the popup again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setSelected(false);
            }
        });
        // Anchored to the window's top right, with y at the bottom of this view on screen. A view
        // whose top is at 300 px and that is 48 px tall puts the popup's top at 348 px.
        popupWindow.showAtLocation(this, Gravity.RIGHT|Gravity.TOP, 0, location[1] + getHeight());
    }

    private void initListView(RecyclerView rv) {
        if (rv == null) return;
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // A new adapter is made for each popup, so rows always reflect the current data and
        // selection when it opens.
        rv.addItemDecoration(new DividerLine(1, dropdownLineColor, 1));
        rv.setAdapter(new DropDownImageViewAdapter(this));
    }
}
