/*
 * A drop-down menu built once in the constructor, which calls the three abstract methods in a
 * fixed order: onCreateView, then findListView on that view, then onCreateAdapter with the shared
 * mItemList. Because they run inside this constructor, subclass implementations run before the
 * subclass's own fields are set, so they should work only from their arguments. addItem appends to
 * the list and refreshes the adapter. A row click closes the menu and then reports the item to the
 * listener, if one is set.
 */
package dev.imaster.mcpe.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * A drop-down menu of Items under an anchor view. Subclasses give the content layout, the list
 * view inside it and the adapter for the rows; a click closes the menu and reports the item.
 */
public abstract class PopupWindowUtil {

    public interface OnItemClickListener {
        void onItemClick(Item item, int position);
    }

    protected Context mContext;
    protected PopupWindow mPopupWindow;
    /**
     * Passed to onCreateAdapter; click positions are looked up in this list, so it must stay in
     * step with the adapter's rows.
     */
    protected ArrayList<Item> mItemList = new ArrayList<Item>();
    private ArrayAdapter<Item> mAdapter;
    private OnItemClickListener mListener;

    public PopupWindowUtil(Context context) {
        mContext = context;
        View contentView = onCreateView(context);
        ListView listView = findListView(contentView);
        mAdapter = onCreateAdapter(context, mItemList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The menu closes before the listener runs.
                dismiss();
                if (mListener != null) {
                    mListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
        // The last argument makes the window focusable, so it takes touches and the back key while
        // shown.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background, with outside-touchable set, lets a touch outside the menu
        // close it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
    }

    protected abstract ListView findListView(View contentView);

    protected abstract View onCreateView(Context context);

    protected abstract ArrayAdapter<Item> onCreateAdapter(Context context, ArrayList<Item> itemList);

    public void addItem(Item item) {
        mItemList.add(item);
        // Without this call the list view would not show the new row.
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void show(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        // The check lets the click handler and callers call dismiss when the menu is already
        // closed.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
