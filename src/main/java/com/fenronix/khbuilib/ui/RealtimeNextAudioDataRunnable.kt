/*
 * Appends one chunk of recorded samples, with its readBufferLength, to the same
 * outer.dataOutputStream that RealtimeStopRecordSaveRunnable later closes.
 */
package com.fenronix.khbuilib.ui

import com.tencent.aai.audio.utils.WavCache

/**
 * 收到下一段录音数据时，把它写入录音文件。
 */
internal class RealtimeNextAudioDataRunnable
/**
 * @param outer 外部类实例。
 */
(
    /**
     * 外部类实例。
     */
    private val outer: RealtimeStateListener, private val audioDatas: ShortArray, private val readBufferLength: Int) : Runnable {
    override fun run() {
        //保存录音数据
        WavCache.savePcmData(outer.dataOutputStream, audioDatas, readBufferLength)
    }
}
