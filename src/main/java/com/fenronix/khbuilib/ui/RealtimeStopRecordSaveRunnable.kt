package com.fenronix.khbuilib.ui

import com.tencent.aai.audio.utils.WavCache

/**
 * 停止录音后关闭输出流，并把 PCM 文件转换为 WAV 文件。
 */
internal class RealtimeStopRecordSaveRunnable
/**
 * @param outer 外部类实例。
 */
(
    /**
     * 外部类实例。
     */
    private val outer: RealtimeStateListener) : Runnable {
    override fun run() {
        // The stream is closed first so all PCM data is written before the WAV file is built from
        // it.
        WavCache.closeDataOutputStream(outer.dataOutputStream)
        WavCache.makePCMFileToWAVFile(outer.filePath, outer.fileName)
    }
}
