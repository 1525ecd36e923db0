/*
 * Checked exception whose public constructor takes a byte array but keeps nothing from it.
 */
package unnamed;

public final class MalformedDataException extends Exception {
    public MalformedDataException(byte[] bytes) {
    }

    private MalformedDataException() {
        throw null;
    }
}
