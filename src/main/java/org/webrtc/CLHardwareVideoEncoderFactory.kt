package org.webrtc

/**
 * The device's hardware video encoders, for CLDefaultVideoEncoderFactory. WebRTC wraps MediaCodec
 * encoders in native code, which this build does not have, so it offers no codecs.
 */
class CLHardwareVideoEncoderFactory(
    private val eglContext: EglBase.Context,
    private val enableIntelVp8Encoder: Boolean,
    private val enableH264HighProfile: Boolean
) : VideoEncoderFactory {

    /**
     * Always null, so encoding has to come from another factory.
     */
    override fun createEncoder(info: VideoCodecInfo): VideoEncoder? = null

    /**
     * Empty, so no codec is ever offered from here.
     */
    override fun getSupportedCodecs(): Array<VideoCodecInfo> = emptyArray()
}
