/*
 * Drives a chat color picker inside an existing layout. Tapping a toggle row shows or hides a grid
 * of circular color buttons. Picking a button sends that color code to the launcher runtime as the
 * game font color, updates the swatch and collapses the grid. Entries appear in the grid in the
 * order they are added to colorList. initColorView must run before anything else because it looks
 * up the views and applies the last entry as the default.
 */
package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import dev.imaster.mcpe.R;
import dev.imaster.pesdk.launcher.LauncherManager;

import java.util.ArrayList;
import java.util.List;

public class TypingColorView {
    private View mNormalLayout;
    private Context mContext;
    ScrollView mScrollView;
    private TextView colorTxt;
    GridView gridView;
    /**
     * True while the grid is shown; the toggle row flips it and setTypeColor resets it to false.
     */
    boolean isSpread;
    private LinearLayout colorLy;
    /**
     * Side of each color button in pixels, for example 40 × density 3.0 = 120px, truncated by the
     * cast.
     */
    private int length;
    /**
     * The double-brace initializer is an anonymous ArrayList subclass that keeps a reference to
     * this TypingColorView.
     */
    private List<ColorItem> colorList = new ArrayList<ColorItem>() {
        {
            add(new ColorItem("§4", R.drawable.dark_red_circular_button));
            add(new ColorItem("§c", R.drawable.red_circular_button));
            add(new ColorItem("§6", R.drawable.gold_circular_button));
            add(new ColorItem("§e", R.drawable.yellow_circular_button));
            add(new ColorItem("§2", R.drawable.dark_green_circular_button));
            add(new ColorItem("§a", R.drawable.green_circular_button));
            add(new ColorItem("§b", R.drawable.aqua_circular_button));
            add(new ColorItem("§3", R.drawable.dark_aqua_circular_button));
            add(new ColorItem("§1", R.drawable.dark_blue_circular_button));
            add(new ColorItem("§9", R.drawable.blue_circular_button));
            add(new ColorItem("§d", R.drawable.light_purple_circular_button));
            add(new ColorItem("§5", R.drawable.dark_purple_circular_button));
            add(new ColorItem("§f", R.drawable.white_circular_button));
            add(new ColorItem("§7", R.drawable.gray_circular_button));
            add(new ColorItem("§8", R.drawable.dark_gray_circular_button));
            add(new ColorItem("§0", R.drawable.black_circular_button));
            // Must stay last, because initColorView applies the last entry as the starting color.
            add(new ColorItem(ColorItem.NO_COLOR, R.drawable.default_circular_button));
        }
    };

    public TypingColorView(Context context, View normalLayout) {
        mContext = context;
        mNormalLayout = normalLayout;
        length = (int) (40 * FloatContext.getDensity());
    }

    public void initColorView() {
        mScrollView = (ScrollView) mNormalLayout.findViewById(R.id.right_game);
        colorTxt = (TextView) mNormalLayout.findViewById(R.id.color_txt);
        gridView = (GridView) mNormalLayout.findViewById(R.id.gridview);
        colorLy = (LinearLayout) mNormalLayout.findViewById(R.id.color_ly);
        colorLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSpread = !isSpread;
                if (isSpread) {
                    gridView.setVisibility(View.VISIBLE);
                    // Posting defers the scroll until the now-visible grid has been laid out;
                    // smoothScrollTo clamps the target to the scrollable range.
                    mScrollView.post(new Runnable() {
                        public void run() {
                            mScrollView.smoothScrollTo(0, mScrollView.getHeight());
                        }
                    });
                } else {
                    gridView.setVisibility(View.GONE);
                }
            }
        });
        final ColorAdapter adapter = new ColorAdapter();
        gridView.setAdapter(adapter);

        // The default is NO_COLOR, so the game font color starts cleared to an empty string.
        setTypeColor(colorList.get(colorList.size() - 1));
    }

    public void setTypeColor(ColorItem item) {
        colorTxt.setBackgroundResource(item.drwId);
        // Codes are compared with equals; only NO_COLOR takes the else branch, which sends an
        // empty string and leaves the swatch text unchanged.
        if (item != null && !item.code.equals(ColorItem.NO_COLOR)) {
            LauncherManager.getInstance().getLauncherRuntime().setGameFontColor(item.code);
            colorTxt.setText("");
        } else {
            LauncherManager.getInstance().getLauncherRuntime().setGameFontColor("");
        }

        // Any pick collapses the grid and resets the toggle state, so the next tap on the row
        // opens it again.
        isSpread = false;
        gridView.setVisibility(View.GONE);
    }

    /**
     * A non-static inner class may declare NO_COLOR as static only because it is a compile-time
     * constant.
     */
    class ColorItem {
        public static final String NO_COLOR = "NONE";

        private String code;
        private int drwId;

        public ColorItem(String code, int drwId) {
            this.code = code;
            this.drwId = drwId;
        }
    }

    class ColorAdapter extends BaseAdapter {
        private Button colorBtn;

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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is a button of length × length pixels, centered in a LinearLayout
            // wrapper; a recycled cell is expected to have the button as its first child.
            if (convertView == null) {
                colorBtn = new Button(mContext);

                colorBtn.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams colorParams = new LinearLayout.LayoutParams(length, length);
                colorParams.gravity = Gravity.CENTER;
                colorBtn.setLayoutParams(colorParams);

                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.addView(colorBtn);
                convertView = linearLayout;
            } else {
                // reuse the button held by the recycled cell
                colorBtn = (Button) ((LinearLayout) convertView).getChildAt(0);
            }

            final ColorItem item = getItem(position);

            // Only the NO_COLOR button shows a label (its code) in black; colored buttons stay
            // blank.
            if (item.code.equals(ColorItem.NO_COLOR)) {
                colorBtn.setText(item.code);
                colorBtn.setTextColor(mContext.getResources().getColor(R.color.black));

            } else {
                // Clearing the text matters for recycled cells that may still carry the NO_COLOR
                // label.
                colorBtn.setText("");
            }

            colorBtn.setBackgroundResource(item.drwId);
            // The listener is set again on every bind, so a recycled button applies the item at
            // its current position.
            colorBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTypeColor(item);
                }
            });
            return convertView;
        }
    }
}
