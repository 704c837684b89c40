// Stand-in for Firebase Auth's FirebaseUser; not the vendor's code.
// A phone-number user made by the stand-in FirebaseAuth: uid, phone number and an ID token issued at sign-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class FirebaseUser {

    public abstract String getUid();

    public abstract String getDisplayName();

    public abstract String getPhoneNumber();

    public abstract String getProviderId();

    /** The stand-in issues the token at sign-in, so the returned Task is already complete. */
    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);

    static final class PhoneUser extends FirebaseUser {
        private final String uid;
        private final String phoneNumber;
        private final String idToken;

        PhoneUser(String uid, String phoneNumber, String idToken) {
            this.uid = uid;
            this.phoneNumber = phoneNumber;
            this.idToken = idToken;
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public String getDisplayName() {
            // phone sign-in carries no name
            return null;
        }

        @Override
        public String getPhoneNumber() {
            return phoneNumber;
        }

        @Override
        public String getProviderId() {
            return "firebase";
        }

        @Override
        public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
            // forceRefresh is ignored in this stub: the token issued at sign-in comes back in a
            // Task that is already complete, whereas Firebase Auth can refresh the token over the
            // network.
            return Tasks.forResult(new GetTokenResult(idToken));
        }
    }
}
