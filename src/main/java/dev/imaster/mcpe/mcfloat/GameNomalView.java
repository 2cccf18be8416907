/*
 * Floating-panel controller that binds the normal game-settings views (time of day, game mode,
 * weather, GUI scale, explosion and block-update switches, minimap and health display) to a
 * LauncherRuntime. After construction, initNormalLayout must run first: it looks up every view,
 * attaches the shared listeners and then shows or hides rows according to the McInstallInfoUtil
 * version checks. resetNormalSettings later pulls current values from the runtime into the
 * widgets, detaching listeners while it does so, so that the sync is not written back. Changes
 * made by the user flow through three shared listener fields into runtime setters and Tracker
 * events.
 */
package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.pesdk.launcher.LauncherRuntime;
import dev.imaster.base.util.McInstallInfoUtil;

public class GameNomalView {
	/**
	 * Values passed to setTimeStop by the lock checkbox: 1 while the time is locked, 0 once it is
	 * released.
	 */
	private final int LOCK_TIME = 1;
	private final int UN_LOCK_TIME = 0;
	private RelativeLayout layoutTime;
	private LinearLayout timeLy;
	private ToggleButton tBtn_blood;
	private ToggleButton tBtn_minimap;
	private ToggleButton tBtn_explode;
	private RadioGroup rg_time;
	private RadioGroup rg_mode;
	private RelativeLayout layout_minimap;
	private RelativeLayout layout_blood;
	private View layout_blockUpdate;
	private View layout_explode;
	private SeekBar seekBarTime;

	private LauncherRuntime mLauncherRuntime;

	Context mContext;
	View mNormalLayout;
	CheckBox lockCb;
	TextView tvTime;
	/**
	 * Set after the first rain toast, so the tip appears at most once per instance; the lightning
	 * bar never shows it.
	 */
	boolean hasShowWeatherTips = false;
	/**
	 * Last snapped position of the time bar (0, 30, 60 or 90), restored when the user drags while
	 * time is locked.
	 */
	int progressRecord = 0;

	/**
	 * Only stores references; no view is touched until initNormalLayout runs.
	 */
	public GameNomalView(Context context, View view, LauncherRuntime launcherRuntime, OnGameModeListner reflashListener) {
		this.mContext = context;
		this.mNormalLayout = view;
		this.reflashListner = reflashListener;
		this.mLauncherRuntime = launcherRuntime;
	}

