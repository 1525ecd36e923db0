/*
 * EncodedKeySpec over the given key bytes whose getFormat reports "raw".
 */
package unnamed;

import java.security.spec.EncodedKeySpec;

public final class RawEncodedKeySpec extends EncodedKeySpec {
    public RawEncodedKeySpec(byte[] encoded) {
        super(encoded);
    }

    @Override
    public final String getFormat() {
        return "raw";
    }
}
