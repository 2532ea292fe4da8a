/*
 * Drives a picture-in-picture conference video layout. It has a large focus view and a small
 * draggable bottom view, both CLVideoView11, and each is fed by an IContent that is either a local
 * Producer or a remote Consumer. Open and close events enter through dealWithContent: getPos picks
 * a slot, setFocusUser or setBottomUser record the user/content pair, and setLargeViewContent or
 * setSmallVideoContent bind the track before requestLayoutView hides or clears the views. The slot
 * fields, mVideos and the flags isSwappedFeeds, mIsShare and mIsShareSelf are shared by nearly
 * every method, and ConfRoom's focusVideoInfo and selectVideoInfo override much of the routing.
 * Sharing is bracketed: openShare saves the layout through backupsForShare, and closeShare
 * restores it through restoreAfterSharing. A separate live-stream player in rl_play is run by
 * startLive and stopLive.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.gestureviewbinder.GestureViewBinder
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.ui.wm.KHBVideoView
import com.fenronix.khbuilib.ui.wm.LocalClickListener
import com.fenronix.khbuilib.utils.SPUtils
import com.fenronix.media.Consumer
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.LPeer
import com.fenronix.media.Logger
import com.fenronix.media.Peer
import com.fenronix.media.Producer
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo
import com.fenronix.media.handlers.webRtc.CLVideoView11
import com.dueeeke.videocontroller.StandardVideoController
import com.dueeeke.videocontroller.component.CompleteView
import com.dueeeke.videocontroller.component.ErrorView
import com.dueeeke.videocontroller.component.GestureView
import com.dueeeke.videocontroller.component.LiveControlView
import com.dueeeke.videocontroller.component.PrepareView
import com.dueeeke.videocontroller.component.TitleView
import com.dueeeke.videoplayer.player.VideoView
import com.dueeeke.videoplayer.util.L

import org.webrtc.VideoTrack

import kotlin.math.abs

/**
 * Every view is looked up inside mRootView, which is inflated lazily from item_video_mode_pips;
 * the init block at the end of the class wires it through initView.
 */
