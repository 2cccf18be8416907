/*
 * Runs on the UI thread to tell the launcher event dispatcher that a screenshot for the mapbackup
 * tag succeeded, passing null as the first argument.
 */
package dev.imaster.mcpe.activity.dialog;

import dev.imaster.pesdk.launcher.LauncherEventDispatcher;

class MapBackupSucceedTask implements Runnable {

        final MapBackupSaveTask outer;

        MapBackupSucceedTask(MapBackupSaveTask outer){
            this.outer = outer;
        }

        @Override
        public void run() {
            LauncherEventDispatcher.getInstance().screenShotSucceed(null, "mapbackup");
        }
    }
