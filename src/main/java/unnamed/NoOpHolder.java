/*
 * Provides one static noOp method whose body is empty, so calling it has no effect.
 */
package unnamed;

public final class NoOpHolder {
  public static void noOp() {}
}
