// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException; not the vendor's code.
// Raised for a malformed phone number or a wrong/unknown verification code.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {

    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
