/*
 * Forces each request to ask for an uncompressed body.
 */
package dev.imaster.mcpe.task;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载请求不用 gzip, 以便 contentLength 为文件 (或 Range 段) 的实际字节数
 */
public class DownloadInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any Accept-Encoding already set, and while this header is present
        // OkHttp does not add gzip itself.
        Request request = chain.request().newBuilder()
                .header("Accept-Encoding", "identity")
                .build();
        return chain.proceed(request);
    }
}
