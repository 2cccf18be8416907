// Bundled script "minimap": every 5 seconds (100 ticks) the player's map position (x, z) is
// shown on the game's message line.
var ScriptManager = Packages.dev.imaster.mcpe.launcher.ScriptManager;
var runtime = Packages.dev.imaster.pesdk.launcher.LauncherManager.getInstance().getLauncherRuntime();
var ticks = 0;

function newLevel(hasLevel) {
	ticks = 0;
}

function modTick() {
	ticks++;
	if (ticks % 100 == 0) {
		runtime.showMessage("X " + Math.floor(ScriptManager.nativeGetPlayerLoc(0)) + "  Z " + Math.floor(ScriptManager.nativeGetPlayerLoc(2)), "");
	}
}
