/*
 * Always throws ConcurrentModificationException with a message that quotes String.valueOf(key), so
 * a null key prints as "null". The builder is presized to the key text length plus 84.
 */
package unnamed;

import java.util.ConcurrentModificationException;

public final class PersistentMapErrors {
    public static void throwHashChanged(Object key) {
        String keyText = String.valueOf(key);
        StringBuilder sb = new StringBuilder(keyText.length() + 84);
        sb.append("Hash code of a key (");
        sb.append(keyText);
        sb.append(") has changed after it was added to the persistent map.");
        throw new ConcurrentModificationException(sb.toString());
    }
}
