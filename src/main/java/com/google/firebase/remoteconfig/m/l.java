/*
 * Protobuf-lite message with three optional scalar fields, each with a presence bit in d: an int32
 * (field 1, in e), a fixed 64-bit long (field 2, in f) and a string (field 3, in g). Parsing in
 * dynamicMethod sets each bit together with its value. writeTo and getSerializedSize emit a field
 * only when j(), h() or i() reports its bit, so a field explicitly set to zero or to an empty
 * string is still written. l() exposes the parser that j uses to read each element of its repeated
 * field 5.
 */
package com.google.firebase.remoteconfig.m;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class l extends com.google.protobuf.GeneratedMessageLite<l, l.a_2> {

    /**
     * Frozen default instance, used as the prototype for builders and for the parser.
     */
    private static final l h = new l();
    private static volatile Parser<l> i_3;

    // Bit mask of the message fields that have been set.
    private int d;

    /**
     * Field 1, presence bit 1, reported by j().
     */
    private int e;
    /**
     * Field 2, presence bit 2, reported by h(). Its fixed encoding always takes 8 bytes after the
     * tag.
     */
    private long f;
    /**
     * Field 3, presence bit 4, reported by i(). It starts as an empty string, so reading it unset
     * never yields null.
     */
    private String g = "";

    public static final class a_2 extends com.google.protobuf.GeneratedMessageLite.Builder<l, l.a_2> {
        private a_2() {
            super(l.h);
        }
    }

    static {
        h.makeImmutable();
    }

    private l() {
    }

    /**
     * Returns the lazily built parser from the GET_PARSER branch. j passes it to readMessage for
     * each element of field 5.
     */
    public static Parser<l> l() {
        return h.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new l();
            case IS_INITIALIZED:
                return h;
            case MAKE_IMMUTABLE:
                // The message has no list fields, so there is nothing to freeze.
                return null;
            case NEW_BUILDER:
                return new l.a_2();
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                l other = (l) arg1;
                // The visitor receives each field's presence flag along with its value. With
                // MergeFromVisitor, a value from other replaces this one only where other has that
                // field set.
                this.e = visitor.visitInt(j(), this.e, other.j(), other.e);
                this.f = visitor.visitLong(h(), this.f, other.h(), other.f);
                this.g = visitor.visitString(i(), this.g, other.i(), other.g);
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.d |= other.d;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                int done = 0;
                while (done == 0) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Field 1: varint.
                                if (tag == 8) {
                                    this.d |= 1;
                                    this.e = input.readInt32();
                                    continue;
                                }
                                // Field 2: fixed 64-bit.
                                if (tag == 17) {
                                    this.d |= 2;
                                    this.f = input.readFixed64();
                                    continue;
                                }
                                // Field 3: string.
                                if (tag == 26) {
                                    String value = input.readString();
                                    this.d |= 4;
                                    this.g = value;
                                    continue;
                                }
                                // Unknown tags go to parseUnknownField, and writeTo writes unknown
                                // fields back out. A false result ends the loop just as tag 0
                                // does.
                                if (parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }
                            done = 1;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: once the parser exists, the unsynchronized check returns
                // it without taking the lock.
                if (i_3 == null) {
                    synchronized (l.class) {
                        if (i_3 == null) {
                            i_3 = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(h);
                        }
                    }
                }
                return i_3;
            default:
                throw new UnsupportedOperationException();
        }
        return h;
    }

    /**
     * True once field 2 has been parsed or merged in.
     */
    public boolean h() {
        return (this.d & 2) == 2;
    }

    public boolean i() {
        return (this.d & 4) == 4;
    }

    public boolean j() {
        return (this.d & 1) == 1;
    }

    /**
     * Writes the fields whose presence bits are set, then any unknown fields.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Fields are written in field-number order, and only those with their presence bit set.
        if (j()) {
            output.writeInt32(1, this.e);
        }
        if (h()) {
            output.writeFixed64(2, this.f);
        }
        if (i()) {
            output.writeString(3, this.g);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A cached value other than -1 is returned without walking the fields again.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (j()) {
            // Example: e = 1 takes 1 tag byte plus 1 varint byte, while a negative int32 is
            // sign-extended to a 10-byte varint.
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, this.e);
        }
        if (h()) {
            // Always 1 tag byte plus 8 data bytes, which is 9 bytes whenever the field is present.
            size += com.google.protobuf.CodedOutputStream.computeFixed64Size(2, this.f);
        }
        if (i()) {
            // Counts the tag, a length varint and the UTF-8 bytes. For example, a two-letter ASCII
            // string takes 1 + 1 + 2 = 4 bytes.
            size += com.google.protobuf.CodedOutputStream.computeStringSize(3, this.g);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }
}
