/*
 * Launcher screen that shows the installed game version, whether it is supported, and the app
 * version, and starts the game when the start image is tapped. Tapping first asks for read and
 * write storage permissions. Only when write access is granted and a supported game is installed
 * does it hand off to ToolUtils with the plug-in start type. Otherwise it shows a tip dialog. Each
 * onResume refreshes the version labels and compares the installed game version with the one
 * stored in MyApplication. On a mismatch it kills the game and exits this process.
 */
package dev.imaster.mcpe.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdk;

import dev.imaster.base.dialog.DialogCallback;
import dev.imaster.base.dialog.DialogFactory;
import dev.imaster.base.dynamic_permission.DynamicPermissionEmitter;
import dev.imaster.base.dynamic_permission.DynamicPermissionEntity;
import dev.imaster.mcpe.Constant;
import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.util.ToolUtils;
import dev.imaster.base.util.McInstallInfoUtil;

import java.util.Map;

public class MainActivity extends AppCompatActivity {
    private ImageView startGame;

    private TextView gameVersion;

    private TextView isSupport;

    private TextView appVersion;

    Activity mContext;

    DynamicPermissionEmitter permissionEmitter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.launcher_layout);
        // The AppLovin SDK is initialised once per activity creation, before any views are read.
        AppLovinSdk.initializeSdk(mContext);
        gameVersion = (TextView) findViewById(R.id.gameVersion);
        isSupport = (TextView) findViewById(R.id.isSupport);
        appVersion = (TextView) findViewById(R.id.appVersion);
        permissionEmitter= new DynamicPermissionEmitter(this);

        // The version event and the tip visibility are only handled when the game is installed. If
        // it is not, tip113Game keeps whatever visibility the layout gives it.
        if(McInstallInfoUtil.isMinecraftInstalled(mContext)){
            Tracker.trackEvent("mc_start_version",new String[]{"ver",dev.imaster.base.util.McInstallInfoUtil.getMinecraftVersionName(mContext)});
            // Newer game versions show the extra tip view. Older ones hide it with INVISIBLE, so
            // it still takes up its layout space.
            if(McInstallInfoUtil.isNewerThan_1_13()){
                View view = findViewById(R.id.tip113Game);
                view.setVisibility(View.VISIBLE);
            }else{
                View view = findViewById(R.id.tip113Game);
                view.setVisibility(View.INVISIBLE);
            }
        }


        startGame = (ImageView) findViewById(R.id.start_game);
        startGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both storage permissions are requested together. The result map is keyed by
                // permission name, and only the write entry is checked, since access is judged by
                // write alone.
                permissionEmitter.applyPermissions(new DynamicPermissionEmitter.ApplyPermissionsCallback() {
                    @Override
                    public void applyPermissionResult(Map<String, DynamicPermissionEntity> resultMap) {
                        DynamicPermissionEntity entity = resultMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if(entity.isGranted()){
                            try {
                                boolean installMc = McInstallInfoUtil.isMinecraftInstalled(mContext);
                                boolean newThanV1_1 = McInstallInfoUtil.isBedrockVersion1_1OrLater();
                                // Starting needs both an installed game and a bedrock version of
                                // 1.1 or later. Failing either one shows the install tip instead.
                                if(installMc&&newThanV1_1){
                                    ToolUtils.actionEnableMenClean(mContext,true,Constant.startMcWithPlug);
                                }else{
                                    DialogFactory.showTipDialog(mContext, MainActivity.this.getResources().getString(R.string.tip_install_game), new DialogCallback() {
                                        @Override
                                        public void execute(Object... returnVal) {
                                            // The dialog reports the pressed button as the first
                                            // callback value. Only 1 opens the store page, and any
                                            // other value just closes the tip.
                                            int which = (Integer) returnVal[0];
                                            if (which == 1) {
                                                dev.imaster.mcpe.activity.dialog.DialogFactory.ShowMarketMineCraft(mContext);
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Any exception from the version checks or the launch is logged
                                // and swallowed, so the tap simply does nothing further.
                                Log.e(getClass().getName(),"",e);
                            }
                        }else if(entity.isNeverAskAgain()){
                            DialogFactory.showTipDialog(mContext, MainActivity.this.getResources().getString(R.string.tip_access_sdcard), null);
                        }else{
                            DialogFactory.showTipDialog(mContext,MainActivity.this.getResources().getString(R.string.tip_access_sdcard),null);
                        }
                    }
                },Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean minecraftInstalled = dev.imaster.base.util.McInstallInfoUtil.isMinecraftInstalled(mContext);
        boolean newThan_1_1 = McInstallInfoUtil.isBedrockVersion1_1OrLater();
        String minecraftVersionName = dev.imaster.base.util.McInstallInfoUtil.getMinecraftVersionName(mContext);
        // The app version label is set from a fixed string, not read from the package.
        appVersion.setText("1.1.28");
        if(minecraftInstalled){
            gameVersion.setText(minecraftVersionName);
            // If the game is installed but older than 1.1, the support label is left as the layout
            // or an earlier resume set it.
            if(newThan_1_1){
                isSupport.setText(R.string.desc_launcher_support_yes);
            }
        }else{
            gameVersion.setText(R.string.desc_game_not_install);
            isSupport.setText(R.string.desc_launcher_support_no);
        }

        //根据存储的minecraft版本号是否一致
        if(minecraftInstalled){
            // loadVersion must run before the stored version is read, because getMcVersion returns
            // what it loaded.
            McInstallInfoUtil.loadVersion(MainActivity.this);
            String mcVersion = MyApplication.getApplication().getMcVersion();
            // The comparison ignores case. A stored value that is missing counts as a mismatch,
            // for example on the first run after install.
            if(mcVersion == null || !mcVersion.equalsIgnoreCase(minecraftVersionName)){
                McInstallInfoUtil.killMc(MainActivity.this);
                // System.exit ends this whole process right after killing the game. Code after
                // this point does not run on a mismatch.
                System.exit(0);
            }
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
    }
}
