/*
 * Runs the in-game floating panel that backs up and restores the current world. It has a manual
 * page, which lists named zip backups, and an auto page, which shows one rolling auto backup whose
 * interval is picked on a seek bar. initData must run before any save: it loads the world folder,
 * the DAO, the list and the stored interval, and starts the timer. freeMap stores the interval,
 * recycles thumbnails and stops the timer. Saves run off the UI thread through saveMap, and
 * isAutoSaving and isHandSaving keep auto and manual saves from overlapping. Restoring writes the
 * zip path to prefs and finishes the activity; the static recoveryMap clears that path, unzips the
 * archive and swaps the world folder in.
 */
package dev.imaster.mcpe.mcfloat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.dialog.DialogFactory;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.handler.WorldMapHandler;
import dev.imaster.mcpe.persistence.MapBackupDao;
import dev.imaster.mcpe.persistence.model.MapBackup;
import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.mcpe.util.BitmapUtil;
import dev.imaster.mcpe.util.DrawableUtils;
import dev.imaster.mcpe.util.FileUtil;
import dev.imaster.mcpe.util.FileZipUtil;
import dev.imaster.mcpe.util.McCallback;
import dev.imaster.mcpe.util.StringUtils;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.mcpe.util.ToolUtils;
import dev.imaster.mcpe.widget.LoadingUtil;
import dev.imaster.pesdk.archive.Level;
import dev.imaster.pesdk.archive.entity.Options;
import dev.imaster.pesdk.archive.io.LevelDataConverter;
import dev.imaster.pesdk.archive.util.OptionsUtil;
import dev.imaster.pesdk.launcher.LauncherRuntime;
import dev.imaster.pesdk.mcfloat.func.DtContextHelper;
import dev.imaster.mcpe.util.LauncherMiscUtil;
import dev.imaster.base.util.McInstallInfoUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

/**
 * Handles clicks on the two tab buttons and the action button itself; the seek bar, the touch
 * swallowing, the list rows and the timer use inner or anonymous classes.
 */
public class SaveMapView implements View.OnClickListener{
	private View mSavemapLayout;
	private FloatMainView mainView;
	private ListView handSaveListview;  
	private TextView autoLine,handLine;
	private Button handBtn,autoBtn,actionBtn;
	private View autoSaveLy;
	private SeekBar seekbarAutoTime;
	TextView saveTxt;
	private TextView saveTime,saveSize;
	private ImageView img;
	private View autoTip;
	/**
	 * Shared by every instance and by the static helpers. progressDialog replaces it on the UI
	 * thread and dimissDialog dismisses it and sets it to null, so it only ever refers to the most
	 * recent dialog.
	 */
	static LoadingUtil loadingDialog;
	private LauncherRuntime mLauncherRuntime;
	
	View handTip;
	/**
	 * Set by showAutoBtn; reportRestoreResult uses it to choose the tracking label.
	 */
	private boolean isAutoPage = false;
	Context mContext;
	MapBackupDao mDao;
	MapBackupAdapter mAdapter;
	String mapFolder;
	String mapName;
	/**
	 * A one-shot Timer and its task, both null when nothing is scheduled; setTimeTask and
	 * cancleTimeTask manage them together.
	 */
	private Timer mTimer;
	private MyTimerTask myTimerTask;
	/**
	 * Auto-save interval in milliseconds: 0 means off, otherwise 60000, 300000 or 600000 as set by
	 * the seek bar or loaded from the DAO.
	 */
	long timingTime = 0;
	List<MapBackup> mapBackupList;
	/**
	 * Values of the what argument to btnAction.
	 */
	static int MAP_BACKPUP = 0,RECOVER_MAP = 1;
	/**
	 * Upper limit on manual backups, checked in onClick before the name dialog opens.
	 */
	private int maxBackup = 3;
	public static final String KEY_NAME = "mapbackup";
	public static final String AUTO_MAP_NAME = "autoSave.zip";
	public static final String AUTO_MAP_IMG_NAME = "autoImg.png";
	/**
	 * An auto save writes its zip under this name, and saveMap renames it to AUTO_MAP_NAME once
	 * zipping is done.
	 */
	public static final String AUTO_NEW_MAP_NAME = "autoSaveNew.zip";
	/**
	 * Has the same value as AUTO_MAP_IMG_NAME, so the fallback in reflashAutoData looks up the
	 * same file.
	 */
	public static final String AUTO_MAP_IMG_NAME_OLD = "autoImg.png";
	/**
	 * Once true, the adapter binds no thumbnails; initData resets it to false.
	 */
	private boolean isRecycleBitmap;
	/**
	 * Written on background threads and read on the timer thread and the UI thread; MyTimerTask
	 * skips its run while either flag is set, and a manual save is refused while isAutoSaving is
	 * set.
	 */
	boolean isAutoSaving ;
	boolean isHandSaving ;
	/**
	 * Snapped seek bar position (0, 30, 60 or 90) of the interval that is currently scheduled.
	 */
	int oldAutoTimeProgress = 0;
	/**
	 * Only binds the views; initData must still be called before the first save, because it sets
	 * mapFolder and mDao.
	 */
	public SaveMapView(Context context,View mSavemapLayout,LauncherRuntime mLauncherRuntime,FloatMainView mainView){
		mContext = context;
		this.mLauncherRuntime = mLauncherRuntime;
		this.mSavemapLayout = mSavemapLayout;
		this.mainView = mainView;
		initUI();
	}
	
