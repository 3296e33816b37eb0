package app.error;

import java.io.IOException;

/**
 * I/O error carrying a message, a cause, or both.
 */
public final class IoFailure extends IOException {
  private static final long serialVersionUID = 1L;

  public IoFailure(String message) {
    super(message);
  }

  public IoFailure(String message, Throwable cause) {
    super(message);
    initCause(cause);
  }

  public IoFailure(Throwable cause) {
    initCause(cause);
  }
}
