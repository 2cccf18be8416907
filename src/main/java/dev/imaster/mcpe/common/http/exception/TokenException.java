/*
 * Unchecked exception whose message is "305" when built from code 305 and "9999" for any other
 * code. The String constructor uses the given message as it is.
 */
package dev.imaster.mcpe.common.http.exception;

/**
 * desc: token错误的exception
 */
public class TokenException extends RuntimeException {
  /** token失效 */
  public TokenException(int resultCode) {
    this(getApiExceptionMessage(resultCode));
  }

  public TokenException(String detailMessage) {
    super(detailMessage);
  }

  private static String getApiExceptionMessage(int code) {
    String message;
    switch (code) {
      case 305:
        message = "305";
        break;
      default:
        message = "9999";
    }
    return message;
  }
}
