/*
 * Collects per-map play statistics from game callbacks and hands them to the launcher extension
 * when the player leaves the map. Loading a map resets every counter and starts the timer for the
 * starting mode. Kill, death and block-destroy events bump counters. Mode changes and leaving the
 * map both go through accuDurationAndSwitchMode, which folds the elapsed time into the survival or
 * create total. All state is static, so every instance shares one set of figures.
 */
package dev.imaster.mcpe.launcher;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.common.log.LogManager;
import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdk.launcher.gameroad.GameRoadEventListener;
import dev.imaster.base.util.McInstallInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class GameRoadEventListenerImpl implements GameRoadEventListener
{

	private static final String TAG = "GameRoad";
	/**
	 * Stays -1 until a map loads; it is compared against the ids in death events to tell the local
	 * player's deaths from its kills.
	 */
	private static long mlocalPlayerId = -1 ;
	/**
	 * 0 selects the survival timer and 1 the create timer; with any other value no timer runs and
	 * no time is accrued.
	 */
	private static int mGameType = -1;
	
	private static int mKillModCount = 0;
	private static int mBlockDestroyCount = 0;
	private static int mBlockBuildCount = 0;
	private static int mPlayerDieTimes = 0;
	/**
	 * Duration totals are in milliseconds and are reported that way; only the log lines divide by
	 * 1000.
	 */
	private static int mSurviveModeDuration = 0 ;
	
	/**
	 * Epoch milliseconds when the running survival interval began; it is set to 0 once that
	 * interval is closed.
	 */
	private static long mLastSurviveModeTime = 0 ;
	
	private static int mCreateModeDuration =  0 ;
	private static long mLastCreateModeTime = 0;
	
	@Override
	public void onInitParamAfterLoadMap(long localPlayerId, int gameType) {

		McInstallInfoUtil.loadVersion(MyApplication.getApplication());
		
		LogManager.i(TAG, "launcher version :" + String.valueOf(LauncherManager.getInstance().getLauncherVersion()));
		
		mlocalPlayerId = localPlayerId ;
		LogManager.i(TAG, "mlocalPlayerId = " + mlocalPlayerId);
		mGameType = gameType;
		 LogManager.i(TAG, "mGameType = " + mGameType);
		
		// Counters restart for each map, so the figures reported on leaving cover one map only.
		mKillModCount = 0;
		mBlockDestroyCount = 0;
		mBlockBuildCount = 0;
		mPlayerDieTimes = 0;
		mSurviveModeDuration = 0 ;
		mCreateModeDuration = 0;
		
		// Only the starting mode's timer is set here; the other keeps its old value until a mode
		// switch sets it.
		switch(mGameType)
		{
			case 0:
			{
				mLastSurviveModeTime = System.currentTimeMillis(); 
				break ;
			}
			case 1:
			{
				mLastCreateModeTime = System.currentTimeMillis();
				break ;
			}
		}
		
		
	}

	@Override
	public void onGameTypeChange(int gameType, int subType) {

		// A gameType of 0 is ignored; any other value makes subType the new mode.
		if (gameType == 0 )
		{
			return ;
		}
		
		accuDurationAndSwitchMode(subType);
	}
	
	
	/**
	 * Adds the time since the current mode started to that mode's total, then starts the new
	 * mode's timer. For example, if survival started at 10,000 ms and this runs at 70,000 ms,
	 * 60,000 ms is added to mSurviveModeDuration.
	 */
	public static void accuDurationAndSwitchMode(int newGameType)
	{
		LogManager.i(TAG, "accuDurationAndSwitchMode");
		// Closes the running interval: the old mode's elapsed time is added and the other mode's
		// timer is started. The newGameType branch below then restarts whichever timer the new
		// mode needs, so switching to the same mode just restarts its own timer.
		switch(mGameType)
		{
			case 0:		//survival OVER
			{
				mSurviveModeDuration += (System.currentTimeMillis() - mLastSurviveModeTime) ;
				LogManager.i(TAG, "Survive Time Gap = " + (System.currentTimeMillis() - mLastSurviveModeTime) / 1000);
				LogManager.i(TAG, "mSurviveModeDuration = " + mSurviveModeDuration / 1000);
				mLastSurviveModeTime = 0;
				mLastCreateModeTime = System.currentTimeMillis();
				
				break ;
			}
			case 1:		//create OVER
			{
				mCreateModeDuration += (System.currentTimeMillis() - mLastCreateModeTime);
				LogManager.i(TAG, "Create Time Gap = " + (System.currentTimeMillis() - mLastCreateModeTime)/1000);
				LogManager.i(TAG, "mCreateModeDuration = " + mCreateModeDuration/ 1000);
				mLastCreateModeTime = 0;
				mLastSurviveModeTime = System.currentTimeMillis();
				
				break;
			}
		}
		
		if (newGameType == 0)
		{
			mLastSurviveModeTime = System.currentTimeMillis();
		} else if (newGameType == 1)
		{
			mLastCreateModeTime = System.currentTimeMillis();
		}
		mGameType = newGameType;
	}

	@Override
	public void onModDieEvent(long attacker, long injured) {
		LogManager.i(TAG, "attacker = " + attacker + " victim = " + injured);
		LogManager.i(TAG, "mlocalPlayerId = " + mlocalPlayerId);
		
		// A death takes precedence: if the local player is both attacker and victim, only a death
		// is counted.
		if (injured == mlocalPlayerId)
		{
			mPlayerDieTimes++;
			LogManager.i(TAG, "mPlayerDieTimes = " + mPlayerDieTimes);
		} else if (attacker == mlocalPlayerId)
		{
			mKillModCount++;
			LogManager.i(TAG, "mKillModCount = " + mKillModCount);
		}
		
	}

	@Override
	public void onBlockDestroyEvent() {
		// The callback carries no player id, so every destroy event is counted, not only the local
		// player's.
		mBlockDestroyCount++;
		LogManager.i(TAG, "mBlockDestroyCount = " + mBlockDestroyCount);
	}

	@Override
	public void onLeaveMapEvent(boolean diffPlayer) {
		// Passing the current mode closes the open interval into its total without changing mode,
		// so the totals include play up to leaving.
		accuDurationAndSwitchMode(mGameType) ;
		
		LogManager.i(TAG,"========reportGameRoadData========");
		
		LogManager.i(TAG, "Total create mode duration = " + mCreateModeDuration / 1000);
		LogManager.i(TAG, "Total Survive mode duration = " + mSurviveModeDuration / 1000);
		LogManager.i(TAG, "mKillModCount = " + mKillModCount);
		LogManager.i(TAG, "mBlockDestroyCount = " + mBlockDestroyCount);
		LogManager.i(TAG, "mBlockBuildCount = " + mBlockBuildCount);
		LogManager.i(TAG, "mPlayerDieTimes = " + mPlayerDieTimes);
		LogManager.i(TAG,"==================================");
		
		// Keys are game road data ids
		Map<Integer, Integer> statDataMap = new HashMap<> () ;
		statDataMap.put(101, mKillModCount);
		statDataMap.put(102, mBlockDestroyCount);
		statDataMap.put(103, mBlockBuildCount);
		statDataMap.put(104, mPlayerDieTimes);
		
		// When diffPlayer is false both durations are sent as 0; the counters are sent either way.
		if (!diffPlayer)
		{
			statDataMap.put(105, 0);
			statDataMap.put(106, 0);
		} else
		{
			statDataMap.put(105, mSurviveModeDuration);
			statDataMap.put(106, mCreateModeDuration);
		}
		
		
		// If no extension is present the statistics are dropped. With LauncherExtendImpl the map
		// is only stored here and is sent later by reportGameRoadData.
		if(LauncherManager.getInstance() != null && LauncherManager.getInstance().getLauncherExtend()!= null){
			LauncherManager.getInstance().getLauncherExtend().saveGameRoadData(statDataMap);
		}
		
		
	}

	
	

}
