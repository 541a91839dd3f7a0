/*
 * Tests findIndexForValue, which looks up a byte position in a SegmentedByteString's directory of
 * cumulative segment ends and gives the index of the segment holding it.
 */
package app.search;

import static org.junit.Assert.assertEquals;

import okio.Buffer;
import okio.SegmentedByteString;
import org.junit.Test;

public class RangeSearchTest {
    @Test
    public void findIndexForValueGivesIndexOrInsertionPoint() throws Exception {
        Buffer buffer = new Buffer();
        buffer.write(new byte[8192 * 2 + 10]);
        // Writing 16394 bytes fills 8192 + 8192 + 10, and skipping 8182 leaves 10 in the first
        // segment, hence the bounds 10, 8202 and 8212.
        buffer.skip(8182);
        // segments of 10, 8192 and 10 bytes: bounds (directory) [10, 8202, 8212]
        SegmentedByteString bytes = (SegmentedByteString) buffer.snapshot();
        assertEquals(0, RangeSearchKt.findIndexForValue(bytes, 0));
        assertEquals(0, RangeSearchKt.findIndexForValue(bytes, 9));
        assertEquals(1, RangeSearchKt.findIndexForValue(bytes, 14));
        assertEquals(1, RangeSearchKt.findIndexForValue(bytes, 8201));
        // A position equal to a bound belongs to the next segment, and 8212, the total size, gives
        // 3, one past the last segment.
        assertEquals(2, RangeSearchKt.findIndexForValue(bytes, 8202));
        assertEquals(2, RangeSearchKt.findIndexForValue(bytes, 8211));
        assertEquals(3, RangeSearchKt.findIndexForValue(bytes, 8212));
    }
}
