/*
 * Abstract base storing one final int, readable directly or through getValue.
 */
package unnamed;

public abstract class ValueHolder {
    public final int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
