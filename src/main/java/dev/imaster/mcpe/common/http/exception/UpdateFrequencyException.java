/*
 * Unchecked exception whose message is "604" when built from code 604 and "9999" for any other
 * code. The String constructor passes the given message straight to the superclass.
 */
package dev.imaster.mcpe.common.http.exception;

/**
 * desc: 资源更新过于频繁exception
 */
public class UpdateFrequencyException extends RuntimeException {

  /** 资源更新过于频繁,返回604 */
  public UpdateFrequencyException(int resultCode) {
    this(getApiExceptionMessage(resultCode));
  }

  public UpdateFrequencyException(String detailMessage) {
    super(detailMessage);
  }

  private static String getApiExceptionMessage(int code) {
    String message;
    switch (code) {
      case 604:
        message = "604";
        break;
      default:
        message = "9999";
    }
    return message;
  }
}
