// Stand-in for com.google.firebase:firebase-auth (not served here): FirebaseAuth signs in locally. Accounts made by
// email and password are kept in a process-wide map; anonymous sign-in makes a guest user; the signed-in user stays
// signed in for the process. Every call answers through a play-services Task.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    /** Password-reset mails "sent" by sendPasswordResetEmail: their addresses, in order. */
    public static final List<String> sentPasswordResetEmails = new ArrayList<>();

    /**
     * Accounts live only in this process's memory, keyed by trimmed lower-case email; the library
     * keeps them on the Firebase server.
     */
    private static final Map<String, Account> ACCOUNTS = new HashMap<>();
    private static FirebaseAuth instance;

    /**
     * Kept only in memory, so the user is signed out when the process ends; the library restores
     * the signed-in user after a restart.
     */
    private FirebaseUser currentUser;

    /** The ID token listeners, as the merged library code in GameTaskRunnable reads them (none here). */
    public final List<Object> d = new ArrayList<>();

    /** The pending generic-IdP sign-in result, as the merged FirebaseUI code in ResultSuccessListener reads it (none here). */
    public final app.firebase.PendingTaskHolder.State pendingState = new app.firebase.PendingTaskHolder.State();

    private static final class Account {
        final FirebaseUser user;
        String password;

        Account(FirebaseUser user, String password) {
            this.user = user;
            this.password = password;
        }
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        synchronized (ACCOUNTS) {
            return currentUser;
        }
    }

    public Task<AuthResult> signInAnonymously() {
        synchronized (ACCOUNTS) {
            FirebaseUser user = currentUser;
            if (user == null || !user.isAnonymous()) {
                user = new FirebaseUser(newUid(), null, true);
                currentUser = user;
                return Tasks.forResult(new Result(user, null, true));
            }
            return Tasks.forResult(new Result(user, null, false));
        }
    }

    /**
     * Null or empty arguments give a failed Task here, where the library throws
     * IllegalArgumentException at once.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        synchronized (ACCOUNTS) {
            Exception error = checkNewAccount(email, password);
            if (error != null) {
                return Tasks.forException(error);
            }
            FirebaseUser user = new FirebaseUser(newUid(), email, false);
            ACCOUNTS.put(key(email), new Account(user, password));
            currentUser = user;
            return Tasks.forResult(new Result(user, EmailAuthProvider.getCredential(email, password), true));
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        synchronized (ACCOUNTS) {
            Account account = ACCOUNTS.get(key(email));
            if (account == null) {
                return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier. The user may have been deleted."));
            }
            if (!account.password.equals(password)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
            }
            currentUser = account.user;
            return Tasks.forResult(new Result(account.user, EmailAuthProvider.getCredential(email, password), false));
        }
    }

    /**
     * Only email credentials are accepted; any other provider fails as invalid here, unlike the
     * library.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof EmailAuthCredential) {
            EmailAuthCredential emailCredential = (EmailAuthCredential) credential;
            return signInWithEmailAndPassword(emailCredential.getEmail(), emailCredential.getPassword());
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                "The supplied auth credential is malformed or has expired."));
    }

    public Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        synchronized (ACCOUNTS) {
            List<String> methods = ACCOUNTS.containsKey(key(email))
                    ? Collections.singletonList(EmailAuthProvider.EMAIL_PASSWORD_SIGN_IN_METHOD)
                    : Collections.<String>emptyList();
            return Tasks.forResult(new SignInMethodQueryResult(methods));
        }
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        synchronized (ACCOUNTS) {
            if (!ACCOUNTS.containsKey(key(email))) {
                return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier. The user may have been deleted."));
            }
            sentPasswordResetEmails.add(email);
            return Tasks.forResult(null);
        }
    }

    public void signOut() {
        synchronized (ACCOUNTS) {
            currentUser = null;
        }
    }

    /** FirebaseUser.linkWithCredential: a guest takes the email account, keeping its uid. */
    Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        // Only a guest can link; the library also lets a signed-in email or social user link a
        // provider it lacks, rejecting only one already linked.
        synchronized (ACCOUNTS) {
            if (!(credential instanceof EmailAuthCredential)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                        "The supplied auth credential is malformed or has expired."));
            }
            EmailAuthCredential emailCredential = (EmailAuthCredential) credential;
            if (!user.isAnonymous()) {
                return Tasks.forException(new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED",
                        "User has already been linked to the given provider."));
            }
            Exception error = checkNewAccount(emailCredential.getEmail(), emailCredential.getPassword());
            if (error != null) {
                return Tasks.forException(error);
            }
            user.linkEmail(emailCredential.getEmail());
            ACCOUNTS.put(key(emailCredential.getEmail()), new Account(user, emailCredential.getPassword()));
            return Tasks.forResult(new Result(user, credential, false));
        }
    }

    /** FirebaseUser.delete: the account goes, and the user is signed out. */
    Task<Void> delete(FirebaseUser user) {
        // Always succeeds, with no check of sign-in age; the library can fail with
        // FirebaseAuthRecentLoginRequiredException.
        synchronized (ACCOUNTS) {
            if (user.getEmail() != null) {
                ACCOUNTS.remove(key(user.getEmail()));
            }
            if (currentUser == user) {
                currentUser = null;
            }
            return Tasks.forResult(null);
        }
    }

    private static Exception checkNewAccount(String email, String password) {
        if (email == null || !email.contains("@")) {
            return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        if (ACCOUNTS.containsKey(key(email))) {
            return new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account.");
        }
        if (password == null || password.length() < 6) {
            return new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD",
                    "The given password is invalid.", "Password should be at least 6 characters");
        }
        return null;
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(java.util.Locale.ROOT);
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }

    private static final class Result implements AuthResult {
        private final FirebaseUser user;
        private final AuthCredential credential;
        private final AdditionalUserInfo info;

        Result(FirebaseUser user, AuthCredential credential, boolean isNewUser) {
            this.user = user;
            this.credential = credential;
            this.info = new AdditionalUserInfo(isNewUser, credential == null ? null : credential.getProvider());
        }

        @Override
        public FirebaseUser getUser() {
            return user;
        }

        @Override
        public AdditionalUserInfo getAdditionalUserInfo() {
            return info;
        }

        @Override
        public AuthCredential getCredential() {
            return credential;
        }
    }
}
