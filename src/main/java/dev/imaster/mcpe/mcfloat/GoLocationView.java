/*
 * Runs a teleport panel inside a floating window over the game. It lists the saved player
 * positions for the current world in a grid with screenshot thumbnails. The user can save the
 * current position through a naming dialog, tap an entry to teleport, or switch to delete mode to
 * select and remove entries. It also stores a respawn point and jumps to the stored respawn or
 * death point. initGoLayout must run before initGoData, which loads the list and then starts a
 * background thread that fills mGoDrawableMap. The goDelt flag and goDeltList are shared by the
 * grid clicks and the buttons, and every adapter refresh also updates the right button and the
 * empty tip.
 */
package dev.imaster.mcpe.mcfloat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import dev.imaster.mcpe.Constant;
import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.dialog.DialogFactory;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.persistence.PlayerLocationDao;
import dev.imaster.mcpe.persistence.model.PlayerLocation;
import dev.imaster.mcpe.util.BitmapUtil;
import dev.imaster.mcpe.util.McCallback;
import dev.imaster.mcpe.util.StringUtils;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.pesdk.launcher.LauncherRuntime;
import dev.imaster.pesdk.mcfloat.func.DtContextHelper;
import dev.imaster.pesdk.mcfloat.func.DtLocalStore;
import dev.imaster.pesdk.mcfloat.util.McFloatUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class GoLocationView {
    Context mContext;
    LauncherRuntime mLauncherRuntime;
    private View mGoLayout;
    PlayerLocationDao playerDao;
    GoAdapter mGoAdapter;
    /**
     * Keys are creation times as decimal strings, matching screenshot file base names. The map is
     * concurrent because the loader thread writes it while the UI thread reads it in getView.
     */
    public Map<String, Bitmap> mGoDrawableMap = new ConcurrentHashMap<String, Bitmap>();
    /**
     * True while in delete mode: grid taps toggle selection instead of teleporting, and the left
     * button deletes the selected entries.
     */
    boolean goDelt;
    List<PlayerLocation> playerLocationList;
    Button goLeftBtn;
    Button goRightBtn;
    public Button setRebirthBtn;
    public Button reSetBtn;
    public Button dieBtn;
    /**
     * Key under which the respawn position string is stored in DtLocalStore, scoped by the world
     * directory.
     */
    public String currentRebirthKey = "currentRebirthKey";
    public String oldRebirthKey = "oldRebirthKey";
    /**
     * Maps each selected location id to its creation time string, which names that entry's
     * screenshot file when deleting.
     */
    Map<Integer, String> goDeltList = new HashMap<Integer, String>();
    /**
     * Creation time string of the entry being added; onScreenShort compares incoming screenshot
     * keys against it.
     */
    String GokeyName;
    /**
     * Changed only through setHasInitGo; initGoLayout reads it but does not set it.
     */
    private boolean hasInitGo;
    /**
     * When true, rows show no image at all, so bitmaps about to be recycled are not drawn.
     */
    private boolean isLeaveMap;
    /**
     * World directory captured by initGoData; DAO queries, deletions and goLocation all use it.
     */
    String mMapName = null;

    /**
     * Only stores references; no views are looked up until initGoLayout.
     */
    public GoLocationView(Context mContext, View view, LauncherRuntime mLauncherRuntime) {
        this.mContext = mContext;
        mGoLayout = view;
        this.mLauncherRuntime = mLauncherRuntime;
    }

    public void setHasInitGo(boolean hasInitGo) {
        this.hasInitGo = hasInitGo;
    }

    public void setIsLeaveMap(boolean isLeaveMap) {
        this.isLeaveMap = isLeaveMap;
    }

    /**
     * Must run before initGoData, savePlayerLocation and recycleGoBitmap, which use playerDao and
     * mGoAdapter created here.
     */
    public void initGoLayout() {
        if (!hasInitGo) {
            playerDao = new PlayerLocationDao(mContext);
            GridView gridView = (GridView) mGoLayout.findViewById(R.id.gridview);
            goLeftBtn = (Button) mGoLayout.findViewById(R.id.go_left_btn);
            goRightBtn = (Button) mGoLayout.findViewById(R.id.go_right_btn);
            setRebirthBtn = (Button) mGoLayout.findViewById(R.id.set_rebirth_btn);
            reSetBtn = (Button) mGoLayout.findViewById(R.id.reset_btn);
            dieBtn = (Button) mGoLayout.findViewById(R.id.die_btn);

            reSetBtn.setOnClickListener(go_btn_listener);
            setRebirthBtn.setOnClickListener(go_btn_listener);
            dieBtn.setOnClickListener(go_btn_listener);
            goLeftBtn.setOnClickListener(go_btn_listener);
            goRightBtn.setOnClickListener(go_btn_listener);
            // Returning true consumes every touch on the panel, so touches do not fall through to
            // whatever lies beneath it.
            mGoLayout.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            // Created after the buttons are found because the adapter's notifyDataSetChanged calls
            // setGoStatues, which uses goRightBtn.
            mGoAdapter = new GoAdapter();
            gridView.setAdapter(mGoAdapter);
        }
    }

    /**
     * On a new thread, re-reads the world's locations from the DAO and decodes one screenshot per
     * entry into mGoDrawableMap, then refreshes the grid on the UI thread. mContext must be an
     * Activity for runOnUiThread.
     */
    private void initGoLocationPicture() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    final List<PlayerLocation> list = playerDao.listAll(mMapName);
                    if (list == null)
                        return;
                    for (PlayerLocation playerLocation : list) {
                        // A zero creation time gives no screenshot name, so the entry keeps the
                        // default image.
                        if (playerLocation.getCreatTime() == 0) {
                            continue;
                        }
                        // For creation time 12345 this looks for 12345.jpg first and falls back to
                        // 12345.png.
                        File screenShot = new File(Constant.getScreenShortLocationPath(), playerLocation.getCreatTime()
                                + ".jpg");
                        if (!screenShot.exists()) {
                            screenShot = new File(Constant.getScreenShortLocationPath(), playerLocation.getCreatTime()
                                    + ".png");
                        }
                        // A null bitmap leaves no map entry, and the row shows float_go_default.
                        Bitmap bitmap = BitmapUtil.getBitmap(screenShot);
                        if (bitmap != null) {
                            mGoDrawableMap.put("" + playerLocation.getCreatTime(), bitmap);
                        }
                    }
                    ((Activity) mContext).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // This clears the thread's own query result; the adapter reads
                            // playerLocationList, which is untouched.
                            list.clear();
                            mGoAdapter.notifyDataSetChanged();
                        }
                    });

                } catch (Exception e) {
                    // Exceptions are only printed; bitmaps decoded before the failure stay in the
                    // map.
                    e.printStackTrace();
                }
            }

        }).start();

    }

    /**
     * Reloads the list for the current world, then starts the thumbnail loader, so rows first show
     * the default image and update once bitmaps arrive.
     */
    public void initGoData() {
        try {
            // The world directory is read on every call, so calling this after a world change
            // loads that world's entries.
            mMapName = DtContextHelper.getGameWorldDir();
            // The old list and cached bitmaps are cleared only when a list already exists; the
            // first call just assigns.
            if (playerLocationList != null) {
                playerLocationList.clear();
                mGoDrawableMap.clear();
            }
            // The field is replaced by the DAO result; if that is null, getCount returns 0 and the
            // grid is empty.
            playerLocationList = playerDao.listAll(mMapName);
            mGoAdapter.notifyDataSetChanged();
            initGoLocationPicture();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    class GoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list means no rows.
            return playerLocationList == null ? 0 : playerLocationList.size();
        }

        @Override
        public PlayerLocation getItem(int position) {
            // Returns null for any position past the last index; getView and the click handler
            // both check for null.
            return position > playerLocationList.size() - 1 ? null : playerLocationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row view and its ViewHolder when one is given; otherwise inflates
            // and tags a new one.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.go_item_layout, parent, false);
                // holder is an adapter field, assigned here before setLocation reads holder.icon.
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.item_checked_icon);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The position tag lets the shared click listener find the item for whichever view was
            // tapped.
            holder.name.setTag(position);
            holder.icon.setTag(position);
            PlayerLocation item = getItem(position);
            // false selects the binding path; the click handler passes true to teleport.
            holder.setLocation(item, false, position);
            holder.icon.setOnClickListener(click);
            holder.name.setOnClickListener(click);
            return convertView;
        }

        /**
         * Every refresh, including those from click handlers and button actions, also updates the
         * right button and the empty tip.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            setGoStatues();
        }

        class ViewHolder {
            TextView name;
            ImageView checkIcon;
            ImageView icon;

            /**
             * With goLocation true it only moves the player to the stored coordinates; with false
             * it binds the row's image, name and check icon.
             */
            public void setLocation(PlayerLocation playerLocation, boolean goLocation, int position) {
                if (playerLocation != null) {
                    if (goLocation) {
                        // The stored string is split on McFloatUtil.LOC_SEPARATOR into x, y and z;
                        // with fewer than three parts nothing happens.
                        String[] splitRe = playerLocation.getLocation().split(McFloatUtil.LOC_SEPARATOR);
                        if (splitRe.length >= 3) {
                            float x = McFloatUtil.parseFloat(splitRe[0]);
                            float y = McFloatUtil.parseFloat(splitRe[1]);
                            float z = McFloatUtil.parseFloat(splitRe[2]);
                            mLauncherRuntime.setPlayerPos(x, y, z);
                        }
                    } else {
                        // After recycleGoBitmap sets isLeaveMap, rows drop their image rather than
                        // draw a recycled bitmap.
                        if (isLeaveMap) {
                            holder.icon.setImageBitmap(null);
                        } else {
                            try {
                                Bitmap bitmap = mGoDrawableMap.get("" + playerLocation.getCreatTime());
                                // A missing or already recycled bitmap falls back to the default
                                // drawable.
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    holder.icon.setImageBitmap(bitmap);
                                } else {
                                    holder.icon.setImageResource(R.drawable.float_go_default);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                holder.icon.setImageResource(R.drawable.float_go_default);
                            }
                        }
                        // The name is set only when it is non-empty.
                        if (!StringUtils.isNull(playerLocation.getLocaltionName()))
                            name.setText(playerLocation.getLocaltionName());
                        // The check icon shows only for ids selected in delete mode.
                        if (goDeltList.containsKey(playerLocation.getId())) {
                            checkIcon.setVisibility(View.VISIBLE);
                        } else {
                            checkIcon.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        ViewHolder holder = null;
        /**
         * In delete mode a tap toggles the entry's selection and refreshes the grid to show or
         * hide its check; otherwise it records a tracker event and teleports.
         */
        View.OnClickListener click = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag was set to the row position in getView.
                final int position = Integer.valueOf(v.getTag().toString());
                PlayerLocation location = getItem(position);
                if (location != null) {
                    if (goDelt) {
                        if (goDeltList.containsKey(location.getId())) {
                            goDeltList.remove(location.getId());
                        } else {
                            goDeltList.put(location.getId(), "" + location.getCreatTime());
                        }
                        notifyDataSetChanged();
                    } else {
                        Tracker.trackEvent(MyApplication.getApplication(), "floatwin_transfer_transfer_click",
                                new String[]{"type", "传送点"});
                        Log.i("floatTrackdata", "floatwin_transfer_transfer_click传送点");
                        // The teleport branch of setLocation touches no views, so which holder it
                        // is called on does not matter.
                        holder.setLocation(location, true, position);
                    }
                }
            }
        };
    }

    /**
     * Dispatches by view id for the five panel buttons.
     */
    View.OnClickListener go_btn_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.reset_btn:
                    Tracker.trackEvent(MyApplication.getApplication(), "floatwin_transfer_transfer_click",
                            new String[]{"type", "重生点"});
                    Log.i("floatTrackdata", "floatwin_transfer_transfer_click重生点");
                    // Reads the respawn value under the live world directory and shows a success
                    // or failure toast.
                    translateToRebirthLocation();
                    break;
                case R.id.set_rebirth_btn:
                    // Saving a respawn point enables and shows the reset button at once, without
                    // re-reading the store.
                    reSetBtn.setBackgroundColor(mContext.getResources().getColor(
                            R.color.float_btn_green));
                    reSetBtn.setClickable(true);
                    // Stores the rounded current position under currentRebirthKey and also sets
                    // the game's respawn position.
                    setLocation(currentRebirthKey);
                    ToastUtils.showCustomToast(mContext,
                            mContext.getString(R.string.mcfloat_save_rebirth_success));
                    reSetBtn.setVisibility(View.VISIBLE);
                    HashMap<String, String> mapValues = new HashMap<String, String>();
                    mapValues.put("type", "重生点");
                    mapValues.put("isMoreThan6", "0");
                    Tracker.trackEvent(MyApplication.getApplication(), "floatwin_transfer_add_click", mapValues);
                    Log.i("floatTrackdata", "floatwin_transfer_add_click 重生点 小于6");

                    break;
                case R.id.die_btn:
                    Tracker.trackEvent(MyApplication.getApplication(), "floatwin_transfer_transfer_click",
                            new String[]{"type", "死亡点"});
                    Log.i("floatTrackdata", "floatwin_transfer_transfer_click死亡点");
                    // Looks up DIE_POSITION under mMapName.
                    goLocation(R.id.die_btn);
                    break;
                // The left button deletes in delete mode and adds a new location otherwise.
                case R.id.go_left_btn:
                    if (goDelt) {
                        if (goDeltList != null && goDeltList.size() > 0) {
                            Set<Integer> keys = goDeltList.keySet();
                            // For each selected id, deletes its screenshot file, .jpg first and
                            // .png as fallback, and drops its cached bitmap only when a file was
                            // found.
                            for (Integer id : keys) {
                                File bitmapFile = new File(Constant.getScreenShortLocationPath(), goDeltList.get(id)
                                        + ".jpg");
                                if (!bitmapFile.exists()) {
                                    bitmapFile = new File(Constant.getScreenShortLocationPath(), goDeltList.get(id)
                                            + ".png");
                                }
                                if (bitmapFile.exists()) {
                                    bitmapFile.delete();
                                    mGoDrawableMap.remove(goDeltList.get(id));
                                }
                            }
                            // keys is a live view of goDeltList, so the tracker count and
                            // deleteByIds must run before goDeltList.clear() empties it.
                            Tracker.trackEvent(MyApplication.getApplication(), "floatwin_transfer_delete_click",
                                    new String[]{"number", "" + keys.size()});
                            Log.i("floatTrackdata", "floatwin_transfer_delete_click number = " + keys.size());
                            playerDao.deleteByIds(keys);
                            goDeltList.clear();
                            // Re-reads from the DAO and copies into the existing list object
                            // rather than replacing it.
                            List<PlayerLocation> listAll = playerDao.listAll(mMapName);
                            playerLocationList.clear();
                            playerLocationList.addAll(listAll);
                            mGoAdapter.notifyDataSetChanged();
                        } else {
                            // Nothing selected: only a toast.
                            ToastUtils.showCustomToast(mContext,
                                    mContext.getString(R.string.mcfloat_teleport_delete_toast));
                        }
                    } else {
                        if (playerLocationList != null) {
                            // At most six entries: with six already stored, the add is refused
                            // after a tracker event and a toast.
                            if (playerLocationList.size() >= 6) {
                                HashMap<String, String> limitValues = new HashMap<String, String>();
                                limitValues.put("type", "传送点");
                                limitValues.put("isMoreThan6", "1");
                                Tracker.trackEvent(MyApplication.getApplication(), "floatwin_transfer_add_click", limitValues);
                                Log.i("floatTrackdata", "floatwin_transfer_add_click 传送点 大于6");
                                ToastUtils.showCustomToast(mContext, StringUtils.getString(R.string.floatwin_point_limittip));
                                return;
                            }
                            // One timestamp serves as creation time, screenshot key and GokeyName,
                            // so the screenshot file name and the saved record match.
                            final long currentTimeMillis = System.currentTimeMillis();
                            GokeyName = currentTimeMillis + "";
                            // The suggested name is the label plus size + 1, so with two entries
                            // it ends in 3. The callback takes the chosen name from objs[0].
                            DialogFactory.ShowGoLocationDialog((Activity) mContext, mLauncherRuntime,
                                    StringUtils.getString(R.string.floatwin_point_name) + (playerLocationList.size() + 1),
                                    null, GokeyName, new McCallback() {

                                        @Override
                                        public void execute(Object... objs) {
                                            if (objs != null) {
                                                String name = objs[0].toString();
                                                savePlayerLocation(name, currentTimeMillis);
                                            }
                                        }
                                    });

                        }
                    }
                    break;

                // Toggles delete mode. Leaving it clears the selection and restores the button
                // texts and colors; entering it relabels the buttons for cancel and delete.
                case R.id.go_right_btn:
                    if (goDelt) {
                        goDelt = false;
                        goRightBtn.setText(R.string.floatwin_setting);
                        if (goDeltList != null)
                            Log.i("floatTrackdata", "goDeltList = " + goDeltList.size());
                        // Cleared before the refresh so no check icons remain.
                        goDeltList.clear();
                        mGoAdapter.notifyDataSetChanged();
                        goLeftBtn.setText(mContext.getResources().getString(
                                R.string.mcfloat_btn_set_location));
                        goLeftBtn.setBackgroundColor(mContext.getResources().getColor(
                                R.color.float_btn_green));
                        goLeftBtn.setClickable(true);
                    } else {
                        goDelt = true;
                        goRightBtn.setText(R.string.floatwin_cancel);
                        goRightBtn.setBackgroundColor(mContext.getResources().getColor(
                                R.color.float_btn_grey));
                        goLeftBtn.setText(R.string.floatwin_delete);
                        goLeftBtn.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                    }

                    break;
                default:
                    break;
            }
        }

    };

    /**
     * The entry is persisted, then appended to the in-memory list without a reload.
     */
    public void savePlayerLocation(String name, long currentTimeMillis) {
        PlayerLocation playerLocation = new PlayerLocation();
        playerLocation.setCreatTime(currentTimeMillis);
        playerLocation.setLocaltionName(name);
        playerLocation.setWorldName(mMapName);
        // The position is read when the dialog callback runs, not when the dialog opened.
        playerLocation.setLocation(getLocation());
        playerDao.create(playerLocation);
        // playerLocationList must already exist, which initGoData ensures.
        playerLocationList.add(playerLocation);
        mGoAdapter.notifyDataSetChanged();
    }

    /**
     * 传送到重生点
     */
    final void translateToRebirthLocation() {
        // This reads the world directory directly rather than mMapName. The stored value must
        // split on McFloatUtil.LOC_SEPARATOR into exactly three parts, and each part must parse
        // as a float. Anything else shows the failure toast.
        String rebirthLocation = DtLocalStore.getKeyVar(DtContextHelper.getGameWorldDir(),
                currentRebirthKey);
        if (!StringUtils.isNull(rebirthLocation)) {
            String[] split = rebirthLocation.split(McFloatUtil.LOC_SEPARATOR);
            if (split != null && split.length == 3) {
                mLauncherRuntime.setPlayerPos(Float.valueOf(split[0]), Float.valueOf(split[1]),
                        Float.valueOf(split[2]));
                ToastUtils.showCustomToast(mContext,
                        mContext.getString(R.string.mcfloat_rebirth_reset_success));
                return;
            }
        }
        ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_rebirth_reset_failed));
    }

    /**
     * True when a respawn value is stored for the live world directory.
     */
    @SuppressWarnings("unused")
	private Boolean haveSetRebirthLocation() {
        String rebirthLocation = DtLocalStore.getKeyVar(DtContextHelper.getGameWorldDir(),
                currentRebirthKey);
        return !StringUtils.isNull(rebirthLocation);
    }

    /**
     * Outside delete mode, an empty list greys out and disables the right button. In delete mode
     * the button is left alone so cancel stays usable. The empty tip tracks the list either way.
     */
    private void setGoStatues() {
        if (playerLocationList == null || playerLocationList.size() == 0) {
            if (!goDelt) {
                goRightBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_grey));
                goRightBtn.setClickable(false);
            }
            mGoLayout.findViewById(R.id.go_tip).setVisibility(View.VISIBLE);
        } else {
            if (!goDelt) {
                goRightBtn.setBackgroundColor(mContext.getResources()
                        .getColor(R.color.float_btn_green));
                goRightBtn.setClickable(true);
            }
            mGoLayout.findViewById(R.id.go_tip).setVisibility(View.GONE);
        }
    }

    /**
     * Rounds the current position to two decimals, stores it under locationName for the live world
     * directory, and for the respawn key also sets the game's respawn position.
     */
    final void setLocation(String locationName) {

        float x = mLauncherRuntime.getPlayerLoc(0);
        float y = mLauncherRuntime.getPlayerLoc(1);
        float z = mLauncherRuntime.getPlayerLoc(2);
        // new BigDecimal(float) uses the float's exact binary value; 10.125f is exact, so
        // ROUND_HALF_UP gives 10.13.
        BigDecimal x1 = new BigDecimal(x);
        BigDecimal y1 = new BigDecimal(y);
        BigDecimal z1 = new BigDecimal(z);
        x1 = x1.setScale(2, BigDecimal.ROUND_HALF_UP);
        y1 = y1.setScale(2, BigDecimal.ROUND_HALF_UP);
        z1 = z1.setScale(2, BigDecimal.ROUND_HALF_UP);
        final float f_x = x1.floatValue();
        final float f_y = y1.floatValue();
        final float f_z = z1.floatValue();
        final String location = McFloatUtil.getLocationString(f_x, f_y, f_z);
        DtLocalStore.setKeyVar(DtContextHelper.getGameWorldDir(), locationName, location);
        if (locationName.equals(currentRebirthKey)) { // 记录的重生点

            mLauncherRuntime.setRespawnPos(f_x, f_y, f_z);
        }
    }

    /**
     * Respawn coordinates come back as ints, so scaling to two decimals only adds zeros: 64
     * becomes 64.00, then 64.0f.
     */
    private String getBirthLocation() {
        int rePlayerLoc = mLauncherRuntime.getRespawnLoc(0);
        int rePlayerLoc1 = mLauncherRuntime.getRespawnLoc(1);
        int rePlayerLoc2 = mLauncherRuntime.getRespawnLoc(2);
        BigDecimal x1 = new BigDecimal(rePlayerLoc);
        BigDecimal y1 = new BigDecimal(rePlayerLoc1);
        BigDecimal z1 = new BigDecimal(rePlayerLoc2);
        x1 = x1.setScale(2, BigDecimal.ROUND_HALF_UP);
        y1 = y1.setScale(2, BigDecimal.ROUND_HALF_UP);
        z1 = z1.setScale(2, BigDecimal.ROUND_HALF_UP);
        final float f_x = x1.floatValue();
        final float f_y = y1.floatValue();
        final float f_z = z1.floatValue();
        return McFloatUtil.getLocationString(f_x, f_y, f_z);
    }

    /**
     * 传送到重生点，死亡点
     *
     * @param id
     */
    final void goLocation(int id) {
        String key = null;

        if (id == R.id.reset_btn) {
            key = DtLocalStore.getKeyVar(mMapName, currentRebirthKey);
        } else if (id == R.id.die_btn) {
            key = DtLocalStore.getKeyVar(mMapName, "DIE_POSITION");
        }

        if (!StringUtils.isNull(key)) {
            String[] split = key.split(McFloatUtil.LOC_SEPARATOR);
            if (split != null && split.length == 3) {
                // Each part must parse as a float; Float.valueOf throws NumberFormatException
                // otherwise.
                float x = Float.valueOf(split[0]);
                float y = Float.valueOf(split[1]);
                float z = Float.valueOf(split[2]);
                mLauncherRuntime.setPlayerPos(x, y, z);
            }
        } else {
            if (id == R.id.reset_btn) {
                ToastUtils.showCustomToast(mContext,
                        mContext.getString(R.string.mcfloat_position_no_set_new));
            }
        }
    }

    /**
     * A button with no stored value is grey and unclickable; with a value it is green and
     * clickable. Any other button leaves key null and is disabled.
     */
    private void setBirthLocationBtnStatus(Button btn) {
        String key = null;
        if (btn.equals(reSetBtn)) {
            key = DtLocalStore.getKeyVar(mMapName, currentRebirthKey);
        } else if (btn.equals(dieBtn)) {
            key = DtLocalStore.getKeyVar(mMapName, "DIE_POSITION");
        }

        if (StringUtils.isNull(key)) {
            btn.setBackgroundColor(mContext.getResources().getColor(
                    R.color.float_btn_grey));
            btn.setClickable(false);
        } else {
            btn.setBackgroundColor(mContext.getResources().getColor(
                    R.color.float_btn_green));
            btn.setClickable(true);
        }

    }

    public void setBirthLocation() {
        // Guards calls made before initGoLayout has found the buttons.
        if (reSetBtn == null || dieBtn == null) {
            return;
        }
        setBirthLocationBtnStatus(reSetBtn);
        setBirthLocationBtnStatus(dieBtn);

    }

    /**
     * Same two-decimal rounding as setLocation, returned as a string without being stored.
     */
    private String getLocation() {
        float x = mLauncherRuntime.getPlayerLoc(0);
        float y = mLauncherRuntime.getPlayerLoc(1);
        float z = mLauncherRuntime.getPlayerLoc(2);
        BigDecimal x1 = new BigDecimal(x);
        BigDecimal y1 = new BigDecimal(y);
        BigDecimal z1 = new BigDecimal(z);
        x1 = x1.setScale(2, BigDecimal.ROUND_HALF_UP);
        y1 = y1.setScale(2, BigDecimal.ROUND_HALF_UP);
        z1 = z1.setScale(2, BigDecimal.ROUND_HALF_UP);
        final float f_x = x1.floatValue();
        final float f_y = y1.floatValue();
        final float f_z = z1.floatValue();
        return McFloatUtil.getLocationString(f_x, f_y, f_z);
    }

    /**
     * The flag is set and the grid refreshed before recycling, so no row still holds a bitmap when
     * it is recycled. isLeaveMap stays true until setIsLeaveMap(false).
     */
    public void recycleGoBitmap() {
        isLeaveMap = true;
        mGoAdapter.notifyDataSetChanged();
        if (mGoDrawableMap.size() > 0) {
            for (String key : mGoDrawableMap.keySet()) {
                Bitmap bitmap = mGoDrawableMap.get(key);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            mGoDrawableMap.clear();
        }
    }

    /**
     * Exact, case-sensitive match against the loaded list; returns false when no list is loaded.
     */
    public boolean judeGoLocationNameIsExists(String name) {
        if (playerLocationList != null) {
            for (PlayerLocation l : playerLocationList) {
                if (l.getLocaltionName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A screenshot whose key equals GokeyName opens the location dialog with that bitmap; the key
     * reflash only refreshes the grid; other keys are ignored.
     */
    public void onScreenShort(Bitmap bitmap, String key) {

        if (bitmap != null && GokeyName != null && GokeyName.equals(key)) {
            DialogFactory.ShowGoLocationDialog((Activity) mContext, mLauncherRuntime, null,
                    bitmap, null, null);
        } else if (key != null && key.equals("reflash")) {
            if (mGoAdapter != null)
                mGoAdapter.notifyDataSetChanged();
        }
    }

}