	/**
	 * Must run before resetNormalSettings, because the view fields used there are assigned only
	 * here.
	 */
	public void initNormalLayout() {
		layoutTime = (RelativeLayout) mNormalLayout.findViewById(R.id.layout_time);
		timeLy = (LinearLayout) mNormalLayout.findViewById(R.id.time_ly);
		rg_time = (RadioGroup) mNormalLayout.findViewById(R.id.radiogroup_time);
		rg_time.setOnCheckedChangeListener(normal_rg_listener);
		rg_mode = (RadioGroup) mNormalLayout.findViewById(R.id.radiogroup_mode);
		layout_minimap = (RelativeLayout) mNormalLayout.findViewById(R.id.layout_minimap);
		layout_blood = (RelativeLayout) mNormalLayout.findViewById(R.id.layout_blood);
		layout_blockUpdate = mNormalLayout.findViewById(R.id.layout_block_update_forbidden);
		layout_explode = mNormalLayout.findViewById(R.id.layout_explode_forbidden);
		tBtn_minimap = (ToggleButton) mNormalLayout.findViewById(R.id.tBtn_minimap);
		tBtn_blood = (ToggleButton) mNormalLayout.findViewById(R.id.tBtn_blood);

		lockCb = (CheckBox) mNormalLayout.findViewById(R.id.lock_cb);

		tvTime = (TextView) mNormalLayout.findViewById(R.id.tv_time);
		seekBarTime = (SeekBar) mNormalLayout.findViewById(R.id.seekBar_time);
		seekBarTime.setOnSeekBarChangeListener(seek_listener);

		// Tapping the time label toggles the lock checkbox, so the label and the checkbox act as
		// one control.
		tvTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lockCb.performClick();
			}
		});

		// Unlike the other switches, the lock is tracked only when it turns on, labelled with the
		// last time chosen on the bar, which is still empty if the bar was never moved.
		lockCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isLock = isChecked;
				if (isLock) {
					mLauncherRuntime.setTimeStop(LOCK_TIME);
					Tracker.trackEvent("floatwin_game_time_clock_click", new String[] { "time", mCurrentTimeStr });
					Log.i("floatTrackdata", "floatwin_game_time_clock_click = time = " + mCurrentTimeStr);
				} else {
					mLauncherRuntime.setTimeStop(UN_LOCK_TIME);
				}
			}
		});
		postInitNormalLayout();
	}

	/**
	 * Static, so the lock state is shared by every instance and read by the time bar's release
	 * handler.
	 */
	public static boolean isLock;

	/**
	 * Unchecking fires lockCb's listener, which clears isLock and calls setTimeStop(0); the null
	 * check lets this run before initNormalLayout without failing.
	 */
	public void unLockTime() {
		try {
			if (lockCb != null) {
				lockCb.setChecked(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Callback fired after the game mode radio group changes the runtime's mode.
	 */
	public interface OnGameModeListner {
		public void onRefresh();
	}

	/**
	 * Each version branch shows the weather bars reset to 0 with their off labels, so the widgets
	 * start at "off" without calling setWeather. The final else shows timeLy instead of
	 * layoutTime.
	 */
	private void postInitNormalLayout() {
		if (McInstallInfoUtil.isVersion12() || McInstallInfoUtil.isVersion13()) {
			mNormalLayout.findViewById(R.id.layout_weather_rain).setVisibility(View.VISIBLE);
			mNormalLayout.findViewById(R.id.layout_weather_lightning).setVisibility(View.VISIBLE);
			SeekBar seekBarRain = (SeekBar) mNormalLayout.findViewById(R.id.seekBar_weather_rain);
			seekBarRain.setOnSeekBarChangeListener(seek_listener);
			seekBarRain.setProgress(0);
			((TextView) mNormalLayout.findViewById(R.id.tv_weather_rain)).setText(mContext.getResources().getString(R.string.mcfloat_weather_rain_close));
			SeekBar seekBarLightning = (SeekBar) mNormalLayout.findViewById(R.id.seekBar_weather_lightning);
			seekBarLightning.setOnSeekBarChangeListener(seek_listener);
			seekBarLightning.setProgress(0);
			((TextView) mNormalLayout.findViewById(R.id.tv_weather_lightning)).setText(mContext.getResources().getString(R.string.mcfloat_weather_lightning_close));
			// The GUI scale row is shown only when mcVersion is set and its beta value is 9 or 10.
			if (McInstallInfoUtil.mcVersion != null && (McInstallInfoUtil.mcVersion.getBeta().intValue() == 9 || McInstallInfoUtil.mcVersion.getBeta().intValue() == 10)) {
				mNormalLayout.findViewById(R.id.layout_gui_scale).setVisibility(View.VISIBLE);
				ToggleButton tBtnGuiScale = (ToggleButton) mNormalLayout.findViewById(R.id.tBtn_gui_scale);
				// The listener is removed while the checked state is copied from getGuiScale (0
				// means unchecked, any other value checked), so this sync neither writes back nor
				// shows the success toast.
				tBtnGuiScale.setOnCheckedChangeListener(null);
				if (mLauncherRuntime.getGuiScale() == 0) {
					tBtnGuiScale.setChecked(false);
				} else {
					tBtnGuiScale.setChecked(true);
				}
				tBtnGuiScale.setOnCheckedChangeListener(normal_tbtn_listener);
			}
			// Within this branch, only isVersion13 gets the block-update and explosion switches,
			// and it also hides the health row.
			if (McInstallInfoUtil.isVersion13()) {
				layout_blockUpdate.setVisibility(View.VISIBLE);
				ToggleButton tBtnBlockUpdate = (ToggleButton) mNormalLayout.findViewById(R.id.tBtn_block_update_forbidden);
				tBtnBlockUpdate.setOnCheckedChangeListener(normal_tbtn_listener);
				layout_explode.setVisibility(View.VISIBLE);
				tBtn_explode = (ToggleButton) mNormalLayout.findViewById(R.id.tBtn_explode_forbidden);
				tBtn_explode.setOnCheckedChangeListener(normal_tbtn_listener);
				layout_blood.setVisibility(View.GONE);
			}
		} else if (McInstallInfoUtil.isVersion14Early()) {
			// Same weather setup as above, plus the block-update and explosion switches, without
			// the GUI scale row.
			mNormalLayout.findViewById(R.id.layout_weather_rain).setVisibility(View.VISIBLE);
			mNormalLayout.findViewById(R.id.layout_weather_lightning).setVisibility(View.VISIBLE);
			SeekBar seekBarRain = (SeekBar) mNormalLayout.findViewById(R.id.seekBar_weather_rain);
			seekBarRain.setOnSeekBarChangeListener(seek_listener);
			seekBarRain.setProgress(0);
			((TextView) mNormalLayout.findViewById(R.id.tv_weather_rain)).setText(mContext.getResources().getString(R.string.mcfloat_weather_rain_close));
			SeekBar seekBarLightning = (SeekBar) mNormalLayout.findViewById(R.id.seekBar_weather_lightning);
			seekBarLightning.setOnSeekBarChangeListener(seek_listener);
			seekBarLightning.setProgress(0);
			((TextView) mNormalLayout.findViewById(R.id.tv_weather_lightning)).setText(mContext.getResources().getString(R.string.mcfloat_weather_lightning_close));
			layout_blockUpdate.setVisibility(View.VISIBLE);
			ToggleButton tBtnBlockUpdate = (ToggleButton) mNormalLayout.findViewById(R.id.tBtn_block_update_forbidden);
			tBtnBlockUpdate.setOnCheckedChangeListener(normal_tbtn_listener);
			layout_explode.setVisibility(View.VISIBLE);
			tBtn_explode = (ToggleButton) mNormalLayout.findViewById(R.id.tBtn_explode_forbidden);
			tBtn_explode.setOnCheckedChangeListener(normal_tbtn_listener);
		} else if (McInstallInfoUtil.isVersion15Early() || McInstallInfoUtil.isVersion16Series() || McInstallInfoUtil.isVersion17OrLater() || McInstallInfoUtil.isBedrockVersion100() || McInstallInfoUtil.isBedrockVersion101()
				|| McInstallInfoUtil.isBedrockVersion102OrLater()) {
			// Same setup as the isVersion14Early branch for the later version checks.
			mNormalLayout.findViewById(R.id.layout_weather_rain).setVisibility(View.VISIBLE);
			mNormalLayout.findViewById(R.id.layout_weather_lightning).setVisibility(View.VISIBLE);
			SeekBar seekBarRain = (SeekBar) mNormalLayout.findViewById(R.id.seekBar_weather_rain);
			seekBarRain.setOnSeekBarChangeListener(seek_listener);
			seekBarRain.setProgress(0);
			((TextView) mNormalLayout.findViewById(R.id.tv_weather_rain)).setText(mContext.getResources().getString(R.string.mcfloat_weather_rain_close));
			SeekBar seekBarLightning = (SeekBar) mNormalLayout.findViewById(R.id.seekBar_weather_lightning);
			seekBarLightning.setOnSeekBarChangeListener(seek_listener);
			seekBarLightning.setProgress(0);
			((TextView) mNormalLayout.findViewById(R.id.tv_weather_lightning)).setText(mContext.getResources().getString(R.string.mcfloat_weather_lightning_close));
			layout_blockUpdate.setVisibility(View.VISIBLE);
			ToggleButton tBtnBlockUpdate = (ToggleButton) mNormalLayout.findViewById(R.id.tBtn_block_update_forbidden);
			tBtnBlockUpdate.setOnCheckedChangeListener(normal_tbtn_listener);
			layout_explode.setVisibility(View.VISIBLE);
			tBtn_explode = (ToggleButton) mNormalLayout.findViewById(R.id.tBtn_explode_forbidden);
			tBtn_explode.setOnCheckedChangeListener(normal_tbtn_listener);
		} else {
			timeLy.setVisibility(View.VISIBLE);
			layoutTime.setVisibility(View.GONE);
		}
		// Runs last so its hiding wins over any row made visible in the branches above.
		resetButton();
	}

	/**
	 * When isNewerThan_1_13 holds, the explosion, minimap, health and block-update rows are forced
	 * hidden; otherwise visibility is left unchanged.
	 */
	private void resetButton() {
		if (McInstallInfoUtil.isNewerThan_1_13()) {
			layout_explode.setVisibility(View.GONE);
			layout_minimap.setVisibility(View.GONE);
			layout_blood.setVisibility(View.GONE);
			layout_blockUpdate.setVisibility(View.GONE);
		}
	}

	/**
	 * Pulls runtime state into the widgets. Each radio group's listener is removed around check()
	 * so that syncing does not call back into setGameTime, setGameMode, onRefresh or Tracker.
	 */
	public void resetNormalSettings() {
		int gameTime = mLauncherRuntime.getGameTime();
		rg_time.setOnCheckedChangeListener(null);
		// Only 0 and 3 map to a radio button, the same values normal_rg_listener writes; any other
		// game time leaves the previous selection checked.
		if (gameTime == 0) {
			rg_time.check(R.id.rb_day);
		} else if (gameTime == 3) {
			rg_time.check(R.id.rb_night);
		}
		rg_time.setOnCheckedChangeListener(normal_rg_listener);

		rg_mode.setOnCheckedChangeListener(null);
		int gameMode = mLauncherRuntime.getGameMode();
		if (gameMode == 0) {
			rg_mode.check(R.id.rb_survive);
		} else if (gameMode == 1) {
			rg_mode.check(R.id.rb_creative);
		}
		rg_mode.setOnCheckedChangeListener(normal_rg_listener);

		// Rows for the minimap and health display are shown only when the matching script name
		// appears in the enabled scripts string; an empty string leaves both rows as they were.
		String enabledScripts = PrefUtil.getPrefs(1).getString("enabledScripts", "");
		if (enabledScripts != null && enabledScripts.length() > 0) {
			if (enabledScripts.contains("minimap_0.10.js")) {
				// The listener is attached before setChecked, so the change reaches enableMiniMap;
				// the isPressed guard in the listener keeps this programmatic change out of
				// tracking. As with any CompoundButton, nothing fires if the state is already
				// unchecked.
				tBtn_minimap.setOnCheckedChangeListener(normal_tbtn_listener);
				tBtn_minimap.setChecked(false);
				layout_minimap.setVisibility(View.VISIBLE);
			} else {
				layout_minimap.setVisibility(View.GONE);
			}
			if (enabledScripts.contains("showhp_0.10.js")) {
				tBtn_blood.setOnCheckedChangeListener(normal_tbtn_listener);
				tBtn_blood.setChecked(true);
				layout_blood.setVisibility(View.VISIBLE);
			} else {
				layout_blood.setVisibility(View.GONE);
			}
		}

		// For these versions a reset also releases the time lock through the checkbox listener.
		if (McInstallInfoUtil.isVersion12() || McInstallInfoUtil.isVersion13() || McInstallInfoUtil.isVersion14Early() || McInstallInfoUtil.isVersion15Early() || McInstallInfoUtil.isVersion16Series()
				|| McInstallInfoUtil.isVersion17OrLater() || McInstallInfoUtil.isBedrockVersion100() || McInstallInfoUtil.isBedrockVersion101() || McInstallInfoUtil.isBedrockVersion102OrLater()) {
			unLockTime();
		}
		// Called again because the script block above can make the minimap and health rows
		// visible.
		resetButton();
	}

	/**
	 * Set in the constructor and called without a null check whenever the mode group changes.
	 */
	OnGameModeListner reflashListner;

	/**
	 * Shared by both radio groups and dispatched on the group id: the time group writes 0 (day) or
	 * 3 (night), and the mode group writes 0 or 1.
	 */
	RadioGroup.OnCheckedChangeListener normal_rg_listener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (group.getId()) {
			case R.id.radiogroup_time:
				if (checkedId == R.id.rb_day) {
					mLauncherRuntime.setGameTime(0);
				} else if (checkedId == R.id.rb_night) {
					mLauncherRuntime.setGameTime(3);
				}

				break;
			case R.id.radiogroup_mode:
				// Stays empty if checkedId matches neither button; onRefresh and the tracking
				// event still run in that case.
				String mode = "";
				if (checkedId == R.id.rb_survive) {
					mLauncherRuntime.setGameMode(0);
					mode = "生存";
				} else if (checkedId == R.id.rb_creative) {
					mLauncherRuntime.setGameMode(1);
					mode = "创建";
				}
				reflashListner.onRefresh();
				Tracker.trackEvent("floatwin_game_mode_click", new String[] { "mode", mode });
				Log.i("floatTrackdata", "floatwin_game_mode_click = mode = " + mode);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Shared by every toggle button and dispatched on the view id, so one listener serves switches
	 * that are created in different version branches.
	 */
	CompoundButton.OnCheckedChangeListener normal_tbtn_listener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {
			case R.id.tBtn_gui_scale:
				if (isChecked) {
					mLauncherRuntime.setGuiScale(1);
				} else {
					mLauncherRuntime.setGuiScale(0);
				}
				// The toast is shown for both on and off, including when the user clears the GUI
				// scale.
				ToastUtils.showCustomToast(mContext, "success!");
				break;
			case R.id.tBtn_explode_forbidden:
				mLauncherRuntime.setExplodeForbidden(isChecked);
				Tracker.trackEvent("floatwin_game_explosion_click", new String[] { "status", isChecked ? "on" : "off" });
				Log.i("floatTrackdata", "floatwin_game_explosion_click = status = " + (isChecked ? "on" : "off"));
				break;
			case R.id.tBtn_block_update_forbidden:
				mLauncherRuntime.setBlockUpdateForbidden(isChecked);
				Tracker.trackEvent("floatwin_game_disable_ticking_click", new String[] { "status", isChecked ? "on" : "off" });
				Log.i("floatTrackdata", "floatwin_game_disable_ticking_click = status = " + (isChecked ? "on" : "off"));
				break;
			case R.id.tBtn_minimap:
				mLauncherRuntime.enableMiniMap(isChecked);
				// isPressed is true only during a touch, so tracking records user clicks and skips
				// setChecked calls from resetNormalSettings.
				if (tBtn_minimap != null && tBtn_minimap.isPressed()) {
					Tracker.trackEvent("floatwin_game_minimap_click", new String[] { "status", isChecked ? "on" : "off" });
					Log.i("floatTrackdata", "floatwin_game_minimap_click = status = " + (isChecked ? "on" : "off"));
				}
				break;
			case R.id.tBtn_blood:
				mLauncherRuntime.enableShowBlood(isChecked);
				if (tBtn_blood != null && tBtn_blood.isPressed()) {
					Tracker.trackEvent("floatwin_game_showhp_click", new String[] { "status", isChecked ? "on" : "off" });
					Log.i("floatTrackdata", "floatwin_game_showhp_click = status = " + (isChecked ? "on" : "off"));
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Last chosen labels, kept as fields so later events can reuse them; the time label is
	 * reported when the lock is turned on.
	 */
	String mCurrentTimeStr = "";
	String mCurrentLightLevel = "";
	String mCurrentRainLevel = "";

	/**
	 * Handles the time, rain and lightning bars. Every change is applied only when the finger
	 * lifts, snapping the bar to a fixed stop before calling the runtime.
	 */
	SeekBar.OnSeekBarChangeListener seek_listener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			if (seekBar.getId() == R.id.seekBar_time) {
				// While locked, the drag is undone by restoring the last snapped position, and the
				// game time is left unchanged.
				if (isLock) {
					seekBar.setProgress(progressRecord);
					ToastUtils.showCustomToast(mContext, mContext.getString(R.string.time_locked_tip));
					return;
				}
				int progress = seekBar.getProgress();
				// Four bands map to game times 0 to 3. For example, a release at 45 falls in the
				// 20 to 49 band, snaps to 30 and calls setGameTime(1).
				if (progress < 20) {
					seekBar.setProgress(0);
					progressRecord = 0;
					mLauncherRuntime.setGameTime(0);
					tvTime.setText(mContext.getResources().getString(R.string.game_time_day));
					mCurrentTimeStr = "早晨";
				} else if (progress < 50) {
					seekBar.setProgress(30);
					progressRecord = 30;
					mLauncherRuntime.setGameTime(1);
					tvTime.setText(mContext.getResources().getString(R.string.game_time_dawn));
					mCurrentTimeStr = "中午";
				} else if (progress < 80) {
					seekBar.setProgress(60);
					progressRecord = 60;
					mLauncherRuntime.setGameTime(2);
					tvTime.setText(mContext.getResources().getString(R.string.game_time_dusk));
					mCurrentTimeStr = "下午";
				} else {
					seekBar.setProgress(90);
					progressRecord = 90;
					mLauncherRuntime.setGameTime(3);
					tvTime.setText(mContext.getResources().getString(R.string.game_time_night));
					mCurrentTimeStr = "晚上";
				}
				Tracker.trackEvent("floatwin_game_time_click", new String[] { "time", mCurrentTimeStr });
				Log.i("floatTrackdata", "floatwin_game_time_click = time = " + mCurrentTimeStr);
			} else if (seekBar.getId() == R.id.seekBar_weather_rain) {
				int progress = seekBar.getProgress();
				TextView tvRain = (TextView) mNormalLayout.findViewById(R.id.tv_weather_rain);
				// Three bands: 0 to 30 snaps to 0 (off), 31 to 70 to 50, and above 70 to 100. For
				// example, a release at 65 snaps to 50 and calls setWeather(0, 0.5F); the first
				// argument 0 selects rain.
				if (progress <= 30) {
					seekBar.setProgress(0);
					tvRain.setText(mContext.getResources().getString(R.string.mcfloat_weather_rain_close));
					mCurrentRainLevel = "关";
					mLauncherRuntime.setWeather(0, 0F);
				} else if (progress > 30 && progress <= 70) {
					if (!hasShowWeatherTips) {
						ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_weather_rain_tips));
						hasShowWeatherTips = true;
					}
					seekBar.setProgress(50);
					tvRain.setText(mContext.getResources().getString(R.string.mcfloat_weather_rain_weak));
					mCurrentRainLevel = "小";
					mLauncherRuntime.setWeather(0, 0.5F);
				} else if (progress > 70) {
					if (!hasShowWeatherTips) {
						ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_weather_rain_tips));
						hasShowWeatherTips = true;
					}
					seekBar.setProgress(100);
					tvRain.setText(mContext.getResources().getString(R.string.mcfloat_weather_rain_strong));
					mCurrentRainLevel = "大";
					mLauncherRuntime.setWeather(0, 1F);
				}

				Tracker.trackEvent("floatwin_game_rain_click", new String[] { "status", mCurrentRainLevel });
				Log.i("floatTrackdata", "floatwin_game_rain_click = status = " + mCurrentRainLevel);
			} else if (seekBar.getId() == R.id.seekBar_weather_lightning) {
				int progress = seekBar.getProgress();
				TextView tvLightning = (TextView) mNormalLayout.findViewById(R.id.tv_weather_lightning);
				// Same bands as rain, but with channel 1, and the middle stop uses intensity 0.7F
				// instead of 0.5F; for example, a release at 40 gives setWeather(1, 0.7F).
				if (progress <= 30) {
					seekBar.setProgress(0);
					tvLightning.setText(mContext.getResources().getString(R.string.mcfloat_weather_lightning_close));
					mCurrentLightLevel = "关";
					mLauncherRuntime.setWeather(1, 0F);
				} else if (progress > 30 && progress <= 70) {
					seekBar.setProgress(50);
					tvLightning.setText(mContext.getResources().getString(R.string.mcfloat_weather_lightning_weak));
					mCurrentLightLevel = "小";
					mLauncherRuntime.setWeather(1, 0.7F);
				} else if (progress > 70) {
					seekBar.setProgress(100);
					tvLightning.setText(mContext.getResources().getString(R.string.mcfloat_weather_lightning_strong));
					mCurrentLightLevel = "大";
					mLauncherRuntime.setWeather(1, 1F);
				}
				Tracker.trackEvent("floatwin_game_lightning_click", new String[] { "status", mCurrentLightLevel });
				Log.i("floatTrackdata", "floatwin_game_lightning_click = status = " + mCurrentLightLevel);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Intermediate progress is ignored; snapping and all runtime updates happen only in
			// onStopTrackingTouch.
			if (seekBar.getId() == R.id.seekBar_time) {
			}
		}
	};

}
