/*
 * Supplies a ResultHolder on each call to supply.
 */
package unnamed;

public interface ResultSupplier {
    ResultHolder supply();
}
