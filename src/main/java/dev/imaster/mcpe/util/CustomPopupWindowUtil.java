/*
 * Supplies the PopupWindowUtil hooks for a menu popup. The content view is inflated from
 * custom_popup_window, its list is the view with id listview, and each row uses listitem_menu to
 * show an Item's toString() text.
 */
package dev.imaster.mcpe.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import dev.imaster.mcpe.R;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class CustomPopupWindowUtil extends PopupWindowUtil {

    public CustomPopupWindowUtil(Context context) {
        super(context);
    }

    @Override
    protected ListView findListView(View contentView) {
        return (ListView) contentView.findViewById(R.id.listview);
    }

    @Override
    protected View onCreateView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.custom_popup_window, null);
    }

    @Override
    protected ArrayAdapter<Item> onCreateAdapter(Context context, ArrayList<Item> itemList) {
        // This ArrayAdapter constructor needs the root of listitem_menu to be a TextView.
        return new ArrayAdapter<Item>(context, R.layout.listitem_menu, itemList);
    }
}
