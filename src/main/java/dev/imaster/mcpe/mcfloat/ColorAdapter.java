/*
 * Backs a set of colour swatches in which each cell is a centred square button whose background is
 * a ColorItem's drawable resource. The list starts with the sixteen items that ColorItemList adds
 * when the adapter is built. A click on a button goes through ItemClickListener to the OnItemClick
 * callback passed in, and carries that cell's ColorItem. Button size comes from FloatContext's
 * density, so FloatContext.initContext must have run before the adapter is created.
 */
package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

public class ColorAdapter extends BaseAdapter {

    /**
     * One swatch: drwId is the drawable resource used as the button background, while code and
     * colorValue are carried to the click callback unchanged.
     */
    public class ColorItem {

        public String code;
        public int drwId;
        public String colorValue;

        public ColorItem(String code, int backgroundId, String colorValue) {
            this.code = code;
            this.drwId = backgroundId;
            this.colorValue = colorValue;
        }
    }

    /**
     * Filled during construction; ColorItemList needs this adapter as the enclosing instance to
     * create the inner ColorItem objects, and getCount and getItem read this list directly.
     */
    public List<ColorItem> colorList = new ColorItemList(this);

    public interface OnItemClick {
        void click(ColorItem color);
    }


    OnItemClick itemClick;
    private Context mContext;
    private Button colorBtn;
    private int length;

    public ColorAdapter(Context mContext,OnItemClick itemClick) {
        this.mContext = mContext;
        this.itemClick = itemClick;
        // Square side in pixels from 40 density-independent units, e.g. 40 × 2.0 = 80 px at
        // density 2.
        length = (int) (40 * FloatContext.getDensity());
    }

    @Override
    public int getCount() {
        return colorList.size();
    }

    @Override
    public ColorItem getItem(int position) {
        return colorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an id only matches an item while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A fresh cell is a LinearLayout holding exactly one button, which is why a recycled view
        // can take child 0 as its button.
        if(view == null) {
            colorBtn = new Button(mContext);
            colorBtn.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(length,length);
            lp.gravity = Gravity.CENTER;
            colorBtn.setLayoutParams(lp);
            LinearLayout ll = new LinearLayout(mContext);
            view = ll;
            ll.setGravity(Gravity.CENTER);
            ll.addView(colorBtn);
        } else {
            // recycled view: use its own button
            colorBtn = (Button) ((LinearLayout) view).getChildAt(0);
        }

        ColorItem color = getItem(position);
        colorBtn.setBackgroundResource(color.drwId);
        // A new listener is bound on every call so a recycled button reports the item now at this
        // position, not the one it showed before.
        colorBtn.setOnClickListener(new ItemClickListener(this,color));

        return view;
    }
}
