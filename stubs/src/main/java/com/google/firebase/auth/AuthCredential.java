// Stand-in for Firebase Auth's AuthCredential (com.google.firebase.auth); not the vendor's code.
// Written for this project from how its callers use it: a credential handed to FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public abstract class AuthCredential {

    public abstract String getProvider();

    public abstract String getSignInMethod();
}
