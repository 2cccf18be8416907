/*
 * Unchecked exception whose message is taken from a server result code. The int constructor maps
 * the code to its message, and the String constructor uses the given text unchanged.
 */
package dev.imaster.mcpe.common.http.exception;

/**
 * desc: 服务器返回的错误异常
 */
public class ServerException extends RuntimeException {

    /**
     * 返回错误码的具体异常
     **/
    public ServerException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    public ServerException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Each listed code is turned into the same digits as a string, so 404 gives "404" and 1003
     * gives "1003". Any unlisted code falls to the default, so 500 or 0 both give "9999".
     */
    private static String getApiExceptionMessage(int code) {
        String message;
        switch (code) {
            case 301:
                message = "301";
                break;
            case 400:
                message = "400";
                break;
            case 404:
                message = "404";
                break;
            case 405:
                message = "405";
                break;
            case 408:
                message = "408";
                break;
            case 409:
                message = "409";
                break;
            case 1002:
                message = "1002";
                break;
            case 1003:
                message = "1003";
                break;
            default:
                message = "9999";
        }
        return message;
    }
}
