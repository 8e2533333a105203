package api;

import android.accounts.Account;

import java.util.Set;

/**
 * The settings of a Play services client request, as CustomAlertDialogBinding.buildRequest()
 * collects them: the account (may be null), the requested scopes, the calling package and class,
 * and the sign-in options.
 */
public final class AuthRequest {
    public final Account account;
    public final Set<?> scopes;
    public final String realClientPackageName;
    public final String realClientClassName;
    public final Object signInOptions;

    public AuthRequest(Account account, Set<?> scopes, String realClientPackageName, String realClientClassName, Object signInOptions) {
        this.account = account;
        this.scopes = scopes;
        this.realClientPackageName = realClientPackageName;
        this.realClientClassName = realClientClassName;
        this.signInOptions = signInOptions;
    }
}
