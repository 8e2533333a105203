/*
 * Pairs a sign-in call's session with the reference its result is stored in and the callback to
 * tell. writeToParcel and CREATOR agree on a single nullable string, the account name.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicReference;

import session.Session;

/**
 * A sign-in call: the session it is for, where the result is stored, and who is told. Only the
 * account name crosses the process boundary.
 */
public final class SignInRequest implements Parcelable {
    public final Session session;
    public final AtomicReference<Object> result;
    public final Object callback;

    public SignInRequest(Session session, AtomicReference result, Object callback) {
        this.session = session;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A missing session or account is written as a null string. createFromParcel then rebuilds
        // a Session whose account is null, which is the default account.
        dest.writeString(session != null && session.account != null ? session.account.name : null);
    }

    public static final Creator<SignInRequest> CREATOR = new Creator<SignInRequest>() {
        @Override
        public SignInRequest createFromParcel(Parcel source) {
            String name = source.readString();
            // The account type is always set to com.google, whatever type the sent account had.
            // The result reference starts empty and the callback is null, since neither is written
            // to the parcel.
            return new SignInRequest(new Session(name == null ? null : new android.accounts.Account(name, "com.google")),
                    new AtomicReference<>(), null);
        }

        @Override
        public SignInRequest[] newArray(int size) {
            return new SignInRequest[size];
        }
    };
}
