/*
 * Drop-down list popup tied to an anchor view, using the bar variants of the popup and row
 * layouts. Construction inflates the layout, matches the anchor's width, wires up the list and
 * displays the window right below the anchor with zero offsets. changeData later fills the shared
 * list. Tapping a row closes the popup first, then passes the row index to the listener.
 */
package dev.imaster.mcpe.activity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import dev.imaster.mcpe.R;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomPopupWindowBar extends PopupWindow {

	private Context mContext;
	private View mView;
	private ArrayAdapter adapter;
	private List<String> list = new ArrayList<String>();
	private int width = 0;
	OnPopupWindowClickListener listener;
	/**
	 * Building the window also shows it at once, dropped down below the anchor view.
	 */
	public CustomPopupWindowBar(Context context, View view){
		super(context);
		mContext = context;
		mView = view;
		
		initView();
		
	}
	private  void initView(){
		//加载我们的弹出窗口布局
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupWindow = inflater.inflate(R.layout.popup_contribute_type_bar, null);
		// The width set next is read from the anchor, which needs to have been laid out already,
		// since an unmeasured anchor reports 0.
		setContentView(popupWindow);
		//设置宽高

		setWidth(mView.getWidth());

		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		//设置其他的一些属性
		setFocusable(true);
		//设置window的背景
		setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_popup));
		setOutsideTouchable(true);
		
		
		ListView listview = (ListView) popupWindow.findViewById(R.id.listview);
		 // This adapter wraps the list field itself, so rows start empty and only change when
		 // changeData edits that list in place.
		 adapter = new ArrayAdapter<String>(mContext,R.layout.listitem_popup_bar,R.id.item,list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// The popup is dismissed before the listener gets the clicked position.
				dismiss();
				if(listener != null){
					listener.onPopupWindowItemClick(position);
				}
			}
		});

		showAsDropDown(mView, 0, 0);
	}

	public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
		this.listener = listener;
	}

	public void changeData(List< String> data) {
			// Replaces the items shown.
			list.clear();
			list.addAll(data);

		adapter.notifyDataSetChanged();
	}

	/**
	 * which gives the 0-based position within the items last passed to changeData.
	 */
	public interface OnPopupWindowClickListener{
		public void onPopupWindowItemClick(int which);
	}
	
}
