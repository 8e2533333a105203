/*
 * Saved view state for a pager: the base state plus a position and a nested adapter Parcelable.
 * The Parcel constructor reads them back, and writeToParcel writes them out again.
 */
package app.viewpager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.e3_2;

import app.layout.ProtocolNames;

import state.AbstractSavedState;

public final class PagerSavedState extends AbstractSavedState {

    public static final android.os.Parcelable.Creator<PagerSavedState> CREATOR = new e3_2(6);
    public Parcelable adapterState;
    public int position;


    public PagerSavedState(Parcel parcel, ClassLoader classloader) {
        super(parcel, classloader);
        // Falls back to this class's loader when none is passed, so the nested Parcelable can
        // still be resolved.
        classloader = classloader != null ? classloader : PagerSavedState.class.getClassLoader();
        position = parcel.readInt();
        adapterState = parcel.readParcelable(classloader);
    }


    @Override
    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder("FragmentPager.SavedState{");
        stringbuilder.append(Integer.toHexString(System.identityHashCode(this)));
        stringbuilder.append(" position=");
        return ProtocolNames.appendIntAndString(stringbuilder, position, "}");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(superState, flags);
        // Position and adapter state are written in the same order the Parcel constructor reads
        // them. Changing one order without the other misreads the parcel.
        parcel.writeInt(position);
        parcel.writeParcelable(adapterState, flags);
    }
}
