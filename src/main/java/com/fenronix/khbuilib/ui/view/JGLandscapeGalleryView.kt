/*
 * Shows a conference layout with one large focus video view above a participant strip, a
 * RecyclerView whose items come from mVideoDatas through MyAdapter2. Calls about content, users,
 * the active speaker and room switches edit that list by user ID and then tell the adapter which
 * rows changed. The large view is always set through setContentVideoView. backContent remembers
 * what it should show once a share ends. While mIsShare is true, most updates to the large view
 * are skipped. When a focus, locked or temporary selection is set on ConfRoom, automatic changes
 * to the large view are also skipped.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.ui.view.recyclerview.adapter.MyAdapter2
import com.fenronix.khbuilib.ui.view.recyclerview.adapter.VideoDisplayItem
import com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager.MyGridLayoutManager
import com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager.MyRecyclerView
import com.fenronix.khbuilib.ui.wm.KHBVideoView
import com.fenronix.khbuilib.ui.wm.LocalClickListener
import com.fenronix.media.Consumer
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.LPeer
import com.fenronix.media.Logger
import com.fenronix.media.Producer
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo
import com.fenronix.media.handlers.webRtc.CLVideoView11

import java.util.ArrayList
import java.util.HashMap

import org.webrtc.VideoTrack

/**
 * Every child view is looked up by id on the lazily inflated root each time it is needed. The init
 * block runs initView, so inflation, the adapter and the listeners are all set up during
 * construction.
 */
class JGLandscapeGalleryView(private var isBack: Boolean, context: Context):  KHBVideoView {

    private val logger by lazy {
        Logger("JGLandscapeGalleryView")
    }

    /**
     * Set by openShare and cleared by closeShare. While it is true, dealWithContent and
     * onActiveSpeaker return at once, and taps and focus changes leave the large view alone.
     */
    private var mIsShare: Boolean = false
    /**
     * openShare sets this and closeShare resets it to empty. A whiteboard click of type 3 reads it
     * to decide between click code 3 and click code 2.
     */
    private var mCurrentShareType:String = ""
    /**
     * Stores the last user passed to onActiveSpeaker outside a share. getActiveSpeaker returns it.
     */
    private var currentActiveSpeaker:IUser?=null

    /**
     * Only read by the isSetVideo test in dealWihtLargeContent, as is mLargeContent below.
     */
    private var mFocusUser:IUser?=null
    /**
     * Holds the content the large view should show again after a share. It is updated when a
     * participant is focused, tapped, opened or picked by switch_, and restoreAfterSharing shows
     * and resumes it.
     */
    private var backContent:IContent?=null
    private var mLargeContent: IContent? = null

    private var mLocalClickListener: LocalClickListener? = null

    /**
     * The same list instance is handed to MyAdapter2. Each edit here must be followed by an
     * adapter notify call. Items whose mIContent is null stand for users who have no video.
     */
    private var mVideoDatas = arrayListOf<VideoDisplayItem>()

    private var mContext: Context? = context

    private val mLayoutInflater by lazy {
        LayoutInflater.from(mContext)
    }

    /**
     * The layout is inflated with no parent and attachToRoot set to false, so whoever calls view()
     * has to add the returned root to a container.
     */
    private val mRootView: View by lazy {
        mLayoutInflater.inflate(R.layout.item_video_mode_v, null,false)
    }

    /**
     * The adapter is built on whatever list instance mVideoDatas holds when it is first accessed.
     * Later edits reach the adapter only while mVideoDatas keeps that instance.
     */
    private val mVideoAdapter by lazy {
        MyAdapter2(mVideoDatas)
    }

