/*
 * Builds an EOFException for a read that would run past its limit, and throws it from a method
 * that declares no checked exceptions.
 */
package unnamed;

import java.io.EOFException;

public final class EofThrower {
  public static void throwTruncated(int size, long limit, Object codePoint) {
    try {
      // With size 4, limit 2 and code point 7F, the message reads "size < 4: 2 (to read code point
      // prefixed 0x7F)".
      throw new EOFException(
          "size < " + size + ": " + limit + " (to read code point prefixed 0x" + codePoint + ")");
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
