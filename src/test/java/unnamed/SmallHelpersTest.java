/*
 * Plain JUnit tests of small runtime helpers. Sample writes a fixed two-field message while
 * misreporting its size by sizeDelta, to drive MessageBase.toByteArray's size check both ways. The
 * other tests cover addAllToList backing out on null, an iterator over the elements a predicate
 * rejects, function reference equality, and a few tiny task and holder classes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.Test;

/** Small helpers: message writing, list appending, the filter iterator, function references and small task shapes. */
public class SmallHelpersTest {

    /** Field 1 = 150 (int64), field 2 = "hi"; sizeDelta misstates serializedSize. */
    static final class Sample extends MessageBase implements SerializableMessage {
        final int sizeDelta;

        Sample(int sizeDelta) {
            this.sizeDelta = sizeDelta;
        }

        @Override
        public int serializedSize() {
            // Field 1 as int64 150 takes tag 0x08 plus varint 0x96 0x01, 3 bytes; field 2 "hi"
            // takes tag 0x12, length 2 and two bytes, 4 bytes; 7 in all before sizeDelta.
            return CodedWriter.computeInt64Size(1, 150) + CodedWriter.computeStringSize(2, "hi")
                    + sizeDelta;
        }

        @Override
        public int writeTo(CodedWriter writer) {
            writer.writeInt64(1, 150);
            writer.writeString(2, "hi");
            return 7;
        }
    }

    @Test
    public void smallMessageToByteArrayHasItsSizeAndBytes() {
        byte[] bytes = new Sample(0).toByteArray();
        assertArrayEquals(new byte[] {0x08, (byte) 0x96, 0x01, 0x12, 0x02, 'h', 'i'}, bytes);
        try {
            // Claiming 8 bytes while writing 7 leaves the array short of full, which toByteArray
            // reports.
            new Sample(1).toByteArray();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Did not write as much data as expected.", expected.getMessage());
        }
        try {
            // Claiming 6 bytes makes the writer run out of space; the IOException comes back
            // wrapped, with the class name in the message.
            new Sample(-1).toByteArray(); // the array is too small: out of space
            fail();
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().startsWith("Serializing unnamed.SmallHelpersTest$Sample"));
            assertTrue(expected.getCause() instanceof java.io.IOException);
        }
    }

    @Test
    public void addAllToListGrowsAndTakesBackAppendsOnNull() {
        ObjectArrayList list = new ObjectArrayList(new Object[0], 0);
        MessageBase.addAllToList(Arrays.asList("a", "b"), list);
        assertEquals(Arrays.asList("a", "b"), list);
        // Appending two elements to an empty backing array grows it to 10 slots.
        assertEquals(10, list.elements.length);
        try {
            // The null at index 1 aborts the whole call: "c" is not kept either.
            MessageBase.addAllToList(new ArrayList<>(Arrays.asList("c", null)), list);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("Element at index 1 is null.", expected.getMessage());
        }
        assertEquals(Arrays.asList("a", "b"), list);
    }

    @Test
    public void filterIteratorYieldsTheRejectedElementsReadOnly() {
        FilterPredicate even = new FilterPredicate() {
            @Override
            public Object invoke(Object element) {
                return ((Integer) element) % 2 == 0;
            }
        };
        // The outer sequence filters source by even; the iterator yields, in order, the elements
        // even rejects.
        FilteredSequence source = new FilteredSequence(Arrays.asList(1, 2, 3, 4, 6, 7), null);
        ReadOnlyFilterIterator it = new ReadOnlyFilterIterator(new FilteredSequence(source, even));
        List<Object> out = new ArrayList<>();
        while (it.hasNext()) {
            out.add(it.next());
        }
        assertEquals(Arrays.asList(1, 3, 7), out);
        try {
            // Once the odd elements are used up, next throws, and remove is refused.
            it.next();
            fail();
        } catch (NoSuchElementException expected) {
        }
        try {
            it.remove();
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    static final class Ref extends FunctionReferenceBase {
        Ref(Object receiver) {
            super(1, receiver, String.class, "length", "length()I", 0);
        }

        Ref() {
            super(1, String.class, "length", "length()I", 0);
        }
    }

    @Test
    public void functionReferencesCompareByTarget() {
        assertSame(ReceiverHolder.NO_RECEIVER, new Ref().getBoundReceiver());
        // Two unbound references to String.length are equal; binding one to "x" makes them differ.
        assertEquals(new Ref(), new Ref());
        assertNotEquals(new Ref(), new Ref("x"));
        assertEquals(1, new Ref().getArity());
    }

    @Test
    public void typedShapesDoWhatTheirFilesSay() {
        ResetTarget target = new ResetTarget();
        target.pending = "next";
        // Code 0 copies pending into current; code 1 clears pending and leaves current alone.
        new ResetRunnable(target, 0).run();
        assertEquals("next", target.current);
        new ResetRunnable(target, 1).run();
        assertEquals(null, target.pending);
        assertEquals("next", target.current);

        final List<ActionArgument> handled = new ArrayList<>();
        ActionArgument argument = new ActionArgument() { };
        // Code 3 makes ActionRunnable pass its argument to the target's handle once.
        new ActionRunnable(new ActionTarget() {
            @Override
            public void handle(ActionArgument a) {
                handled.add(a);
            }
        }, argument, 3).run();
        assertEquals(Collections.singletonList(argument), handled);

        // Size 3 gives three null values and three handles.
        SlotArrays slots = new SlotArrays(3, null);
        assertArrayEquals(new Object[3], slots.values);
        assertEquals(3, slots.handles.length);

        // A non-null source gives an empty list payload and an empty map parent; a null source is
        // refused with NullPointerException.
        ScopedDependencies holder = new ScopedDependencies(new DescriptorSource() { });
        assertEquals(Collections.emptyList(), holder.payload);
        assertEquals(Collections.emptyMap(), holder.parent);
        try {
            new ScopedDependencies((DescriptorSource) null);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
