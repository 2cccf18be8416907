/*
 * Wraps one HttpURLConnection per request. The constructor opens it with a 15 s connect timeout
 * and a 30 s read timeout, the post factories build a URL-encoded form body, and code(),
 * notFound() or body() send the pending form before reading the answer. The form is written once
 * and then cleared, so calling code() and then body() on one request sends it only once. Checked
 * IOExceptions come back out as the unchecked HttpRequestException, with the cause kept.
 */
package dev.imaster.mcpe.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 阻塞式 HTTP 请求 (HttpURLConnection). 出错时抛出 HttpRequestException.
 */
public class HttpRequest {

    public static class HttpRequestException extends RuntimeException {
        public HttpRequestException(IOException cause) {
            super(cause);
        }
    }

    private final HttpURLConnection connection;
    private String form;

    public HttpRequest(CharSequence url, String method) {
        try {
            // openConnection does not connect yet; the network is first used in send() or when the
            // response code is read.
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    public static HttpRequest get(CharSequence url) {
        return new HttpRequest(url, "GET");
    }

    /**
     * params 为 name, value 交替; encode 为 true 时先对 url 编码
     */
    public static HttpRequest post(CharSequence url, boolean encode, Object... params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            // The loop stops at the last whole pair, so a trailing name without a value is
            // dropped; ("a", 1, "b") sends only a=1.
            for (int i = 0; i + 1 < params.length; i += 2) {
                appendParam(sb, params[i], params[i + 1]);
            }
        }
        // Encoding here only turns spaces into %20, as encodeUrl shows; other characters are left
        // as given.
        HttpRequest request = new HttpRequest(encode ? encodeUrl(url) : url.toString(), "POST");
        request.form = sb.toString();
        return request;
    }

    public static HttpRequest post(CharSequence url, Map<?, ?> params, boolean encode) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            // Pairs go out in the map's iteration order.
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                appendParam(sb, entry.getKey(), entry.getValue());
            }
        }
        HttpRequest request = new HttpRequest(encode ? encodeUrl(url) : url.toString(), "POST");
        request.form = sb.toString();
        return request;
    }

    private static void appendParam(StringBuilder sb, Object name, Object value) {
        try {
            // The '&' goes only between pairs, so the first pair has none.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(String.valueOf(name), "UTF-8")).append('=');
            // A null value still sends the name with an empty value, as "name=".
            if (value != null) {
                sb.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
            }
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    private static String encodeUrl(CharSequence url) {
        return url.toString().replace(" ", "%20");
    }

    public HttpURLConnection getConnection() {
        return connection;
    }

    public int code() {
        try {
            send();
            return connection.getResponseCode();
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    public boolean notFound() {
        return code() == HttpURLConnection.HTTP_NOT_FOUND;
    }

    public String body() {
        try {
            send();
            // Codes of 400 and above are read from the error stream, so body() returns the
            // server's error text instead of throwing. A missing stream gives "".
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            try {
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            // The text is always decoded as UTF-8, whatever charset the response declares.
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    private void send() throws IOException {
        if (form != null) {
            byte[] data = form.getBytes("UTF-8");
            // Cleared before writing, so a later call never sends the body again, even if this
            // write fails.
            form = null;
            // Output must be turned on before getOutputStream, and the body must be written before
            // the response code is read.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(data);
            } finally {
                out.close();
            }
        }
    }
}
