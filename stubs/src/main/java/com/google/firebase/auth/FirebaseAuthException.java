// Stand-in for Firebase Auth's FirebaseAuthException; not the vendor's code.
// Extends the real com.google.firebase.FirebaseException (served by play-services-basement/firebase-common).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
