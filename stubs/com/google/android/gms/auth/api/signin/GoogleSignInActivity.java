// Stand-in for Play services' sign-in screen: signs in the local stand-in user at once and returns
// it as its result (RESULT_OK). The user id is made from the requested client id, and the ID token
// (only when one was requested) names that user and the client id; the account is kept as the last
// signed-in one.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GoogleSignInActivity extends Activity {
    static final String EXTRA_ID_TOKEN_CLIENT_ID = "idTokenClientId";
    static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String clientId = getIntent().getStringExtra(EXTRA_ID_TOKEN_CLIENT_ID);
        String serverClientId = getIntent().getStringExtra(EXTRA_SERVER_CLIENT_ID);
        String seed = clientId != null ? clientId : String.valueOf(serverClientId);
        String id = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        String idToken = clientId != null ? id + ":" + clientId : null;
        GoogleSignIn.prefs(this).edit()
                .putString(GoogleSignIn.KEY_ID, id)
                .putString(GoogleSignIn.KEY_ID_TOKEN, idToken)
                .apply();
        setResult(RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.KEY_ID, id)
                .putExtra(GoogleSignIn.KEY_ID_TOKEN, idToken));
        finish();
    }
}
