/*
 * Ties the patched game's native engine to the launcher's scripts. The static native methods call
 * into the engine, and the static *Callback methods are what the engine calls back. Most callbacks
 * go through callScriptMethod, which uses one hook name for both kinds of script. tickCallback
 * differs: it runs ScriptManagerEx.onTick first and then uses different names for internal and JS
 * scripts. Loaded JS scripts sit in the static scripts list, keyed by file name and guarded by the
 * list's own monitor.
 */
package dev.imaster.mcpe.launcher;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import dev.imaster.base.util.McInstallInfoUtil;
import dev.imaster.mcpe.Constant;
import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.pesdk.launcher.LauncherEventDispatcher;
import dev.imaster.pesdk.launcher.LauncherExtend;
import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdk.launcher.gameroad.GameRoadEventListener;
import dev.imaster.pesdk.launcher.script.ScriptTemplateSupport;
import dev.imaster.pesdk.mcfloat.func.DtContextHelper;
import dev.imaster.pesdk.mcfloat.func.ScriptManagerEx;
import dev.imaster.pesdk.mcfloat.util.LauncherUtil;
import dev.imaster.pesdk.security.SandboxClassShutter;
import dev.imaster.pesdk.security.SandboxWrapFactory;
import dev.imaster.pesdk.skin.Skin;

import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 游戏脚本管理: 游戏引擎 (补丁游戏的原生库) 的接口, 以及引擎回调的钩子入口.
 * 钩子先分发给已启用的内部 Java 脚本 (ScriptManagerEx 的注册表), 再分发给已加载的 JS 脚本
 * (Rhino 解释执行, 运行在 pesdk.security 的沙箱里).
 */
public class ScriptManager {
	private static final String TAG = "ScriptManager";

	/** 当前世界是否为远程 (联机) 世界 */
	public static boolean isRemote = false;
	/** 当前世界是否为局域网游戏 */
	public static boolean isLanGame = false;
	/** 当前世界中的玩家实体 id */
	public static Collection<Long> allplayers = new ArrayList<Long>();
	/** 当前皮肤 (可含多个皮肤包) */
	public static Skin skin;
	/** MOD 包材质 */
	public static ModPkgTexturePack modPkgTexturePack = new ModPkgTexturePack();

	/** 已加载的 JS 脚本 */
	private static final List<ScriptState> scripts = new ArrayList<ScriptState>();

	/**
	 * 一个已加载的 JS 脚本: 文件名与其顶层作用域.
	 */
	public static class ScriptState {
		/**
		 * Scripts are matched by this name alone, so loading another file with the same name
		 * replaces this entry.
		 */
		public final String name;
		/**
		 * Made by initStandardObjects and kept after evaluation, so top-level functions and
		 * globals persist between hook calls.
		 */
		public final Scriptable scope;

		ScriptState(String name, Scriptable scope) {
			this.name = name;
			this.scope = scope;
		}
	}

	/**
	 * MOD 包 (材质包) 列表, 游戏加载材质时按加入顺序查找.
	 */
	public static class ModPkgTexturePack {
		/**
		 * Kept in insertion order; a file already present by File.equals, which compares paths,
		 * keeps its first position.
		 */
		private final List<File> packages = new ArrayList<File>();

		/**
		 * A missing path or a directory throws FileNotFoundException with the absolute path before
		 * the list is touched.
		 */
		public void addPackage(File file) throws IOException {
			if (!file.isFile()) {
				throw new FileNotFoundException(file.getAbsolutePath());
			}
			if (!packages.contains(file)) {
				packages.add(file);
			}
		}

		public List<File> getPackages() {
			return packages;
		}
	}

	// ---------------- 游戏启动 ----------------

	/**
	 * 游戏启动时调用一次: 加载用户下载或导入的脚本与包. 0.15.90 之前的游戏不读自己的材质包列表,
	 * 由启动器把启用的材质包作为 MOD 包加载.
	 */
	public static void init() {
		// Without a LauncherExtend, none of the three loads below runs.
		LauncherExtend extend = LauncherManager.getInstance().getLauncherExtend();
		if (extend == null) {
			return;
		}
		extend.loadExternalScripts();
		// Mod packages load only for major version 0 outside the 16 series and 17 or later: a 0.15
		// install loads them, while 0.16 or 1.x installs do not.
		if (McInstallInfoUtil.mcVersion.getMajor() == 0 && !McInstallInfoUtil.isVersion16Series() && !McInstallInfoUtil.isVersion17OrLater()) {
			extend.loadExternalModpkg();
		}
		extend.loadExternalDwPkgs();
	}

