/*
 * Throws a Gson JsonSyntaxException whose message joins the three given parts, with the given
 * cause attached.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

public final class JsonParseErrors {
  public static void throwParseError(Object from, Object messageSoFar, Object targetClass, Throwable e) {
    throw new JsonSyntaxException(
        "Failed parsing '" + from + messageSoFar + targetClass, e);
  }
}
