// Stand-in for Firebase Auth's AuthResult; not the vendor's code. The outcome of a successful sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