	// ---------------- 脚本加载 ----------------

	public static void loadScript(File file) throws IOException {
		// The file is read as UTF-8, and finally closes the reader even when evaluation throws.
		Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
		try {
			loadScript(reader, file.getName());
		} finally {
			reader.close();
		}
	}

	private static void loadScript(Reader reader, String name) throws IOException {
		// Enter and exit are paired through finally, so the thread's Rhino context count stays
		// balanced even when evaluation throws.
		org.mozilla.javascript.Context cx = enterContext();
		try {
			Scriptable scope = cx.initStandardObjects();
			// Evaluation comes before removal, so a script whose top-level code throws leaves any
			// earlier copy under that name loaded; top-level code runs once, here.
			cx.evaluateReader(scope, reader, name, 0, null);
			// Remove and add happen under one lock, so callJs never copies a list holding both the
			// old and the new copy.
			synchronized (scripts) {
				removeScript(name);
				scripts.add(new ScriptState(name, scope));
			}
			Log.d(TAG, "script loaded: " + name);
		} finally {
			org.mozilla.javascript.Context.exit();
		}
	}

	/**
	 * 每个新的脚本 Context 都在沙箱里: 类过滤与包装工厂.
	 */
	private static final ContextFactory contextFactory = new ContextFactory() {
		@Override
		protected org.mozilla.javascript.Context makeContext() {
			// Runs for each context the factory makes, so every script load and hook call runs
			// under the sandbox shutter and wrap factory.
			org.mozilla.javascript.Context cx = super.makeContext();
			// Android 上没有字节码生成, 只能解释执行
			cx.setOptimizationLevel(-1);
			cx.setClassShutter(new SandboxClassShutter());
			cx.setWrapFactory(new SandboxWrapFactory());
			return cx;
		}
	};

	/**
	 * Enters a context bound to the current thread; each caller must pair it with Context.exit in
	 * a finally block.
	 */
	private static org.mozilla.javascript.Context enterContext() {
		return contextFactory.enterContext();
	}

	private static void removeScript(String name) {
		// Walking backwards keeps the indexes still to be checked valid after a removal, and every
		// entry with the name is removed; callers hold the scripts lock.
		for (int i = scripts.size() - 1; i >= 0; i--) {
			if (scripts.get(i).name.equals(name)) {
				scripts.remove(i);
			}
		}
	}

	public static List<String> getLoadedScripts() {
		List<String> names = new ArrayList<String>();
		synchronized (scripts) {
			for (ScriptState s : scripts) {
				names.add(s.name);
			}
		}
		return names;
	}

	/**
	 * 启用 (加载并记入启用列表) 或停用 (只卸载, 名字留在列表中) 脚本目录中的脚本. 目录中没有时
	 * 从应用自带的 assets 中读取.
	 */
	public static void setEnabled(String name, boolean state) throws IOException {
		// Works on a copy of the saved set; when disabling, nothing is added and the same names
		// are saved back.
		Set<String> enabled = new HashSet<String>(LauncherUtil.getEnabledScripts());
		if (state) {
			enabled.add(name);
		}
		// Saving comes before loading, so a script that fails to load or evaluate still stays in
		// the enabled list.
		LauncherManager.getInstance().getLauncherFunc().saveEnabledScripts(enabled);
		if (!state) {
			synchronized (scripts) {
				removeScript(name);
			}
			return;
		}
		// a.js is looked up under SCRIPTS_DOWNLOAD_PATH on external storage; otherwise the asset
		// a.js is opened, and AssetManager.open throws IOException if that is missing too.
		File file = new File(new File(Environment.getExternalStorageDirectory(), Constant.SCRIPTS_DOWNLOAD_PATH), name);
		if (file.isFile()) {
			loadScript(file);
		} else {
			Context context = MyApplication.getApplication();
			InputStream is = context.getAssets().open(name);
			Reader reader = new InputStreamReader(is, "UTF-8");
			try {
				loadScript(reader, name);
			} finally {
				reader.close();
			}
		}
	}

	// ---------------- 皮肤 ----------------

