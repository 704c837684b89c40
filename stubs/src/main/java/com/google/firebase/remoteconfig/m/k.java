package com.google.firebase.remoteconfig.m;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Minimal stand-in for a shrunk internal type of the Firebase Remote Config library: the read
 * interface that message j and its builder implement.
 */
public interface k extends MessageLiteOrBuilder {
}
