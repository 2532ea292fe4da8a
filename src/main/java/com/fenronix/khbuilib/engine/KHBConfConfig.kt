/*
 * Holds a set of strings, flags, one Long, one Int and a ConfExtraData as mutable properties, and
 * moves them across a Parcel. writeToParcel emits every field in a fixed order, and the nested
 * Creator rebuilds an instance by reading that same order back, so the two lists must always
 * change together. Both secondary constructors forward to the primary one with isDisableAEC forced
 * to false. The companion exposes the Creator as CREATOR.
 */
package com.fenronix.khbuilib.engine

import android.os.Parcel
import android.os.Parcelable
import com.fenronix.khbuilib.ui.bean.ConfExtraData

/**
 * Every parameter has a default, so callers can name only the values they need; activityFlags
 * falls back to -999999999 when not given.
 */
class KHBConfConfig(

var server: String = "",
                    var userId: String = "",
                    var imAccount: String = "",
                    var userToken: String = "",
                    var vrurl: String = "",
                    var isfree: Boolean = false,
                    var freemeetingduration: Long = 0L,
                    var freemeetingtip: String = "",
                    var entertime: String = "",
                    var docServer: String = "",
                    var language: String = "",
                    var nickname: String = "",
                    var peerId: String = "",
                    var roomID: String = "",
                    var isOpenCam: Boolean = false,
                    var isWait: Boolean = false,
                    var isRealWait: Boolean = false,

                    var isOpenMic: Boolean = false,
                    var isBackCam: Boolean = false,
                    var isDisableAEC: Boolean = false,
                    var extras: ConfExtraData = ConfExtraData(),
                    var meetname:String = "",
                    var yaoqinglianjie:String = "",
                    var activityFlags:Int=-999999999) : Parcelable {

    /**
     * Takes the primary list without isDisableAEC and passes false in its place, keeping extras
     * right after isBackCam.
     */
    constructor(
        server: String = "",
        userId: String = "",
        imAccount: String = "",
        userToken: String = "",
        vrurl: String = "",
        isfree: Boolean = false,
        freemeetingduration: Long = 0L,
        freemeetingtip: String = "",
        entertime: String = "",
        docServer: String = "",
        language: String = "",
        nickname: String = "",
        peerId: String = "",
        roomID: String = "",
        isOpenCam: Boolean = false,
        isWait: Boolean = false,
        isRealWait:Boolean = false,
        isOpenMic: Boolean = false,
        isBackCam: Boolean = false, extras: ConfExtraData = ConfExtraData(), meetname:String = "",yaoqinglianjie:String = "",activityFlags: Int=-999999999
    ) : this(
        server,
        userId,
        imAccount,
        userToken,
        vrurl,
        isfree,freemeetingduration,freemeetingtip,entertime,docServer,language,nickname, peerId, roomID,isOpenCam,isWait,isRealWait,
        isOpenMic, isBackCam, false, extras,meetname,yaoqinglianjie,activityFlags
    )

    /**
     * Puts meetname and yaoqinglianjie before extras and has no activityFlags, so the primary
     * default of -999999999 applies; isDisableAEC is again false.
     */
    constructor(
        server: String = "",
        userId: String = "",
        imAccount: String = "",
        userToken: String = "",
        vrurl: String = "",
        isfree: Boolean = false,
        freemeetingduration: Long = 0L,
        freemeetingtip: String = "",
        entertime: String = "",
        docServer: String = "",
        language: String = "",
        nickname: String = "",
        peerId: String = "",
        roomID: String = "",
        isOpenCam: Boolean = false,
        isWait: Boolean = false,
        isRealWait:Boolean = false,
        isOpenMic: Boolean = false,
        isBackCam: Boolean = false,meetname:String = "",yaoqinglianjie:String = "", extras: ConfExtraData = ConfExtraData()
    ) : this(
        server,
        userId,
        imAccount,
        userToken,
        vrurl,
        isfree,freemeetingduration,freemeetingtip,entertime,docServer,language,nickname, peerId, roomID,isOpenCam,isWait,isRealWait,
        isOpenMic, isBackCam, false, extras,meetname,yaoqinglianjie
    )


    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in Creator.createFromParcel; adding, dropping or
     * moving a write on one side only shifts every later read onto the wrong value. The flags
     * argument is not forwarded.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(server)
        parcel.writeString(userId)
        parcel.writeString(imAccount)
        parcel.writeString(userToken)
        parcel.writeString(vrurl)
        // Booleans go out as 1 or 0 and come back as "not zero", so isfree true writes 1 and reads
        // back true.
        parcel.writeInt(if (isfree) 1 else 0)
        parcel.writeLong(freemeetingduration)
        parcel.writeString(freemeetingtip)
        parcel.writeString(entertime)
        parcel.writeString(docServer)
        parcel.writeString(language)
        parcel.writeString(nickname)
        parcel.writeString(peerId)
        parcel.writeString(roomID)
        parcel.writeInt(if (isOpenCam) 1 else 0)
        parcel.writeInt(if (isWait) 1 else 0)
        parcel.writeInt(if (isRealWait) 1 else 0)
        parcel.writeInt(if (isOpenMic) 1 else 0)
        parcel.writeInt(if (isBackCam) 1 else 0)
        parcel.writeInt(if (isDisableAEC) 1 else 0)
        // extras writes itself here with flags 0, and ConfExtraData.CREATOR must consume exactly
        // what it wrote so that meetname is read from the right spot.
        extras.writeToParcel(parcel,0)
        parcel.writeString(meetname)
        parcel.writeString(yaoqinglianjie)
        parcel.writeInt(activityFlags)



    }

    class Creator : Parcelable.Creator<KHBConfConfig> {
        /**
         * Reads each value in the order writeToParcel wrote it and passes them by position to the
         * primary constructor; the !! on each string holds because the fields are non-null Strings
         * and are never written as null.
         */
        override fun createFromParcel(`in`: Parcel): KHBConfConfig? {
            return KHBConfConfig(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt() != 0,
                `in`.readLong(),
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                ConfExtraData.CREATOR.createFromParcel(`in`),
                `in`.readString()!!,  `in`.readString()!!,`in`.readInt()
                )

        }

        /**
         * Returns an array of the requested length holding only nulls; a size of 0 gives an empty
         * array.
         */
        override fun newArray(size: Int): Array<KHBConfConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KHBConfConfig> = Creator()
    }

}
