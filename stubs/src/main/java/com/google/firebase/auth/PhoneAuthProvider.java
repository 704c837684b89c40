// Stand-in for Firebase Auth's PhoneAuthProvider; not the vendor's code.
// verifyPhoneNumber "sends" a random 6-digit code the way an SMS would reach the user: it is written to the
// log (android.util.Log, tag "FirebaseAuthSms") and kept, so FirebaseAuth.signInWithCredential can check the
// code typed. Callbacks run on the main looper.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class PhoneAuthProvider {
    public static final String PROVIDER_ID = "phone";

    static final String SMS_TAG = "FirebaseAuthSms";

    /** E.164: a plus, a country code and up to 15 digits in all. */
    private static final Pattern E164 = Pattern.compile("\\+[1-9][0-9]{6,14}");

    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();

    /** Codes sent and not yet used, by verification id. */
    private static final Map<String, Verification> pending = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        if (phoneNumber == null || !E164.matcher(phoneNumber).matches()) {
            FirebaseException e = new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER",
                    "The format of the phone number provided is incorrect: " + phoneNumber);
            post(activity, () -> callbacks.onVerificationFailed(e), 0);
            return;
        }
        // No SMS leaves the device in this stub, unlike Firebase, which texts the code: the
        // six-digit code is only zero-padded (4213 gives "004213") and written to the log under
        // FirebaseAuthSms.
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        String verificationId = UUID.randomUUID().toString();
        // Codes are kept only in this process's memory, so a verification id is lost when the
        // process dies, whereas Firebase checks verification ids on its backend.
        synchronized (pending) {
            pending.put(verificationId, new Verification(phoneNumber, code));
        }
        Log.i(SMS_TAG, "SMS to " + phoneNumber + ": " + code + " is your verification code.");
        ForceResendingToken token = new ForceResendingToken(phoneNumber);
        post(activity, () -> callbacks.onCodeSent(verificationId, token), 0);
        // onVerificationCompleted is never called in this stub because it has no instant
        // verification or SMS auto-retrieval. The only later callback is
        // onCodeAutoRetrievalTimeOut, which runs once the timeout has passed.
        post(activity, () -> callbacks.onCodeAutoRetrievalTimeOut(verificationId), unit.toMillis(timeout));
    }

    /** Checks a credential against the code sent; gives the phone number it was sent to, or null. */
    static String check(PhoneAuthCredential credential) throws FirebaseAuthInvalidCredentialsException {
        String id = credential.getVerificationId();
        synchronized (pending) {
            Verification verification = id == null ? null : pending.get(id);
            if (verification == null) {
                throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_ID",
                        "The verification ID used to create the phone auth credential is invalid.");
            }
            if (!verification.code.equals(credential.getSmsCode())) {
                throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                        "The sms verification code used to create the phone auth credential is invalid.");
            }
            pending.remove(id);
            return verification.phoneNumber;
        }
    }

    /** Runs a callback on the main looper unless the activity it is tied to has gone. */
    private void post(Activity activity, Runnable callback, long delayMs) {
        mainHandler.postDelayed(() -> {
            if (activity == null || !activity.isFinishing()) {
                callback.run();
            }
        }, delayMs);
    }

    private static final class Verification {
        final String phoneNumber;
        final String code;

        Verification(String phoneNumber, String code) {
            this.phoneNumber = phoneNumber;
            this.code = code;
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }
    }

    /** Lets a caller ask for the code to be sent again to the same number. */
    public static class ForceResendingToken {
        final String phoneNumber;

        ForceResendingToken(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }
}
