/*
 * Extends BaseCounter with one AtomicInteger field that starts at zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicCounter extends BaseCounter {
    public final AtomicInteger counter = new AtomicInteger();
}
