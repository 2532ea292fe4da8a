package com.fenronix.khbuilib.ui.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * What the library keeps of the room's config (a Gson copy of the backend's room data): the room's
 * mode ("mainBroadcast", "mainCamera", "freeCamera", "intercom", "voiceCall") and whether the user
 * created the room (isCreateUser 1: the room's owner).
 */
class ConfExtraData() : Parcelable {
    var confMode: String? = null
    var isCreateUser: Int = 0

    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel: confMode first, then isCreateUser. A mismatch
     * shifts every field that follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(confMode)
        parcel.writeInt(isCreateUser)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfExtraData> = object : Parcelable.Creator<ConfExtraData> {
            // Reads in exactly the order writeToParcel wrote; confMode may come back null.
            override fun createFromParcel(source: Parcel): ConfExtraData = ConfExtraData().also {
                it.confMode = source.readString()
                it.isCreateUser = source.readInt()
            }

            override fun newArray(size: Int): Array<ConfExtraData?> = arrayOfNulls(size)
        }
    }
}
