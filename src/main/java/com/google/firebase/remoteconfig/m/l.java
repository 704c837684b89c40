package com.google.firebase.remoteconfig.m;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.p;

import java.io.IOException;

/**
 * Message with an int field 1, a fixed 64-bit long field 2 and a string field 3. Each has a
 * presence bit in d (1, 2 and 4). l() supplies the parser that j uses for its repeated field 5.
 */
public final class l extends com.google.protobuf.i<l, l.a_2> implements m {

    private static final l h = new l();
    private static volatile p<l> i_3;

    // Bit mask of the message fields that have been set.
    private int d;

    private int e;
    private long f;
    /**
     * Starts as empty rather than null, so reading an unset field 3 still gives a string.
     */
    private String g = "";

    public static final class a_2 extends com.google.protobuf.i.b_2<l, l.a_2> implements m {
        private a_2() {
            super(l.h);
        }
    }

    static {
        h.e();
    }

    private l() {
    }

    public static p<l> l() {
        return h.c();
    }

    @Override
    protected final Object a(com.google.protobuf.i.j method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new l();
            case IS_INITIALIZED:
                return h;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new l.a_2();
            case VISIT: {
                com.google.protobuf.i.k visitor = (com.google.protobuf.i.k) arg0;
                l other = (l) arg1;
                // Each field is visited together with both sides' presence flags, taken from j(),
                // h() and i().
                this.e = visitor.a(j(), this.e, other.j(), other.e);
                this.f = visitor.a(h(), this.f, other.h(), other.f);
                this.g = visitor.a(i(), this.g, other.i(), other.g);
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
                            int tag = input.q();
                            if (tag != 0) {
                                // Field 1: varint.
                                if (tag == 8) {
                                    // Scalar fields are overwritten on each occurrence, so the
                                    // last one in the stream wins.
                                    this.d |= 1;
                                    this.e = input.g();
                                    continue;
                                }
                                // Field 2: fixed 64-bit.
                                if (tag == 17) {
                                    this.d |= 2;
                                    this.f = input.f();
                                    continue;
                                }
                                // Field 3: string.
                                if (tag == 26) {
                                    // The value is read before the presence bit is set, so a
                                    // failed read leaves bit 4 clear.
                                    String value = input.o();
                                    this.d |= 4;
                                    this.g = value;
                                    continue;
                                }
                                if (a(tag, input)) {
                                    continue;
                                }
                            }
                            done = 1;
                        } catch (InvalidProtocolBufferException e) {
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
                if (i_3 == null) {
                    synchronized (l.class) {
                        if (i_3 == null) {
                            i_3 = new com.google.protobuf.i.c_2<>(h);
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
     * True once field 2 was set. h() tests bit 2, i() tests bit 4 and j() tests bit 1.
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
}
