/*
 * Hosts one WebRTC SurfaceViewRenderer as its only child and connects it as a sink to a VideoTrack
 * while the view is attached to a window. setVideoTrack stores the track, and
 * tryAddRendererToVideoTrack and removeRendererFromVideoTrack add or remove the sink under `lock`,
 * with rendererAttached recording the state. onAttachedToWindow initialises the renderer with the
 * root EGL context before attaching, and onDetachedFromWindow detaches and releases it. Frame size
 * and rotation reported by the renderer are stored under layoutSyncRoot, sent on RxBus, and used
 * by onLayout to place the child. A placeholder drawable is shown while no video is attached or no
 * frame size is known, and a border is drawn only when isDraw is set.
 */
package com.fenronix.media.handlers.webRtc

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import com.fenronix.event.Resolutionevent
import com.fenronix.media.IContent
import com.fenronix.media.Logger
import com.fenronix.media.Producer
import com.fenronix.media.R
import com.fenronix.media.handlers.RxBus

import org.webrtc.MediaStreamTrack
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

open class CLVideoView11 : ViewGroup {
    private val mLineStrokeWidth = 3f
    /**
     * Lazily built stroke paint, black unless setBorderColor changes it, used by onDrawForeground
     * to outline the view's four edges.
     */
    private val mLinePaint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            color = Color.BLACK
            strokeWidth = mLineStrokeWidth
        }
    }

    /**
     * Sets isDraw before invalidating because onDrawForeground skips drawing while the flag is
     * false, so the new colour would otherwise not appear.
     */
    fun setBorderColor(color: Int){
        mLinePaint.color = color
        isDraw = true
        invalidate()
    }

    /**
     * Guards `content`; setContent and getContent both take this lock, and the field is also
     * volatile.
     */
    private val contentLock: Any = Any()
    @Volatile
    private var content: IContent? = null
    /**
     * The renderer is mirrored only when the content is a Producer; setMirror does nothing if the
     * mirror value is unchanged.
     */
    fun setContent(content: IContent?) {
        synchronized(contentLock) {
            this.content = content
            setMirror(content is Producer)
        }
    }
    fun getContent(): IContent? {
        var content: IContent?
        synchronized(contentLock) { content = this.content }
        return content
    }
    /**
     * Never reassigned in the shown code, so onLayout always takes the orientation-matching branch
     * for SCALING_FIT.
     */
    private var is169 : Boolean = true
    /**
     * Shows the placeholder background and drops the last rendered frame so no stale image stays
     * visible.
     */
    fun cleanSurfaceViewRenderer() {
        logger.debug("cleanSurfaceViewRenderer")
        setBackgroundD(true)
        surfaceViewRenderer?.clearImage()
    }

    private val logger = Logger("CLVideoView11")
    private fun initView(){

    }
    /**
     * Both shorter constructors delegate to the three-argument one, so every instance gets the
     * same setup.
     */
    constructor(context: Context) : this(context, null) {

    }
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    /**
     * Property initialisers run before this body, so `mirror` is already false and
     * setMirror(false) changes nothing, while scalingType starts as null and
     * setScalingType(SCALING_FIT) applies it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        surfaceViewRenderer = SurfaceViewRenderer(context)
        addView(surfaceViewRenderer)
        setMirror(false)
        setScalingType(SCALING_FIT)
        initView()
        logger.debug("init ")
        setBackgroundD(true)



    }

    /**
     * The renderer must be initialised with the shared EGL context before frames can be sent to
     * it; if no context exists the method returns early, and the finally block still calls super.
     * Exceptions are swallowed.
     */
    override fun onAttachedToWindow() {
        try {
            logger.debug("onAttachedToWindow")
            val eglBaseContext = EglUtil.getRootEglBaseContext()
            if (eglBaseContext == null) {
                logger.error("Failed to render a VideoTrack!")
                return
            }
            surfaceViewRenderer?.init(eglBaseContext, rendererEvents)
            tryAddRendererToVideoTrack()
        } catch (e: java.lang.Exception) {
        } finally {
            super.onAttachedToWindow()
        }
    }

    /**
     * Detaches the sink first and then releases the renderer; finally ensures super runs even if
     * either step throws.
     */
    override fun onDetachedFromWindow() {
        try {
            logger.debug("onDetachedFromWindow")
            removeRendererFromVideoTrack()
            releaseRes()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            super.onDetachedFromWindow()
        }
    }

    /**
     * Removes the sink again and then clears and releases the renderer in finally, so release
     * happens even when removeSink throws; rendererAttached is not changed here.
     */
    fun releaseRes() {
        try {
            videoTrack?.removeSink(surfaceViewRenderer)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            surfaceViewRenderer?.clearImage()
            surfaceViewRenderer?.release()
        }
    }

    /**
     * Posted from onFrameResolutionChanged so the relayout runs on the view's UI thread rather
     * than on the thread that delivered the renderer event.
     */
    private val requestSurfaceViewRendererLayoutRunnable =
        Runnable { requestSurfaceViewRendererLayout() }

    /**
     * Last reported video frame size in pixels, zero until the first frame; written under
     * layoutSyncRoot and also used by changeLayout.
     */
    var frameWidth = 0

    var frameHeight = 0

    /**
     * Rotation in degrees reported with the frame; onLayout swaps the aspect ratio when it is not
     * a multiple of 180.
     */
    private var frameRotation = 0

    /**
     * Guards frameWidth, frameHeight, frameRotation and scalingType between the renderer callback
     * and onLayout.
     */
    private val layoutSyncRoot = Any()
    /**
     * Switches to the black video background only when a track exists and is enabled; errors are
     * ignored and the border is always marked for redraw.
     */
    fun refresh(){
        try {
            if(videoTrack!=null&&videoTrack!!.enabled()){
                logger.debug("refresh ")
                setBackgroundD(false)
            }
        }catch (e:Exception){}
        isDraw = true
    }
    /**
     * Set once changeLayout has run, which makes later changeLayout calls do nothing; nothing in
     * this class resets it.
     */
    var touch:Boolean=false
    /**
     * Read by getBackGroundDrawable: when true, a landscape device uses the landscape placeholder
     * even for a tall view.
     */
    var focusLandscape:Boolean=false
    /**
     * Size restored by changeOldLayout; only callers outside this class set it.
     */
    public var oldWidth: Int = 0
    public var oldHeight: Int = 0
    /**
     * Sizes the view to the raw frame size, for example a 640x480 frame gives 640x480 pixel layout
     * params; needs layoutParams, so the view must already be in a parent.
     */
    public fun changeLayout() {
        if (!touch){
            Log.v("activityspearker","进来了"+frameHeight+"***"+frameWidth)
            layoutParams.width = frameWidth
            layoutParams.height =frameHeight
            requestLayout()
            touch =true
        }}
    /**
     * Restores the saved size but leaves `touch` set.
     */
    public fun changeOldLayout(){

        layoutParams.width = oldWidth
        layoutParams.height = oldHeight
        requestLayout()
        Log.v("activityspearker",oldWidth.toString()+"*2**"+oldHeight)
    }
    /**
     * Forwards renderer callbacks to the private handlers below.
     */
    private  val rendererEvents: RendererCommon.RendererEvents = object : RendererCommon.RendererEvents {
        override fun onFirstFrameRendered() {
            this@CLVideoView11.onFirstFrameRendered()
        }

        override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
            this@CLVideoView11.onFrameResolutionChanged(videoWidth, videoHeight, rotation)
        }
    }

    /**
     * Posts so the background change runs on the UI thread; a transparent renderer background lets
     * the frames show instead of the placeholder.
     */
    private fun onFirstFrameRendered() {
        post(object : Runnable {
            override fun run() {
                logger.debug("First frame rendered.")
                if (surfaceViewRenderer != null) {
                    surfaceViewRenderer?.setBackground(ColorDrawable(Color.TRANSPARENT))
                }
            }
        })
    }
    /**
     * Each of height, rotation and width is compared separately and `changed` becomes true if any
     * differs; for example 1280x720 at 0 followed by 1280x720 at 90 changes only rotation. The
     * RxBus event is sent on every call, but a relayout is posted only on change.
     */
    private fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
        logger.debug("onFrameResolutionChanged")
        var changed = false
        Log.v("onlayout", videoHeight.toString()+"************" +videoWidth)
        synchronized(layoutSyncRoot) {
            if (this.frameHeight != videoHeight) {
                this.frameHeight = videoHeight
                changed = true
            }
            if (this.frameRotation != rotation) {
                this.frameRotation = rotation
                changed = true
            }
            if (this.frameWidth != videoWidth) {
                this.frameWidth = videoWidth
                changed = true
            }
        }
        RxBus.send(Resolutionevent(frameWidth,frameHeight))
        if (changed ){
            post(requestSurfaceViewRendererLayoutRunnable)}
    }

    /**
     * Places the `surfaceViewRenderer` inside this view according to the
     * current scaling type, frame size and rotation.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        var top = 0
        var right = 0
        var bottom = 0
        var viewWidth = 0
        var frameHeight = 0
        var frameRotation = 0
        var frameWidth = 0
        var scalingType: RendererCommon.ScalingType? = null
        logger.debug("onLayout l = " + l + " t = " + t + " r = " + r + " b = " + b + " viewWidth = " + this.width + " viewHeight = " + this.height + " ")
        val config = resources.configuration
        val orientation = config.orientation
        // Height taken from the layout bounds; width comes from getWidth().
        val s = b-t
        viewWidth = this.getWidth()
        // With zero height or width the renderer is collapsed to 0,0,0,0.
        if (s != 0 && viewWidth != 0) {
            // Copies shared state in one locked block so a concurrent resolution change cannot mix
            // old and new values.
            synchronized(layoutSyncRoot) {

                frameHeight = this.frameHeight
                frameRotation = this.frameRotation
                frameWidth = this.frameWidth
                scalingType = this.scalingType
            }
            if (scalingType != null) {
                when (scalingType) {
                    // Fill gives the renderer the whole view and leaves cropping to the renderer's
                    // own scaling type.
                    SCALING_FILL -> {
                        left = 0
                        top = 0
                        right = viewWidth
                        bottom = s
                    }
                    // Until a frame size is known the renderer gets a zero-size rectangle.
                    SCALING_FIT -> if (frameHeight == 0 || frameWidth == 0) {
                        left = 0
                        top = 0
                        bottom = 0
                        right = bottom
                    } else {
                        if (is169) {
                            // Produces 2 for a landscape frame and 1 otherwise, matching
                            // Configuration.ORIENTATION_LANDSCAPE (2) and ORIENTATION_PORTRAIT
                            // (1); a 1280x720 frame on a landscape device fills the whole view.
                            // Rotation is not considered in this test.
                            val vertical = if (frameWidth > frameHeight) 2 else 1
                            Log.v("videoOrientation90",vertical.toString()+"********")
                            Log.v("videoOrientation90",orientation.toString()+"********")
                            if (vertical == orientation) {
                                logger.debug("onLayout 1")
                                left = 0
                                top = 0
                                right = viewWidth
                                bottom = s
                            } else {
                                // Aspect ratio is inverted for 90 or 270 degree rotation, so
                                // 640x480 at 90 degrees gives 0.75. For a 1080x1920 view and ratio
                                // 1.333, fit yields 1080x810, centred with left 0 and top 555.
                                val videoAspectRatio =
                                    if (frameRotation % 180 == 0) frameWidth / frameHeight.toFloat() else frameHeight / frameWidth.toFloat()
                                val displaySize =
                                    RendererCommon.getDisplaySize(
                                        scalingType,
                                        videoAspectRatio,
                                        viewWidth,
                                        s
                                    )
                                logger.debug("onLayout 2")
                                left = (viewWidth - displaySize.x) / 2
                                top = (s - displaySize.y) / 2
                                right = left + displaySize.x
                                bottom = top + displaySize.y
                            }
                        } else {
                            val videoAspectRatio =
                                if (frameRotation % 180 == 0) frameWidth / frameHeight.toFloat() else frameHeight / frameWidth.toFloat()

                            val displaySize =
                                RendererCommon.getDisplaySize(scalingType, videoAspectRatio, viewWidth, s)
                            left = (viewWidth - displaySize.x) / 2
                            top = (s - displaySize.y) / 2
                            right = left + displaySize.x
                            bottom = top + displaySize.y
                        }
                    }
                    else -> if (frameHeight == 0 || frameWidth == 0) {
                        left = 0
                        top = 0
                        bottom = 0
                        right = bottom
                    } else {
                        val videoAspectRatio =
                            if (frameRotation % 180 == 0) frameWidth / frameHeight.toFloat() else frameHeight / frameWidth.toFloat()

                        val displaySize =
                            RendererCommon.getDisplaySize(scalingType, videoAspectRatio, viewWidth, s)
                        left = (viewWidth - displaySize.x) / 2
                        top = (s - displaySize.y) / 2
                        right = left + displaySize.x
                        bottom = top + displaySize.y
                    }
                }
            } else {
                // Reached only while scalingType is null; the constructor sets SCALING_FIT and
                // setScalingType only takes non-null values.
                if (frameHeight == 0 || frameWidth == 0) {
                    left = 0
                    top = 0
                    bottom = 0
                    right = bottom
                } else {
                    val videoAspectRatio =
                        if (frameRotation % 180 == 0) frameWidth / frameHeight.toFloat() else frameHeight / frameWidth.toFloat()

                    val displaySize =
                        RendererCommon.getDisplaySize(scalingType!!, videoAspectRatio, viewWidth, s)
                    left = (viewWidth - displaySize.x) / 2
                    top = (s - displaySize.y) / 2
                    right = left + displaySize.x
                    bottom = top + displaySize.y
                }
            }
        } else {
            left = 0
            top = 0
            bottom = 0
            right = bottom
        }

        logger.debug("onLayout l = " + left + " t = " + top + " r = " + right + " b = " + bottom + " frameWidth = " + this.frameWidth + " frameHeight = " + this.frameHeight + " ")
        // Positions the child inside this view using the computed bounds.
        surfaceViewRenderer?.layout(left, top, right, bottom)

        // With no frame size, or with a size but no track, the placeholder is shown; an existing
        // video background is left as it is.
        if (this.frameWidth == 0 && this.frameHeight == 0) {
            logger.debug("onLayout 1 ")
            setBackgroundD(true)
        } else {
            try {
                if(videoTrack==null)
                    setBackgroundD(true)
            } catch (e:Exception) {
            }
        }
        // Marks the border for redraw on every layout pass.
        isDraw  = true
    }
    private var videoTrack: VideoTrack? = null
    /**
     * Acts only when a sink is attached; clearing rendererAttached lets tryAddRendererToVideoTrack
     * attach again, and the relayout refreshes the renderer bounds.
     */
    private fun removeRendererFromVideoTrack() {
        synchronized(lock) {
            if (rendererAttached) {
                logger.debug("removeRendererFromVideoTrack")
                if (videoTrack != null) {
                    try {
                        videoTrack!!.removeSink(surfaceViewRenderer)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                logger.debug("removeRendererFromVideoTrack")
                setBackgroundD(true)
                surfaceViewRenderer?.clearImage()
                rendererAttached = false
                requestSurfaceViewRendererLayout()
            }
        }
    }
    private var surfaceViewRenderer: SurfaceViewRenderer? = null
    /**
     * Outside a layout pass it calls onLayout directly with the current bounds so the renderer is
     * repositioned without waiting for the parent; during a pass only the child's requestLayout is
     * issued.
     */
    private fun requestSurfaceViewRendererLayout() {
        logger.debug("requestSurfaceViewRendererLayout")
        surfaceViewRenderer?.requestLayout()
        if (!isInLayout()) {
            logger.debug("requestSurfaceViewRendererLayout2")
            onLayout(false, getLeft(), getTop(), getRight(), getBottom())
        }
    }


    private var mirror: Boolean = false

    /**
     * Does nothing when the value is unchanged; setMirror2 below always applies it and relayouts.
     */
    fun setMirror(mirror: Boolean) {
        if (this.mirror != mirror) {
            this.mirror = mirror
            logger.debug("setMirror")
            surfaceViewRenderer?.setMirror(this.mirror)
            requestSurfaceViewRendererLayout()
        }
    }

    fun setMirror2(mirror: Boolean) {
        this.mirror = mirror
        logger.debug("setMirror2")
        surfaceViewRenderer?.setMirror(this.mirror)
        requestSurfaceViewRendererLayout()
    }

    fun getMirror(): Boolean {
        return mirror
    }


    /**
     * "cover" selects fill; any other string selects fit.
     */
    fun setObjectFit(objectFit: String) {
        setScalingType(if (objectFit == "cover") SCALING_FILL else SCALING_FIT)
    }


    private var scalingType: RendererCommon.ScalingType? = null
    /**
     * Returns early under the lock when the type is unchanged; the relayout is requested after the
     * lock is released.
     */
    fun setScalingType(scalingType: RendererCommon.ScalingType) {
        synchronized(layoutSyncRoot) {
            if (this.scalingType == scalingType) {
                return
            }
            logger.debug("setScalingType")
            this.scalingType = scalingType
            surfaceViewRenderer?.setScalingType(scalingType)
            surfaceViewRenderer?.requestLayout()
        }
        requestSurfaceViewRendererLayout()
    }

    /**
     * True from a successful addSink until removeRendererFromVideoTrack; read and written under
     * `lock`.
     */
    private var rendererAttached = false
    private val lock: Any = Any()
    fun getVideoTrack(): VideoTrack? {
        return videoTrack
    }

    private var isDraw: Boolean = true
    /**
     * A non-video track makes the method return before anything changes, including visibility.
     * When the track changes, a null track clears the image and the old sink is removed; the new
     * track is attached only if the view is already in a window, otherwise onAttachedToWindow
     * attaches it. A null track hides the renderer.
     */
    fun setVideoTrack(videoTrack: MediaStreamTrack?) {
        try {
            if (videoTrack !is VideoTrack && videoTrack != null) {
                return
            }
            logger.debug("setVideoTrack")
            val oldValue = this.videoTrack
            if (oldValue != videoTrack) {
                if (oldValue != null) {
                    if (videoTrack == null) {
                        cleanSurfaceViewRenderer()
                    }
                    removeRendererFromVideoTrack()
                }
                this.videoTrack = if (videoTrack is VideoTrack) videoTrack else null
                if (videoTrack != null) {
                    tryAddRendererToVideoTrack()
                }
            }
        }catch (e:Exception){

        }
        if (videoTrack == null)
            surfaceViewRenderer?.visibility=View.GONE
        else
            surfaceViewRenderer?.visibility=View.VISIBLE
        isDraw = true
        invalidate()
    }


    /**
     * -1 turns both on-top and media overlay off, 0 and 1 set media overlay, 2 sets on top; other
     * values, including the 9999 default, change nothing.
     */
    private var mZOrder = 9999
    fun setZOrder(zOrder: Int) {
        logger.debug("setZOrder")
        mZOrder = zOrder
        when (mZOrder) {
            -1 -> {
                surfaceViewRenderer?.setZOrderOnTop(false)
                surfaceViewRenderer?.setZOrderMediaOverlay(false)
            }
            0 -> surfaceViewRenderer?.setZOrderMediaOverlay(false)
            1 -> surfaceViewRenderer?.setZOrderMediaOverlay(true)
            2 -> surfaceViewRenderer?.setZOrderOnTop(true)
        }
    }

    fun setEnableHardwareScaler(isEnable: Boolean) {
        surfaceViewRenderer?.setEnableHardwareScaler(isEnable)
    }
    private var currentIsDefault:Boolean=false
    /**
     * Attaches only when not yet attached, a track exists and the view is in a window, so
     * whichever of setVideoTrack and onAttachedToWindow runs last makes the connection; otherwise
     * the placeholder is shown.
     */
    private fun tryAddRendererToVideoTrack() {
        synchronized(lock) {
            logger.debug("tryAddRendererToVideoTrack")
            if (!rendererAttached && videoTrack != null && ViewCompat.isAttachedToWindow(this)) {
                logger.debug("tryAddRendererToVideoTrack 1")
                setBackgroundD(false)
                videoTrack?.addSink(surfaceViewRenderer)
                rendererAttached = true
            } else {
                logger.debug("tryAddRendererToVideoTrack 2")
                setBackgroundD(true)

            }
        }
    }
    /**
     * True puts the placeholder on both this view and the renderer; false puts black behind a
     * transparent renderer and clears its image. currentIsDefault records the choice.
     */
    private fun setBackgroundD(isDef:Boolean) {
        logger.debug("setBackgroundD   isDef = " + isDef)
        currentIsDefault = isDef
        if (isDef) {
            val drawable: Drawable? = getBackGroundDrawable()
            this.setBackground(drawable)
            surfaceViewRenderer?.setBackground(drawable)
        } else {
            surfaceViewRenderer?.clearImage()
            this.setBackground(ColorDrawable(Color.BLACK))
            surfaceViewRenderer?.setBackground(ColorDrawable(Color.TRANSPARENT))
            surfaceViewRenderer?.clearImage()
        }
        surfaceViewRenderer?.invalidate()

    }
     /**
      * Chooses one of four placeholders from device orientation and view shape; for example a
      * landscape device with a 400x600 view and focusLandscape false gets the vertical rect
      * drawable. Open so subclasses can supply another.
      */
     open fun getBackGroundDrawable():Drawable{
        val  res = resources
        val  orientation = res.configuration.orientation
        val  drawable: Drawable
        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            drawable = if (!focusLandscape && this.width <= this.height)
                res.getDrawable(R.drawable.video_placeholder_vertical_rect_black_bg, null)
            else
                res.getDrawable(R.drawable.video_placeholder_land_black_bg, null)
        }else{//竖屏
            drawable = if (this.width > this.height)
                res.getDrawable(R.drawable.video_placeholder_land_rect_black_bg, null)
            else
                res.getDrawable(R.drawable.video_placeholder_vertical_black_bg, null)
        }
        return drawable
    }
    /**
     * Applies the visibility to the renderer child before this view.
     */
    override fun setVisibility(visibility: Int) {
        surfaceViewRenderer?.visibility = visibility
        super.setVisibility(visibility)
    }
    /**
     * Draws the four edges as line pairs only when isDraw is set and then clears it, so each
     * setBorderColor, refresh, layout or configuration change allows one draw.
     */
    override fun onDrawForeground(canvas: Canvas?) {
        logger.debug("onDrawForeground isDraw = " +isDraw)
        if (!isDraw)
            return
        isDraw = false
        val tempWidth = this.width.toFloat()
        val tempHeight = this.height.toFloat()
        canvas?.drawLines(
            floatArrayOf(
                0f, 0f,
                0f, tempHeight,
                0f, tempHeight,
                tempWidth, tempHeight,
                tempWidth, tempHeight,
                tempWidth, 0f,
                tempWidth, 0f,
                0f, 0f
        ),mLinePaint)
    }

    /**
     * Marks the border for redraw after a configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isDraw = true
    }

    /**
     * Short aliases for the WebRTC scaling types used by setObjectFit and onLayout.
     */
    companion object {
        val SCALING_FILL: RendererCommon.ScalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL
        val SCALING_BALANCED: RendererCommon.ScalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED
        val SCALING_FIT: RendererCommon.ScalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT
    }

}