    /**
     * Maps whiteboard clicks to local click codes. Type 3 sends 3 during a "local-doc" or
     * "cloud-doc" share and 2 for any other share type. Type 1 is ignored. Any other type sends
     * null. For example, type 3 during a "whiteboard" share sends 2.
     */
    private val mWhiteboardClickListener by lazy {
        object : WhiteboardClickListener {
            override fun onWhiteboardLoaded() {}
            override fun onWhiteboardClick(type: Int, data: String) {
                if(type == 3){
                    if(mCurrentShareType == "local-doc" || mCurrentShareType == "cloud-doc") {
                        mLocalClickListener?.onClick(3)
                    }else {
                        mLocalClickListener?.onClick(2)
                    }
                    return
                }
                if(type == 1){
                    return
                }
                mLocalClickListener?.onClick(null)
            }

        }
    }


    /**
     * Running initView here forces the lazy root, inflater and adapter to exist before any
     * KHBVideoView call arrives.
     */
    init {
        initView()
    }

    /**
     * Marks the item of the focused user as active and clears every other item's active flag. It
     * also clears the click flag on the item that had it. Only the previously active item, the new
     * active item and the clicked item are redrawn. The new active content becomes backContent and
     * goes to the large view unless a share is showing; with no match, null is shown.
     */
    override fun focusUser(focusUser: IUser?) {
        // activeValue is the focused user's item, tempValue is the item that was active before,
        // and focusValue is the item whose click flag gets cleared.
        var focusValue: VideoDisplayItem? = null
        var activeValue:VideoDisplayItem? = null
        var tempValue:VideoDisplayItem? = null

        for (i in mVideoDatas) {
            // The match is by user ID. If focusUser is null, any item whose mUser is null also
            // matches. If several items match, the last one becomes activeValue.
            if(i.mUser?.getID() == focusUser?.getID()){
                activeValue = i
                activeValue.mIsActive = true
            }else{
                if(i.mIsActive){
                    tempValue = i
                }
                i.mIsActive = false
            }
            if(i.mClick){
                focusValue = i
                focusValue.mClick = false
            }

        }
        // indexOf returns -1 for any of the three references that stayed null.
        val tValue = mVideoDatas.indexOf(tempValue)
        val aValue = mVideoDatas.indexOf(activeValue)
        val fValue = mVideoDatas.indexOf(focusValue)

        mVideoAdapter?.notifyItemChanged(tValue)
        mVideoAdapter?.notifyItemChanged(aValue)
        mVideoAdapter?.notifyItemChanged(fValue)

        // If no item matched, backContent becomes null.
        backContent = activeValue?.let {
            it.mIContent
        }
        Log.v("jglandscape99","进入9999999999997")

        var focusVideoView =  mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
        // During a share the large view keeps the shared content. backContent is already updated,
        // so closeShare brings this focus back.
        if(!mIsShare) {
            setContentVideoView(focusVideoView,activeValue?.mIContent)
        }

    }

    /**
     * The content argument is not used. Every row is redrawn so the adapter can show the current
     * flags again.
     */
    override fun selectVideoInActive(content: IContent?) {
        Log.v("selectVideoInActive", "进入")
        mVideoAdapter?.notifyDataSetChanged()
    }