	public void initUI() {
		autoSaveLy = mSavemapLayout.findViewById(R.id.auto_save_ly);
		handSaveListview = (ListView) mSavemapLayout.findViewById(R.id.hand_save_listview);
		handBtn = (Button) mSavemapLayout.findViewById(R.id.hand_btn);
		autoBtn = (Button) mSavemapLayout.findViewById(R.id.auto_btn);
		handLine = (TextView) mSavemapLayout.findViewById(R.id.hand_line);
		autoLine = (TextView) mSavemapLayout.findViewById(R.id.auto_line);
		saveTxt = (TextView) mSavemapLayout.findViewById(R.id.save_txt);
		saveTime = (TextView) mSavemapLayout.findViewById(R.id.save_time);
		saveSize = (TextView) mSavemapLayout.findViewById(R.id.save_size);
		handTip = mSavemapLayout.findViewById(R.id.hand_tip);
		autoTip = mSavemapLayout.findViewById(R.id.auto_tip);
		seekbarAutoTime = (SeekBar) mSavemapLayout.findViewById(R.id.seekbar_auto_time);
		actionBtn = (Button) mSavemapLayout.findViewById(R.id.action_btn);
		img = (ImageView) mSavemapLayout.findViewById(R.id.img);
		mAdapter = new MapBackupAdapter();
		handSaveListview.setAdapter(mAdapter);
		handBtn.setOnClickListener(this);
		autoBtn.setOnClickListener(this);
		actionBtn.setOnClickListener(this); 
		// Swallow touches so they don't reach views underneath
		mSavemapLayout.setOnTouchListener(new View.OnTouchListener() { 
			@Override
			public boolean onTouch(View v, MotionEvent event) { 
				return true;
			}
		});
		// Snaps the release point into four bands. For example, a release at 45 falls in 20–49, so
		// timingTime becomes 60000, the bar jumps to 30 and the label shows ":1m".
		seekbarAutoTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int progress = seekBar.getProgress();
				if(progress<20){
					timingTime = 0;
					saveTxt.setText(String.format(mContext.getString(R.string.mcfloat_save_map),mContext.getString(R.string.mcfloat_backup_close)));
					seekBar.setProgress(0);
				}else if(progress<50){
					timingTime = 60*1000;
					saveTxt.setText(String.format(mContext.getString(R.string.mcfloat_save_map),":1m"));
					seekBar.setProgress(30);
				}else if(progress<80){
					timingTime = 300*1000;
					seekBar.setProgress(60);
					saveTxt.setText(String.format(mContext.getString(R.string.mcfloat_save_map),":5m"));
				}else{
					timingTime = 600*1000;
					saveTxt.setText(String.format(mContext.getString(R.string.mcfloat_save_map),":10m"));
					seekBar.setProgress(90);
				}	
				// The snapped position is compared, so a release at 35 after 30 keeps the running
				// countdown. A new interval reschedules and restarts it.
				if(oldAutoTimeProgress!=seekBar.getProgress())
					setTimeTask(seekBar.getProgress());
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}  
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) { 
				
			} 
		});
	}
	
	/**
	 * Runs on the Timer thread once timingTime has elapsed. The timer is one-shot, so auto saving
	 * repeats only because every path through run calls setTimeTask again.
	 */
	class MyTimerTask extends TimerTask {  
		@Override  
		public void run() {  
			// With timingTime at 0, setTimeTask cancels and schedules nothing, so the chain stops
			// here; during a running save it simply waits one more interval.
			if(timingTime==0||isHandSaving||isAutoSaving){
				setTimeTask(oldAutoTimeProgress);
				return;
			}
			try {
				isAutoSaving = true;
				ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_mapbackup_time));
				// Leaves three seconds for the toast before the blocking save starts on this
				// thread.
				Thread.sleep(3000);
				progressDialog(mContext.getResources().getString(R.string.mcfloat_save_auto_tip),mContext);
				saveMap(AUTO_NEW_MAP_NAME,AUTO_MAP_IMG_NAME);
				dimissDialog(mContext);
				((Activity)mContext).runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						reflashBtnSatus();
						reflashAutoData();
						// Rescheduling after the save means the next auto save comes one full
						// interval after this one ends.
						setTimeTask(oldAutoTimeProgress);
					}
				});
				
			} catch (Exception e) {
				((Activity)mContext).runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						dimissDialog(mContext);
						setTimeTask(oldAutoTimeProgress);
					}
				});
				
				e.printStackTrace();
			}
		}  
	};
	
	/**
	 * Always cancels first, then records the progress and schedules a fresh one-shot task only
	 * when timingTime > 0. It is synchronized with cancleTimeTask because both the UI thread and
	 * the timer thread call it. When it is called from inside MyTimerTask, cancelling the old
	 * Timer does not stop the running task, and a new Timer takes over.
	 */
	public synchronized void setTimeTask(int oldProgress){
		try {
			cancleTimeTask();
			oldAutoTimeProgress = oldProgress;
			// After cancleTimeTask, mTimer is null whenever a task was scheduled, so this null
			// check only blocks scheduling when no interval is set.
			if(mTimer==null&&timingTime>0){
				mTimer = new Timer();  
				myTimerTask = new MyTimerTask(); 
				mTimer.schedule(myTimerTask, timingTime);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Both fields are set to null so that setTimeTask's null check lets a new Timer be created.
	 */
	public synchronized void cancleTimeTask(){
		if(mTimer!=null&&myTimerTask!=null){
			myTimerTask.cancel();
			mTimer.cancel();	 
			mTimer = null;
			myTimerTask = null;
		}
	}
	
	/**
	 * Reloads all state for the current world. The stored interval maps back to a seek position:
	 * 300000 gives 60 and ":5m". Any stored value other than 0, 60000 or 300000 takes the 10
	 * minute branch, while timingTime keeps the stored value.
	 */
	public void initData() {
		isRecycleBitmap = false;
		mapFolder = DtContextHelper.getGameWorldDir();
		mapName =  DtContextHelper.getGameWorldName();
		mDao = new MapBackupDao(mContext);
		mapBackupList = mDao.listAllHandMapByFold(mapFolder);
		mAdapter.notifyDataSetChanged();
		reflashBtnSatus();
		timingTime = mDao.getAutoTime(mapFolder);
		if(timingTime==0){
			oldAutoTimeProgress = 0;
			saveTxt.setText(String.format(mContext.getString(R.string.mcfloat_save_map),mContext.getString(R.string.mcfloat_backup_close)));
		}else if(timingTime==60*1000){
			oldAutoTimeProgress = 30;
			saveTxt.setText(String.format(mContext.getString(R.string.mcfloat_save_map),":1m"));
		}else if( timingTime == 300 * 1000 ){
			saveTxt.setText(String.format(mContext.getString(R.string.mcfloat_save_map), ":5m"));
			oldAutoTimeProgress = 60;
		}else{
			saveTxt.setText(String.format(mContext.getString(R.string.mcfloat_save_map), ":10m"));
			oldAutoTimeProgress = 90;
		}
		seekbarAutoTime.setProgress(oldAutoTimeProgress);
		// Starts a new countdown from now, with the full interval.
		setTimeTask(oldAutoTimeProgress);
		reflashAutoData();
		
	}
	
	/**
	 * Called before the activity is finished for a restore; it saves the interval for the next
	 * initData, drops the thumbnails and stops the timer.
	 */
	public void freeMap() {
		File autoFile = getAutoZipFile();
		if(autoFile.exists()){
			String size = LauncherMiscUtil.getFileSizeWithByte(mContext,String.valueOf(autoFile.length()));
		}
		mDao.saveAutoTime(mapFolder,timingTime);
		reclyBitmap();
		cancleTimeTask();
	}

	/**
	 * Shows the auto backup: its thumbnail and its last-modified time when the zip exists, or the
	 * tip, a no-backup text and a placeholder image when it does not.
	 */
	public void reflashAutoData(){
		final File autoFile = getAutoZipFile();
		if(autoFile.exists()){
			
			File imgFile = getAutoImgFile();
			if(!imgFile.exists()){
				imgFile = getAutoImgOldFile();
			}
			if(!imgFile.exists()){
			}else{
				// The bitmap taken from the current drawable is detached from the view before it
				// is recycled, and only then is the new image loaded.
				final Drawable drawable = img.getDrawable();
				if(drawable!=null&&drawable.getIntrinsicWidth()>0&&drawable.getIntrinsicHeight()>0){
					Bitmap b = DrawableUtils.drawable2Bitmap(drawable);
					if(b!=null&&!b.isRecycled()){
						img.setImageBitmap(null);
						b.recycle();
					}
				} 
				Bitmap b = BitmapUtil.getBitmap(imgFile);
				img.setImageBitmap(b);
			}
			// The time shown comes from the zip file's modification time, not from the DAO record
			// written in saveMap.
			long createTime = autoFile.lastModified();
			autoTip.setVisibility(View.GONE);
			SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");   
			saveTime.setText(String.format(mContext.getString(R.string.mcfloat_save_map_last_time),sdfDate.format(createTime)));
		}else{
			autoTip.setVisibility(View.VISIBLE);
			saveTime.setText(String.format(mContext.getString(R.string.mcfloat_save_map_last_time),mContext.getString(R.string.mcfloat_no_backup)));
			img.setImageResource(R.drawable.toumeng);
		}
	}
	
	/**
	 * Switches between the two pages. The action button reads restore on the auto page and
	 * save-another on the manual page, and reflashBtnSatus then recolours it for the page now
	 * shown.
	 */
	public void showAutoBtn(boolean isAuto){
		if(isAuto){
			isAutoPage = true;
			actionBtn.setText(R.string.recover);
			autoLine.setVisibility(View.VISIBLE);
			handLine.setVisibility(View.INVISIBLE);
			autoSaveLy.setVisibility(View.VISIBLE);
			handSaveListview.setVisibility(View.GONE);
			reflashBtnSatus();
		}else{
			isAutoPage = false;
			actionBtn.setText(R.string.save_anthor);
			autoLine.setVisibility(View.INVISIBLE);
			handLine.setVisibility(View.VISIBLE);
			autoSaveLy.setVisibility(View.GONE);
			autoTip.setVisibility(View.GONE);
			handSaveListview.setVisibility(View.VISIBLE);
			reflashBtnSatus();
		}
		
	}
	
	/**
	 * Returns the tracking label. During an auto save the interval gives "1M", "5M" or "10M", and
	 * any other interval gives an empty string, which makes saveMap skip tracking. saveMap calls
	 * this before it clears isAutoSaving, so the auto label is still reachable.
	 */
	private String getMapBackupType(){
		String type = "";
		if(isAutoSaving){
			if(timingTime==1000*60){
				type = "1M";
			}else if(timingTime == 1000*60*5){
				type = "5M";
			}else if(timingTime == 1000*60*10){
				type = "10M";
			}
		}else{
			type = "手动";
		}
		return type;
	}
	
	
	/**
	 * Blocks its thread with sleeps, so it runs only on the timer thread or a worker thread. It
	 * asks the runtime to save the game, waits six seconds and zips the world folder into the
	 * world's backup folder under zipName. If that throws, it waits two seconds and zips once
	 * more, and a second failure goes to the outer catch.
	 */
	public void saveMap(final String zipName,final String imgName){
		final File dir = new File(ToolUtils.getGameMapPath()+File.separator+File.separator+mapFolder);
		final File backupFile = new File(ToolUtils.getMapBackupPath()+File.separator+File.separator+mapFolder+File.separator+zipName);
		String type = getMapBackupType();
		try {
			// Creates the per-world backup folder so that the zip has a parent directory.
			if(!new File(ToolUtils.getMapBackupPath()+File.separator+mapFolder).exists()){
				new File(ToolUtils.getMapBackupPath()+File.separator+mapFolder).mkdirs();
			}
			try {
				mLauncherRuntime.saveGameData();   
				Thread.sleep(6000);
				FileZipUtil.zipFiles(dir, backupFile, "");
			} catch (Exception e) {
				Thread.sleep(2000);
				FileZipUtil.zipFiles(dir, backupFile, "");
				e.printStackTrace();
			}
			// An auto save is detected by the image name. It then clears isAutoSaving, takes a
			// screenshot beside the zip and renames the new zip to autoSave.zip; manual saves take
			// neither step here.
			if(imgName.indexOf(AUTO_MAP_IMG_NAME)>-1){
				isAutoSaving = false;
				mLauncherRuntime.takeScreenShot(ToolUtils.getMapBackupPath()+File.separator+mapFolder+File.separator+imgName,false);
				backupFile.renameTo(new File(ToolUtils.getMapBackupPath()+File.separator+mapFolder+File.separator+AUTO_MAP_NAME));
			}
			ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_mapbackup_success));
			if(!TextUtils.isEmpty(type)){
				HashMap<String,String> map = new HashMap<String, String>();
                map.put("type", type);
                map.put("result", "成功");
                Tracker.trackEvent(MyApplication.getApplication(), "floatwin_backupmap_recordover", map);
                Log.i("floatTrackdata", "floatwin_backupmap_recordover"+type+" 成功");
			}
			// Only auto saves are recorded in the DAO here; btnAction records manual saves.
			if(zipName.indexOf(AUTO_NEW_MAP_NAME)>-1){
				// The new zip was renamed above, so its size is read under the final name.
				String size = LauncherMiscUtil.getFileSizeWithByte(mContext,String.valueOf(getAutoZipFile().length()));
				mDao.saveAutoMap(mapFolder, mapName,size , System.currentTimeMillis());
			}
		} catch (Exception e) {
			isAutoSaving = false;
			
			String eMsg = e.getMessage();
			if(!StringUtils.isNull(eMsg)){
				if(eMsg.indexOf("No such file or directory)")>-1){
					ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_backup_fail_retry));
				}else if(eMsg.indexOf("No space left on device")>-1){
					ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_mapbackup_fail));
				}else{
					ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_backup_fail));
				}
			}
			if(!TextUtils.isEmpty(type)){
				HashMap<String,String> map = new HashMap<String, String>();
                map.put("type", type);
                map.put("result", "失败");
                Tracker.trackEvent(MyApplication.getApplication(), "floatwin_backupmap_recordover", map);
                Log.i("floatTrackdata", "floatwin_backupmap_recordover"+type+" 失败");
			} 
			FileUtil.deleteFile(backupFile);
			if(zipName.indexOf(AUTO_NEW_MAP_NAME)>-1){
			}else {
				FileUtil.deleteFile(new File(ToolUtils.getMapBackupPath()+File.separator+mapFolder+File.separator+imgName));
			}
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends the restore outcome to tracking, labelled manual or auto according to the page
	 * currently shown.
	 */
	final void reportRestoreResult(String result){
		HashMap<String,String> map = new HashMap<String, String>();
		String type;
		if(!isAutoPage){
			type = "手动";
		}else{
			type = "自动";
		}
		map.put("type", type);
        map.put("result", result);
        Tracker.trackEvent(MyApplication.getApplication(), "floatwin_backupmap_restore_click", map);
        Log.i("floatTrackdata", "floatwin_backupmap_restore_click "+" "+type+" === "+result);
	}
	
	/**
	 * For MAP_BACKPUP, zipName and imgName are file names inside the world's backup folder and
	 * time becomes the record's createTime. For RECOVER_MAP, zipName is a full path, name is shown
	 * in the confirm dialog, and imgName only goes into the stored restore string.
	 */
	public void btnAction(int what,String name,final String zipName,final String imgName,final long time,final String backupName){
		if(what==MAP_BACKPUP){
			isHandSaving = true;
			// Matches the path saveMap writes to, so the check below tells whether the zip
			// survived the save.
			final String saveFile = ToolUtils.getMapBackupPath()+File.separator+mapFolder+File.separator+zipName;
			progressDialog(mContext.getResources().getString(R.string.mcfloat_save_auto_tip),mContext);
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					saveMap(zipName, imgName);
					// A record is written only when the zip still exists, and saveMap deletes it
					// on failure, so failed saves leave no row.
					if (new File(saveFile).exists()) {
						String size = LauncherMiscUtil.getFileSizeWithByte(mContext,String.valueOf(new File(saveFile).length()));
						MapBackup mapBack = new MapBackup();
						mapBack.name = backupName;
						mapBack.mapName = mapName;
						mapBack.zipName = zipName; 
						mapBack.mapFolder = mapFolder;
						mapBack.createTime = time;
						mapBack.size = size;
						mapBack.type = 1;
						mDao.save(mapBack);
						((Activity) mContext).runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// Reloads the list on the UI thread, because the adapter's data
								// must change where the ListView reads it.
								List<MapBackup> list = mDao.listAllHandMapByFold(mapFolder);
								if (list != null) {
									mapBackupList = list;
									mAdapter.notifyDataSetChanged();
								}
							}
						});
					}
					// Runs whether or not the zip was produced, so the flag and the dialog are
					// always cleared.
					isHandSaving = false;
					dimissDialog(mContext);
				}
			}).start();
		}else if (what == RECOVER_MAP) {
			File file = new File(zipName);
			if(!file.exists()){
				ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_recover_none));
				reportRestoreResult("失败");
			}else{
				DialogFactory.ShowRecoverMapTipDialog(mContext, name,
						new McCallback() {
							@Override
							public void execute(Object... params) { 
								reportRestoreResult("成功");
								// The restore goes ahead only when no auto save is running. It
								// stores "zipPath;imgName" in prefs, calls freeMap and finishes
								// the activity.
								if(!isAutoSaving){
									PrefUtil.setRecoverMapPath(MyApplication.getApplication(), zipName+";"+imgName);
									freeMap();
									((Activity)mContext).finish();
								}else{
									ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_mapbackuping));
								}
							}
						});
			}
		} 
	}
	
	/**
	 * Sets the flag and notifies first, so rows bound afterwards set their image to null, and then
	 * recycles every cached thumbnail.
	 */
	public void reclyBitmap(){
		isRecycleBitmap = true;
		mAdapter.notifyDataSetChanged();
		if( imgMap != null && imgMap.size() > 0){
			for(String key:imgMap.keySet()){
				Bitmap b = imgMap.get(key);
				if(b!=null&&!b.isRecycled()){
					b.recycle();
				}
				
			}
		}
	}
	
	/**
	 * Thumbnail cache keyed by the createTime string. imgKeys holds each inserted key strongly, so
	 * the weak map does not drop those entries.
	 */
	public WeakHashMap<String, Bitmap> imgMap = new WeakHashMap<String, Bitmap>();
	private final Set<String> imgKeys = new HashSet<String>();
	
	/**
	 * Reads mapBackupList directly; on a null list it reports 0 items and returns null items.
	 * getItemId returns 0 for every row.
	 */
	class MapBackupAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
			return mapBackupList==null?0: mapBackupList.size();
		}

		@Override
		public MapBackup getItem(int position) {
			return mapBackupList==null?null:mapBackupList.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView == null){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.mcfloat_map_backup_list_item,null);
				holder = new ViewHolder();
				holder.icon = (ImageView)convertView.findViewById(R.id.icon);
				holder.name= (TextView)convertView.findViewById(R.id.name);
				holder.deltBtn = (Button)convertView.findViewById(R.id.delt_btn);
				holder.recoverBtn= (Button)convertView.findViewById(R.id.recover_btn);
				holder.time = (TextView)convertView.findViewById(R.id.time);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			MapBackup mapBack = getItem(position);
			if(mapBack!=null){
				if(!isRecycleBitmap){
					if(imgMap.containsKey(String.valueOf(mapBack.createTime))&&!imgMap.get(String.valueOf(mapBack.createTime)).isRecycled()){
						holder.icon.setImageBitmap(imgMap.get(String.valueOf(mapBack.createTime)));
					}else{
						File file = new File(ToolUtils.getMapBackupPath()+File.separator+mapBack.mapFolder+File.separator+mapBack.createTime+".jpg");
						if(!file.exists()){
							file = new File(ToolUtils.getMapBackupPath()+File.separator+mapBack.mapFolder+File.separator+mapBack.createTime+".png");
						}
						if(file.exists()){
							Bitmap b = BitmapUtil.getBitmap(file);
							if(b!=null){
								holder.icon.setImageBitmap(b);
								String key = String.valueOf(mapBack.createTime);
								imgKeys.add(key);
								imgMap.put(key, b);
							}else{
								holder.icon.setImageResource(R.drawable.float_go_default);
							}
						}
					}
				}else{
					holder.icon.setImageBitmap(null);
				}
				holder.name.setText(mapBack.name);
				SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");   
				holder.time.setText(sdfDate.format(mapBack.createTime));
			}
			// The position is stored as a string tag, so the one shared listener can find the row
			// it was clicked from.
			holder.deltBtn.setTag(String.valueOf(position));
			holder.recoverBtn.setTag(String.valueOf(position));
			holder.deltBtn.setOnClickListener(clickListener);
			holder.recoverBtn.setOnClickListener(clickListener);
			return convertView;
		}
		/**
		 * A single listener for every row's delete and restore buttons, dispatched by view id.
		 */
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				final int position = Integer.valueOf(v.getTag().toString());
				final MapBackup item = mAdapter.getItem(position);
				if(item!=null){
					switch(v.getId()){
						case R.id.delt_btn:
							DialogFactory.ShowConfirmTipDialog(mContext, String.format(mContext.getResources().getString(R.string.mcfloat_mapbackup_delt),item.name),new McCallback() {
							
								@Override
								public void execute(Object... result) {
									// Deletion goes ahead only when the dialog returns exactly one
									// result equal to "10" (confirm).
									if(result!=null&&result.length==1&&result[0].toString().equals("10")){
										// Removes the zip, both possible thumbnail names and the
										// DB row. The list entry is removed by position only when
										// the list still contains the item.
										FileUtil.deleteFile(ToolUtils.getMapBackupPath()+File.separator+File.separator+item.mapFolder+File.separator+item.zipName);
										FileUtil.deleteFile(ToolUtils.getMapBackupPath()+File.separator+File.separator+item.mapFolder+File.separator+item.createTime+".png");
										FileUtil.deleteFile(ToolUtils.getMapBackupPath()+File.separator+File.separator+item.mapFolder+File.separator+item.createTime+".jpg");
										mDao.deleteById(item.id);
										if(mapBackupList !=null&&mapBackupList.contains(item)){
											mapBackupList.remove(position);
								            Tracker.countEvent(MyApplication.getApplication(), "floatwin_backupmap_recordover_click"); 
								            Log.i("floatTrackdata", "floatwin_backupmap_recordover_click");
										}
										mAdapter.notifyDataSetChanged();
										if(mAdapter.getCount()==0){
											handTip.setVisibility(View.VISIBLE);
										}
									}
								}
							});
						
							break;
						case R.id.recover_btn:
							Tracker.countEvent(mContext, "mcfloat_manualbackup_restore");
							// mapFolder is passed as imgName, so the stored string becomes
							// "zipPath;mapFolder"; time and backupName are not used when
							// restoring.
							btnAction(RECOVER_MAP,item.name,ToolUtils.getMapBackupPath()+File.separator+item.mapFolder+File.separator+item.zipName,item.mapFolder,0,null);
							break;
					}
				}
			}
		};
		
		/**
		 * Caches the row's views so that findViewById runs only when a row is inflated.
		 */
		class ViewHolder{
			private ImageView icon;
			private TextView time;
			private TextView name;
			private Button deltBtn;
			private Button recoverBtn;
		}
		
		
		
	}
	/**
	 * Exact, case-sensitive match against the loaded manual names; returns false when no list has
	 * been loaded.
	 */
	public boolean judeMapBackupNameIsExists(String name){
		if(mapBackupList!=null){
			for(MapBackup m:mapBackupList){
				if(m.name.equals(name)){
					return true;
				}
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Clears the stored restore path first and then works on a new thread. The archive is unzipped
	 * with the GBK charset into the world's backup folder, and a top-level folder named after
	 * mapFolder is expected inside. For example, with mapFolder "w1", level.dat must end up at
	 * backup/w1/w1/level.dat, or the restore fails.
	 */
	public static void recoveryMap(final Context mContext,final String redoMapZipPath,final String mapFolder,final boolean isRecordMapEnd){
		PrefUtil.setRecoverMapPath(mContext, null);
		File file = new File(redoMapZipPath);
		
		if(!file.exists()){
			ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_no_mapbackup));
		}else{
			progressDialog(mContext.getResources().getString(R.string.mcfloat_recoving_tip),mContext);
			new Thread(new Runnable() {
				@Override
				public void run() {
					final File dir = new File(ToolUtils.getGameMapPath()+File.separator+mapFolder);
					final String mapBackupDir = ToolUtils.getMapBackupPath()+File.separator+mapFolder;
					final String copyTo = mapBackupDir+File.separator+mapFolder;
					try {
						FileZipUtil.unZipFile(redoMapZipPath,mapBackupDir,"GBK");
						File f = new File(copyTo,"level.dat");
						if(!f.exists()){
							throw new Exception(mContext.getResources().getString(R.string.mcfloat_lack_file));
						}
						Level mLevel = LevelDataConverter.read(f);
						// In this branch WorldMapHandler decides the outcome. With result 1, the
						// world folder is replaced and the game is launched, with
						// dev_autoloadlevel set to "1" unless isVersion15Early is true. Any other
						// result deletes the extracted copy.
						if(isRecordMapEnd){
							WorldMapHandler.updateLevelTime((Activity)mContext, copyTo, mLevel, new McCallback() {
								
								@Override
								public void execute(Object... params) {
									if(params==null||params.length!=1)
										return;
									int result = Integer.valueOf(params[0].toString());
									if(result==1){
										FileUtil.deleteFile(dir);
										new File(copyTo).renameTo(new File(ToolUtils.getGameMapPath()+File.separator+mapFolder));
										dimissDialog(mContext);
										if(new File(ToolUtils.getGameMapPath()+File.separator+mapFolder).exists()){
											if(!McInstallInfoUtil.isVersion15Early()){
												Options options  = OptionsUtil.getInstance().getOptions();
												options.setDev_autoloadlevel("1");
												OptionsUtil.getInstance().writeOptions(options);
											}
											ToolUtils.startMC((Activity)mContext,false,false);
										}
									}else{
										FileUtil.deleteFile(new File(copyTo));
										dimissDialog(mContext);
										ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_lack_file));
									}
								}
							});
						}else{
							// Deletes the current world folder and moves the extracted copy into
							// its place.
							FileUtil.deleteFile(dir);
							new File(copyTo).renameTo(new File(ToolUtils.getGameMapPath()+File.separator+mapFolder));
							dimissDialog(mContext);
							ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_restore_success));
						}
					} catch (Exception e) {
						// Any failure removes the extracted copy and shows the exception message,
						// if there is one, after the failure text.
						FileUtil.deleteFile(new File(copyTo));
						dimissDialog(mContext);
						ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_restore_fail)+(e.getMessage()==null?"":e.getMessage())); 
						e.printStackTrace();
					} 
				}
			}).start();
		}
	}
	
	/**
	 * On the manual page the tip shows only for an empty list and the button is green. On the auto
	 * page the button is green and the tip hidden only when autoSave.zip exists; otherwise the
	 * button is grey and the tip shows.
	 */
	public void reflashBtnSatus(){
		if(handSaveListview.getVisibility()==View.VISIBLE){
			if(mAdapter.getCount()>0){
				handTip.setVisibility(View.GONE);
			}else{
				handTip.setVisibility(View.VISIBLE);
			}
			autoTip.setVisibility(View.GONE);
			actionBtn.setBackgroundResource(R.color.much_green);
		}else{
			handTip.setVisibility(View.GONE);
			File autoFile = getAutoZipFile();
			if(autoFile.exists()){
				actionBtn.setBackgroundResource(R.color.much_green);
				autoTip.setVisibility(View.GONE);
			}else{
				actionBtn.setBackgroundResource(R.color.desc_grey);
				autoTip.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v.equals(handBtn)){
			showAutoBtn(false);
		}else if(v.equals(autoBtn)){
			showAutoBtn(true);
		}else if(v.equals(actionBtn)){
			final long currentTimeMillis = System.currentTimeMillis(); 
			if(handSaveListview.getVisibility()==View.VISIBLE){
				if(handTip.getVisibility()==View.VISIBLE){
					handTip.setVisibility(View.GONE);
				}
				if(mapBackupList!=null&&mapBackupList.size()>=maxBackup){
					ToastUtils.showCustomToast(mContext, String.format(mContext.getString(R.string.mcfloat_save_map_max),maxBackup)); 
				}else{
					if(isAutoSaving){
						ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_mapbackuping));
					}else{
						DialogFactory.ShowMapBackupDialog((Activity)mContext, mContext.getResources().getString(R.string.backup)+(mapBackupList!=null?mapBackupList.size()+1:1), null, KEY_NAME+String.valueOf(currentTimeMillis), mainView, new McCallback() {
							
							@Override
							public void execute(Object... result) {
								if(result!=null){
									String backupName = result[0].toString();
									String zipName =  currentTimeMillis+".zip";
									String imgName = currentTimeMillis+".jpg";
									btnAction(MAP_BACKPUP,null,zipName,imgName, currentTimeMillis,backupName);
								}
							}
						});
					}
				}
			}else{
				// The auto page always restores the single autoSave.zip, with mapFolder passed as
				// imgName.
				final String zipPath = ToolUtils.getMapBackupPath()+File.separator+mapFolder+File.separator+AUTO_MAP_NAME;
				final String imgName = mapFolder;
				btnAction(RECOVER_MAP, mContext.getString(R.string.mcfloat_auto_backup), zipPath, imgName, currentTimeMillis,null);
			}
			
		}
	}

	/**
	 * A bitmap whose name contains KEY_NAME, the key onClick hands to the dialog, reopens the
	 * backup dialog with that image; any other call only refreshes the list.
	 */
	public void onScreenShort(Bitmap bitmap,String name) {
		if(bitmap==null||name==null||name.indexOf(KEY_NAME)<=-1){
			if(mAdapter!=null){
				mAdapter.notifyDataSetChanged();
			}
		}else{
			DialogFactory.ShowMapBackupDialog((Activity)mContext, null,bitmap, null, mainView,null);
		}
	}

	/**
	 * Called by the backup dialog when its name is confirmed: the panel goes back to the manual
	 * list, where the new backup will appear.
	 */
	public void showRecoverDialog(){
		showAutoBtn(false);
	}

	/**
	 * Like the other path getters, it depends on initData having set mapFolder; a null mapFolder
	 * becomes the literal segment "null".
	 */
	public File getSavePath(){
		return new File(ToolUtils.getMapBackupPath()+File.separator+mapFolder);
	}
	
	/**
	 * Callable from any thread because it posts to the UI thread. A Context that is not an
	 * Activity fails the cast, and the exception is caught and printed.
	 */
	public static void progressDialog(final String msg,final Context mContext) {
		try {
			((Activity) mContext).runOnUiThread(new Runnable() {
				public void run() {
					loadingDialog = new LoadingUtil((Activity) mContext);
					loadingDialog.loadingDialog(msg);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Posts to the UI thread and dismisses only the dialog currently held in the static field.
	 */
	public static void dimissDialog(final Context mContext) {
		try {
			((Activity) mContext).runOnUiThread(new Runnable() { 
				public void run() {
					if (loadingDialog != null) {
						loadingDialog.dismissDialog();
						loadingDialog = null;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	public File getAutoZipFile(){
		return new File(ToolUtils.getMapBackupPath()+File.separator+mapFolder+File.separator+AUTO_MAP_NAME);
	}
	
	public File getAutoImgFile(){
		return new File(ToolUtils.getMapBackupPath()+File.separator+mapFolder+File.separator+AUTO_MAP_IMG_NAME);
	}
	
	public File getAutoImgOldFile(){
		return new File(ToolUtils.getMapBackupPath()+File.separator+mapFolder+File.separator+AUTO_MAP_IMG_NAME_OLD);
	}
		
	
}
