/*
 * Unchecked exception whose message is the result code as text. Code 409 gives "409" and any other
 * code gives "9999", while the String constructor uses the given message as it is.
 */
package dev.imaster.mcpe.common.http.exception;

/**
 * desc: 评论过于频繁exception
 */
public class CommentFrequencyException extends RuntimeException {
  /** 重复评论 */
  public CommentFrequencyException(int resultCode) {
    this(getApiExceptionMessage(resultCode));
  }

  public CommentFrequencyException(String detailMessage) {
    super(detailMessage);
  }

  /**
   * Maps the code to a message, so new CommentFrequencyException(500) carries "9999".
   */
  private static String getApiExceptionMessage(int code) {
    String message;
    switch (code) {
      case 409:
        message = "409";
        break;
      default:
        message = "9999";
    }
    return message;
  }
}
