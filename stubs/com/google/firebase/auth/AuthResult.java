// Stand-in for the Firebase Authentication SDK's sign-in result, which no registry here serves.
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
