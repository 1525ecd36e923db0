/*
 * A growable list of objects kept in elements[0..size); slots past size are spare capacity. Each
 * mutator first calls ensureIsMutable, which reads the flag handed to the base class. Growth
 * follows newCapacity, and zza copies the contents into a fresh mutable list with a requested
 * capacity. emptyList hands out one shared instance built with the flag off.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzalx;

import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

public final class ObjectArrayList<E> extends AbstractMutableList<E> implements RandomAccess {

  public static final Object[] EMPTY_ARRAY = new Object[0];

  /**
   * Built with isMutable false and returned to every caller of emptyList.
   */
  public static final ObjectArrayList<Object> EMPTY_LIST = new ObjectArrayList<>(EMPTY_ARRAY, 0, false);

  public E[] elements;

  public int size;

  public ObjectArrayList() {
    this((E[]) EMPTY_ARRAY, 0, true);
  }

  private static int newCapacity(int currentCapacity) {
    // Grows by half plus one, but never below 10: 0 gives 10, 10 gives 16, 20 gives 31.
    return Math.max((currentCapacity * 3/2) + 1, 10);
  }

  /**
   * The array is adopted as given, without a copy, and size must not exceed its length.
   */
  public ObjectArrayList(E[] elements, int size, boolean isMutable) {
    super(isMutable);
    this.elements = elements;
    this.size = size;
  }

  /**
   * @SuppressWarnings is used to convert the EMPTY_LIST to the correct type
   * without needing to use an unchecked cast in the caller.
   */
  @SuppressWarnings({"unchecked", "cast"})
  public static <E> ObjectArrayList<E> emptyList() {
    return (ObjectArrayList<E>) EMPTY_LIST;
  }

  @Override
  public boolean add(E element) {
    ensureIsMutable();

    // A full array is replaced by a larger copy before the write, so the first add to a
    // default-built list allocates 10 slots.
    if (size == elements.length) {
      // Resize to 1.5x the size
      int length = newCapacity(elements.length);
      elements = Arrays.copyOf(elements, length);
    }

    elements[size++] = element;
    modCount++;
    return true;
  }

  @Override
  public void add(int index, E element) {
    ensureIsMutable();

    // index may equal size, which appends at the end.
    if (index < 0 || index > size) {
      IndexErrors.outOfBounds(outOfBoundsMessage(index));
      return;
    }

    // With spare room, the tail moves one slot right in place. Otherwise both halves are copied
    // straight into the new array around a one-slot gap, so each element moves only once.
    if (size < elements.length) {
      // Shift everything over to make room
      System.arraycopy(elements, index, elements, index + 1, size - index);
    } else {
      // Resize to 1.5x the size
      int length = newCapacity(elements.length);
      Object[] newElements = new Object[length];

      // Copy the first part directly
      System.arraycopy(elements, 0, newElements, 0, index);

      // Copy the rest shifted over by one to make room
      System.arraycopy(elements, index, newElements, index + 1, size - index);
      elements = (E[]) newElements;
    }

    elements[index] = element;
    size++;
    modCount++;
  }

  public String outOfBoundsMessage(int index) {
    return "Index:" + index + ", Size:" + size;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof List)) {
      return false;
    }

    // Lists without RandomAccess are compared by the base class, so the indexed loops below run
    // only on lists that support random access.
    if (!(o instanceof RandomAccess)) {
      return super.equals(o);
    }

    List<?> that = (List<?>) o;
    final int size = size();
    if (size != that.size()) {
      return false;
    }

    // A list of the same type is compared through its backing array directly, skipping get and its
    // index check.
    if (o instanceof ObjectArrayList) {
      ObjectArrayList<?> t = (ObjectArrayList<?>) o;
      for (int i = 0; i < size; i++) {
        if (!elements[i].equals(t.elements[i])) {
          return false;
        }
      }
    } else {
      for (int i = 0; i < size; i++) {
        if (!elements[i].equals(that.get(i))) {
          return false;
        }
      }
    }

    return true;
  }

  @Override
  public E get(int index) {
    checkIndex(index);
    return elements[index];
  }

  @Override
  public int hashCode() {
    // Matches the List.hashCode formula for non-null elements: a one-element list [a] gives 31 +
    // a.hashCode().
    int hashCode = 1;
    for (int i = 0; i < size; i++) {
      hashCode = (31 * hashCode) + elements[i].hashCode();
    }
    return hashCode;
  }

  @Override
  public E remove(int index) {
    ensureIsMutable();

    checkIndex(index);
    E value = elements[index];
    // Removing the last element needs no shift; only the size drops.
    if (index < size - 1) {
      System.arraycopy(elements, index + 1, elements, index, size - index - 1);
    }
    size--;
    modCount++;
    return value;
  }

  @Override
  public E set(int index, E element) {
    ensureIsMutable();
    checkIndex(index);
    E toReturn = elements[index];
    elements[index] = element;
    modCount++;
    return toReturn;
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
  public zzalx zza(int capacity) {
    if (capacity < size) {
      ArgumentErrors.invalid();
      return null;
    }

    Object[] newElements = capacity == 0 ? EMPTY_ARRAY : Arrays.copyOf(elements, capacity);
    return new ObjectArrayList<>((E[]) newElements, size, true);
  }
}
