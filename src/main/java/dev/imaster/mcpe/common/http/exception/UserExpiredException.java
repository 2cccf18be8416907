/*
 * Unchecked exception whose message is "401" when built from code 401 and "9999" for any other
 * code. The String constructor passes the given message straight to the superclass.
 */
package dev.imaster.mcpe.common.http.exception;

/**
 * desc: user过期的exception
 */
public class UserExpiredException extends RuntimeException {

  /** user过期 */
  public UserExpiredException(int resultCode) {
    this(getApiExceptionMessage(resultCode));
  }

  public UserExpiredException(String detailMessage) {
    super(detailMessage);
  }

  private static String getApiExceptionMessage(int code) {
    String message;
    switch (code) {
      case 401:
        message = "401";
        break;
      default:
        message = "9999";
    }
    return message;
  }
}
