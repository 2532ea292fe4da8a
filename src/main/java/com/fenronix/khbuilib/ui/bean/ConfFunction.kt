/*
 * Carries two string-keyed maps across an Android Parcel: one of on/off flags and one of integer
 * values. writeToParcel writes each map as a count followed by key/value pairs, with booleans
 * stored as 1 or 0. CREATOR reads the maps back in exactly that order, so the write and read sides
 * must change together.
 */
package com.fenronix.khbuilib.ui.bean

import android.os.Parcel
import android.os.Parcelable

class ConfFunction(
    var functions: HashMap<String, Boolean> = HashMap(),
    var function: HashMap<String, Int> = HashMap()
) : Parcelable {
    /**
     * Returns 0 because only ints and strings are written, so no special content such as file
     * descriptors is flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many pairs to read before the second
        // map begins.
        parcel.writeInt(functions.size)
        for (s in functions.entries) {
            parcel.writeString(s.key)
            parcel.writeInt(if (s.value) 1 else 0)
        }
        parcel.writeInt(function.size)
        for (s in function.entries) {
            parcel.writeString(s.key)
            parcel.writeInt(s.value)
        }
    }

    companion object {
        const val KEY_APPLICATION_SHARE = "private"//应用共享
        const val KEY_WHITEBOARD_SHARE = "whiteboardShare"// 白板共享
        const val KEY_DOCUMENT_SHARE = "documentShare"//文档共享
        const val KEY_AI_TRANSLATE = "aiTranslate"//AI 语音翻译
        const val KEY_MULTILINGUAL = "multilingual"//多语言翻译
        const val KEY_CHINESE_SHORTHAND = "chineseShorthand"//中文速记
        const val KEY_PRIVATE = "private"//私聊


        @JvmField
        val CREATOR: Parcelable.Creator<ConfFunction> = object : Parcelable.Creator<ConfFunction> {
            override fun createFromParcel(source: Parcel): ConfFunction {
                var size = source.readInt()
                // The written count is reused as the initial capacity.
                val tempF = HashMap<String, Boolean>(size)
                while (size != 0) {
                    // Any nonzero int reads back as true; a null key would throw here through !!.
                    tempF[source.readString()!!] = source.readInt() != 0
                    size--
                }
                // The second count is read only after the first map's pairs have been consumed, so
                // it mirrors the write order.
                size = source.readInt()
                val tempI = HashMap<String, Int>(size)
                while (size != 0) {
                    tempI[source.readString()!!] = source.readInt()
                    size--
                }
                return ConfFunction(tempF, tempI)
            }

            override fun newArray(size: Int): Array<ConfFunction?> {
                return arrayOfNulls(size)
            }
        }
    }

}
