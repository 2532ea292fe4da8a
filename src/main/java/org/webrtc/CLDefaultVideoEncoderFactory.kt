/*
 * Builds video encoders from a software factory plus an optional hardware factory. createEncoder
 * asks both factories for the codec. If both return an encoder, it wraps them in a
 * VideoEncoderFallback, and priorityHardwareEncoder picks which one is primary. Otherwise it
 * returns whichever encoder exists. getSupportedCodecs merges the two codec lists, software first.
 */
package org.webrtc

import android.util.Log

import com.fenronix.media.Logger
import com.fenronix.media.utils.JSONUtils

class CLDefaultVideoEncoderFactory : VideoEncoderFactory {

    private val softwareVideoEncoderFactory: SoftwareVideoEncoderFactory = SoftwareVideoEncoderFactory()

    private val logger: Logger = Logger("CLDefaultVideoEncoderFactory")
    /**
     * Stays false unless the first constructor passes true; the second constructor never sets it,
     * so software is primary there.
     */
    private var priorityHardwareEncoder: Boolean = false

    private var hardwareVideoEncoderFactory: VideoEncoderFactory? = null

    constructor(eglContext: EglBase.Context, enableIntelVp8Encoder : Boolean, enableH264HighProfile:Boolean,priorityHardwareEncoder:Boolean = false) {
        this.priorityHardwareEncoder = priorityHardwareEncoder
        hardwareVideoEncoderFactory = CLHardwareVideoEncoderFactory(eglContext, enableIntelVp8Encoder, enableH264HighProfile)
    }
    constructor(hardwareVideoEncoderFactory: VideoEncoderFactory) {
        this.hardwareVideoEncoderFactory = hardwareVideoEncoderFactory
    }
    override fun createEncoder(info: VideoCodecInfo): VideoEncoder? {
        val softwareEncoder = softwareVideoEncoderFactory.createEncoder(info)
        val hardwareEncoder = hardwareVideoEncoderFactory?.createEncoder(info)
        if (hardwareEncoder != null && softwareEncoder != null) {
            val pair : Pair<VideoEncoder,VideoEncoder> = if (priorityHardwareEncoder) Pair(hardwareEncoder, softwareEncoder) else Pair(softwareEncoder, hardwareEncoder)
            // VideoEncoderFallback takes the fallback first and the primary second, so with
            // priority set, hardware is primary and software is the fallback.
            return VideoEncoderFallback(pair.second,  pair.first)
        }

        // If only one encoder exists, hardware is preferred; the result is null when neither
        // factory supports the codec.
        return hardwareEncoder ?: softwareEncoder
    }

    override fun getSupportedCodecs(): Array<VideoCodecInfo?>? {
        // A LinkedHashSet drops hardware codecs that equal software ones and keeps software order
        // first.
        val supportedCodecInfos = LinkedHashSet<VideoCodecInfo>()

        val softSupportedCodecs = softwareVideoEncoderFactory.supportedCodecs.toList()
        Log.v("cldefaultvideoencoder","getSupportedCodecs softwareSupportedCodecs = " + JSONUtils.getInstance().toJson(softSupportedCodecs))
        supportedCodecInfos.addAll(softSupportedCodecs)

        hardwareVideoEncoderFactory?.run {
            val hardSupportedCodecs = supportedCodecs.toList()
            supportedCodecInfos.addAll(hardSupportedCodecs)
            Log.v("cldefaultvideoencoder","getSupportedCodecs hardSupportedCodecs = " + JSONUtils.getInstance().toJson(hardSupportedCodecs))
        }
        return supportedCodecInfos.toTypedArray()
    }

}
