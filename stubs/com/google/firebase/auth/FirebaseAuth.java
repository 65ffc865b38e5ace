// Stand-in for the Firebase Authentication SDK, which no registry here serves: accounts live in
// memory for the process and results are completed Tasks.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /**
     * Any password is accepted here, unlike Firebase, which rejects passwords shorter than six
     * characters. As in Firebase, the new account becomes the current user.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (users.containsKey(email)) {
            return result(null, "The email address is already in use by another account.");
        }
        users.put(email, new FirebaseUser());
        passwords.put(email, password);
        return result(email, null);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!users.containsKey(email) || !password.equals(passwords.get(email))) {
            return result(null, "The password is invalid or the user does not have a password.");
        }
        return result(email, null);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.idToken == null) {
            return result(null, "The supplied auth credential is malformed.");
        }
        if (!users.containsKey(credential.idToken)) {
            users.put(credential.idToken, new FirebaseUser());
        }
        return result(credential.idToken, null);
    }

    private Task<AuthResult> result(String email, String error) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        if (error != null) {
            source.setException(new Exception(error));
        } else {
            currentUser = users.get(email);
            source.setResult(new AuthResult());
        }
        return source.getTask();
    }
}
