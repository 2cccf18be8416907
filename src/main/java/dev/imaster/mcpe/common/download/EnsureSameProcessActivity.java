package dev.imaster.mcpe.common.download;

import android.app.Activity;

/**
 * 与调用方同一进程运行的透明 Activity 的基类
 */
public class EnsureSameProcessActivity extends Activity {
}
