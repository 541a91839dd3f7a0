/*
 * Unit tests for the collection helpers: toArray and toArrayInto of CollectionToArrayKt,
 * ArrayIterator, and the text that LambdaBase subclasses give. The claiming helper makes a
 * collection whose size() disagrees with what its iterator yields, so each case shows that the
 * array functions size and fill their result from the iteration, not from the reported size.
 */
package app.collections;

import static org.junit.Assert.*;

import app.function.BinaryFunction;
import java.util.*;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

public class CollectionHelpersTest {
    /**
     * size() returns the claimed number while the iterator walks items, so claiming(5, "a", "b")
     * reports five elements but yields two.
     */
    private static Collection<Object> claiming(int size, Object... items) {
        return new AbstractCollection<Object>() {
            @Override public Iterator<Object> iterator() { return Arrays.asList(items).iterator(); }
            @Override public int size() { return size; }
        };
    }

    @Test
    public void toArrayMatchesShrinksAndGrows() {
        assertArrayEquals(new Object[]{"a", "b"}, CollectionToArrayKt.toArray(claiming(2, "a", "b")));
        // The claimed size is 5 but only two items come, so the result is cut down to two; on the
        // next line a claim of 1 with three items grows it to three.
        assertArrayEquals(new Object[]{"a", "b"}, CollectionToArrayKt.toArray(claiming(5, "a", "b")));
        assertArrayEquals(new Object[]{"a", "b", "c"}, CollectionToArrayKt.toArray(claiming(1, "a", "b", "c")));
        // An empty iteration gives back the shared EMPTY_ARRAY instance, not a new empty array.
        assertSame(CollectionToArrayKt.getEMPTY_ARRAY(), CollectionToArrayKt.toArray(claiming(3)));
    }

    @Test
    public void toArrayIntoReusesCallersArrayOrMakesOneOfItsType() {
        String[] four = {"w", "x", "y", "z"};
        // Two items into an array of four: the caller's array is returned, the items go to the
        // front, index 2 becomes null as an end marker, and "z" at index 3 is left as it was.
        assertSame(four, CollectionToArrayKt.toArrayInto(claiming(2, "a", "b"), four));
        assertArrayEquals(new String[]{"a", "b", null, "z"}, four);
        String[] two = {"x", "y"};
        assertSame(two, CollectionToArrayKt.toArrayInto(claiming(2, "a", "b"), two));
        assertArrayEquals(new String[]{"a", "b"}, two);
        // When the caller's array is too small, a new String[] is made, so the component type of
        // the given array is kept.
        String[] grown = CollectionToArrayKt.toArrayInto(claiming(2, "a", "b", "c"), new String[]{"x", "y"});
        assertArrayEquals(new String[]{"a", "b", "c"}, grown);
        String[] shrunk = CollectionToArrayKt.toArrayInto(claiming(5, "a", "b"), new String[3]);
        assertArrayEquals(new String[]{"a", "b"}, shrunk);
        String[] empty = {"x", "y"};
        // With no items the caller's array is still returned, and only its first slot is set to
        // null.
        assertSame(empty, CollectionToArrayKt.toArrayInto(claiming(0), empty));
        assertArrayEquals(new String[]{null, "y"}, empty);
    }

    @Test
    public void arrayIteratorStopsInPlaceAndIsReadOnly() {
        ArrayIterator<String> it = new ArrayIterator<>(new String[]{"a", "b"});
        assertEquals("a", it.next());
        assertEquals("b", it.next());
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        // After running off the end, next keeps throwing and the index stays at 2, the array
        // length.
        assertEquals(2, it.getIndex());
        assertThrows(NoSuchElementException.class, it::next);
        assertThrows(UnsupportedOperationException.class, it::remove);
    }

    static class Length extends LambdaBase<Integer> implements Function1<String, Integer> {
        /**
         * The number passed to LambdaBase is the arity: 1 for Function1, 2 for the two-argument
         * BinaryFunction below.
         */
        Length() { super(1); }
        @Override public Integer invoke(String s) { return s.length(); }
    }

    static class Concat extends LambdaBase<String> implements BinaryFunction<String, Integer, String> {
        Concat() { super(2); }
        @Override public String invoke(String a, Integer b) { return a + b; }
    }

    @Test
    public void lambdaText() {
        // The Kotlin Function1 is printed by its simple name, while the app's BinaryFunction keeps
        // its package-qualified name; both show their type arguments in order.
        assertEquals("Function1<java.lang.String, java.lang.Integer>", new Length().toString());
        assertEquals("app.function.BinaryFunction<java.lang.String, java.lang.Integer, java.lang.String>",
                new Concat().toString());
    }
}
