/*
 * Signs the user in with a Google account or a phone number, and then with the app's own server.
 * The Google path starts the sign-in intent with request code 1001 and reads the account in
 * onActivityResult. The phone path uses Firebase phone auth: the first button tap sends a code,
 * and once codeSent is set the next tap verifies the typed code. Both paths end in
 * authenticateWithServer, which builds a User and calls UserRepository.login off the main thread.
 * It passes the result to handleLoginResult, which saves the user and opens HomeActivity or shows
 * an error.
 */
package com.garsanex.furi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.garsanex.furi.R;
import com.garsanex.furi.model.User;
import com.garsanex.furi.repository.UserRepository;
import com.garsanex.furi.ui.home.HomeActivity;
import com.garsanex.furi.util.UserPrefs;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import app.log.Logger;
import dagger.android.AndroidInjection;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class LoginActivity extends AppCompatActivity implements HasSupportFragmentInjector {


    private static final String TAG = LoginActivity.class.getSimpleName();

    FirebaseAuth mAuth;

    /**
     * Filled by AndroidInjection in injectDependencies, which onCreate calls before any sign-in
     * can start.
     */
    @Inject
    UserRepository userRepository;

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    CountryCodePicker countryCodePicker;
    AppCompatEditText phoneCodeEdit, phoneNumberEdit;
    com.google.android.gms.common.SignInButton signInButton;
    GoogleSignInClient mGoogleSignInClient;
    ProgressDialog mProgressDialog;
    AppCompatButton signInPhoneButton;

    /**
     * Set in onCodeSent and read by verifyCode when the user submits the received code.
     */
    private String mVerificationId;

    private PhoneAuthProvider.ForceResendingToken resendToken;

    /**
     * True from sendVerificationCode until verification completes or fails. It is saved and
     * restored with instance state so onStart can send the code again.
     */
    private boolean mVerifyInProgress = false;
    /**
     * Switches the phone button from sending a code to verifying one. Unlike mVerifyInProgress, it
     * is not saved in instance state.
     */
    boolean codeSent = false;

    private void injectDependencies() {
        AndroidInjection.inject(this);
    }

    /**
     * Example for country 251: input "0911 234 567" loses its spaces to give "0911234567", then
     * its leading zero to give "911234567", and the result is "+251911234567". When the field is
     * empty, the result is "" and the field shows an error.
     */
    private String getFullPhoneNumber() {
        String phoneNumber = "";
        String tmp;
        if (validatePhoneNumber()) {
            // Only spaces are removed; dashes or other characters stay in the number.
            tmp = phoneNumberEdit.getText().toString().replaceAll(" ", "");
            // drop the leading zero for country code 251
            if (countryCodePicker.getSelectedCountryCode().equals("251") && tmp.startsWith("0")) {
                tmp = tmp.substring(1);
            }
            phoneNumber = "+" + countryCodePicker.getSelectedCountryCode() + tmp;
            Logger.debug("Sanitized phone number " + phoneNumber);
        }
        return phoneNumber;
    }

    private void hideProgress() {
        // Checking isShowing first means calling this when no dialog is shown does nothing, so
        // callers may call it more than once.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void startHome() {
        // show home
        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    private void showAuthError() {
        Snackbar.make(findViewById(R.id.main_login_container), "Authentication Failed!", Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Switches the form to code entry: the code field and verify label appear, and the number
     * field and country picker are hidden.
     */
    private void showCodeEntry() {
        phoneCodeEdit.setVisibility(View.VISIBLE);
        signInPhoneButton.setText(getResources().getString(R.string.phone_verify));
        phoneNumberEdit.setVisibility(View.GONE);
        countryCodePicker.setVisibility(View.GONE);
    }


    /**
     * Only rejects an empty field. The length check for country 251 is done in the button
     * listener.
     */
    private boolean validatePhoneNumber() {
        String phoneNumber = phoneNumberEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumberEdit.setError("Invalid phone number.");
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request code used when the Google sign-in button starts the intent.
        if (requestCode == 1001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Throws ApiException when Google sign-in did not succeed, which leads to the
                // catch below.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {

                    // The Google path passes no Firebase user, so authenticateWithServer builds
                    // the user from the account.
                    authenticateWithServer(account, null);


                } else {
                    showAuthError();
                }
            } catch (ApiException e) {
                Logger.error("Google sign in failed", e);
                showAuthError();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Runs after setContentView and before any listener can reach userRepository.
        injectDependencies();
        phoneCodeEdit = findViewById(R.id.phone_code);
        signInPhoneButton = findViewById(R.id.sign_in_phone_number);
        countryCodePicker = findViewById(R.id.ccp);
        phoneNumberEdit = findViewById(R.id.phone_number_edt);
        countryCodePicker.registerPhoneNumberTextView(phoneNumberEdit);
        phoneNumberEdit.setHint("911 000000");
        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();

        // The dialog is created once here. showProgress and hideProgress assume it exists, so
        // neither may run before onCreate.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // Not cancellable, so the user cannot dismiss it while a network call is pending.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(getResources().getString(R.string.loading_text));
        }


        // google sign in
        signInButton = findViewById(R.id.sign_in_google);
        signInButton.setSize(com.google.android.gms.common.SignInButton.SIZE_WIDE);
        signInButton.setColorScheme(com.google.android.gms.common.SignInButton.COLOR_DARK);

        // Asking for an ID token with the web client id is what makes account.getIdToken return a
        // token later in authenticateWithServer.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.alkaline_web_client_id))
                .requestEmail();
        GoogleSignInOptions gso = builder.build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        signInButton.setOnClickListener(v -> {
            // The result comes back in onActivityResult.
            startActivityForResult(mGoogleSignInClient.getSignInIntent(), 1001);
        });


        signInPhoneButton.setOnClickListener(v -> {

            if (!codeSent) {
                if (validatePhoneNumber()) {
                    String phoneNumber = getFullPhoneNumber();
                    // For 251, the full number must be 13 characters: "+251" plus nine digits, as
                    // in "+251911234567".
                    if (countryCodePicker.getSelectedCountryCode().equalsIgnoreCase("251") &&
                            (phoneNumber.length() != 13)) {
                        phoneNumberEdit.setError("Invalid phone number");
                    } else {
                        sendVerificationCode(phoneNumber);
                    }
                }
            } else if (!TextUtils.isEmpty(phoneCodeEdit.getText())) {
                verifyCode(mVerificationId, phoneCodeEdit.getText().toString());
            }
        });

        countryCodePicker.setOnCountryChangeListener(selectedCountry -> {
            // Resets the hint to the same sample number on every country change.
            phoneNumberEdit.setHint("911 000000");

        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A ProgressDialog still shown when the activity is destroyed would leak its window.
        hideProgress();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only mVerifyInProgress is restored; codeSent and mVerificationId start over after
        // recreation.
        mVerifyInProgress = savedInstanceState.getBoolean("key_verify_in_progress");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("key_verify_in_progress", mVerifyInProgress);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resume a phone verification that was in progress.
        if (!codeSent && mVerifyInProgress && validatePhoneNumber()) {
            String phoneNumber = getFullPhoneNumber();
            if (!TextUtils.isEmpty(phoneNumber)) {
                sendVerificationCode(phoneNumber);
            }
        }


    }

    @Override
    public DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }


    private void sendVerificationCode(String phoneNumber) {
        showProgress(getResources().getString(R.string.loading_text));
        // Firebase waits up to 60 seconds for automatic code retrieval, and the callbacks are
        // bound to this activity.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,
                60,
                TimeUnit.SECONDS,
                this,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                        // Reached when Firebase verifies the number without the user typing a
                        // code, so sign-in goes ahead directly.
                        Logger.debug("Verification completed!");
                        mVerifyInProgress = false;

                        hideProgress();
                        signInWithCredential(phoneAuthCredential);

                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        Logger.error(TAG, "onVerificationFailed", e);
                        mVerifyInProgress = false;
                        hideProgress();

                        // A specific message is shown for known errors, and the generic
                        // "Verification Failed." Snackbar is shown in every case as well.
                        if (e instanceof FirebaseAuthInvalidCredentialsException) {
                            phoneNumberEdit.setError("Invalid phone number.");
                        } else if (e instanceof FirebaseTooManyRequestsException) {
                            Snackbar.make(findViewById(android.R.id.content), "Quota exceeded.",
                                    Snackbar.LENGTH_SHORT).show();
                        }
                        Snackbar.make(findViewById(android.R.id.content), "Verification Failed.",
                                Snackbar.LENGTH_SHORT).show();
                    }


                    @Override
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                        Logger.debug("onCodeSent:" + verificationId);
                        hideProgress();
                        mVerificationId = verificationId;
                        resendToken = token;
                        // From now on, a tap on the phone button verifies the code instead of
                        // sending another one.
                        codeSent = true;
                        showCodeEntry();
                    }

                });
        // Set once the request is issued; the failure and completion callbacks clear it again.
        mVerifyInProgress = true;
    }


    private void signInWithCredential(PhoneAuthCredential credential) {
        showProgress(getResources().getString(R.string.loading_text));
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        Logger.debug("signInWithCredential:success");
                        hideProgress();
                        // The phone path passes no Google account, so authenticateWithServer
                        // builds the user from the Firebase user.
                        authenticateWithServer(null, task.getResult().getUser());
                    } else {
                        Logger.error(TAG, "signInWithCredential:failure", task.getException());
                        hideProgress();
                        if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                            phoneCodeEdit.setError("Invalid code.");
                        }
                    }
                });
    }

    /**
     * While a dialog is already showing, a new message is ignored and the old text stays.
     */
    private void showProgress(String message) {
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }
    }

    private void authenticateWithServer(GoogleSignInAccount account, FirebaseUser firebaseUser) {
        showProgress(getResources().getString(R.string.signing));
        // A plain thread is used because login blocks on the network. The result goes back to the
        // main thread through runOnUiThread.
        new Thread(() -> {
            User user = new User();
            if (account != null) {
                Logger.debug("firebaseAuthWithGoogle: " + account.getId());
                user.setId(account.getId());
                // The Google ID token is what the server login receives as the user's token.
                user.setToken(account.getIdToken());
                user.setEmail(account.getEmail());
                user.setName(account.getDisplayName());
                user.setProvider("google");
            } else {

                user.setId(firebaseUser.getUid());
                // Recomputed from the number field, which is hidden by now but still holds its
                // text.
                user.setPhoneNumber(getFullPhoneNumber());
                // Passing false uses the cached Firebase ID token without forcing a refresh.
                user.setToken(firebaseUser.getIdToken(false).getResult().getToken());
                user.setName(firebaseUser.getDisplayName());
                user.setProvider("phone");

            }


            // Returns an already stored user if there is one, otherwise the server's user, or null
            // when the server login fails.
            final User logged_user = userRepository.login(user);

            runOnUiThread(() -> {
                hideProgress();
                // A null user is treated as a failed login.
                handleLoginResult(logged_user, logged_user == null);
            });
        }).start();
    }

    private void verifyCode(String verificationId, String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithCredential(credential);
    }

    private void handleLoginResult(com.garsanex.furi.model.User user, boolean hasFailed) {
        // Safe to repeat after the caller's hideProgress, because hideProgress only dismisses a
        // showing dialog.
        hideProgress();
        if (hasFailed) {
            // show error message
            showAuthError();
        } else {
            // The user is saved to preferences before HomeActivity starts and this activity
            // finishes.
            UserPrefs.saveUser(getApplicationContext(), user);
            startHome();
        }
    }


}
