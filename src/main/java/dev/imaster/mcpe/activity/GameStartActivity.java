/*
 * Shows a start screen, then after two seconds launches the game either directly or through the
 * plug-in path, chosen by the "startType" intent extra, and closes itself.
 */
package dev.imaster.mcpe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import dev.imaster.mcpe.Constant;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.util.ToolUtils;

/**
 * 开始进入游戏页面
 */
public class GameStartActivity extends Activity {

    Integer startMcType = Constant.startMcInternal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_start);
        // When the extra is absent, the internal start is used, so a plain launch of this screen
        // goes straight to the game.
        startMcType = getIntent().getIntExtra("startType",Constant.startMcInternal);
        startMcGame();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void startMcGame(){
        // The handler is bound to the main thread's looper because it is created in onCreate, so
        // the delayed launch runs on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if(startMcType.equals(Constant.startMcInternal)){
                        ToolUtils.startMcInternal(GameStartActivity.this);
                    }else{
                        ToolUtils.startPlug(GameStartActivity.this);
                    }
                }finally {
                    // Finishing in finally closes the start screen whether or not the launch call
                    // throws.
                    GameStartActivity.this.finish();
                }
            }
        }, 2000);
    }
}
