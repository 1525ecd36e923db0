/*
 * Always throws a NumberFormatException whose message names the input, the offending character
 * (the int cast to char) and its index.
 */
package unnamed;

public final class HexErrors {
    public static void throwInvalidHex(Object hexString, int character, int index) {
        StringBuilder sb = new StringBuilder("Invalid hexString ");
        sb.append(hexString);
        sb.append(" must only contain [0-9a-fA-F] but contained ");
        sb.append((char) character);
        sb.append(" at index ");
        sb.append(index);
        throw new NumberFormatException(sb.toString());
    }
}
