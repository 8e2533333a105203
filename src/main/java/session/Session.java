package session;

import android.accounts.Account;

/** The account a sign-in call is made for; null for the default account. */
public final class Session {
    public final Account account;

    public Session(Account account) {
        this.account = account;
    }
}