class ActiveSpeakerView3 constructor(
    private var  isBack: Boolean,  context: Context
) : KHBVideoView {
    /**
     * Nullable, but initPlay dereferences it with !!, so the player path expects a context to be
     * present.
     */
    private var mContext: Context? = context
    /**
     * Set only by onActiveSpeaker, returned by getActiveSpeaker, and reset to null by clear.
     */
    private var currentActiveSpeaker: IUser? = null

    /**
     * Users keyed by id; switch_ rebuilds it wholesale, userJoin adds to it and userLeave removes
     * from it.
     */
    private val mUsers: HashMap<String, IUser> by lazy { HashMap<String, IUser>() }
    /**
     * Open video contents in arrival order, with no duplicates. The last element is the fallback
     * in findNextContent and findEffectiveContent, and a size of 1 hides the bottom view in
     * requestLayoutView.
     */
    private val mVideos: ArrayList<IContent> by lazy { ArrayList<IContent>() }
    /**
     * mFocusUser/mLargeContent describe the large view and mBottomUser/mSmallContent the small
     * one. A user may be kept with null content as a placeholder after its content closes.
     */
    private var mFocusUser: IUser? = null
    private var mBottomUser: IUser? = null
    private var mLargeContent: IContent? = null
    private var mSmallContent: IContent? = null

    /**左右互换标志位 默认false */
    private var isSwappedFeeds = false
    /**
     * Written by openShare and reset to an empty string by closeShare.
     */
    private var mCurrentShareType: String = "" // 当前共享类型
    private fun initView() {
        val drawable = GradientDrawable()
        drawable.setStroke(1, Color.WHITE)
        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).focusLandscape = true

        // The listener field is read at click time, so setOnLocalClickListener may be called after
        // construction.
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setOnClickListener(View.OnClickListener { v ->
            if (mLocalClickListener != null) {
                mLocalClickListener!!.onClick(v)
            }

        })
// Hides the live player area and releases the player. Only the host also tells
// MsgSendTransferStation to stop the live.
mRootView.findViewById<TextView>(R.id.tv_close).setOnClickListener(object :View.OnClickListener{
    override fun onClick(v: View?) {
        mRootView.findViewById<RelativeLayout>(R.id.rl_play).visibility = View.GONE
        mRootView.findViewById<VideoView>(R.id.player).release()
        if(ConfRoom.getInstance().isHost){
            MsgSendTransferStation.getInstance().stopLive()
        }
    }

})

        // A drag moves bottomLayout; a press that ends within 15 px of where it began counts as a
        // tap and swaps the two feeds.
        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).setOnTouchListener(
            object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // startX/startY follow the last event for incremental moves, while
                            // startX1/startY1 keep the down point for the tap test on release.
                            startX = event.getRawX().toInt()
                            startY = event.getRawY().toInt()
                            startX1 = event.getRawX().toInt()
                            startY1 = event.getRawY().toInt()
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // The delta is taken from the previous event, not from the down point.
                            // Example: down at (100,200), then a move to (110,195), shifts the
                            // layout by +10/-5; startX then becomes 110 for the next delta.
                            var disX = event.getRawX().toInt() - startX
                            var disY = event.getRawY().toInt() - startY
                            val bottomLayout = mRootView.findViewById<RelativeLayout>(R.id.bottomLayout)

                            var left = bottomLayout.left + disX
                            var top = bottomLayout.top + disY
                            var right = left + bottomLayout.width
                            var bottom = top + bottomLayout.height

                            // layout() moves the view without touching its layout params, so the
                            // next layout pass, such as refreshUI applying a ConstraintSet, can
                            // put it back at its constrained place.
                            bottomLayout.layout(left, top, right, bottom)
                            Log.v(
                                "bottomlayout888",
                                "left==" + left + "***" + top + "***" + right + "***" + bottom
                            )
                            startX = event.getRawX().toInt()
                            startY = event.getRawY().toInt()
                        }

                        MotionEvent.ACTION_UP -> {
                            // Straight-line distance from the down point. Example: down at
                            // (100,200) and up at (106,208) gives sqrt(36+64)=10, which is below
                            // 15, so it is a tap.
                            var distance = Math.sqrt(
                                (abs(startX1 - event.getRawX().toInt()) * abs(startX1 - event.getRawX().toInt()) + (abs(
                                    startY1 - event.getRawY().toInt()
                                ) * abs(
                                    startY1 - event.getRawY().toInt()
                                )).toDouble())
                            )
                            Log.v("bottomlayout888999",distance.toString())
                            if (distance < 15) {
                                // No swap while a share is open; the tap is simply not consumed.
                                if (mIsShare){
                                    return false
                                }
                                swappedFeeds()
                                return false
                            }
                        }
                    }
                    // Returning true for ACTION_DOWN is what keeps the MOVE and UP events coming
                    // to this listener.
                    return true
                }

            })

        // The focus view uses fit scaling with the hardware scaler off; the bottom view gets Z
        // order 1 and keeps the hardware scaler on.
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
            .setScalingType(CLVideoView11.SCALING_FIT)
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setEnableHardwareScaler(false)
        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).setZOrder(1)
        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView)
            .setScalingType(CLVideoView11.SCALING_FIT)
        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView)
            .setEnableHardwareScaler(true)
        // Scale gestures on the focus view are bound over the whole root group. The binder may be
        // null, so every use below is null-checked.
        bind = GestureViewBinder.bind(
            mContext,
            mRootView as ViewGroup,
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
        )
        if (bind!=null){
            bind!!.setFullGroup(true)
        }
        if (bind!=null){
            bind!!.setOnScaleListener(object : GestureViewBinder.OnScaleListener {
                override fun onScale(v: Float) {
                    // Scaling only changes the layout during a share; a factor above 1 calls
                    // changeLayout, below 1 calls changeOldLayout, and exactly 1.0f clears the
                    // touch flag.
                    if (!mIsShare) return
                    if (v > 1) {
                        mRootView. findViewById<CLVideoView11>(R.id.focusVideoView).changeLayout()
                    }
                    if (v < 1) {
                        mRootView. findViewById<CLVideoView11>(R.id.focusVideoView).changeOldLayout()
                    }
                    if (v ==(1.0f)) {
                        mRootView. findViewById<CLVideoView11>(R.id.focusVideoView).touch = false
                    }
                }
            })
        }

    }
     /**
      * Showing happens only when ConfRoom has no focus video; otherwise, and whenever isShow is
      * false, the layout and the view are both set to GONE.
      */
     fun SmallContentVisible(isShow:Boolean){
        if (isShow){
            if (ConfRoom.getInstance().focusVideoInfo == null) {
                mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).setVisibility(View.VISIBLE)
                mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).setVisibility(View.VISIBLE)
            } else {
                mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).setVisibility(View.GONE)
                mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).setVisibility(View.GONE)
            }
        }else{
            mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).setVisibility(View.GONE)
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).setVisibility(View.GONE)
        }
    }
    /**
     * Hides and releases the player like the close button does, but without telling the station to
     * stop the live.
     */
    fun stopLive(){
        mRootView.findViewById<RelativeLayout>(R.id.rl_play).visibility = View.GONE
        mRootView.findViewById<VideoView>(R.id.player).release()
    }
    fun startLive(vrurl:String) {
        // Starts playback only when the area is not already visible, so a second call with another
        // URL while it is playing is ignored.
        if (mRootView.findViewById<RelativeLayout>(R.id.rl_play).visibility!=View.VISIBLE) {
            mRootView.findViewById<RelativeLayout>(R.id.rl_play).visibility = View.VISIBLE
initPlay(vrurl)
        }
    }

    /**
     * On the PLAYING state it logs the decoded width and height taken from getVideoSize.
     */
    private val mOnStateChangeListener: VideoView.OnStateChangeListener = object : VideoView.SimpleOnStateChangeListener() {
        override fun onPlayStateChanged(playState: Int) {
            when (playState) {
                VideoView.STATE_PLAYING -> {
                    val size = mRootView.findViewById<VideoView>(R.id.player).getVideoSize()
                    L.d("视频宽：" + size[0])
                    L.d("视频高：" + size[1])
                }
            }
        }

        override fun onPlayerStateChanged(playerState: Int) {}
    }
    /**
     * Builds a fresh controller on each call: prepare, complete, error, title, live-control and
     * gesture components. Seeking is disabled, and the later setEnableOrientation(false) is the
     * value in effect.
     */
    protected fun initPlay(vrurl:String) {
        val controller = StandardVideoController(mContext!!)
        //根据屏幕方向自动进入/退出全屏
        controller.setEnableOrientation(true)
        val prepareView = PrepareView(mContext!!)//准备播放界面
        val thumb: ImageView = prepareView.findViewById(R.id.thumb) //封面图
        controller.addControlComponent(prepareView)
        val completeView = CompleteView(mContext!!)//自动完成播放界面
        controller.addControlComponent(completeView)
        val errorView = ErrorView(mContext!!)//错误界面
        controller.addControlComponent(errorView)
        val titleView = TitleView(mContext!!)//标题栏
        controller.addControlComponent(titleView)
        controller.addControlComponent(LiveControlView(mContext!!)) //直播底部控制条
        controller.addControlComponent(GestureView(mContext!!)) //滑动控制视图
        controller.setCanChangePosition(false) //设置视频的进度条是否可以拖动
        titleView.setTitle("直播")
        controller.setEnableOrientation(false) //是否可以旋转屏幕
        mRootView.findViewById<VideoView>(R.id.player).setVideoController(controller) //设置控制器
        mRootView.findViewById<VideoView>(R.id.player).setUrl(vrurl) //设置视频地址
        mRootView.findViewById<VideoView>(R.id.player).addOnStateChangeListener(mOnStateChangeListener) //播放状态监听
        // URL, controller and listener must be set before start(), which begins loading the
        // stream.
        mRootView.findViewById<VideoView>(R.id.player).start();
    }
    /**
     * 显示焦点视频分辨率
     */
    fun updateParentView(){
        // The label shows only when the preference "openResotion" is 1, formatted as width*height
        // of the focus frame, e.g. 1280*720; any other value or a null context hides it.
        val context = mContext
        if (context != null && SPUtils.getInt(context,"openResotion", 0)==1){
            mRootView.findViewById<TextView>(R.id.tv_resolution).visibility= View.VISIBLE
            mRootView.findViewById<TextView>(R.id.tv_resolution).text=mRootView.findViewById<CLVideoView11>(
                R.id.focusVideoView
            ).frameWidth.toString()+"*"+mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).frameHeight
        }else{
            mRootView.findViewById<TextView>(R.id.tv_resolution).visibility= View.GONE
        }
    }
    /**
     * Touch-tracking coordinates used by the bottom view's drag handler, in raw screen pixels.
     */
    var startX = 0
    var startY = 0
    var startX1 = 0
    var startY1 = 0
    /**
     * Refused, with a toast, while ConfRoom has a focus or selected video. Otherwise it toggles
     * isSwappedFeeds, swaps the user and content pairs, and rebinds both views.
     */
    private fun swappedFeeds() {
        if (ConfRoom.getInstance().focusVideoInfo != null || ConfRoom.getInstance().selectVideoInfo != null) {
            Toast.makeText(mContext?.applicationContext, "目前正处在焦点视频，不能切换", Toast.LENGTH_LONG).show()
        } else {
            // getPos reads this flag, so after a swap, new arrivals that would have gone to focus
            // go to the bottom.
            isSwappedFeeds = !isSwappedFeeds
            val tempFocusUser = mFocusUser
            mFocusUser = mBottomUser
            mBottomUser = tempFocusUser
            val tempLargeContent = mLargeContent
            mLargeContent = mSmallContent
            mSmallContent = tempLargeContent
                setLargeViewContent(mFocusUser, mLargeContent)
                setSmallVideoContent(mBottomUser, mSmallContent)
        }
    }

     fun setMirror(isBack:Boolean){
        getVideoContent(mRootView.findViewById<CLVideoView11>(R.id.focusVideoView))
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setMirror2(isBack)
    }
    /**
     * Mirrors the focus view when it holds a local Producer; otherwise the mirror goes to the
     * bottom view.
     */
    override fun isBack(isBack: Boolean) {

        var content = getVideoContent(mRootView.findViewById<CLVideoView11>(R.id.focusVideoView))
        if(content is Producer){
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setMirror(isBack)
        }else{
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).setMirror(isBack)
        }
    }
    fun isOrta(isBack: Int){
        getVideoContent(mRootView.findViewById<CLVideoView11>(R.id.focusVideoView))
    }

    private var mCurrentLargeContent: IContent? = null
    /**
     * True between setSelfShare and closeShare. While set, it blocks active-speaker switching,
     * hides the bottom view, and defers close handling to mBackupsFindBottomContent.
     */
    private var mIsShareSelf = false
    /**
     * Replacement bottom content found during a self share; closeShare applies it.
     */
    private var mBackupsFindBottomContent: IContent? = null
     /**
      * Null when GestureViewBinder.bind returns null.
      */
     var bind: GestureViewBinder? =null

    /**
     * Synchronized on this instance. It is the entry for a content opening (isOpen) or closing,
     * and isJoin marks contents arriving as part of a join rather than a live open.
     */
    @Synchronized
    override fun dealWithContent(content: IContent?, isOpen: Boolean, isJoin: Boolean) {
        Log.v("dealwithcontent99","1")
        // Null contents, contents of kind "screen" and every event while ConfRoom has a focus
        // video are ignored before any state changes.
        if (content == null||content.iKind=="screen"||ConfRoom.getInstance().focusVideoInfo != null) return
        logger.debug("dealWithContent  isOpen = $isOpen isJoin = $isJoin content peerId = ${content.user()?.id}   nickName =  ${content.user()?.iNickname}   cid =  ${content.id}  kind = ${content.iKind} pause = ${content.paused()}   lpause =  ${content.localPaused()}   rpause = ${content.remotePaused()} isClose = ${content.closed()}")
        var needContent :IContent?

        if (isOpen) {
            Log.v("dealwithcontent99","2")
            // Recorded even when it will not be bound, so later closes and fallbacks can find it.
            if (!mVideos.contains(content)) {
                mVideos.add(content)
            }
            if (ConfRoom.getInstance().focusVideoInfo != null) {
                if (!isJoin &&!isFocusVideo(content)) {
                   if ( !mIsShare) {
                       content.resume(content.contentAppData)
                       setBottomUser(content.user(), content, true)
                   }else{
                       Log.v("dealWithContent","存在焦点视频不做处理")
                   }
                } else {
                    content.resume(content.contentAppData)
                }
                return
            }
            // Non-join opens are always bound. A join open is bound only if a slot is free or it
            // matches a placeholder. Example: focus is remote user A with content, bottom is a
            // local LPeer, no share, no swap, and a join content of user B arrives: every term is
            // false, so it is neither resumed nor shown.
            val isSetVideo = !isJoin
                    || (mFocusUser == null && !mIsShare)
                    || (mFocusUser is LPeer && mBottomUser == null)
                    || (mBottomUser == content.user() && (mIsShare || isSwappedFeeds) && mSmallContent == null)
                    || (mFocusUser == content.user() && !mIsShare && mLargeContent == null && !isSwappedFeeds)
                    || (mIsShare && (mBottomUser == null || mBottomUser is LPeer))
            logger.debug("dealWithContent isJoin = $isJoin isSetVideo = $isSetVideo")
            if (!isSetVideo) return
            // Resumed before binding so the track is live when it reaches the view.
            content.resume(content.getContentAppData())
            needContent = content
        } else {
            Log.v("dealwithcontent99","3")
            if (ConfRoom.getInstance().focusVideoInfo != null && isFocusVideo(content)) {

                logger.debug("pause()3")
                content.pause(content.contentAppData)
                return
            }
            // A close for content that was never tracked only pauses it and leaves the layout
            // alone.
            if (!mVideos.contains(content)) {
                Log.v("dealwithcontent99","5")
                logger.debug("pause()1")
                //  pause操作
                content.pause(content.contentAppData)
                return
            }
            Log.v("dealwithcontent99","4")
            // Removal comes before findNextContent so the closing content can't be picked as its
            // own replacement.
            mVideos.remove(content)
            logger.debug("pause()2")
            // During a self share the replacement is only remembered for closeShare, and the
            // closing content is not paused here.
            if (mIsShareSelf) {
                mBackupsFindBottomContent = findNextContent(content)
                return
            }
            //  pause操作
            content.pause(content.contentAppData)
            // The replacement is resumed so it can take the freed slot.
            needContent = findNextContent(content)
            //  resume 操作
            needContent?.resume(needContent.contentAppData)
        }

        // 没有可用内容时按关闭的内容计算位置，但不设置内容
        var isNoContent = false
        // With no replacement, the closing content is used only to compute the slot; the content
        // is then nulled, so the slot keeps the user with empty content.
        if (needContent == null) {
            Log.v("dealwithcontent99","6")
            needContent = content
            isNoContent = true
        }
        // A null user yields POS_NOT_OPT, which neither branch below handles, so nothing is
        // assigned.
        var pos =  getPos(needContent.user(),isJoin)
        Log.v("dealwithcontent99","7")
        val needUser = needContent.user()
        if (isNoContent) {
            needContent = null
        }
        logger.debug("dealWithContent pos = $pos user = $needUser needContent = ${needContent}")

        when (pos) {
            POS_FOCUS -> {
                Log.v("focusvideo999","setfocus设置POS_FOCUS")
                setFocusUser(needUser, needContent, true)
            }
            POS_BOTTOM -> {
                setBottomUser(needUser, needContent, true)
            }
        }
        requestLayoutView()
        // If the closed content still sits in a slot that was not just reassigned, that slot keeps
        // its user and drops the content. Example: the bottom content closes and its replacement
        // goes to POS_FOCUS, so the bottom becomes (user, null).
        if (!isOpen) {
            if (content == mSmallContent && pos != POS_BOTTOM) {
                setBottomUser(content.user(), null, true)
            }
            if (content == mLargeContent && pos != POS_FOCUS) {
                Log.v("focusvideo999","setfocus设置Large==")
                setFocusUser(content.user(), null, true)
            }
        }
    }

    /**
     * Matches the content's id against both ids in ConfRoom's focus info; for a Consumer, its
     * producerId is compared as well.
     */
    private fun isFocusVideo(content: IContent): Boolean {
        var p_id = ConfRoom.getInstance().focusVideoInfo?.getProducerId()
        var c_id = ConfRoom.getInstance().focusVideoInfo?.getConsumerId()
        if (content is Consumer) {
            if (content.id == c_id || content.id == p_id || content.producerId == c_id || content.producerId == p_id) {
                return true
            }
        } else if (content.id == c_id || content.id == p_id) {
            return true
        }
        return false
    }

    /**
     * The bottom is hidden when only one video exists, the bottom slot is empty, a self share is
     * open or a focus video is set. Renderers of empty or paused slots are cleared so no stale
     * frame remains; outside a share for the focus view.
     */
    private fun requestLayoutView() {
        if (mVideos.size == 1 || mBottomUser == null || mSmallContent == null || mIsShareSelf || ConfRoom.getInstance().focusVideoInfo != null) {
            mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).setVisibility(View.GONE)
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).setVisibility(View.GONE)
        } else {
            mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).setVisibility(View.VISIBLE)
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).setVisibility(View.VISIBLE)
        }

        if ((mLargeContent == null || mLargeContent!!.paused()) && !mIsShare) {
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).cleanSurfaceViewRenderer()
        }

        if ((mSmallContent == null || mSmallContent!!.paused())) {
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).cleanSurfaceViewRenderer()
        }
    }

    /**
     * A no-op when the user and content are unchanged. Before replacing, an occupied focus moves
     * to an empty bottom slot so it stays visible.
     */
    private fun setFocusUser(user: IUser?, content: IContent?, isNeedPauseOldContent: Boolean) {
        if (mFocusUser == user && mLargeContent == content) return
        val tempFocusUser = mFocusUser
        val tempFocusContent = mLargeContent
        if((mBottomUser == null) && (tempFocusUser != null)){
            setBottomUser(tempFocusUser,tempFocusContent,true)
        }else{
            logger.debug("pause() AS3")
        }

        // When the new focus is the local peer and the bottom is occupied, the bottom gets the
        // previous focus under a focus video, or is emptied otherwise.
        if (user is LPeer && mBottomUser != null) {
            Log.v("focusvideo999","setfocus设置底部==" + user.nickName)
            if(ConfRoom.getInstance().focusVideoInfo!=null){
               setBottomUser(mFocusUser,mLargeContent,true)
            }else{
                setBottomUser(null,null,true)
            }
        }
        // During a share the focus area shows the share, so the assignment goes to the bottom slot
        // instead.
        if (mIsShare) {
            mBottomUser = user
            mSmallContent = content
            setSmallVideoContent(user,content)
        } else {
            mFocusUser = user
            mLargeContent = content
            Log.v("focusvideo999","设置焦点视频获取大视频==" + mLargeContent)
            setLargeViewContent(user,content)

        }

    }
    override fun delFocusVideo(){
    }
    /**
     * bottomLayout visibility is updated before the equality check, so even a call with unchanged
     * values refreshes it against ConfRoom's focus video.
     */
    private fun setBottomUser(
        user: IUser?,
        content: IContent?,
        isNeedPauseOldContent: Boolean
    ) {
        if(ConfRoom.getInstance().focusVideoInfo!=null) {
            mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).setVisibility(View.GONE)
        }else{
            mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).setVisibility(View.VISIBLE)
        }
        if (mBottomUser == user && mSmallContent == content) return
        logger.debug("pause() AS2")
        val oldContent = mSmallContent
        // The outgoing small content is paused only if asked and only if it is remote; a local
        // Producer is never paused here.
        if (oldContent !is Producer && isNeedPauseOldContent && oldContent != null) {
            oldContent.pause(oldContent.contentAppData)
        }
        mBottomUser = user
        mSmallContent = content
        // Label and track come from the content's own user, so null content gives an empty label
        // whatever user was passed.
        setSmallVideoContent( content?.user(), content)
    }

    /**
     * A closed or ownerless content falls back to the last open video. In modes other than
     * broadcast and main, the same user's other content is preferred. In those modes, the user of
     * the newest open video is preferred, or the closing user if that newest video has no user.
     */
    private fun findNextContent(closeContent: IContent?): IContent? {
        val cUser: IUser?
        cUser = if (closeContent == null || closeContent.user() == null ||
            closeContent.closed()
        ) {
            return if (mVideos.isEmpty()) null else mVideos[mVideos.size - 1]
        } else if (!ConfRoom.getInstance().confIsBroadcastMode()
            && !ConfRoom.getInstance().confIsMainMode()
        ) {
            closeContent.user()
        } else {
            if (mVideos.size == 0) return null
            val lastContent = mVideos[mVideos.size - 1]
            lastContent.user()
                ?: return findEffectiveContent(closeContent.user(), closeContent)
        }
        return findEffectiveContent(cUser, closeContent)
    }

    /**
     * The chosen user's open content comes first; otherwise the last entry of mVideos, or null
     * when the list is empty.
     */
    private fun findEffectiveContent(
        cUser: IUser?,
        closeContent: IContent?
    ): IContent? {
        var newContent = findEffectiveContentByUser(
            cUser,
            closeContent
        )
        if (newContent != null) return newContent
        return if (!mVideos.isEmpty()) mVideos[mVideos.size - 1] else null
    }

    /**
     * Returns the user's default video content if it is open and is not the one closing; otherwise
     * the first of the user's contents still in mVideos. A null user gives null.
     */
    private fun findEffectiveContentByUser(
        user: IUser?,
        closeContent: IContent?
    ): IContent? {
        val defaultContent = user?.defaultVideoContent

        if (defaultContent != closeContent && mVideos.contains(defaultContent)) {
            return defaultContent
        }
        val contents = user?.contents
        if (contents != null) {
            for (content in contents) {
                if (mVideos.contains(content)) {
                    return content
                }
            }
        }
        return null
    }

    /**
     * The checks run in order and the first match wins. A share sends everything to the bottom,
     * and an empty focus takes anything. With the local peer in focus, a remote user goes to the
     * bottom only when swapped. The bottom user returns to focus when it is the only video, and a
     * local peer fills an empty bottom. Any other user goes to focus, or to the bottom when
     * swapped.
     */
    private fun getPos(user:IUser?,jion:Boolean): Int {
        if (user == null) return POS_NOT_OPT
        if (mIsShare) return POS_BOTTOM
        if(mFocusUser == null) return POS_FOCUS
        if(mFocusUser is LPeer) return if (isSwappedFeeds && user !is LPeer) POS_BOTTOM else POS_FOCUS
        if (mFocusUser == user) return POS_FOCUS
        if (mBottomUser == user) {
            return if (mVideos.size == 1) POS_FOCUS else POS_BOTTOM
        }
        if (mBottomUser == null && user is LPeer) return POS_BOTTOM
        return if(isSwappedFeeds)  POS_BOTTOM else  POS_FOCUS
    }

    /**
     * Only logs; all removal handling happens in dealWithContent.
     */
    override fun removeContent(content: IContent?) {
        logger.debug("removeContent")
    }

    /**
     * INVISIBLE keeps the layout space. The bottom view is touched only if visible, so switch_
     * restores exactly what was hidden.
     */
    override fun clear() {
        currentActiveSpeaker = null
        val focusUser = mFocusUser
        val bottomUser = mBottomUser
        mFocusUser = focusUser
        mBottomUser = bottomUser
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.INVISIBLE
        if (mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility == View.VISIBLE) mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility = View.INVISIBLE
    }

    /**
     * Resets the swap and rebuilds the user map and the video list from the arguments, then binds
     * them. Example: [Producer P, Consumer C1, Consumer C2] puts C1 in focus and P at the bottom,
     * and C2 stays unbound.
     */
    override fun switch_(users: HashMap<String, IUser>, datas: ArrayList<IContent>) {
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.VISIBLE
        if (mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility == View.INVISIBLE) mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility = View.VISIBLE
        logger.debug("switch")
        isSwappedFeeds = false
        mUsers.clear()
        for (user in users.values) {
            mUsers[user.id] = user
        }
        mVideos.clear()
        for (content in datas) {
            mVideos.add(content)
            if (!content.paused() && content is Consumer) {
                logger.debug("pause() AS4")
            }
        }
        val c =
            mVideos.find { it -> it is Consumer }
        // The first Consumer takes the focus; only when none exists does the first Producer take
        // it.
        var largeContent = if (c == null) {
            mVideos.find { it -> it is Producer }
        } else {
            c
        }
        setFocusUser(largeContent?.user(), largeContent, true)
        var smContent = if (largeContent !is Producer) {
            mVideos.find { it -> it is Producer }
        } else {
            null
        }
        // With a local Producer in focus, the bottom is emptied; otherwise it gets the first
        // Producer, or null.
        if (largeContent !is Producer) {
            setBottomUser(smContent?.user(), smContent, true)
        }else{
            setBottomUser(null,null, true)
        }
        largeContent?.resume(largeContent.contentAppData)
        smContent?.resume(smContent.contentAppData)
    }

    /**
     * Skipped during a share. The ConstraintSet is cloned from the layout resource, so applying it
     * resets the constraints to the XML values and drops any position set by dragging.
     */
    override fun refreshUI(origure: Int) {
        if (mIsShare) return
        Log.v("onjoinsucceed","refreshUI")
        logger.debug("refreshUI")
        val bottomLayoutParams = ConstraintLayout.LayoutParams(129, 73)
        val set = ConstraintSet()
        set.clone(mContext, R.layout.item_video_mode_pips)
        set.connect(mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 10)

        // Sizes are in pixels: 387x219 in landscape and 219x387 in portrait, pinned 10 from the
        // right edge.
        if (origure == Configuration.ORIENTATION_LANDSCAPE) {
            set.constrainHeight(mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).id, 219)
            set.constrainWidth(mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).id, 387)
        } else {
            set.constrainHeight(mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).id, 387)
            set.constrainWidth(mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).id, 219)
        }
        set.applyTo(mRootView.findViewById<ConstraintLayout>(R.id.rootConstraintLayout))

        // Picks the view showing a Peer's content, focus first and then bottom, so that user's
        // best content can be reselected.
        val currentContent = mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).getContent()

        val videoView:CLVideoView11? = when (currentContent?.user()) {
            is Peer -> {
                mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
            }
            else -> {
                val content = mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).getContent()
                when (content?.user()) {
                    is Peer -> {
                        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView)
                    }
                    else -> null
                }
            }
        }
        videoView?.let { clVideoView: CLVideoView11 ->
            val resumeContent = findEffectiveContentByUser(clVideoView.getContent()?.user(), null)
            // When the user's effective content differs from what is shown, the shown content is
            // paused, the effective one is resumed, and the same view is rebound.
            if (resumeContent != clVideoView.getContent()) {
                logger.debug("pause() AS1")
               val c = clVideoView.getContent()
                if(c!=null){
                clVideoView.getContent()?.pause(clVideoView.getContent()?.contentAppData)
                }
                resumeContent?.resume(resumeContent.getContentAppData())
                if (clVideoView == mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)) {
                    setLargeViewContent(resumeContent?.user(), resumeContent)
                } else {
                    setSmallVideoContent(resumeContent?.user(), resumeContent)
                }
            }
        }
        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).setScalingType(CLVideoView11.SCALING_FIT)
        requestLayoutView()
    }

    /**
     * Rebinding the focus makes setLargeViewContent reapply the profile from
     * ConfRoom.isHighProfile; the type argument is not read.
     */
    override fun setHighProfile(type: String) {
        setLargeViewContent(mFocusUser, mLargeContent)
    }

    /**
     * Only the layout params change; they take effect on the next layout pass. Example: a 2400 px
     * screen height gives a focus height of 1800 when not full.
     */
    fun updateFocusVideoLayout(isfull: Boolean) {
        if (isfull) {
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            val displayMetrics: DisplayMetrics = mRootView.resources.displayMetrics
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).layoutParams.height = displayMetrics.heightPixels * 3 / 4
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Records the user only; nothing is bound until its content opens.
     */
    override fun userJoin(user: IUser?) {
        if (user == null) return
        mUsers[user.id] = user
    }

    /**
     * A leaving focus user empties the focus slot; a leaving bottom user is not cleared here.
     */
    override fun userLeave(user: IUser?) {
        if (user == null) return
        mUsers.remove(user.id)
        if (user.id == mFocusUser?.id) {
            setFocusUser(null, null, true)
        }

        requestLayoutView()
    }

    /**
     * The video is resumed first. During a share, the focus pair is saved into the backups for
     * restoreAfterSharing and the bottom is emptied.
     */
    override fun focusVideo(focusVideoInfo: FocusVideoInfo?, video: IContent?) {
        logger.debug("focusVideo")
        video?.resume(video.contentAppData)

        if (mIsShare) {
            mBackupsFocusUser = video?.user()
            mBackupsFocusContent = video
            setBottomUser(null, null, true)
        } else {
            val tempUser = mFocusUser
            val tempLargeContent = mLargeContent
            // A local focus moves to the bottom without pausing. The bottom is then emptied unless
            // it holds the local peer.
            if (tempUser is LPeer) {
                setBottomUser(tempUser, tempLargeContent, false)
            }
            if (mBottomUser !is LPeer) {
                setBottomUser(null, null, true)
            }
        }


        setFocusUser(video?.user(), video, false)
        requestLayoutView()
    }

    override fun setToolMenuState(isShow: Boolean) {
        if (isShow){
            mRootView.findViewById<View>(R.id.bottomView).visibility = View.VISIBLE

        }else{
            mRootView.findViewById<View>(R.id.bottomView).visibility = View.GONE

        }
    }

    override fun getActiveSpeaker(): IUser? {
        return currentActiveSpeaker
    }

    override fun onActiveSpeaker(activeSpeaker: IUser?){
        // Ignored during a self share. While a focus or selected video is set, it shows a toast
        // and returns without recording the speaker.
        if (mIsShareSelf) return
        if (ConfRoom.getInstance().selectVideoInfo != null || ConfRoom.getInstance().focusVideoInfo != null) {
            Toast.makeText(mContext?.applicationContext, "目前正处在焦点视频，或者选定视频，不显示演讲者", Toast.LENGTH_LONG).show()
            return
        }
        currentActiveSpeaker = activeSpeaker
        logger.debug("onActiveSpeaker $activeSpeaker")
        // 设置主视图
        val pos = getPos(activeSpeaker, false)
        val content = findEffectiveContentByUser(activeSpeaker, null)
        content?.resume(content.getContentAppData())
        when (pos) {
            POS_FOCUS -> {
                setFocusUser(activeSpeaker, content, true)
            }
            POS_BOTTOM -> {
                setBottomUser(activeSpeaker, content, true)
            }
        }
        requestLayoutView()
    }

    override fun focusUser(activeSpeaker: IUser?) {
    }

    override fun view(): View {
        return mRootView
    }

    private var mLocalClickListener: LocalClickListener? = null
    /**
     * Read at click time by the focus view's click handler set in initView.
     */
    override fun setOnLocalClickListener(listener: LocalClickListener?) {
        mLocalClickListener = listener
    }

    /**
     * Close Share
     */
    fun closeShare() {
        // A replacement recorded during the self share is applied to the bottom first.
        mIsShareSelf = false
        if (mBackupsFindBottomContent != null) {
            setBottomUser(mBackupsFindBottomContent!!.user(), mBackupsFindBottomContent, true)
        }
        logger.debug("closeShare " + Thread.currentThread().name + "")
        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility = View.GONE
        mRootView.findViewById<FrameLayout>(R.id.systemIncompatibilityView).visibility = View.GONE
        mIsShare = false
        mRootView.findViewById<View>(R.id.mShareBackgroundView).visibility = View.GONE
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.VISIBLE
        mRootView.findViewById<WhiteboardWebView>(R.id.shareView).visibility = View.GONE
        val mCurrentContent = mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).getContent()
        // If the focus view was showing the local screen Producer, every local producer with
        // source "screen" or "smic" is closed. They are collected first, so the scan finishes
        // before any producer is closed.
        if (mCurrentContent is Producer) {
            if (mCurrentContent.getAppData()?.source == "screen") {
                if (mCurrentContent.user() is LPeer) {
                    val producers: List<Producer> = (mCurrentContent.user() as LPeer).producers()
                    val removeProducers: ArrayList<Producer> = ArrayList()
                    for (producer in producers) {
                        if (producer?.getAppData()?.source == "screen" || producer?.getAppData()?.source == "smic") {
                            logger.debug("closeShare contents id = " + producer.id + " trackId = " + producer!!.getMediaTrack()?.id() + " kind = " + producer.kind()+" source = "+producer?.getAppData()?.source)
                            removeProducers.add(producer)
                        }
                    }
                    for (producer in removeProducers) {
                        producer.close(producer?.getAppData())
                    }
                    removeProducers.clear()
                }
            }

        }
        // Restoring runs after mIsShare is false, so setFocusUser writes to the focus slot again.
        restoreAfterSharing()
        mRootView.findViewById<WhiteboardWebView>(R.id.shareView).release()
        mCurrentShareType = ""
    }

    /**
     * Before shared
     */
    @Synchronized
    private fun backupsForShare() {
        // Guarded so a second openShare before closeShare keeps the first backup;
        // restoreAfterSharing clears the flag.
        if (isBackupsForShare) return
        isBackupsForShare = true
        mBackupsFocusUser = mFocusUser
        mBackupsBottomUser = mBottomUser
        mBackupsFocusContent = mLargeContent
        mBackupsBottomContent = mSmallContent
        // Order of choice: large Consumer, small Consumer, then large Producer; otherwise null.
        val selfContent =
            if (mLargeContent is Consumer) {
                mLargeContent
            } else if (mSmallContent is Consumer)
                    mSmallContent
            else if (mLargeContent is Producer)
                        mLargeContent
            else if (mLargeContent is Producer) {
                mLargeContent
            } else {
                null
            }
        // mIsShare is still false here, because openShare sets it last, so this empties the focus
        // slot itself.
        setFocusUser(null, null, false)
        // Only a Consumer or null moves to the bottom; a Producer leaves the bottom as
        // setFocusUser left it.
        if (selfContent !is Producer)
        setBottomUser(selfContent?.user(), selfContent, false)
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setScalingType(CLVideoView11.SCALING_FIT)
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setMirror(false)
        requestLayoutView()
    }

    /**
     * After shared
     */
    private var mBackupsFocusUser: IUser? = null
    /**
     * Saved by backupsForShare, or by focusVideo during a share, and read by restoreAfterSharing.
     */
    private var mBackupsFocusContent: IContent? = null
    private var mBackupsBottomUser: IUser? = null
    private var mBackupsBottomContent: IContent? = null
    /**
     * Clears the focus first, then picks one of four restore plans depending on the focus video
     * and on where the local peer was before the share.
     */
    private fun restoreAfterSharing() {
        setFocusUser(null, null, true)
        if (ConfRoom.getInstance().focusVideoInfo != null) {
            val producer = mVideos.find { it -> it is Producer }
            setFocusUser(mBackupsFocusUser, mBackupsFocusContent, false)
            setBottomUser(producer?.user(), producer, false)
        } else if ((mBackupsFocusUser is LPeer)) {
            val tempFocusContent = mBackupsFocusContent
            val bottomUser = if (mBackupsFocusUser != mBottomUser) mBottomUser else null
            val bottomContent = if (bottomUser != null) mSmallContent else null
            setFocusUser(mBackupsFocusUser, tempFocusContent, true)
            bottomContent?.resume(bottomContent.contentAppData)
            setBottomUser(bottomUser, bottomContent, false)
        } else if (mBackupsBottomUser is LPeer) {
            val tempFocusUser = if (mBottomUser == null) mBackupsBottomUser else mBottomUser
            var tempFocusContent = if (mBottomUser == null) mBackupsBottomContent else mSmallContent
            val tempBottomUser = if (mBottomUser == null) null else mBackupsBottomUser
            var tempBottomContent =
                if (mBottomUser == null) null else mBackupsBottomContent
            if (tempFocusUser == tempBottomUser) {
                setFocusUser(tempFocusUser, tempFocusContent, true)
                setBottomUser(null, null, false)
            } else {
                setFocusUser(tempFocusUser, tempFocusContent, true)
                setBottomUser(tempBottomUser, tempBottomContent, false)
            }
        } else {
            // Otherwise the first remote content takes focus and the first Producer the bottom. If
            // there is no remote content, the Producer takes focus and the bottom is left as is.
            var p: Pair<IContent?, IContent?>
            var consumer = mVideos.find { it -> it !is Producer }
            var producer = mVideos.find { it -> it is Producer }
            p = if (consumer == null) {
                Pair(producer, consumer)
            } else {
                Pair(consumer, producer)
            }
            if (p.first != null) {
                p.first!!.resume(p.first!!.contentAppData)
                setFocusUser( p.first!!.user(), p.first, true)
            }
            if (p.second != null) {
                p.second!!.resume(p.second!!.contentAppData)
                setBottomUser(p.second!!.user(), p.second!!, false)
            }
        }
        requestLayoutView()
        isBackupsForShare = false
    }

    /**
     * Volatile because it is read in backupsForShare and reset from restoreAfterSharing.
     */
    @Volatile
    private var isBackupsForShare = false
    /**
     * Set to true at the end of openShare and false in closeShare. While true, getPos returns
     * POS_BOTTOM and focus writes go to the bottom slot.
     */
    private var mIsShare = false

    /**
     * 标记为自己发起的共享
     */
    fun setSelfShare() {
        // Hides and clears the bottom view and discards any deferred replacement left from an
        // earlier share.
        mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).visibility = View.GONE
        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).cleanSurfaceViewRenderer()
        mBackupsFindBottomContent = null
        mIsShareSelf = true
    }

    /**
     * Records, for document-type shares, whether the bottom view was visible when the share
     * opened.
     */
    private var preVisible = false
    /**
     * @see SHARE_TYPE_NONE
     * @see SHARE_TYPE_LOCAL_DOCUMENT
     * @see SHARE_TYPE_CLOUD_DOCUMENT
     * @see SHARE_TYPE_WHITEBOARD
     * @see SHARE_TYPE_DOCUMENT
     * @see SHARE_TYPE_APPLICATION
     * @see SHARE_TYPE_WEB_PAGE
     */
    fun openShare(isSelf: Boolean, shareType: String, extras: Any?) {
        // The backup must run before any share UI changes so the prior layout is captured.
        mRootView.findViewById<FrameLayout>(R.id.systemIncompatibilityView).visibility = View.GONE
        backupsForShare()
        mCurrentShareType = shareType
        // Check and set UI of share
        when (shareType) {
            // Document types show WhiteboardWebView in place of the focus video. When extras is an
            // IUser, the label shows that user's nickname.
            SHARE_TYPE_LOCAL_DOCUMENT, SHARE_TYPE_CLOUD_DOCUMENT, SHARE_TYPE_WHITEBOARD, SHARE_TYPE_DOCUMENT ->
        {
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.GONE
            mRootView.findViewById<WhiteboardWebView>(R.id.shareView).visibility = View.VISIBLE
            preVisible = mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility == View.VISIBLE
            mRootView.findViewById<TextView>(R.id.bottomNickName).visibility = View.GONE
            mRootView.findViewById<WhiteboardWebView>(R.id.shareView).setWhiteboardClickListener(mWhiteboardClickListener)
            mRootView.findViewById<WhiteboardWebView>(R.id.shareView).openShare(isSelf, shareType)
            if (extras is IUser) {
                mRootView.findViewById<TextView>(R.id.mLargeNickname).text = extras.iNickname
            }
        }
            // Application and web-page shares show the user's screen content. A remote screen is
            // resumed and bound to the focus view; a local screen Producer is set on the focus
            // view, which is then hidden behind a background view.
            SHARE_TYPE_WEB_PAGE, SHARE_TYPE_APPLICATION ->
        {
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.VISIBLE
            mRootView.findViewById<WhiteboardWebView>(R.id.shareView).visibility = View.GONE
            if (extras is IUser) {
                val contents: IContent? = extras.screen
                logger.debug("openShare contents id = " + contents?.id + " trackId = " + contents?.mediaTrack?.id())
                contents?.run {
                    if (mediaTrack is VideoTrack) {

                        // focus item so it will be resumed.
                        if (paused()) {
                            resume(contentAppData)
                        }
                        logger.debug("openShare mt state = " + mediaTrack?.state() + " enable = " + mediaTrack?.enabled() + " content lpaused = " + contents.localPaused() + "  rpaused = " + contents.remotePaused())
                        if (this !is Producer) {
                            if (contents != mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).getContent()) {
                                resume(contentAppData)
                                setLargeViewContent(user(), this)
                            }
                        } else {
                            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setContent(contents)
                            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.GONE
                            mRootView.findViewById<View>(R.id.mShareBackgroundView).visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        }
        // Set last, so the backup and binding above run with the routing used outside a share.
        // SHARE_TYPE_NONE, or an unknown type, still reaches here.
        mIsShare = true
    }

    /**
     * Safe call, so a missing share view does nothing.
     */
    fun clearLocalShare() {
        mRootView.findViewById<WhiteboardWebView?>(R.id.shareView)?.clearHistoryData()
    }

    /**
     * 将选中的视频显示到大画面
     *
     * @param content
     */
    override fun selectVideoInActive(content: IContent?) {
        // When the bottom holds content and the choice differs from the focus, the current focus
        // is moved to the bottom. The fields are then written directly, without the pausing or
        // local-peer rules of setFocusUser.
        if (mSmallContent != null && mLargeContent != content) {
            mSmallContent = mLargeContent
            mBottomUser = mFocusUser
            setSmallVideoContent(mBottomUser, mSmallContent)
        }
        mLargeContent = content
        mFocusUser = content?.user()
        setLargeViewContent(content?.user(),content)

    }

    /**
     * The label is nickname-device; with both null it is just "-". A remote content gets the "low"
     * profile.
     */
    private fun setSmallVideoContent(user: IUser?, content: IContent?) {
        if (mIsShare) {
            mRootView.findViewById<FrameLayout>(R.id.systemIncompatibilityView).visibility = View.GONE
        }
        logger.debug("setSmallVideoContent userID = ${user?.id} userNickname = ${user?.iNickname}")
        mRootView.findViewById<TextView>(R.id.bottomNickName).text = "${user?.iNickname ?: ""}-${content?.contentAppData?.deviceName ?: ""}"
        if (content is Consumer) {
            content?.setPreferredProfile("low")
        }
        setContentVideoView(mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView), content)
    }

    /**
     * A remote content gets its profile from ConfRoom.isHighProfile: 2 gives high, 1 medium and 0
     * default; any other value leaves the profile untouched.
     */
    private fun setLargeViewContent(user: IUser?, content: IContent?) {
        logger.debug("setLargeViewContent userID = ${user?.id} userNickname = ${user?.iNickname}")
        mRootView.findViewById<TextView>(R.id.mLargeNickname).text = "${user?.iNickname ?: ""}-${content?.contentAppData?.deviceName ?: ""}"
        if (content is Consumer) {
            if (ConfRoom.getInstance().isHighProfile == 2){
                logger.debug("setLargeViewContent userID =1")
                content.setPreferredProfile("high")
            }else if (ConfRoom.getInstance().isHighProfile == 1) {
                logger.debug("setLargeViewContent userID =2")
                content.setPreferredProfile("medium")
            }else if (ConfRoom.getInstance().isHighProfile == 0) {
                logger.debug("setLargeViewContent userID =2")
                content.setPreferredProfile("default")
            }
        }

        if (content is Producer) {
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setScalingType(CLVideoView11.SCALING_FIT)
        } else {
           mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setScalingType(CLVideoView11.SCALING_FIT)
        }
        setContentVideoView(mRootView.findViewById<CLVideoView11>(R.id.focusVideoView), content)
    }

    /**
     * Content, mirror and track are set together; null content means no mirror and a null track.
     */
    private fun setContentVideoView(cv: CLVideoView11, content: IContent?) {
        cv.setContent(content)
        cv.setMirror(if (content == null) false else content.mirror())
        cv.setVideoTrack(if (content == null) null else content.mediaTrack)
    }

    /**
     * Synchronized like dealWithContent, so reads don't overlap a content update.
     */
    @Synchronized
    fun getVideoContent(cv: CLVideoView11): IContent? {
        return cv.getContent()
    }

    /**
     * A click on the whiteboard's parent makes the bottom video visible again.
     */
    private inner class KHBLocalWhiteboardWebViewVideoView : WhiteboardClickListener {
        override fun onClickParent() {
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility = View.VISIBLE
        }
    }

    fun setWhiteboardFileChooser(whiteboardFileChooser:WhiteboardFileChooser ) {
        mRootView.findViewById<WhiteboardWebView>(R.id.shareView).whiteboardFileChooser =
            whiteboardFileChooser
    }

    /**
     * Called without an argument, it hides the incompatibility notice.
     */
    fun systemIncompatibility(isShow: Boolean = false) {
        mRootView.findViewById<FrameLayout>(R.id.systemIncompatibilityView).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Only forwards while a share is open.
     */
    fun updateWhiteboardToolBarStatus() {
        if (mIsShare) {
            mRootView.findViewById<WhiteboardWebView>(R.id.shareView).updateToolBarStatus()
        }
    }

    /**
     * The POS_ values are what getPos returns, and the SHARE_TYPE_ strings are matched by
     * openShare. SHARE_TYPE_NONE has no branch there.
     */
    companion object {
        const val POS_FOCUS = 0
        const val POS_BOTTOM = 1
        const val POS_NOT_OPT = -1
        const val SHARE_TYPE_NONE = "none"
        const val SHARE_TYPE_LOCAL_DOCUMENT = "local-doc"
        const val SHARE_TYPE_CLOUD_DOCUMENT = "cloud-doc"
        const val SHARE_TYPE_WHITEBOARD = "whiteboard"
        const val SHARE_TYPE_DOCUMENT = "document"
        const val SHARE_TYPE_WEB_PAGE = "webpage"
        const val SHARE_TYPE_APPLICATION = "application"
    }

    /**
     * Lazy, so each is created on first use inside initView.
     */
    private val logger: Logger by lazy { Logger("[khb|ui|view|ASV3]") }
    private val mLayoutInflater: LayoutInflater by lazy { LayoutInflater.from(mContext) }
    private val mWhiteboardClickListener: WhiteboardClickListener by lazy { KHBLocalWhiteboardWebViewVideoView() }
    /**
     * Inflated with no parent, so the root's layout params from the XML are not applied until a
     * container adds the view.
     */
    private val mRootView: View by lazy {
        mLayoutInflater.inflate(
            R.layout.item_video_mode_pips,
            null,
            false
        )
    }
    /**
     * Placed last, so every property initializer above has run before initView uses the listeners,
     * the binder field and the root view.
     */
    init {
        initView()
    }

}
