// Bundled script "show HP": after the player hits a mob, the mob's health is shown on the
// game's message line (on the next tick, once the hit has been dealt).
var ScriptManager = Packages.dev.imaster.mcpe.launcher.ScriptManager;
var runtime = Packages.dev.imaster.pesdk.launcher.LauncherManager.getInstance().getLauncherRuntime();
var hitMob = -1;

function attackHook(attacker, victim) {
	if (attacker == ScriptManager.nativeGetPlayerEnt()) {
		hitMob = victim;
	}
}

function modTick() {
	if (hitMob != -1) {
		var hp = ScriptManager.nativeGetMobHealth(hitMob);
		hitMob = -1;
		if (hp > 0) {
			runtime.showMessage("HP " + hp, "");
		}
	}
}
