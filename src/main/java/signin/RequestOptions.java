/*
 * Carries the scopes of a sign-in call through a parcel. writeToParcel writes them as one string
 * list, and CREATOR reads that list back into a new instance in the same order.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

/** Optional settings of a sign-in call; the scopes requested, written as a string list. */
public final class RequestOptions implements Parcelable {
    public final java.util.ArrayList<String> scopes;

    public RequestOptions(java.util.List<String> scopes) {
        // Copies the given list, so later changes to the caller's list do not show here. A null
        // list throws NullPointerException.
        this.scopes = new java.util.ArrayList<>(scopes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(scopes);
    }

    public static final Creator<RequestOptions> CREATOR = new Creator<RequestOptions>() {
        @Override
        public RequestOptions createFromParcel(Parcel source) {
            // Reads exactly the one list that writeToParcel wrote.
            return new RequestOptions(source.createStringArrayList());
        }

        @Override
        public RequestOptions[] newArray(int size) {
            return new RequestOptions[size];
        }
    };
}
