package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.util.StringUtils;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.pesdk.launcher.LauncherRuntime;
import dev.imaster.pesdk.mcfloat.func.DtContextHelper;

import java.util.ArrayList;
import java.util.List;

public class FriendView {
    Context mContext;
    private ListView friendlv;
    private LinearLayout removely;
    private TextView title;
    private FriendAdapter mAdapter;
    private List<Long> playerList;//好友列表
    private TextView noRemoveTxt;
    private View mFriendLayout;
    LauncherRuntime launcherRuntime;
    private String SELF_TIPS;
    private String LOCATION;
    /**
     * Largest horizontal distance, as computed by getDistance, at which a transfer to another player
     * is still allowed.
     */
    private static final int MAX_LOCATION = 125;

    public FriendView(Context context, View friendLayout, LauncherRuntime runTime) {
        this.mContext = context;
        this.mFriendLayout = friendLayout;
        this.launcherRuntime = runTime;
        SELF_TIPS = context.getString(R.string.mcfloat_myself);
        LOCATION = context.getString(R.string.mcfloat_distance);
        initUI();
    }

    public void initUI() {
        title = (TextView) mFriendLayout.findViewById(R.id.title);
        friendlv = (ListView) mFriendLayout.findViewById(R.id.friendlv);
        removely = (LinearLayout) mFriendLayout.findViewById(R.id.removely);
        noRemoveTxt = (TextView) mFriendLayout.findViewById(R.id.no_remote_txt);
        mAdapter = new FriendAdapter();
        friendlv.setAdapter(mAdapter);

        // Returning true consumes every touch on the panel, so touches never reach views
        // underneath it.
        mFriendLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

    }

    /**
     * The list is shown only when at least two players are present, the local player plus one
     * other. With zero or one player, the empty text is shown instead.
     */
    public void reflashRemoveStatus() {
        List<Long> friendList = launcherRuntime.getPlayerIds();
        if (friendList != null && friendList.size() > 1) {
            Long playerId = 0l;
            for (Long id : friendList) {
                if (id.longValue() == DtContextHelper.levelContext.playerId) {
                    playerId = id;
                    // The break right after remove is required, because continuing the for-each
                    // after removing would throw ConcurrentModificationException.
                    friendList.remove(id);
                    break;
                }
            }

            if (playerList == null)
                playerList = new ArrayList<Long>();
            playerList.clear();
            // The local player's id always sits at index 0, ahead of the other ids in their
            // original order.
            playerList.add(0, playerId);//将自己列到首位
            playerList.addAll(friendList);
            removely.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            noRemoveTxt.setVisibility(View.GONE);
            // The count in the title includes the local player.
            title.setText(String.format(mContext.getResources().getString(R.string.mcfloat_friend_home_count), playerList.size()));
        } else {
            removely.setVisibility(View.GONE);
            noRemoveTxt.setVisibility(View.VISIBLE);
        }
    }

    class FriendAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return playerList == null ? 0 : playerList.size();
        }

        @Override
        public Long getItem(int position) {
            return playerList == null ? 0 : playerList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(
                        R.layout.float_friend_item_list, null);
                holder = new ViewHolder();
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.nickName = (TextView) view.findViewById(R.id.nickname);
                holder.transferBtn = (Button) view.findViewById(R.id.transfer_btn);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();

            }
            final Long item = getItem(position);
            String name = launcherRuntime.getPlayerName(item);
            holder.transferBtn.setVisibility(View.VISIBLE);//显示传送按钮
            // Without a name, the row shows only the raw id, with no distance, and the transfer
            // button stays visible.
            if (!StringUtils.isNull(name)) {
                if (item.longValue() == DtContextHelper.levelContext.playerId) {
                    name += SELF_TIPS;
                    holder.transferBtn.setVisibility(View.GONE);//隐藏传送按钮
                }
                holder.nickName.setVisibility(View.VISIBLE);
                holder.nickName.setText(LOCATION + getDistance(item));
                holder.name.setText(name);
            } else {
                holder.nickName.setVisibility(View.GONE);
                holder.name.setText(String.valueOf(item));
            }

            holder.transferBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String playerName = launcherRuntime.getPlayerName(item);

                        // The name is checked again at click time because the player may have left
                        // after the row was drawn. In that case the list is rebuilt.
                        if (StringUtils.isNull(playerName)) {
                            ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_friend_tips_not_exists));
                            reflashRemoveStatus();
                            return;
                        }

                        int distance = getDistance(item);
                        // Farther than MAX_LOCATION counts as too far: the transfer is refused and
                        // the list is refreshed.
                        if (distance > MAX_LOCATION) {
                            ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_friend_tips_fast));
                            reflashRemoveStatus();
                            return;
                        }

                        Tracker.countEvent(MyApplication.getApplication(),"floatwin_friends_follow_click");
                        Log.i("floatTrackdata","floatwin_friends_follow_click");
                        // Index 0, 1 and 2 select x, y and z. The local player is moved to the
                        // other player's exact position.
                        Float x = launcherRuntime.getRemotePlayerLoc(item, 0);
                        Float y = launcherRuntime.getRemotePlayerLoc(item, 1);
                        Float z = launcherRuntime.getRemotePlayerLoc(item, 2);
                        launcherRuntime.setRemotePlayerPos(DtContextHelper.levelContext.playerId, x, y, z);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return view;
        }

        class ViewHolder {
            TextView name;
            TextView nickName;
            Button transferBtn;
        }

        /**
         * Returns the horizontal distance between that player and the local player, ignoring y,
         * cut down to an int. For example, dx = 3 and dz = 4 give 5, and dx = dz = 1 gives 1.41,
         * which becomes 1.
         */
        public int getDistance(long playerId) {
            Float x = launcherRuntime.getRemotePlayerLoc(playerId, 0);
            Float z = launcherRuntime.getRemotePlayerLoc(playerId, 2);

            Float xlocation = launcherRuntime.getRemotePlayerLoc(DtContextHelper.levelContext.playerId, 0);
            Float zlocation = launcherRuntime.getRemotePlayerLoc(DtContextHelper.levelContext.playerId, 2);

            float xdis = Math.abs(xlocation - x) * Math.abs(xlocation - x);
            float zdis = Math.abs(zlocation - z) * Math.abs(zlocation - z);
            return (int) Math.sqrt(xdis + zdis);
        }
    }
}
