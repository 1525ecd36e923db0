/*
 * A growable list of unboxed ints stored in elements[0..size); values are boxed only at the List
 * interface, and addInt and getInt give box-free access. Every mutator first calls ensureIsMutable
 * on the base class, which holds the flag given to the constructor. addAll copies array to array
 * when both sides are this type, and zzd makes a mutable copy with a chosen capacity. Growth on a
 * single add follows max(length * 3 / 2 + 1, 10).
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

import org.chromium.net.internal.com.google.protobuf.zzax;
import org.chromium.net.internal.com.google.protobuf.zzay;

public final class PrimitiveIntList extends AbstractProtoList<Integer> implements RandomAccess, zzax {

  public static final int[] EMPTY_ARRAY = new int[0];

  public int[] elements;

  public int size;

  // An immutable empty instance is built here and not kept.
  static {
    new PrimitiveIntList(EMPTY_ARRAY, 0, false);
  }

  public PrimitiveIntList() {
    this(EMPTY_ARRAY, 0, true);
  }

  /**
   * The array is adopted without a copy; size counts how many leading slots are in use.
   */
  public PrimitiveIntList(int[] elements, int size, boolean isMutable) {
    super(isMutable);
    this.elements = elements;
    this.size = size;
  }

  @Override
  public void add(int index, Integer element) {
    // The Integer is unboxed before anything else, so a null element fails here with
    // NullPointerException.
    int value = element;
    ensureIsMutable();

    if (index < 0 || index > size) {
      IndexErrors.outOfBounds(outOfBoundsMessage(index));
      return;
    }

    if (size < elements.length) {
      // Shift everything over to make room
      System.arraycopy(elements, index, elements, index + 1, size - index);
    } else {
      // Resize to 1.5x the size
      int[] newArray = new int[Math.max(elements.length * 3 / 2 + 1, 10)];

      // Copy the first part directly
      System.arraycopy(elements, 0, newArray, 0, index);

      // Copy the rest shifted over by one to make room
      System.arraycopy(elements, index, newArray, index + 1, size - index);
      elements = newArray;
    }

    elements[index] = value;
    size++;
    modCount++;
  }

  private String outOfBoundsMessage(int index) {
    return "Index:" + index + ", Size:" + size;
  }

  @Override
  public boolean addAll(Collection<? extends Integer> collection) {
    ensureIsMutable();

    byte[] emptyBytes = zzay.zza;
    // Calling getClass makes a null collection fail with NullPointerException before the list is
    // changed.
    collection.getClass();
    if (!(collection instanceof PrimitiveIntList)) {
      return super.addAll(collection);
    }

    PrimitiveIntList list = (PrimitiveIntList) collection;
    // Adding an empty list changes nothing and returns false, as Collection.addAll requires.
    if (list.size == 0) {
      return false;
    }

    // Headroom before int overflow: with size 10, a list longer than Integer.MAX_VALUE - 10 cannot
    // be appended.
    int overflow = Integer.MAX_VALUE - size;
    if (overflow < list.size) {
      // The combined size can't be represented.
      SizeErrors.overflow();
      return false;
    }

    int newSize = size + list.size;
    if (newSize > elements.length) {
      // Grows to exactly the combined length, with no spare slots.
      elements = Arrays.copyOf(elements, newSize);
    }

    // When list is this same list, list.size still holds the old size here, so the original
    // contents are appended exactly once.
    System.arraycopy(list.elements, 0, elements, size, list.size);
    size = newSize;
    modCount++;
    return true;
  }

  /**
   * Primitive append used by add(Integer); when the array is full it grows the same way as
   * add(int, Integer).
   */
  public void addInt(int element) {
    ensureIsMutable();

    if (size == elements.length) {
      // Resize to 1.5x the size
      int[] newArray = new int[Math.max(elements.length * 3 / 2 + 1, 10)];
      System.arraycopy(elements, 0, newArray, 0, size);
      elements = newArray;
    }

    elements[size++] = element;
  }

  @Override
  public boolean contains(Object o) {
    return indexOf(o) != -1;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Other List types go to the base class; lists of this type are compared int by int, without
    // boxing.
    if (!(o instanceof PrimitiveIntList)) {
      return super.equals(o);
    }

    PrimitiveIntList other = (PrimitiveIntList) o;
    if (size != other.size) {
      return false;
    }

    final int[] arr = other.elements;
    for (int i = 0; i < size; i++) {
      if (elements[i] != arr[i]) {
        return false;
      }
    }

    return true;
  }

  @Override
  public Integer get(int index) {
    checkIndex(index);
    return elements[index];
  }

  public int getInt(int index) {
    checkIndex(index);
    return elements[index];
  }

  @Override
  public int hashCode() {
    int result = 1;
    for (int i = 0; i < size; i++) {
      // Integer.hashCode is the value itself, so this equals List.hashCode of the boxed list: [2,
      // 3] gives (31 + 2) * 31 + 3 = 1026.
      result = (31 * result) + elements[i];
    }
    return result;
  }

  @Override
  public int indexOf(Object element) {
    // Non-Integer arguments are never found, including null and Long values.
    if (!(element instanceof Integer)) {
      return -1;
    }

    int value = (Integer) element;
    int size = size();
    for (int i = 0; i < size; i++) {
      if (elements[i] == value) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public Integer remove(int index) {
    ensureIsMutable();

    checkIndex(index);
    int value = elements[index];
    // Removing the last element needs no shift; only the size drops.
    if (index < size - 1) {
      System.arraycopy(elements, index + 1, elements, index, size - index - 1);
    }
    size--;
    modCount++;
    return value;
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    ensureIsMutable();

    // Only reversed bounds are reported. Removing [1, 3) from 5 elements moves the last two left
    // by two and leaves size 3.
    if (toIndex < fromIndex) {
      IndexErrors.outOfBounds("toIndex < fromIndex");
      return;
    }

    System.arraycopy(elements, toIndex, elements, fromIndex, size - toIndex);
    size -= (toIndex - fromIndex);
    modCount++;
  }

  @Override
  public Integer set(int index, Integer element) {
    // Unboxing first means a null element fails before the mutability and index checks.
    int value = element;
    ensureIsMutable();
    checkIndex(index);
    int previousValue = elements[index];
    elements[index] = value;
    return previousValue;
  }

  private void checkIndex(int index) {
    if (index < 0 || index >= size) {
      IndexErrors.outOfBounds(outOfBoundsMessage(index));
    }
  }

  @Override
  public int size() {
    return size;
  }

  @Override
  public zzax zzd(int capacity) {
    if (capacity < size) {
      ArgumentErrors.invalid();
      return null;
    }
    int[] newElements = (capacity == 0) ? EMPTY_ARRAY : Arrays.copyOf(elements, capacity);
    return new PrimitiveIntList(newElements, size, true);
  }

  @Override
  public boolean add(Integer element) {
    addInt(element);
    return true;
  }
}
