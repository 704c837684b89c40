// Stand-in for Google Sign-In's GoogleSignInClient; not the vendor's code.
// getSignInIntent gives an intent for the host to answer (a device's account chooser; in a run or test, the
// host's part): its result intent carries the account as the extra GoogleSignInAccount.EXTRA_ACCOUNT.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    public static final String EXTRA_REQUEST_EMAIL = "requestEmail";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.putExtra("callingPackage", context.getPackageName());
        intent.putExtra(EXTRA_SERVER_CLIENT_ID, options.serverClientId);
        intent.putExtra(EXTRA_REQUEST_EMAIL, options.emailRequested);
        return intent;
    }
}
