/*
 * Adapts a byte-by-byte absorber to Guava's Hasher, since every put method ends in the abstract
 * processByte that subclasses implement. Fixed-width values are first written little-endian into a
 * shared 8-byte scratch buffer, and flushBuffer then feeds those bytes to processByte and resets
 * the buffer.
 */
package unnamed;

import com.google.common.hash.Hasher;

import java.nio.ByteBuffer;

public abstract class AbstractHasher
    extends HasherBase {

  public abstract void processByte(byte input);

  public void processBytes(byte[] input) {
    processBytesRange(input, 0, input.length);
  }

  public void processBytesRange(byte[] input, int start, int length) {
    for (int i = start; i < start + length; i++) {
      processByte(input[i]);
    }
  }

  @Override
  public Hasher putByte(byte input) {
    processByte(input);
    return this;
  }

  @Override
  public Hasher putBytes(byte[] bytes) {
    com.google.common.base.Preconditions.checkNotNull(bytes);
    processBytes(bytes);
    return this;
  }

  @Override
  public Hasher putBytes(byte[] bytes, int off, int len) {
    // Guava throws IndexOutOfBoundsException unless 0 <= off <= off+len <= bytes.length; for
    // example, length 10 with off 8 and len 4 gives an end of 12 and fails before any byte is
    // processed.
    com.google.common.base.Preconditions.checkPositionIndexes(off, off + len, bytes.length);
    processBytesRange(bytes, off, len);
    return this;
  }

  /**
   * Little-endian order means putInt(0x01020304) feeds the bytes 04, 03, 02, 01 in that order.
   */
  public final java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(8).order(java.nio.ByteOrder.LITTLE_ENDIAN);
  /**
   * Bytes are read back from array index 0, so each fixed-width put must start writing at position
   * 0; the finally block clears the buffer even when processByte throws.
   */
  public final Hasher flushBuffer(int bytes) {
    try {
      processBytesRange(buffer.array(), 0, bytes);
    } finally {
      ByteBufferUtils.clear(buffer);
    }
    return this;
  }

  @Override
  public Hasher putShort(short s) {
    buffer.putShort(s);
    return flushBuffer(2);
  }

  @Override
  public Hasher putInt(int i) {
    buffer.putInt(i);
    return flushBuffer(4);
  }

  @Override
  public Hasher putLong(long l) {
    buffer.putLong(l);
    return flushBuffer(8);
  }

  @Override
  public Hasher putChar(char c) {
    buffer.putChar(c);
    return flushBuffer(2);
  }

  @Override
  public Hasher putBytes(ByteBuffer b) {
    processByteBuffer(b);
    return this;
  }

  public void processByteBuffer(ByteBuffer b) {
    if (b.hasArray()) {
      processBytesRange(b.array(), b.arrayOffset() + b.position(), b.remaining());
      ByteBufferUtils.position(b, b.limit());
    } else {
      for (int remaining = b.remaining(); remaining > 0; remaining--) {
        processByte(b.get());
      }
    }
  }
}
