/*
 * Carries a walkthrough page's optional heading, its description and its image as integers, and
 * implements Parcelable so instances can be passed in a Bundle or Intent.
 */
package com.dordato.weldevikWideEvo.models

import android.os.Parcel
import android.os.Parcelable

data class WalkthroughModel(
    val heading: Int? = null,
    val description: Int,
    val imageResId: Int
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes: the nullable heading through readValue, then
     * description, then image.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as a value so a null heading keeps the remaining fields aligned
        parcel.writeValue(heading)
        parcel.writeInt(description)
        parcel.writeInt(imageResId)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no special content flags are reported.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalkthroughModel> {
        override fun createFromParcel(parcel: Parcel): WalkthroughModel {
            return WalkthroughModel(parcel)
        }

        override fun newArray(size: Int): Array<WalkthroughModel?> {
            return arrayOfNulls(size)
        }
    }
}
