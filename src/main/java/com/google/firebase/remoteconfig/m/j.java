package com.google.firebase.remoteconfig.m;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.p;

import java.io.IOException;
import java.io.InputStream;

/**
 * Message with three b_2 fields (1 to 3), one f_2 field (4) and a repeated l field (5). Fields 1
 * to 4 each have a presence bit in d (1, 2, 4 and 8). The repeated field has no bit.
 */
public final class j extends com.google.protobuf.i<j, j.a_2> implements k {

    private static final j j_3 = new j();
    /**
     * Created lazily under GET_PARSER. It is volatile so the double-checked lock hands other
     * threads a fully built parser.
     */
    private static volatile p<j> k;

    // Bit mask of the message fields that have been set.
    private int d;

    private com.google.firebase.remoteconfig.m.f_2 h;
    private com.google.firebase.remoteconfig.m.b_2 e;
    private com.google.firebase.remoteconfig.m.b_2 f;
    private com.google.firebase.remoteconfig.m.b_2 g;
    private com.google.protobuf.j.a_2<l> i_3 = com.google.protobuf.i.g();

    public static final class a_2 extends com.google.protobuf.i.b_2<j, j.a_2>
            implements com.google.firebase.remoteconfig.m.k {
        private a_2() {
            super(j.j_3);
        }
    }

    static {
        j_3.e();
    }

    private j() {
    }

    /**
     * Parses a whole message from the stream, using j_3 as the prototype.
     */
    public static j a(InputStream inputStream) throws InvalidProtocolBufferException {
        return com.google.protobuf.i.a(j_3, inputStream);
    }

    /**
     * This is field 2. It never returns null: an unset field yields b_2.m() instead.
     */
    public com.google.firebase.remoteconfig.m.b_2 h() {
        com.google.firebase.remoteconfig.m.b_2 value = this.f;
        return value == null ? com.google.firebase.remoteconfig.m.b_2.m() : value;
    }

    /**
     * This is field 3, with the same fallback when unset.
     */
    public com.google.firebase.remoteconfig.m.b_2 i() {
        com.google.firebase.remoteconfig.m.b_2 value = this.g;
        return value == null ? com.google.firebase.remoteconfig.m.b_2.m() : value;
    }

    /**
     * This is field 1, with the same fallback when unset.
     */
    public com.google.firebase.remoteconfig.m.b_2 j() {
        com.google.firebase.remoteconfig.m.b_2 value = this.e;
        return value == null ? com.google.firebase.remoteconfig.m.b_2.m() : value;
    }

