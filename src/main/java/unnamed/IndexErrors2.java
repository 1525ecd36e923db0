package unnamed;

public final class IndexErrors2 {
    /**
     * Always throws; the message is built by String.format from str and objArr.
     */
    public static void throwIndexOutOfBounds(String str, Object[] objArr) {
        throw new ArrayIndexOutOfBoundsException(String.format(str, objArr));
    }
}
