/*
 * Checks j and l against protobuf wire bytes built by hand with CodedOutputStream. message() runs
 * a lambda of field writes into an array, text() writes one string field, and parse() hands the
 * bytes to j.a as a stream. Most checks re-encode the parsed result and compare bytes, so a field
 * that is dropped, reordered or changed shows up as a mismatch.
 */
package com.google.firebase.remoteconfig.m;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class ConfigMessagesTest {
    /**
     * CodedOutputStream writes throw IOException, which the standard functional interfaces cannot
     * declare, hence this lambda type.
     */
    private interface Fields {
        void write(CodedOutputStream out) throws IOException;
    }

    private static byte[] message(Fields fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        fields.write(out);
        // CodedOutputStream buffers internally; without the flush the array could come back short
        // or empty.
        out.flush();
        return bytes.toByteArray();
    }

    private static byte[] text(int field, String value) throws IOException {
        return message(out -> out.writeString(field, value));
    }

    private static j parse(byte[] bytes) throws IOException {
        return j.a(new ByteArrayInputStream(bytes));
    }

    @Test
    public void parsesAllFiveFieldsWithTheRepeatedEntries() throws IOException {
        byte[] b1 = text(1, "fetched");
        byte[] b2 = text(1, "active");
        byte[] b3 = text(2, "defaults");
        byte[] f4 = message(out -> out.writeInt32(1, 3));
        byte[] l1 = message(out -> {
            out.writeInt32(1, 42);
            // Fields 1, 2 and 3 of this entry use varint, fixed 64-bit and length-delimited
            // encodings, so each wire type is read once.
            out.writeFixed64(2, 0x1122334455667788L);
            out.writeString(3, "experiment");
        });
        byte[] l2 = text(3, "only text");
        byte[] all = message(out -> {
            out.writeBytes(1, ByteString.copyFrom(b1));
            out.writeBytes(2, ByteString.copyFrom(b2));
            out.writeBytes(3, ByteString.copyFrom(b3));
            out.writeBytes(4, ByteString.copyFrom(f4));
            // Field 5 is written twice, giving a repeated field with the full entry first and the
            // text-only one second.
            out.writeBytes(5, ByteString.copyFrom(l1));
            out.writeBytes(5, ByteString.copyFrom(l2));
        });
        j parsed = parse(all);
        // Writing the parsed message back gives the same bytes: every field, both entries and their values were kept.
        assertArrayEquals(all, parsed.toByteArray());
        // The assertions tie j() to field 1, h() to field 2 and i() to field 3 of the outer
        // message.
        assertArrayEquals(b1, parsed.j().toByteArray());
        assertArrayEquals(b2, parsed.h().toByteArray());
        assertArrayEquals(b3, parsed.i().toByteArray());

        l full = l.l().parseFrom(l1);
        assertTrue(full.j() && full.h() && full.i());
        assertArrayEquals(l1, full.toByteArray());
        l onlyText = l.l().parseFrom(l2);
        assertTrue(onlyText.i());
        assertFalse(onlyText.j() || onlyText.h());
        // A zero fixed64 still counts as written: presence comes from the field being on the wire,
        // not from a nonzero value.
        l fixedOnly = l.l().parseFrom(message(out -> out.writeFixed64(2, 0L)));
        assertTrue(fixedOnly.h());
        assertFalse(fixedOnly.j() || fixedOnly.i());
    }

    @Test
    public void unsetFieldsRepeatsUnknownFieldsAndBadInput() throws IOException {
        // Unset message fields give the default instance, not null.
        j entriesOnly = parse(message(out -> out.writeBytes(5, ByteString.copyFrom(text(3, "x")))));
        // assertSame requires the one shared instance from b_2.m(), so returning a new empty
        // message would fail.
        assertSame(b_2.m(), entriesOnly.j());
        assertSame(b_2.m(), entriesOnly.h());
        assertSame(b_2.m(), entriesOnly.i());
        // A repeated message field is merged; a repeated scalar keeps the last value; unknown fields are kept.
        byte[] first = text(1, "a");
        byte[] second = text(2, "b");
        j merged = parse(message(out -> {
            out.writeBytes(1, ByteString.copyFrom(first));
            out.writeBytes(1, ByteString.copyFrom(second));
            out.writeString(9, "unknown");
        }));
        // Both occurrences of field 1 are merged; because first holds field 1 and second holds
        // field 2, the merged message encodes as the two byte arrays joined.
        byte[] both = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        assertArrayEquals(both, merged.j().toByteArray());
        assertArrayEquals(message(out -> {
            out.writeBytes(1, ByteString.copyFrom(both));
            out.writeString(9, "unknown");
        }), merged.toByteArray());
        l last = l.l().parseFrom(message(out -> {
            out.writeInt32(1, 1);
            out.writeInt32(1, 2);
        }));
        // Of the two varints for field 1, only the value 2 is written back.
        assertArrayEquals(message(out -> out.writeInt32(1, 2)), last.toByteArray());
        // A truncated stream fails as InvalidProtocolBufferException.
        byte[] all = message(out -> out.writeBytes(5, ByteString.copyFrom(text(3, "experiment"))));
        // Cutting three bytes leaves the length prefixes claiming more bytes than remain.
        assertThrows(InvalidProtocolBufferException.class, () -> parse(Arrays.copyOf(all, all.length - 3)));
    }
}
