/*
 * Converts between Java strings and UTF-8 bytes. encodeUtf8 writes a string into a byte range,
 * encodedLengthUtf8 counts the bytes that needs, and decodeUtf8 rebuilds a String from a byte
 * range. Each method scans ASCII fast before its general loop. Unpaired surrogates go to
 * Utf8SlowEncoder when encoding and to the JDK encoder when measuring. Malformed bytes are
 * reported through ProtocolLogger.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import org.chromium.net.internal.com.google.protobuf.zzbe;

public final class Utf8Utils {
    static {
        Class holderClass = ClassHolder.loadedClass;
    }

    /**
     * Writes into bytes[offset, offset + length) and returns the index just past the last byte
     * written, not a count; e.g. "é" at offset 4 writes C3 A9 and returns 6.
     */
    public static int encodeUtf8(String input, byte[] bytes, int offset, int length) {
        int inputLength = input.length();
        int inputIndex = 0;
        int limit = offset + length;
        while (inputIndex < inputLength) {
            int outIndex = inputIndex + offset;
            if (outIndex >= limit) {
                break;
            }
            char c = input.charAt(inputIndex);
            if (c >= '\u0080') {
                break;
            }
            bytes[outIndex] = (byte) c;
            inputIndex++;
        }
        if (inputIndex == inputLength) {
            return offset + inputLength;
        }
        int outIndex = offset + inputIndex;
        for (; inputIndex < inputLength; inputIndex++) {
            char c = input.charAt(inputIndex);
            if (c < '\u0080' && outIndex < limit) {
                bytes[outIndex] = (byte) c;
                outIndex++;
            } else if (c < '\u0800' && outIndex <= limit - 2) {
                // The byte cast keeps the low 8 bits, giving the lead 110xxxxx with the top five
                // bits of c, followed by 10 plus its low six bits.
                bytes[outIndex] = (byte) (c >>> 6 | '\u03c0');
                bytes[outIndex + 1] = (byte) (c & '?' | '\u0080');
                outIndex += 2;
            } else {
                // Takes every surrogate, and any char 0x800 or above when fewer than three bytes
                // remain. With four bytes free, a valid pair is written as four bytes; e.g.
                // U+1F600 gives F0 9F 98 80.
                if (c >= '\ud800' && c <= '\udfff' || outIndex > limit - 3) {
                    if (outIndex <= limit - 4) {
                        inputIndex++;
                        if (inputIndex != input.length()) {
                            char c1 = input.charAt(inputIndex);
                            if (Character.isSurrogatePair(c, c1)) {
                                int lastIndex = outIndex + 3;
                                int codePoint = Character.toCodePoint(c, c1);
                                bytes[outIndex] = (byte) (codePoint >>> 18 | 240);
                                bytes[outIndex + 1] = (byte) (codePoint >>> 12 & 63 | 128);
                                bytes[outIndex + 2] = (byte) (codePoint >>> 6 & 63 | 128);
                                outIndex += 4;
                                bytes[lastIndex] = (byte) (codePoint & 63 | 128);
                                continue;
                            }
                        }
                        return Utf8SlowEncoder.encode(input, bytes, offset, length);
                    }
                    // Fewer than four bytes remain here. An unpaired surrogate still goes to
                    // Utf8SlowEncoder, and anything else throws. Example: "ab" into one byte
                    // copies 'a', and then 'b' fails both earlier room checks and ends here.
                    if (c >= '\ud800' && c <= '\udfff') {
                        inputIndex++;
                        if (inputIndex == input.length() || !Character.isSurrogatePair(c, input.charAt(inputIndex))) {
                            return Utf8SlowEncoder.encode(input, bytes, offset, length);
                        }
                    }
                    throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                }
                // The three-byte form for chars outside the surrogate range; e.g. U+20AC gives E2
                // 82 AC.
                bytes[outIndex] = (byte) (c >>> 12 | 480);
                bytes[outIndex + 1] = (byte) (c >>> 6 & 63 | 128);
                bytes[outIndex + 2] = (byte) (c & '?' | '\u0080');
                outIndex += 3;
            }
        }
        return outIndex;
    }

    /**
     * Starts at one byte per char and adds one for 0x80 to 0x7FF, two for 0x800 and above, and two
     * per surrogate pair; e.g. "aé€" gives 3 + 1 + 2 = 6.
     */
    public static int encodedLengthUtf8(String input) {
        int length = input.length();
        int index = 0;
        while (index < length && input.charAt(index) < '\u0080') {
            index++;
        }
        int utf8Length = length;
        while (index < length) {
            char c = input.charAt(index);
            if (c < '\u0800') {
                // adds one for every char at or above 0x80
                int i = 127 - c;
                utf8Length += i >>> 31;
                index++;
            } else {
                int extra;
                try {
                    int inputLength = input.length();
                    extra = 0;
                    while (index < inputLength) {
                        char c1 = input.charAt(index);
                        if (c1 < '\u0800') {
                            int i = 127 - c1;
                            extra += i >>> 31;
                        } else {
                            extra += 2;
                            if (c1 >= '\ud800' && c1 <= '\udfff') {
                                // codePointAt returns the lone char when no valid low surrogate
                                // follows, so a value below 65536 marks an unpaired surrogate.
                                if (Character.codePointAt(input, index) < 65536) {
                                    throw new IncompleteSurrogateException(index, inputLength);
                                }
                                index++;
                            }
                        }
                        index++;
                    }
                } catch (IncompleteSurrogateException e) {
                    return input.getBytes(StandardCharsets.UTF_8).length;
                }
                utf8Length += extra;
                break;
            }
        }
        // The total falls below the char count only if the int sum wrapped. That sum plus 2^32
        // goes to OverflowReporter, and 0 is returned if that call returns.
        if (utf8Length >= length) {
            return utf8Length;
        }
        OverflowReporter.reportOverflow(((long) utf8Length) + 4294967296L);
        return 0;
    }

    public static String decodeUtf8(byte[] bytes, int offset, int length) throws zzbe {
        if (length == 0) {
            return "";
        }
        int bytesLength = bytes.length;
        // The OR is non-negative only when offset, length and the bytes left after the range are
        // all non-negative; e.g. buffer 10, offset 8, length 3 gives -1 and fails.
        if ((offset | length | ((bytesLength - offset) - length)) >= 0) {
            int end = offset + length;
            char[] chars = new char[length];
            int charIndex = 0;
            while (offset < end) {
                byte b = bytes[offset];
                if (!Utf8DecodeHelper.isOneByte(b)) {
                    break;
                }
                offset++;
                chars[charIndex] = (char) b;
                charIndex++;
            }
            while (offset < end) {
                int next = offset + 1;
                byte b = bytes[offset];
                if (Utf8DecodeHelper.isOneByte(b)) {
                    chars[charIndex] = (char) b;
                    charIndex++;
                    offset = next;
                    while (offset < end) {
                        byte b1 = bytes[offset];
                        if (!Utf8DecodeHelper.isOneByte(b1)) {
                            break;
                        }
                        offset++;
                        chars[charIndex] = (char) b1;
                        charIndex++;
                    }
                } else {
                    int nextCharIndex;
                    // Signed bytes below -32 start two-byte sequences, bytes from -16 up start
                    // four-byte ones, and the rest start three-byte ones. Each first checks that
                    // its remaining bytes lie before end, and reports and returns null otherwise.
                    if (b < -32) {
                        if (next >= end) {
                            ProtocolLogger.report("Protocol message had invalid UTF-8.");
                            return null;
                        }
                        nextCharIndex = charIndex + 1;
                        offset += 2;
                        Utf8DecodeHelper.decodeTwoBytes(b, bytes[next], chars, charIndex);
                    } else if (b >= -16) {
                        if (next >= end - 2) {
                            ProtocolLogger.report("Protocol message had invalid UTF-8.");
                            return null;
                        }
                        byte b2 = bytes[next];
                        int index = offset + 3;
                        byte b3 = bytes[offset + 2];
                        offset += 4;
                        Utf8DecodeHelper.decodeFourBytes(b, b2, b3, bytes[index], chars, charIndex);
                        // A four-byte sequence decodes to a surrogate pair, so two chars are
                        // written.
                        charIndex += 2;
                        continue;
                    } else {
                        if (next >= end - 1) {
                            ProtocolLogger.report("Protocol message had invalid UTF-8.");
                            return null;
                        }
                        nextCharIndex = charIndex + 1;
                        int index = offset + 2;
                        byte b2 = bytes[next];
                        offset += 3;
                        Utf8DecodeHelper.decodeThreeBytes(b, b2, bytes[index], chars, charIndex);
                    }
                    charIndex = nextCharIndex;
                }
            }
            return new String(chars, 0, charIndex);
        }
        IndexErrors2.throwIndexOutOfBounds("buffer length=%d, index=%d, size=%d", new Object[]{bytesLength, offset, length});
        return null;
    }
}
