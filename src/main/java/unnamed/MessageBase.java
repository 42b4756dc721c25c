/*
 * Base for serializable messages: a memoizedSize field for subclasses, a static helper that
 * appends an iterable to a list while rejecting null elements, and toByteArray, which sizes a
 * buffer, writes into it and checks it was filled exactly. toByteArray casts this to
 * SerializableMessage, so a subclass that does not implement it throws ClassCastException.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class MessageBase
{
  protected int memoizedSize;

  public static void addAllToList(Iterable iterable, List list)
  {
    Objects.requireNonNull(iterable);
    // A LazyList skips the presizing and null checks and goes straight to addAll.
    if (!(iterable instanceof LazyList)) {
      if ((iterable instanceof Collection)) {
        Collection collection = (Collection)iterable;
        int added = collection.size();
        // Room for all added elements is reserved up front so appending does not regrow the list
        // step by step.
        if ((list instanceof ArrayList)) {
          ((ArrayList)list).ensureCapacity(list.size() + added);
        } else if ((list instanceof ObjectArrayList)) {
          ObjectArrayList objectArrayList = (ObjectArrayList)list;
          int required = objectArrayList.size + added;
          int capacity = objectArrayList.elements.length;
          if (required > capacity) {
            if (capacity != 0) {
              int nextCapacity = capacity;

              while (nextCapacity < required) {
                // Grows by half plus one, at least 10; for example capacity 4 and required 20 go 4
                // to 10 to 16 to 25.
                nextCapacity = Math.max(nextCapacity * 3 / 2 + 1, 10);
              }

              objectArrayList.elements = Arrays.copyOf(objectArrayList.elements, nextCapacity);
            } else {
              // An empty backing array jumps straight to the required size, at least 10.
              objectArrayList.elements = new Object[Math.max(required, 10)];
            }
          }
        }
      }

      // The size before appending is what failOnNull receives when a null element is found.
      int size = list.size();

      // Random-access lists are walked by index instead of with an iterator.
      if ((iterable instanceof List) && (iterable instanceof RandomAccess)) {
        List source = (List)iterable;
        int sourceSize = source.size();
        for (int index = 0; index < sourceSize; index++) {
          Object element = source.get(index);
          if (element == null) {
            NullCheck.failOnNull(size, list);
            // If failOnNull returns, throwing null raises NullPointerException, so a null element
            // always ends the call.
            throw null;
          }
          list.add(element);
        }
      } else {
        for (Object element : iterable) {
          if (element == null) {
            NullCheck.failOnNull(size, list);
            throw null;
          }
          list.add(element);
        }
      }

      return;
    }

    list.addAll((Collection)iterable);
  }

  public abstract int writeTo(CodedWriter writer);

  public final byte[] toByteArray()
  {
    try
    {
      SerializableMessage message = (SerializableMessage) this;
      int size = message.serializedSize();
      byte[] bytes = new byte[size];
      final ByteArrayOutput output = new ByteArrayOutput(bytes, size);
      message.writeTo(output);
      // The writer must end exactly at the computed size; writing fewer bytes throws
      // IllegalStateException.
      if (size - output.position != 0) {
        throw new IllegalStateException("Did not write as much data as expected.");
      }
      return bytes;
    }
    catch (IOException e)
    {
      String className = getClass().getName();
      // The extra 72 characters cover the fixed message text around the class name.
      StringBuilder sb = new StringBuilder(className.length() + 72);
      sb.append("Serializing ");
      sb.append(className);
      sb.append(" to a byte array threw an IOException (should never happen).");
      throw new RuntimeException(sb.toString(), e);
    }
  }
}