	/**
	 * 读取玩家选用的皮肤文件 (.png 或多皮肤 .zip) 并应用第一个皮肤包.
	 */
	public static void initSkin() {
		String skinPath = PrefUtil.getSkin();
		// A null preference, or a path that is not an existing file, leaves skin null.
		skin = skinPath != null && new File(skinPath).isFile() ? new Skin(skinPath) : null;
		// Only a valid skin applies pack 0, but skinChanged is sent in every case, including when
		// skin is now null.
		if (skin != null && skin.isValidSkin()) {
			applySkinPack(0);
		}
		LauncherEventDispatcher.getInstance().skinChanged();
	}

	public static void applySkinPack(int index) {
		// Returns quietly without a valid skin or for a negative index; index must also name an
		// existing pack, because getSkinPack receives it directly.
		if (skin == null || !skin.isValidSkin() || index < 0) {
			return;
		}
		nativeSetSkin(index, skin.getSkinPack(index).getValidSkinName());
	}

	// ---------------- 游戏引擎回调的钩子 ----------------

	public static void setLevelCallback(boolean hasLevel, boolean remote) {
		// isRemote is set first, so the handlers below already see the new world's value; the
		// player id is read once and shared.
		isRemote = remote;
		long playerId = nativeGetPlayerEnt();
		DtContextHelper.onEnterMap(playerId);
		callScriptMethod("newLevel", new Class[] { boolean.class }, new Object[] { hasLevel });
		GameRoadEventListener road = LauncherManager.getInstance().getGameRoadEventListener();
		if (road != null) {
			road.onInitParamAfterLoadMap(playerId, nativeGetGameType());
		}
		LauncherEventDispatcher.getInstance().loadMap(DtContextHelper.getGameWorldName());
	}

	public static void leaveGameCallback(boolean saved) {
		// Scripts run before the listener, the report and onLeaveMap; the world name is read
		// before onLeaveMap and handed to freeMap afterwards.
		callScriptMethod("leaveGame", new Class[0], new Object[0]);
		GameRoadEventListener road = LauncherManager.getInstance().getGameRoadEventListener();
		if (road != null) {
			road.onLeaveMapEvent(saved);
		}
		LauncherExtend extend = LauncherManager.getInstance().getLauncherExtend();
		if (extend != null) {
			extend.reportGameRoadData();
		}
		String worldName = DtContextHelper.getGameWorldName();
		DtContextHelper.onLeaveMap();
		allplayers.clear();
		LauncherEventDispatcher.getInstance().freeMap(worldName);
	}

	public static void tickCallback() {
		// Internal scripts get mobTick while JS scripts get modTick, so a JS script must define
		// modTick to be called each tick.
		ScriptManagerEx.onTick();
		callInternal("mobTick", new Class[0], new Object[0]);
		callJs("modTick", new Object[0]);
	}

	public static void useItemOnCallback(int x, int y, int z, int itemId, int blockId, int side, int itemDamage, int blockDamage) {
		callScriptMethod("useItem", new Class[] { int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class },
				new Object[] { x, y, z, itemId, blockId, side, itemDamage, blockDamage });
	}

	public static void destroyBlockCallback(int x, int y, int z, int side) {
		callScriptMethod("destroyBlock", new Class[] { int.class, int.class, int.class, int.class }, new Object[] { x, y, z, side });
		GameRoadEventListener road = LauncherManager.getInstance().getGameRoadEventListener();
		if (road != null) {
			road.onBlockDestroyEvent();
		}
	}

	public static void attackCallback(long attacker, long victim) {
		callScriptMethod("attackHook", new Class[] { long.class, long.class }, new Object[] { attacker, victim });
	}

	public static void deathCallback(long attacker, long victim) {
		callScriptMethod("deathHook", new Class[] { long.class, long.class }, new Object[] { attacker, victim });
		GameRoadEventListener road = LauncherManager.getInstance().getGameRoadEventListener();
		if (road != null) {
			road.onModDieEvent(attacker, victim);
		}
	}

	public static void explodeCallback(long entity, float x, float y, float z, float power, boolean onFire) {
		callScriptMethod("explodeHook", new Class[] { long.class, float.class, float.class, float.class, float.class, boolean.class },
				new Object[] { entity, x, y, z, power, onFire });
	}

