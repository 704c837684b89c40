// Stand-in for Firebase Auth's FirebaseAuth (phone sign-in only); not the vendor's code.
// signInWithCredential checks the typed code against the one PhoneAuthProvider sent: a wrong code fails the
// Task with FirebaseAuthInvalidCredentialsException, the right one gives the number's user (one uid per number).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> uidByPhone = new HashMap<>();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (!(credential instanceof PhoneAuthCredential)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is malformed."));
        }
        String phoneNumber;
        try {
            phoneNumber = PhoneAuthProvider.check((PhoneAuthCredential) credential);
        } catch (FirebaseAuthInvalidCredentialsException e) {
            return Tasks.forException(e);
        }
        FirebaseUser user;
        synchronized (this) {
            String uid = uidByPhone.get(phoneNumber);
            if (uid == null) {
                uid = randomString(28);
                uidByPhone.put(phoneNumber, uid);
            }
            user = new FirebaseUser.PhoneUser(uid, phoneNumber, randomString(40));
        }
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }

    private String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        }
        return sb.toString();
    }
}
