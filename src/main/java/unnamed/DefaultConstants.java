package unnamed;

/**
 * DEFAULT_VALUE is always 0, and loading this class also initializes ConstantsHolder.
 */
public final class DefaultConstants {
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
        // reading the field makes sure ConstantsHolder is initialized
        int constant = ConstantsHolder.value;
    }
}
