// Stand-in for Google Sign-In's GoogleSignIn entry point; not the vendor's code.
// getSignedInAccountFromIntent returns the account the result intent carries (extra
// GoogleSignInAccount.EXTRA_ACCOUNT); a result without one fails the Task with the real ApiException.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** Status code of a sign-in the user cancelled (no result data). */
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "Sign-in cancelled")));
        }
        data.setExtrasClassLoader(GoogleSignInAccount.class.getClassLoader());
        GoogleSignInAccount account = data.getParcelableExtra(GoogleSignInAccount.EXTRA_ACCOUNT);
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED,
                    "No account in the sign-in result")));
        }
        return Tasks.forResult(account);
    }
}