    @Override
    protected final Object a(com.google.protobuf.i.j method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new j();
            case IS_INITIALIZED:
                return j_3;
            case MAKE_IMMUTABLE:
                this.i_3.y();
                return null;
            case NEW_BUILDER:
                return new j.a_2();
            case VISIT: {
                com.google.protobuf.i.k visitor = (com.google.protobuf.i.k) arg0;
                j other = (j) arg1;
                this.e = visitor.a(this.e, other.e);
                this.f = visitor.a(this.f, other.f);
                this.g = visitor.a(this.g, other.g);
                this.h = visitor.a(this.h, other.h);
                this.i_3 = visitor.a(this.i_3, other.i_3);
                // Presence bits are OR-ed in only for the visitor i_2.a. Any other visitor leaves
                // d unchanged.
                if (visitor == com.google.protobuf.i.i_2.a) {
                    this.d |= other.d;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.e_2 input = (com.google.protobuf.e_2) arg0;
                com.google.protobuf.g_2 registry = (com.google.protobuf.g_2) arg1;
                int done = 0;
                while (done == 0) {
                    try {
                        try {
                            // A tag is the field number shifted left by 3 plus the wire type. For
                            // example, 10 = 1 << 3 | 2 is a length-delimited field 1. Tag 0 ends
                            // the input.
                            int tag = input.q();
                            if (tag != 0) {
                                // Field 1: message, merged into an already present value.
                                if (tag == 10) {
                                    com.google.protobuf.i.b_2 builder;
                                    // If field 1 was already read, the new value is merged into a
                                    // builder made from the old one. Repeated occurrences
                                    // therefore combine instead of the last one replacing the
                                    // rest. Fields 2 to 4 follow the same rule.
                                    if ((this.d & 1) == 1) {
                                        builder = (com.google.firebase.remoteconfig.m.b_2.a_2) this.e.b();
                                    } else {
                                        builder = null;
                                    }
                                    this.e = input.a(com.google.firebase.remoteconfig.m.b_2.n(), registry);
                                    if (builder != null) {
                                        builder.b(this.e);
                                        this.e = (com.google.firebase.remoteconfig.m.b_2) builder.b();
                                    }
                                    this.d |= 1;
                                    continue;
                                }
                                // Field 2: message.
                                if (tag == 18) {
                                    com.google.protobuf.i.b_2 builder;
                                    if ((this.d & 2) == 2) {
                                        builder = (com.google.firebase.remoteconfig.m.b_2.a_2) this.f.b();
                                    } else {
                                        builder = null;
                                    }
                                    this.f = input.a(com.google.firebase.remoteconfig.m.b_2.n(), registry);
                                    if (builder != null) {
                                        builder.b(this.f);
                                        this.f = (com.google.firebase.remoteconfig.m.b_2) builder.b();
                                    }
                                    this.d |= 2;
                                    continue;
                                }
                                // Field 3: message.
                                if (tag == 26) {
                                    com.google.protobuf.i.b_2 builder;
                                    if ((this.d & 4) == 4) {
                                        builder = (com.google.firebase.remoteconfig.m.b_2.a_2) this.g.b();
                                    } else {
                                        builder = null;
                                    }
                                    this.g = input.a(com.google.firebase.remoteconfig.m.b_2.n(), registry);
                                    if (builder != null) {
                                        builder.b(this.g);
                                        this.g = (com.google.firebase.remoteconfig.m.b_2) builder.b();
                                    }
                                    this.d |= 4;
                                    continue;
                                }
                                // Field 4: message.
                                if (tag == 34) {
                                    com.google.protobuf.i.b_2 builder;
                                    if ((this.d & 8) == 8) {
                                        builder = (com.google.firebase.remoteconfig.m.f_2.a_2) this.h.b();
                                    } else {
                                        builder = null;
                                    }
                                    this.h = input.a(com.google.firebase.remoteconfig.m.f_2.l(), registry);
                                    if (builder != null) {
                                        builder.b(this.h);
                                        this.h = (com.google.firebase.remoteconfig.m.f_2) builder.b();
                                    }
                                    this.d |= 8;
                                    continue;
                                }
                                // Field 5: repeated message.
                                if (tag == 42) {
                                    // Whenever B() reports false, the list is swapped for the
                                    // result of i.a(...) before anything is added to it.
                                    if (!this.i_3.B()) {
                                        this.i_3 = com.google.protobuf.i.a(this.i_3);
                                    }
                                    this.i_3.add(input.a(l.l(), registry));
                                    continue;
                                }
                                // Any other tag goes to a(tag, input). A false result ends
                                // parsing, just as tag 0 does.
                                if (a(tag, input)) {
                                    continue;
                                }
                            }
                            done = 1;
                        } catch (InvalidProtocolBufferException e) {
                            // Both kinds of parse failure leave this method as RuntimeException.
                            // An IOException is first wrapped into InvalidProtocolBufferException.
                            throw new RuntimeException(e.a(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).a(this));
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
                // Double-checked, so only one parser is ever built and later calls skip the lock.
                if (k == null) {
                    synchronized (j.class) {
                        if (k == null) {
                            k = new com.google.protobuf.i.c_2<>(j_3);
                        }
                    }
                }
                return k;
            default:
                throw new UnsupportedOperationException();
        }
        return j_3;
    }
}
