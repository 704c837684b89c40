/*
 * Protobuf-lite message with three singular message fields of type b_2 (fields 1 to 3, held in e,
 * f and g), one of type f_2 (field 4, in h) and a repeated list of l messages (field 5, in i_3).
 * The frozen static instance j_3 is the starting point for builders, for the parser and for
 * a(InputStream). The MERGE_FROM_STREAM branch of dynamicMethod fills the fields and sets presence
 * bits in d. writeTo and getSerializedSize read those same bits, so a singular field is emitted
 * only when its bit is set. The getters for fields 1 to 3 never return null.
 */
package com.google.firebase.remoteconfig.m;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class j extends com.google.protobuf.GeneratedMessageLite<j, j.a_2> {

    /**
     * Shared default instance. It is frozen in the static block and serves as the prototype for
     * builders and the parser, and as the value returned for IS_INITIALIZED and
     * GET_DEFAULT_INSTANCE.
     */
    private static final j j_3 = new j();
    /**
     * Built lazily in GET_PARSER. It is volatile so a thread that skips the lock still sees a
     * fully built parser.
     */
    private static volatile Parser<j> k;

    // Bit mask of the message fields that have been set.
    private int d;

    /**
     * Field 4, guarded by bit 8 of d. writeTo and getSerializedSize read it directly rather than
     * through a getter.
     */
    private com.google.firebase.remoteconfig.m.f_2 h;
    /**
     * Field 1, guarded by bit 1 of d, read through j().
     */
    private com.google.firebase.remoteconfig.m.b_2 e;
    /**
     * Field 2, guarded by bit 2 of d, read through h().
     */
    private com.google.firebase.remoteconfig.m.b_2 f;
    /**
     * Field 3, guarded by bit 4 of d, read through i().
     */
    private com.google.firebase.remoteconfig.m.b_2 g;
    /**
     * Field 5. A repeated field has no presence bit, and an empty list writes nothing. It starts
     * as the shared empty list, which MERGE_FROM_STREAM swaps for a mutable copy before the first
     * add.
     */
    private com.google.protobuf.Internal.ProtobufList<l> i_3 = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();

    /**
     * Builder type whose constructor starts from the default instance, so every build begins from
     * an empty message. It is created only by the NEW_BUILDER branch.
     */
    public static final class a_2 extends com.google.protobuf.GeneratedMessageLite.Builder<j, j.a_2> {
        private a_2() {
            super(j.j_3);
        }
    }

    static {
        // Freezing the default makes its list unmodifiable, so nothing can change the shared
        // prototype.
        j_3.makeImmutable();
    }

    /**
     * Private, so instances come only from NEW_MUTABLE_INSTANCE or the static default.
     */
    private j() {
    }

    /**
     * Parses one complete message from the stream on top of the default instance. Malformed or
     * unreadable input surfaces as InvalidProtocolBufferException.
     */
    public static j a(InputStream inputStream) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(j_3, inputStream);
    }

    /**
     * Returns field 2, or the value of b_2.m() when the field is null, so callers never receive
     * null.
     */
    public com.google.firebase.remoteconfig.m.b_2 h() {
        com.google.firebase.remoteconfig.m.b_2 value = this.f;
        return value == null ? com.google.firebase.remoteconfig.m.b_2.m() : value;
    }

    public com.google.firebase.remoteconfig.m.b_2 i() {
        com.google.firebase.remoteconfig.m.b_2 value = this.g;
        return value == null ? com.google.firebase.remoteconfig.m.b_2.m() : value;
    }

    public com.google.firebase.remoteconfig.m.b_2 j() {
        com.google.firebase.remoteconfig.m.b_2 value = this.e;
        return value == null ? com.google.firebase.remoteconfig.m.b_2.m() : value;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Single hook the protobuf-lite base class calls for creating, freezing, merging, parsing
        // and parser lookup. Branches that break out of the switch fall through to return the
        // default instance.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new j();
            case IS_INITIALIZED:
                return j_3;
            case MAKE_IMMUTABLE:
                // Freezes the repeated list. A later parse into this instance then fails the
                // isModifiable check and copies the list before adding to it.
                this.i_3.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new j.a_2();
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                j other = (j) arg1;
                // With MergeFromVisitor, each message field is merged with the one from other, and
                // other's list is appended to this one.
                this.e = visitor.visitMessage(this.e, other.e);
                this.f = visitor.visitMessage(this.f, other.f);
                this.g = visitor.visitMessage(this.g, other.g);
                this.h = visitor.visitMessage(this.h, other.h);
                this.i_3 = visitor.visitList(this.i_3, other.i_3);
                // Presence bits are OR-ed in only for MergeFromVisitor. Any other visitor leaves
                // d unchanged.
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.d |= other.d;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                // The loop ends only through tag 0 (end of input) or an unknown tag that
                // parseUnknownField declines. Every handled tag continues, so done is set to 1
                // only on those two paths.
                int done = 0;
                while (done == 0) {
                    try {
                        try {
                            // A tag packs field number and wire type as (field << 3) | type. For
                            // example, 10 = 1<<3|2 is length-delimited field 1, and 42 = 5<<3|2 is
                            // field 5.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Field 1: message, merged into an already present value.
                                if (tag == 10) {
                                    com.google.protobuf.GeneratedMessageLite.Builder builder;
                                    // If field 1 was already read, its old value is kept in a
                                    // builder so that a repeated occurrence is merged into it
                                    // rather than replacing it.
                                    if ((this.d & 1) == 1) {
                                        builder = this.e.toBuilder();
                                    } else {
                                        builder = null;
                                    }
                                    this.e = input.readMessage(com.google.firebase.remoteconfig.m.b_2.n(), registry);
                                    if (builder != null) {
                                        builder.mergeFrom(this.e);
                                        this.e = (com.google.firebase.remoteconfig.m.b_2) builder.buildPartial();
                                    }
                                    // The bit is set only after a successful read, so a read that
                                    // throws leaves field 1 unmarked.
                                    this.d |= 1;
                                    continue;
                                }
                                // Field 2: message.
                                if (tag == 18) {
                                    com.google.protobuf.GeneratedMessageLite.Builder builder;
                                    if ((this.d & 2) == 2) {
                                        builder = this.f.toBuilder();
                                    } else {
                                        builder = null;
                                    }
                                    this.f = input.readMessage(com.google.firebase.remoteconfig.m.b_2.n(), registry);
                                    if (builder != null) {
                                        builder.mergeFrom(this.f);
                                        this.f = (com.google.firebase.remoteconfig.m.b_2) builder.buildPartial();
                                    }
                                    this.d |= 2;
                                    continue;
                                }
                                // Field 3: message.
                                if (tag == 26) {
                                    com.google.protobuf.GeneratedMessageLite.Builder builder;
                                    if ((this.d & 4) == 4) {
                                        builder = this.g.toBuilder();
                                    } else {
                                        builder = null;
                                    }
                                    this.g = input.readMessage(com.google.firebase.remoteconfig.m.b_2.n(), registry);
                                    if (builder != null) {
                                        builder.mergeFrom(this.g);
                                        this.g = (com.google.firebase.remoteconfig.m.b_2) builder.buildPartial();
                                    }
                                    this.d |= 4;
                                    continue;
                                }
                                // Field 4: message.
                                if (tag == 34) {
                                    com.google.protobuf.GeneratedMessageLite.Builder builder;
                                    if ((this.d & 8) == 8) {
                                        builder = this.h.toBuilder();
                                    } else {
                                        builder = null;
                                    }
                                    // Field 4 is read with f_2's parser, while fields 1 to 3 use
                                    // b_2's.
                                    this.h = input.readMessage(com.google.firebase.remoteconfig.m.f_2.l(), registry);
                                    if (builder != null) {
                                        builder.mergeFrom(this.h);
                                        this.h = (com.google.firebase.remoteconfig.m.f_2) builder.buildPartial();
                                    }
                                    this.d |= 8;
                                    continue;
                                }
                                // Field 5: repeated message.
                                if (tag == 42) {
                                    // Whenever isModifiable() reports false, the list is swapped
                                    // for a mutable copy before anything is added to it.
                                    if (!this.i_3.isModifiable()) {
                                        this.i_3 = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.i_3);
                                    }
                                    // Each occurrence of tag 42 appends one element, so the list
                                    // keeps wire order and keeps duplicates.
                                    this.i_3.add(input.readMessage(l.l(), registry));
                                    continue;
                                }
                                // Any other tag goes to parseUnknownField. A false result ends
                                // parsing, just as tag 0 does.
                                if (parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }
                            done = 1;
                        } catch (InvalidProtocolBufferException e) {
                            // The failure is rethrown unchecked, with the partly filled message
                            // attached through setUnfinishedMessage.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors are wrapped as InvalidProtocolBufferException with
                            // the same message, so both kinds of failure leave in one form.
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
                if (k == null) {
                    synchronized (j.class) {
                        if (k == null) {
                            k = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(j_3);
                        }
                    }
                }
                return k;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached after MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE.
        return j_3;
    }

    /**
     * Writes the fields that are present (presence bits in d), then the repeated field 5 and any
     * unknown fields.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if ((this.d & 1) == 1) {
            // Fields are written in field-number order, 1 through 5, followed by unknown fields.
            output.writeMessage(1, j());
        }
        if ((this.d & 2) == 2) {
            output.writeMessage(2, h());
        }
        if ((this.d & 4) == 4) {
            output.writeMessage(3, i());
        }
        if ((this.d & 8) == 8) {
            output.writeMessage(4, this.h);
        }
        for (int index = 0; index < this.i_3.size(); index++) {
            output.writeMessage(5, this.i_3.get(index));
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize caches the result, and -1 marks it as not yet computed. Later
        // calls return the stored value without walking the fields again.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Applies the same presence checks as writeTo, so the computed size matches the bytes
        // written. Each computeMessageSize counts the tag, the length prefix and the body.
        if ((this.d & 1) == 1) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, j());
        }
        if ((this.d & 2) == 2) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, h());
        }
        if ((this.d & 4) == 4) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, i());
        }
        if ((this.d & 8) == 8) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, this.h);
        }
        for (int index = 0; index < this.i_3.size(); index++) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, this.i_3.get(index));
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }
}
