/*
 * Unchecked exception whose message is "304" when built from code 304 and "9999" for any other
 * code. The String constructor passes the given message straight to the superclass.
 */
package dev.imaster.mcpe.common.http.exception;

/**
 * desc: token不存在的exception
 */
public class TokenNotExistException extends RuntimeException {
  /** token不存在 */
  public TokenNotExistException(int resultCode) {
    this(getApiExceptionMessage(resultCode));
  }

  public TokenNotExistException(String detailMessage) {
    super(detailMessage);
  }

  private static String getApiExceptionMessage(int code) {
    String message;
    switch (code) {
      case 304:
        message = "304";
        break;
      default:
        message = "9999";
    }
    return message;
  }
}
