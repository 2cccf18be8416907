/*
 * Streams a file from a full URL as an Observable, sending the range string unchanged as the Range
 * header (HTTP header names ignore case).
 */
package dev.imaster.mcpe.task;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 资源文件下载, range 为 "bytes=N-" 用于断点续传
 */
public interface ResourceDownloadService {

    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String range, @Url String url);
}