	public static void gameTypeChangeCallback(int oldType, int newType) {
		GameRoadEventListener road = LauncherManager.getInstance().getGameRoadEventListener();
		if (road != null) {
			road.onGameTypeChange(oldType, newType);
		}
	}

	private static void callScriptMethod(String name, Class[] types, Object[] args) {
		// types selects the exact Java overload on internal scripts, while JS functions receive
		// only args.
		callInternal(name, types, args);
		callJs(name, args);
	}

	/**
	 * 调用已启用的内部脚本中同名同参数的方法 (没有该方法的脚本跳过).
	 */
	private static void callInternal(String name, Class[] types, Object[] args) {
		for (ScriptTemplateSupport script : ScriptManagerEx.getInternalScripts()) {
			if (!script.isEnabled()) {
				continue;
			}
			Method m;
			try {
				// getMethod matches only public methods, inherited ones included, with exactly
				// these parameter types; useItem, for example, needs eight int parameters.
				m = script.getClass().getMethod(name, types);
			} catch (NoSuchMethodException e) {
				continue;
			}
			try {
				m.invoke(script, args);
			} catch (Exception e) {
				// A failure is logged and the loop moves on; what the script itself threw arrives
				// wrapped in InvocationTargetException.
				Log.e(TAG, script.getName() + "." + name + " failed", e);
			}
		}
	}

	/**
	 * 调用每个已加载脚本中同名的顶层函数.
	 */
	private static void callJs(String name, Object[] args) {
		List<ScriptState> copy;
		synchronized (scripts) {
			if (scripts.isEmpty()) {
				return;
			}
			// Functions run on this copy outside the lock, so a hook that loads or unloads scripts
			// does not change the list being walked.
			copy = new ArrayList<ScriptState>(scripts);
		}
		org.mozilla.javascript.Context cx = enterContext();
		try {
			for (ScriptState s : copy) {
				// A name the scope lacks yields Rhino's NOT_FOUND marker, not a Function, so it is
				// skipped, as is any non-function global.
				Object f = s.scope.get(name, s.scope);
				if (f instanceof Function) {
					try {
						((Function) f).call(cx, s.scope, s.scope, args);
					} catch (Exception e) {
						Log.e(TAG, s.name + ": " + name + " failed", e);
					}
				}
			}
		} finally {
			org.mozilla.javascript.Context.exit();
		}
	}

	// ---------------- 游戏引擎接口 ----------------

	public static native boolean nativeLevelIsRemote();

	public static native long nativeGetPlayerEnt();

	public static native float nativeGetPlayerLoc(int axis);

	public static native float nativeGetEntityLoc(long entId, int axis);

	public static native void nativeSetPosition(long entId, float x, float y, float z);

	public static native void nativeSetPositionRelative(long entId, float x, float y, float z);

	public static native void nativeMobAddEffect(long entId, int effect, int duration, int amplifier, boolean ambient, boolean showParticles);

	public static native void nativeMobRemoveEffect(long entId, int effect);

	public static native void nativeMobRemoveAllEffects(long entId);

	public static native int nativeGetEntityTypeId(long entId);

	public static native void nativeRemoveEntity(long entId);

	public static native int nativeGetMobHealth(long entId);

	/** field 0 id, 1 数据值, 2 数量 */
	public static native int nativeGetSlotInventory(int slot, int field);

	public static native void nativeClearSlotInventory(int slot);

	/** 当前选中的快捷栏对应的背包格 */
	public static native int nativeGetSelectedSlotId();

	public static native long nativeGetTime();

	public static native void nativeSetTime(long time);

	/** 取消当前钩子对应的游戏默认处理 */
	public static native void nativePreventDefault();

	public static native int nativeGetGameType();

	public static native void nativePlayerSetCanFly(boolean canFly);

	public static native boolean nativePlayerCanFly();

	public static native void nativePlayerJump();

	public static native int nativePlayerGetLevel();

	public static native void nativePlayerSetLevel(int level);

	public static native void nativeSetGuiScale(int scale);

	public static native int nativeGetGuiScale();

	public static native void nativeSetFov(float fov, boolean forced);

	public static native String nativeGetWorldDir();

	public static native String nativeGetWorldName();

	public static native void nativeSetTile(int x, int y, int z, int id, int damage);

	public static native int nativeGetTile(int x, int y, int z);

	public static native int nativeGetData(int x, int y, int z);

	public static native void nativeSetSkin(int packIndex, String skinName);
}
