// Stand-in for the Firebase Authentication SDK's credential, which no registry here serves: it
// names its user by the id token.
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
