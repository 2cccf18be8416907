/*
 * One-method interface that reports a failure as a bare int code.
 */
package dev.imaster.mcpe.task;

/**
 * 下载开始失败时回调 (进度与结果经广播发出)
 */
public interface DownloadListener {

    void onFailed(int code);
}
