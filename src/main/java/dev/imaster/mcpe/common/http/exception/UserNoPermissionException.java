/*
 * Unchecked exception whose message is "405" when built from code 405 and "9999" for any other
 * code. The String constructor passes the given message straight to the superclass.
 */
package dev.imaster.mcpe.common.http.exception;

/**
 * desc: user没有足够权限的exception
 */
public class UserNoPermissionException extends RuntimeException {
  /** 用户权限不足 */
  public UserNoPermissionException(int resultCode) {
    this(getApiExceptionMessage(resultCode));
  }

  public UserNoPermissionException(String detailMessage) {
    super(detailMessage);
  }

  private static String getApiExceptionMessage(int code) {
    String message;
    switch (code) {
      case 405:
        message = "405";
        break;
      default:
        message = "9999";
    }
    return message;
  }
}
