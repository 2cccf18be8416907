/*
 * A text view that opens a popup list of items below itself on tap and reports the chosen item.
 * Tapping toggles the selected state, which tracks whether the popup is open. Selecting builds a
 * fresh SmartPopupWindow around a new RecyclerView, deselecting dismisses it, and dismissal clears
 * the state. DropDownTextViewAdapter reads the data, colours and selection from this view's
 * package-visible fields. DropDownTextViewItemClickListener records the picked item's id, calls
 * the listener and closes the popup.
 */
package dev.imaster.mcpe.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.util.ScreenUtil;
import dev.imaster.mcpe.widget.popupwindow.SmartPopupWindow;

import java.util.List;

/**
 * 可下拉列表
 *
 * dropdownItemNorColor     选项 Item 非选中背景色
 * dropdownItemSelectedColor    选项 Item 选中背景色
 * dropdownLineColor        选项间分割线颜色
 * dropdownItemTxtColor     选项文字颜色
 */

public class DropDownTextView extends AppCompatTextView {

    /**
     * Fallback ARGB colours for when the styled attributes are absent.
     */
    private static final int DROP_DOWN_LINE_COLOR_DEFAULT           = 0xff737373;
    private static final int DROP_DOWN_ITEM_BG_NOR_COLOR_DEFAULT   = 0xb3010101;
    private static final int DROP_DOWN_ITEM_BG_SELECTED_COLOR_DEFAULT = 0xff96c451;
    private static final int DROP_DOWN_ITEM_TXT_COLOR_DEFAULT       = 0xffffffff;

    private int dropdownLineColor                   = DROP_DOWN_LINE_COLOR_DEFAULT;

    int dropdownItemNorColor                        = DROP_DOWN_ITEM_BG_NOR_COLOR_DEFAULT;
    int dropdownItemSelectedColor                   = DROP_DOWN_ITEM_BG_SELECTED_COLOR_DEFAULT;
    int dropdownItemTxtColor                        = DROP_DOWN_ITEM_TXT_COLOR_DEFAULT;


    /**
     * Rebuilt by each popup call; the item click listener dismisses the current one.
     */
    SmartPopupWindow popupWindow;

    List<?> datas;
    OnItemSelectedListener selectedListener;

    /**
     * Holds an Integer. setDatas stores the given index here, a click stores the picked VideoType
     * id, and the adapter compares the value against item ids.
     */
    Object selected;                                    // selected index or selected item id
    /**
     * Only the two-argument setDatas sets this; without it, clicks do not change selected.
     */
    boolean save                                    = false;

    private int horizontalPosition;
    private int verticalPosition;

    public DropDownTextView(Context context) {
        super(context);
        init(context);
    }

    public DropDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DropDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        this.selected = selectedIndex;
        // The index is boxed into selected, where the adapter compares it with VideoType ids to
        // choose the highlighted row.
        save = true;
    }

    public <T> void setDatas(List<T> datas) {
        // Keeps the earlier selected value and save flag.
        this.datas = datas;
    }

    public void setSelectedListener(OnItemSelectedListener l) {
        this.selectedListener = l;
    }

    private void init(final Context context) {
        //默认弹出窗口的位置
        verticalPosition = SmartPopupWindow.VERTICAL_BELOW;
        horizontalPosition = SmartPopupWindow.HORIZONTAL_ALIGN_LEFT;

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap while the popup is open closes it instead of opening another.
                if (isSelected()) {
                    setSelected(false);
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } else {
                    setSelected(true);
                    popup();
                }
            }
        });
    }

    /**
     * set popup window gravity
     * @param vertical vertical position passed to the popup window
     * @param horizontal horizontal position passed to the popup window
     */
    public void setPopupWindowGravity(int vertical, int horizontal) {
        this.verticalPosition = vertical;
        this.horizontalPosition = horizontal;
    }

    final void popup() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout root is cast to RecyclerView, so it must be one.
        View rv = inflater.inflate(R.layout.video_drop_down_list_view, null);
        initListView((RecyclerView)rv);

        // The popup is 144 dp wide, its height follows the rows, it has alpha 0.4, and touches
        // outside it dismiss it.
        popupWindow = SmartPopupWindow.Builder
                .build(this.getContext(), rv)
                .setSize(ScreenUtil.dipToPx(getContext(), 144), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAlpha(0.4f)
                .setOutsideTouchDismiss(true)
                .createPopupWindow();

        // Covers every dismissal, including item clicks, so the view is deselected and the next
        // tap reopens the list.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setSelected(false);
            }
        });

        // Placed relative to this view using the stored vertical and horizontal positions.
        popupWindow.showAtAnchorView(this, verticalPosition, horizontalPosition);
    }

    private void initListView(RecyclerView rv) {
        if (rv == null) return;
        rv.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        // A new adapter per popup means rows are bound from the current data and selection each
        // time the popup opens.
        rv.addItemDecoration(new DividerLine(1, dropdownLineColor, 1));
        rv.setAdapter(new DropDownTextViewAdapter(this));
    }

}