    private fun initView() {
        // Item height is a quarter of the screen width. For example, a width of 1080 px gives 270
        // px. A missing context gives 0.
        val displayMetrics = mContext?.resources?.displayMetrics
        val w  = displayMetrics?.widthPixels ?: 0
        mVideoAdapter.itemHeight = w/4


        // The strip starts as a horizontal list. configRecyclerViewLayoutManager later replaces
        // this with a vertical grid.
        val mLayoutManager = LinearLayoutManager(mContext)
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mRootView?.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.apply {
            layoutManager = mLayoutManager
        }

        mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.apply {
            adapter = mVideoAdapter
        }

        // A tap on the full-size area passes the tapped View itself to the local click listener.
        mRootView?.findViewById<View>(R.id.fullView)?.setOnClickListener(object :View.OnClickListener {
            override fun onClick(view: View?) {
                mLocalClickListener?.onClick(view)
            }
        })

        mVideoAdapter?.setItemClickVideo(object :MyAdapter2.OnItemClickVideo {
            override fun onItemClickVideo(pos: Int, videoDisplayItem: VideoDisplayItem) {
                // A tapped item only takes the large view while no share, no focus video and no
                // locked selection is set.
                if(!mIsShare && ConfRoom.getInstance().focusVideoInfo == null && ConfRoom.getInstance().selectVideoInfo == null) {
                    backContent = videoDisplayItem.mIContent
                    val focusVideoView = mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
                    setContentVideoView(focusVideoView,videoDisplayItem.mIContent)
                }
            }
        })

        // Each touch-down on the strip is reported to the listener. Returning false leaves the
        // event unconsumed, so scrolling and item clicks still work.
        mRootView?.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.setOnTouchListener(object :View.OnTouchListener{
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    mLocalClickListener?.onClick(view)
                }
                return false
            }

        }

        )

        // SCALING_FIT is set once here. Every later content change reuses the same view.
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setScalingType(CLVideoView11.SCALING_FIT)
    }

    fun setWhiteboardFileChooser(whiteboardFileChooser: WhiteboardFileChooser){
        mRootView.findViewById<WhiteboardWebView>(R.id.shareView2).setWhiteboardFileChooser(whiteboardFileChooser)
    }

    fun systemIncompatibility(isShow:Boolean = false){
        // The default of false hides the incompatibility overlay.
        mRootView.findViewById<FrameLayout>(R.id.systemIncompatibilityView).visibility = if(isShow){View.VISIBLE}else{View.GONE}
    }

    /**
     * Document-type shares show the whiteboard web view and hide the focus video. Application and
     * webpage shares show the sharing user's screen content in the focus view. Any other share
     * type only records the type and sets mIsShare. backContent is kept untouched so it can be
     * restored later.
     */
    fun openShare(isSelf: Boolean, shareType: String, extras: Any?) {

        mRootView.findViewById<FrameLayout>(R.id.systemIncompatibilityView).visibility = View.GONE
        mCurrentShareType = shareType

        when (shareType) {
            "whiteboard", "document", "local-doc", "cloud-doc" -> {
                val focusVideoView = mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
                focusVideoView.visibility = View.GONE

                mRootView.findViewById<WhiteboardWebView>(R.id.shareView2).visibility = View.VISIBLE
                mRootView.findViewById<WhiteboardWebView>(R.id.shareView2)
                    .setWhiteboardClickListener(mWhiteboardClickListener)
                mRootView.findViewById<WhiteboardWebView>(R.id.shareView2).openShare(isSelf, shareType)

            }
            "application", "webpage" -> {

                val focusVideoView = mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
                focusVideoView.visibility = View.VISIBLE
                mRootView.findViewById<WhiteboardWebView>(R.id.shareView2).visibility = View.GONE

                // Only an IUser extra is used. Its getScreen() content is what gets shown.
                if (extras is IUser) {//应用共享和屏幕共享
                    var contents = extras.getScreen()

                    logger.debug("openShare contents id = " + contents?.getID() + " trackId = " + (contents?.getMediaTrack()?.id()))
                    if (contents is IContent) {

                        val mt = contents.getMediaTrack()
                        if (mt is VideoTrack) {
                            // A paused screen content is resumed before anything is bound to it.
                            if (contents.paused()) {
                                contents.resume(contents.getContentAppData())
                            }
                            logger.debug(("openShare mt state = " + mt?.state() + " enable = "
                                    + mt?.enabled() + " content lpaused = "
                                    + contents.localPaused() + "  rpaused = " + contents.remotePaused()))
                            // For a local Producer, setContent is called directly and the view is
                            // then hidden. Mirroring and the video track are not set here.
                            if (contents is Producer) {
                                focusVideoView.setContent(contents)
                                focusVideoView.visibility = View.GONE
                            } else if(contents != mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).getContent()) {
                                contents.resume(contents.getContentAppData())
                                setContentVideoView(focusVideoView,contents)
                            }
                        }
                    }
                }
            }
        }
        // This is set for every share type, including types that match no branch above.
        mIsShare = true
    }

    /**
     * 共享关闭
     */
    fun closeShare() {

        logger.debug("closeShare " + Thread.currentThread().name)
        mRootView.findViewById<FrameLayout>(R.id.systemIncompatibilityView).visibility = View.GONE

        mIsShare = false
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.VISIBLE
        mRootView.findViewById<WhiteboardWebView>(R.id.shareView2).visibility = View.GONE

        // The content checked is whatever the focus view currently holds. Cleanup happens only
        // when that is a local Producer whose appData source is "screen".
        var mShareContent = mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).getContent()
        if (mShareContent is Producer && mShareContent.getAppData()?.source == "screen"
        ) {//本地分享
            var user = mShareContent.user()
            if (user is LPeer) {
                var producers = user.producers()
                val close_pd = mutableListOf<Producer>()
                // Every producer of the local peer with source "screen" or "smic" is collected
                // first. They are closed in a separate loop, so closing never runs inside the loop
                // over producers().
                for (pd in producers) {
                    if (pd.getAppData()?.source == "screen" || pd.getAppData()?.source == "smic"
                    ) {
                        logger.debug("closeShare contents id = " + pd.getID() + " trackId = " + (pd.getMediaTrack()?.id()) + " kind = " + pd.kind() + " source = " + pd.getAppData()?.source)
                        close_pd.add(pd)
                    }
                }
                for (pd in close_pd) {
                    // 结束共享要及时关闭生产者并清理保留的资源
                    pd.close(pd.getAppData())
                }
                close_pd.clear()
            }
        }

        // The large view goes back to backContent before the whiteboard is released. A null
        // backContent leaves the view empty.
        restoreAfterSharing()

        mRootView.findViewById<WhiteboardWebView>(R.id.shareView2).release()
        mCurrentShareType = ""
    }

    fun clearLocalShare(){
        // This clears the whiteboard's stored history data but does not change which view is
        // visible.
        mRootView?.findViewById<WhiteboardWebView>(R.id.shareView2)?.clearHistoryData()
    }

    private fun restoreAfterSharing() {


        var focusVideoView = mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
        Log.v("jglandscape99","进入9999999999994")
        // backContent is resumed after it is bound, because it may have been paused while the
        // share was on screen.
        setContentVideoView(focusVideoView,backContent)
        backContent?.resume(backContent?.getContentAppData())

    }

    /**
     * Landscape uses a two-column vertical grid with item height equal to half the screen width;
     * for example, 1920 px gives 960 px. Any other orientation uses four columns with item height
     * -1. Either way, the horizontal list from initView is replaced.
     */
    private fun configRecyclerViewLayoutManager(newConfig: Configuration?) {
        if (newConfig == null) return
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val displayMetrics = mContext?.resources?.displayMetrics
            val w  = displayMetrics?.widthPixels ?: 0

            mVideoAdapter?.itemHeight = w/2
            mRootView?.findViewById<RecyclerView>(R.id.mRVVideoList)?.apply {
                layoutManager = MyGridLayoutManager(mContext, 2,
                    RecyclerView.VERTICAL, false)
            }
        } else {
            mVideoAdapter?.itemHeight = -1

            mRootView?.findViewById<RecyclerView>(R.id.mRVVideoList)?.apply {
                layoutManager = MyGridLayoutManager(mContext, 4,
                    RecyclerView.VERTICAL, false)
            }
        }

    }

    override fun view(): View {
        return mRootView
    }

    override fun refreshUI(origure: Int) {
        // Only the orientation field of a new Configuration is filled in. origure should therefore
        // be one of the Configuration.ORIENTATION_* values.
        configRecyclerViewLayoutManager(Configuration().apply { orientation = origure })
    }

    private fun dealWihtLargeContent(content: IContent?, isOpen: Boolean, isJoin: Boolean) {

        // A null content or content of kind "screen" never reaches the large view through this
        // path.
        if(content == null || content.getIKind() == "screen"){
            return
        }


        logger.debug(("dealWithContent  isOpen = " + isOpen + " isJoin = " + isJoin
                + " content peerId = " + content.user()?.getID() + "   nickName =  "
                + content.user()?.getINickname() + "   cid =  " + content.getID()
                + "  kind = " + content.getIKind() + " pause = " + content.paused()
                + "   lpause =  " + content.localPaused() + "   rpause = "
                + content.remotePaused() + " isClose = " + content.closed()))
        if (isOpen) {
            // While a focus video is set, opened content never goes to the large view. Both inner
            // paths return.
            if (ConfRoom.getInstance().focusVideoInfo != null) {
                if (!isJoin) {
                    if (isFocusVideo(content)) {
                        return
                    }
                }
                return
            }

            // 是否可以设置为可渲染主屏
            var isSetVideo = (!isJoin || (isJoin && mFocusUser == null && !mIsShare)
                    || (isJoin && (mFocusUser is LPeer)) || (mIsShare)
                    || (mFocusUser == content.user() && !mIsShare && mLargeContent == null)
                    || (mIsShare && isJoin))
            logger.debug(("dealWithContent isJoin = " + isJoin + " isSetVideo = "
                    + isSetVideo))
            if (!isSetVideo) {
                return
            }
            // The content is resumed before it may be bound below, so the large view receives a
            // running stream.
            content.resume(content.getContentAppData())
        } else {
            // When a closing content is the focus video, it is paused and kept in the large view
            // instead of being replaced.
            if (ConfRoom.getInstance().focusVideoInfo != null) {
                if (isFocusVideo(content)) {
                    content.pause(content.getContentAppData())
                    return
                }
            }
        }

        // The closing or opening content takes the large view only when no share and no focus,
        // locked or temporary selection is set. backContent follows it.
        if(!mIsShare && ConfRoom.getInstance().focusVideoInfo == null && ConfRoom.getInstance().selectVideoInfo == null && ConfRoom.getInstance().tempSelecVideoInfo == null) {
            backContent = content
            Log.v("jglandscape99", "进入9999999999993")
            val focusVideoView = mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
            setContentVideoView(focusVideoView,content)
        }
    }

    /**
     * Matches content against both ids in focusVideoInfo. A Consumer also matches through its
     * producer id. For example, a Consumer whose getProducerId() equals focusVideoInfo.producerId
     * counts as the focus video.
     */
    private fun isFocusVideo(content: IContent): Boolean {
        val focusVideoProducerId = ConfRoom.getInstance().focusVideoInfo?.producerId
        val focusVideoConsumerId = ConfRoom.getInstance().focusVideoInfo?.consumerId
        var isFocusVideo = false
        if (content is Consumer) {
            if ((content.getID() == focusVideoConsumerId) || content.getID() == focusVideoProducerId) {
                isFocusVideo = true
            } else if ((content.getProducerId() == focusVideoConsumerId) || content.getProducerId() == focusVideoProducerId) {
                isFocusVideo = true
            }
        } else {
            if ((content.getID() == focusVideoConsumerId) || content.getID() == focusVideoProducerId) {
                isFocusVideo = true
            }
        }
        return isFocusVideo
    }



    override fun dealWithContent(content: IContent?, isOpen: Boolean, isJoin: Boolean) {

        // During a share, content events are dropped completely, and the list is not updated
        // either.
        if (mIsShare)return

        // The large view is handled first. The list is updated afterward.
        dealWihtLargeContent(content, isOpen, isJoin)


        if (content == null){
            return
        }

        logger.debug("dealWithContent content = " + content.getID() + "   user = " + content.user())

        // Content that is turning off but not yet closed is paused. Closed content is left alone.
        if(!isOpen && !content.closed()) {
            content.pause(content.getContentAppData())
        }

        // Only "video" content changes the list. Other kinds change nothing here.
        when (content.getIKind()) {
            "audio" -> {


            }
            "video" -> {
                if (!isOpen) {
                    removeContent(content)
                } else {
                    addContentToList(content)
                }
            }

        }


    }


    private fun addContentToList(content: IContent?){

        // Items are matched by user ID, so a user's new video replaces the content of that user's
        // existing item.
        val contentItem = mVideoDatas.find { it.mUser?.getID() == content?.user()?.getID() }

        if(contentItem == null){
            // A user with no item yet gets a new item appended at the end, and only that row is
            // inserted.
            mVideoDatas.add(VideoDisplayItem(content?.user(),content))
            mVideoAdapter?.notifyItemInserted(mVideoDatas.size - 1)

        }else{
            val p = mVideoDatas.indexOf(contentItem)
            contentItem.mIContent = content
            // If the replaced content belongs to the user behind backContent, backContent is
            // updated too. A share restore then shows the new stream.
            if(backContent?.user()?.getID() == content?.user()?.getID()) {
                backContent = content
            }
            mVideoAdapter?.notifyItemChanged(p)

            if(mIsShare){
                return
            }

            // The large view does not follow the new content when any room selection is set.
            if(ConfRoom.getInstance().focusVideoInfo != null || ConfRoom.getInstance().selectVideoInfo != null || ConfRoom.getInstance().tempSelecVideoInfo != null){
                return
            }
            Log.v("jglandscape99", "进入9999999999991")
            backContent = content
            val focusVideoView = mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
            setContentVideoView(focusVideoView,content)
        }

        // Every row is redrawn, after the targeted insert or change call.
        mVideoAdapter?.notifyDataSetChanged()

    }

    override fun removeContent(content: IContent?) {
        // The item is found by content identity, while contentList collects every item of the same
        // user by ID.
        val contentItem = mVideoDatas.find { it.mIContent == content }
        val p = mVideoDatas.indexOf(contentItem)
        val contentList = mVideoDatas.filter { it.mUser?.getID() == content?.user()?.getID() }
        contentItem?.mIContent?.pause(contentItem?.mIContent?.getContentAppData())
        // If the user has more than one item, only this item is removed. Otherwise it stays as a
        // blank placeholder with null content.
        if(contentList.size > 1){
            if(p != -1){
                mVideoAdapter?.notifyItemRemoved(p)
            }else{
                mVideoAdapter?.notifyDataSetChanged()
            }
            mVideoDatas.remove(contentItem)

        }else{
            mVideoAdapter?.notifyItemChanged(p)

            contentItem?.mIContent = null
            // When no item held this content, nothing more happens after the notify above.
            if(contentItem == null){
                return
            }
            //移除的视频带有锁定、点击或焦点状态时，清除对应状态并改为显示列表第一项
            if(contentItem != null && (contentItem.mSuoDing||contentItem.mClick||contentItem.mIsActive)) {
                if(contentItem.mSuoDing){
                    ConfRoom.getInstance().selectVideoInfo = null
                }
                if(contentItem.mClick){
                    ConfRoom.getInstance().tempSelecVideoInfo = null
                }
                if(contentItem.mIsActive){
                    ConfRoom.getInstance().focusVideoInfo = null
                }
                if (mVideoDatas.size > 0) {
                    Log.v("removecontent","重新获得显示信息")
                    val focusVideoView = mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
                    setContentVideoView(focusVideoView,mVideoDatas.get(0).mIContent)
                }
            }

            if(mIsShare){
                return
            }

            if(ConfRoom.getInstance().focusVideoInfo != null || ConfRoom.getInstance().selectVideoInfo != null || ConfRoom.getInstance().tempSelecVideoInfo != null){
                return
            }
        }
    }

    override fun setOnLocalClickListener(listener: LocalClickListener?) {

        this.mLocalClickListener = listener
    }

    override fun clear() {

        // The adapter is not notified here. switch_ only appends, so this is what empties the list
        // before a rebuild.
        mVideoDatas.clear()

    }

    /**
     * Rebuilds the list from datas in order. The item whose user matches the first room selection
     * that is set (focus, then locked, then temporary) gets flagged and becomes backContent. Users
     * in users who have no content get placeholder items. For example, with only
     * tempSelecVideoInfo set for peer B and datas [A, B], B's item gets mClick and the large view
     * shows B.
     */
    override fun switch_(users: HashMap<String, IUser>, datas: ArrayList<IContent>) {

       backContent = null

        datas.forEach {
            if(ConfRoom.getInstance().focusVideoInfo != null){

                // Each content in datas must have a user, or the !! throws.
                if(it.user()!!.getID() == ConfRoom.getInstance().focusVideoInfo!!.peerId){
                    backContent  = it
                    Log.v("jglandscape99", "进入focusVideoInfo")

                    var videoDisplayItem = VideoDisplayItem(it.user(),it)
                    videoDisplayItem?.mIsActive = true
                    mVideoDatas.add(videoDisplayItem)
                }else{
                    mVideoDatas.add(VideoDisplayItem(it.user(),it))
                }

            }else if(ConfRoom.getInstance().selectVideoInfo != null){
                if(it.user()!!.getID() == ConfRoom.getInstance().selectVideoInfo!!.peerId){
                    backContent  = it
                    Log.v("jglandscape99", "进入selectvideoinfo")

                    var videoDisplayItem = VideoDisplayItem(it.user(),it)
                    videoDisplayItem?.mSuoDing = true
                    mVideoDatas.add(videoDisplayItem)
                }else{
                    mVideoDatas.add(VideoDisplayItem(it.user(),it))
                }
            }else if(ConfRoom.getInstance().tempSelecVideoInfo != null){
                Log.v("jglandscape99", "进入1")

                if(it.user()!!.getID() == ConfRoom.getInstance().tempSelecVideoInfo!!.peerId){
                    Log.v("jglandscape99", "进入tempSelecVideoInfo"+backContent)

                    backContent  = it
                    Log.v("jglandscape99", "进入tempSelecVideoInfo2"+backContent)

                    var videoDisplayItem = VideoDisplayItem(it.user(),it)
                    videoDisplayItem?.mClick = true
                    mVideoDatas.add(videoDisplayItem)
                }else{
                    mVideoDatas.add(VideoDisplayItem(it.user(),it))
                }
            }else{
                mVideoDatas.add(VideoDisplayItem(it.user(),it))
            }

        }

        users.values.forEach {
            // A user already covered by a content in datas gets no extra item.
            val content = datas.find { iii ->  iii?.user()?.getID() == it.getID()}
            if(content ==null ){
                mVideoDatas.add(VideoDisplayItem(it,null))
            }

        }

        mVideoAdapter?.notifyDataSetChanged()

        // If no selected content was found, the first item's content is shown and stored in
        // backContent, even when it is null.
        if (mVideoDatas.size > 0) {
            if(backContent != null) {

                Log.v("jglandscape99", "进入tempSelecVideoInfo3"+backContent)

                var focusVideoView =  mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
                setContentVideoView(focusVideoView,backContent)

            }else {
                backContent = mVideoDatas.get(0).mIContent
                Log.v("jglandscape99", "进入9999999999999")
                var focusVideoView =  mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
                setContentVideoView(focusVideoView,mVideoDatas.get(0).mIContent)

            }
        }
    }


    override fun onActiveSpeaker(activeSpeaker: IUser?) {
        if(mIsShare){
            return
        }
        Log.v("onActiveSpeaker","收到1")
        // The speaker is stored here, before the list is scanned. This means getActiveSpeaker
        // returns the speaker even when the speaker has no item.
        currentActiveSpeaker = activeSpeaker
        var focusValue: VideoDisplayItem? = null
        var tempValue:VideoDisplayItem? = null

        for (i in mVideoDatas) {
            // The speaker's item gets mClick, which is the same flag removeContent maps to
            // tempSelecVideoInfo. The item that had it before loses it.
            if(i.mUser?.getID() == activeSpeaker?.getID()){
                Log.v("onActiveSpeaker","收到2")
                focusValue = i
                focusValue.mClick = true
            }else if(i.mClick){
                Log.v("onActiveSpeaker","收到3")
                tempValue = i
                tempValue.mClick = false
            }
        }
        val tValue = mVideoDatas.indexOf(tempValue)
        val fValue = mVideoDatas.indexOf(focusValue)
        Log.v("onActiveSpeaker","收到***"+fValue+"**********"+tValue)

        mVideoAdapter?.notifyItemChanged(fValue)
        mVideoAdapter?.notifyItemChanged(tValue)

        Log.v("jglandscape99", "进入9999999999993")

        // The large view follows the speaker unless a focus or locked selection is set.
        // tempSelecVideoInfo is not checked here, and backContent is not changed.
        if(focusValue!=null && ConfRoom.getInstance().focusVideoInfo == null && ConfRoom.getInstance().selectVideoInfo == null) {
            var focusVideoView =  mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
            setContentVideoView(focusVideoView,focusValue.mIContent)
        }

    }


    override fun getActiveSpeaker(): IUser? {
        return currentActiveSpeaker
    }


    override fun focusVideo(focusVideoInfo: FocusVideoInfo?, video: IContent?) {
    }

    /**
     * A video-less item is appended without checking for an existing item of the same user.
     * addContentToList later fills the first item found for that user ID.
     */
    override fun userJoin(user: IUser?) {
        //需要重新刷新列表，把新用户显示进来

        mVideoDatas.add(VideoDisplayItem(user,null))
        mVideoAdapter?.notifyItemInserted(mVideoDatas.size - 1)

        mVideoAdapter?.notifyDataSetChanged()
    }

    override fun userLeave(user: IUser?) {
        // Only the first item with the user's ID is removed. If none exists, p is -1 and
        // remove(null) changes nothing.
        val leaveUser = mVideoDatas.find { it.mUser?.getID() == user?.getID() }
        val p = mVideoDatas.indexOf(leaveUser)
        mVideoDatas.remove(leaveUser)
        mVideoAdapter?.notifyItemRemoved(p)

        mVideoAdapter?.notifyDataSetChanged()
    }

    /**
     * Clears the active flag on every item but redraws only the last one that had it. ConfRoom's
     * focusVideoInfo is left as it is.
     */
    override fun delFocusVideo() {
        var tempValue: VideoDisplayItem? = null
        for (i in mVideoDatas) {
            if(i.mIsActive){
                tempValue = i
            }
            i.mIsActive = false
        }
        val tValue = mVideoDatas.indexOf(tempValue)
        mVideoAdapter?.notifyItemChanged(tValue)
    }

    /**
     * Points the large focus view at a content. For a Consumer it first asks for a preferred
     * profile from the room's high-profile setting (2 asks for "high", 1 for "medium", 0 for "low"); other
     * contents are shown as they are. The view, its mirroring and its track are all set from the
     * same content, and a null content clears all three and turns mirroring off.
     */
    private fun setContentVideoView(view: CLVideoView11, content: IContent?) {
        // isHighProfile values other than 0, 1 and 2 leave the Consumer's preferred profile as it
        // was.
        Log.v("jglandscape99", "进入tempSelecVideoInfo6"+backContent)
        if (content is Consumer) {
            if (ConfRoom.getInstance().isHighProfile == 2) {
                Log.v("landscapenew99", "进入1")
                content.setPreferredProfile("high")
            } else if (ConfRoom.getInstance().isHighProfile == 1) {
                Log.v("landscapenew99", "进入2")
                content.setPreferredProfile("medium")
            } else if (ConfRoom.getInstance().isHighProfile == 0) {
                Log.v("landscapenew99", "进入2")
                content.setPreferredProfile("low")
            }
            Log.v("landscapenew99", "99999")
        }
        view.setContent(content)
        // Mirroring is turned on only when the content is non-null and reports mirror() as true.
        view.setMirror(content != null && content.mirror())
        view.setVideoTrack(content?.getMediaTrack())
    }

    override fun setHighProfile(type: String) {
    }

    override fun isBack(isBack: Boolean) {
    }

    override fun setToolMenuState(isShow: Boolean) {
        return
    }

}
