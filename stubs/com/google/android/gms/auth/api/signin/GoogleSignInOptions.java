// Stand-in for Play services' GoogleSignInOptions: which client ids the sign-in asks an ID token
// and a server auth code for. The stand-in account has no e-mail, so requestEmail adds nothing.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, null);

    final String idTokenClientId;
    final String serverClientId;

    private GoogleSignInOptions(String idTokenClientId, String serverClientId) {
        this.idTokenClientId = idTokenClientId;
        this.serverClientId = serverClientId;
    }

    public static class Builder {
        private String idTokenClientId;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            this.idTokenClientId = options.idTokenClientId;
            this.serverClientId = options.serverClientId;
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestIdToken(String clientId) {
            this.idTokenClientId = clientId;
            return this;
        }

        public Builder requestServerAuthCode(String clientId) {
            this.serverClientId = clientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenClientId, serverClientId);
        }
    }
}
