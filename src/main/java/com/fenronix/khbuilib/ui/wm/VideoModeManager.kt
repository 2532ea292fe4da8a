/*
 * Manages a swipeable video area inflated from a ViewStub. Page 0 is the active-speaker view, and
 * page 1 is the gallery view once addOtherView adds it. The manager keeps the meeting's users and
 * video contents, and it forwards joins, leaves, content changes, focus and active-speaker events
 * to whichever page view is current. A page change, from switchMode or a user swipe, is completed
 * in the pager listener: it records the mode, may broadcast the layout, and replays the stored
 * users and contents into the new view. While a share is open, mode and lock changes are ignored
 * and the pager cannot scroll, and closeShare reapplies the saved lock.
 */
package com.fenronix.khbuilib.ui.wm

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.ui.KHBActivity
import com.fenronix.khbuilib.ui.view.ActiveSpeakerView3
import com.fenronix.khbuilib.ui.view.JGLandscapeGalleryView
import com.fenronix.khbuilib.ui.view.NoTouchViewPager
import com.fenronix.khbuilib.ui.view.WhiteboardClickListener
import com.fenronix.khbuilib.ui.view.WhiteboardFileChooser
import com.fenronix.khbuilib.ui.view.WhiteboardWebView
import com.fenronix.media.Consumer
import com.fenronix.media.DefaultContent
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo

class VideoModeManager(private  val context:Context,viewStub:ViewStub){

    /**
     * Created on first use and tagged with the simple class name.
     */
    private val logger: Logger by lazy { Logger.getLogger(VideoModeManager::class.java.simpleName) }

    /**
     * Stores the flag for views not built yet (the lazy gallery view reads it when first accessed)
     * and passes it to the active-speaker view at once.
     */
    fun setIsBack(isBack: Boolean) {
        this.isBack = isBack
        mActiveSpeakerView.isBack(isBack)
    }

    /*是否镜像视频*/
    fun setMirror(isBack: Boolean){
        mActiveSpeakerView.setMirror(isBack)
    }

    fun isOrta(type:Int){
        mActiveSpeakerView.isOrta(type)
    }

    fun SmallContentVisible(isShow: Boolean) {
        mActiveSpeakerView.SmallContentVisible(isShow)
    }

    fun stopLive() {
        mActiveSpeakerView.stopLive()
    }

    fun startLive(vrurl: String) {
        mActiveSpeakerView.startLive(vrurl)
    }

    /**
     * Only the new orientation is forwarded, and only to whichever page view is current.
     */
    fun onConfigurationChanged(newConfig: Configuration?) {
         mCurrentView?.refreshUI(newConfig!!.orientation)
    }

    /**
     * Whiteboard and document need API 24 plus the conference's function switch, webpage and
     * application need API 21, and any other value is unsupported; e.g. "document" on API 23 opens
     * nothing and shows the incompatibility notice instead.
     */
    fun openShare(local: Boolean, programming:String, shareInfo: Any?) {

        // Whether this device and conference support the requested share type
        val isSupported = when (programming) {
            "whiteboard" -> Build.VERSION.SDK_INT >= 24 && ConfRoom.getInstance().functionSwitch("whiteboardShare")
            "document" -> Build.VERSION.SDK_INT >= 24 && ConfRoom.getInstance().functionSwitch("documentShare")
            "webpage", "application" -> Build.VERSION.SDK_INT >= 21
            else -> false
        }

        // switchMode must run before isOpenShare is set, because it returns early during a share;
        // this moves the pager to page 0 before scrolling is disabled.
        if (!isOpenShare && isSupported){
            switchMode(MODE_PIP)
            mRootView?.findViewById<NoTouchViewPager>(R.id.vsvViewPager)?.setNoScroll(true)
            isOpenShare=true
            mActiveSpeakerView.openShare(local,programming,shareInfo)
        }
        // The notice is shown even when a share is already open.
        if (!isSupported) {
            mActiveSpeakerView.systemIncompatibility(true)
        }
    }


    fun setSelfShare() {
         mActiveSpeakerView.setSelfShare()
    }

    /**
     * Shows the share frame, wires the whiteboard callbacks and file chooser, then loads
     * "local-doc" or "cloud-doc"; each step looks the views up again, so a missing root or frame
     * turns every call into a no-op.
     */
    fun openUploadDoc(uploadLocal: Boolean, shareView: WhiteboardFileChooser) {
        mRootView?.findViewById<FrameLayout>(R.id.flShareGroup)?.visibility=View.VISIBLE
        mRootView?.findViewById<FrameLayout>(R.id.flShareGroup)?.findViewById<WhiteboardWebView>(R.id.shareView)?.setWhiteboardClickListener(object : WhiteboardClickListener {
            override fun onWhiteboardLoaded() {

            }

            // Operation 3 closes the upload panel; every other operation is ignored here.
            override fun onWhiteboardClick(opertion: Int, data: String) {
                if(opertion == 3){
                     closeUpload()
                }
            }
        })

        mRootView?.findViewById<FrameLayout>(R.id.flShareGroup)?.findViewById<WhiteboardWebView>(R.id.shareView)?.setWhiteboardFileChooser(shareView)
        if (uploadLocal){
            mRootView?.findViewById<FrameLayout>(R.id.flShareGroup)?.findViewById<WhiteboardWebView>(R.id.shareView)?.openShare(true, "local-doc")
        }else{
            mRootView?.findViewById<FrameLayout>(R.id.flShareGroup)?.findViewById<WhiteboardWebView>(R.id.shareView)?.openShare(true, "cloud-doc")
        }
    }

    /**
     * Goes through runOnUiThread so it can be called from the whiteboard callback above; if the
     * context is not an AppCompatActivity, nothing is released or hidden.
     */
    fun closeUpload() {
        (context as? AppCompatActivity)?.runOnUiThread {
            mRootView?.findViewById<FrameLayout>(R.id.flShareGroup)?.findViewById<WhiteboardWebView>(R.id.shareView)?.release()
            mRootView?.findViewById<FrameLayout>(R.id.flShareGroup)?.visibility=View.GONE
        }
    }

    fun isUpload(): Boolean {
        // A missing root or frame yields null, which is not VISIBLE, so the result is false.
        return mRootView?.findViewById<FrameLayout>(R.id.flShareGroup)?.visibility==View.VISIBLE
    }

    fun refreshShare(local: Boolean, programming: String, shareInfo: Any?) {
        // Only updates an already-open share; with none open the call is dropped.
        if(isOpenShare)  mActiveSpeakerView.openShare(local,programming,shareInfo)
    }

    @Synchronized
    fun closeShare(isfocus:Boolean = false) {
       mActiveSpeakerView.systemIncompatibility(false)
       // Same as isOpenShare || isfocus, so a focus-driven close runs even with no share flagged.
       // The flag is cleared before lockLayout so the saved lock actually reaches the pager
       // instead of being skipped.
       if (!(!isOpenShare && !isfocus)){
           isOpenShare=false
           lockLayout(isLockLayout)
           mActiveSpeakerView.closeShare()
       }
    }

    fun clearShareData() {
        mActiveSpeakerView.clearLocalShare()
    }

    /**
     * Non-null content goes to the current view; null always goes to the gallery view, even while
     * page 0 is current.
     */
    fun selectVideoInActive(iContent: IContent?) {
          if (iContent!=null){
              mCurrentView!!.selectVideoInActive(iContent)
          }else{
              mGalleryView.selectVideoInActive(null)
          }
    }

    fun refresh(programming: String) {
        Log.v("onjoinsucceed","切换视图")
        mCurrentView?.setHighProfile(programming)
    }

    /**
     * Both views take the isBack value at the moment they are first accessed.
     */
    private val mGalleryView: KHBVideoView by lazy { JGLandscapeGalleryView(isBack,context) }
    private val mActiveSpeakerView: ActiveSpeakerView3 by lazy { ActiveSpeakerView3(isBack,context) }
    /**
     * Starts with only the active-speaker view at index 0, which is what init makes current.
     */
    private val mModeViewDatas: ArrayList<KHBVideoView> by lazy {
        val arrayList = ArrayList<KHBVideoView>()
        arrayList.add( mActiveSpeakerView)
        arrayList
    }
    private val mVideoViewAdapter by lazy {
        VideoViewAdapter(mModeViewDatas)
    }

    fun addOtherView() {
        // The size check makes repeated calls add the gallery only once, at index 1.
        if (mModeViewDatas.size==1){
            mModeViewDatas.add(mGalleryView)
            mVideoViewAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Set by switchMode and by the pager listener after a swipe settles.
     */
    var currentMode:String = MODE_PIP
    /**
     * Updated by onPageSelected; lastPagerPosition is the page whose view last became current.
     */
    private  var currentPagerPosition:Int = 0
    private  var lastPagerPosition:Int = 0
    private  var mRootView: View?=null
    private  var isLockLayout = false
    private  var isBack = false
    /**
     * The lock is remembered even during a share, so closeShare can reapply it later.
     */
    fun lockLayout(isLock: Boolean) {
        isLockLayout=isLock
        if (isOpenShare) return
         mRootView?.findViewById<NoTouchViewPager>(R.id.vsvViewPager)?.setNoScroll(isLock)
    }
    /**
     * An unknown mode string is stored but leaves the page unchanged; the view swap itself happens
     * later, when the pager goes idle on a new page.
     */
    fun switchMode(switchMode:String){
        if (isOpenShare) return
         currentMode = switchMode
        mRootView?.findViewById<NoTouchViewPager>(R.id.vsvViewPager)?.visibility=View.VISIBLE

        when(currentMode){
            MODE_PIP->{
                mRootView?.findViewById<NoTouchViewPager>(R.id.vsvViewPager)?.setCurrentItem(0,true)
            }
            MODE_GALLERY->{
                mRootView?.findViewById<NoTouchViewPager>(R.id.vsvViewPager)?.setCurrentItem(1,true)
            }
        }
        // At this point mCurrentView is still the previous page's view.
        mCurrentView?.setOnLocalClickListener(listener)
    }


    fun clear() {
        // With the default flag this only acts if a share is open; the users map is kept.
        closeShare()
        mIContents.clear()
        mCurrentView?.clear()
    }

    fun userJoin(user: IUser?) {
        user?:return
        // Keyed by user ID, so a repeated join replaces the earlier entry.
        mUsers[user.getID()] = user
        mCurrentView?.userJoin(user)
    }

    fun userLeave(user: IUser?) {
        user?:return
        mUsers.remove(user.getID())
        mCurrentView?.userLeave(user)
    }

    private var mCurrentFocusVideo:IContent?=null
    private var mCurrentActiveSpeaker:IUser?=null

     fun updateWhiteboardToolBarStatus() {
         if (mCurrentView is ActiveSpeakerView3){
            (mCurrentView as ActiveSpeakerView3).updateWhiteboardToolBarStatus()
        }
    }
    private fun isFocusVideo(next: IContent): Boolean {
        val producerID= ConfRoom.getInstance().focusVideoInfo?.producerId
        val consumerID= ConfRoom.getInstance().focusVideoInfo?.consumerId

        val isFocusVideo: Boolean =
                if (next is Consumer) {
                    (next.getID() == consumerID || next.getID() == producerID ||
                            next.producerId == consumerID || next.producerId == producerID)
                } else {
                    (next.getID() == consumerID) || next.getID() == producerID
                }
        return isFocusVideo
    }

    fun dealWithContent(isOpen: Boolean, iContent: IContent?,isJoin:Boolean) {

        logger.debug("dealWithContent ")
        iContent?:return

        // Screen-sourced contents are dropped first, so they never enter the list or reach a view.
        if (iContent.getContentAppData()?.source=="screen") return

        logger.debug("dealWithContent isOpen = $isOpen nickName = ${iContent.user()?.getINickname()} content id = ${iContent.getID()} kind = ${iContent.iKind} source = ${iContent.getContentAppData()?.source}")



        when(iContent.iKind){
            "video"->{
                 // A closed video is removed whatever isOpen says; the current view is told in
                 // every case.
                 if (iContent.closed()){
                    mIContents.remove(iContent)
                }else{
                    if (isOpen){
                        addIContents(iContent)
                    }else{
                        mIContents.remove(iContent)
                    }
                }
                mCurrentView?.dealWithContent(iContent,isOpen,isJoin)
            }
            "audio"->{
                // Audio is never stored: opening resumes a paused track, and closing pauses a
                // track that is not closed, both with the content's own app data.
                if (isOpen){
                    if (iContent.paused()){
                        iContent.resume(iContent.getContentAppData())
                    }
                }else{
                    if (!iContent.closed()){
                        iContent.pause(iContent.getContentAppData())
                    }
                }
            }
        }
    }

    fun updateFocusVideoLayout(isFullscreen:Boolean){
         mActiveSpeakerView.updateFocusVideoLayout(isFullscreen)
    }

    fun activeSpeaker(user: IUser?) {
        mCurrentActiveSpeaker = user
        logger.debug("activeSpeaker userNickName = ${user?.getINickname()}")
        mCurrentView?.onActiveSpeaker(user)
    }

    fun activeSpeaker(userID: String) {

    }
    fun updateParentView() {
         mActiveSpeakerView.updateParentView()
    }

    /**
     * A DefaultContent placeholder whose user ID matches the new content's user is replaced in
     * place; an equal item stops the walk without adding. E.g. [placeholder for A] plus A's real
     * video stays one item.
     */
    fun addIContents(content: IContent) {
        var hasAdd =false
        for ((index, item) in mIContents.withIndex()) {
            if (item is DefaultContent && item.getUser().getID() == (content.user()?.getID()?:"")) {
                mIContents[index]=content
                return
            } else if (item == content) {
                hasAdd = true
                break
            }
        }
        if (!hasAdd)
            mIContents.add(content)
    }
    /**
     * Kept so it can be reattached after each page switch and used for taps on the root view.
     */
    private var listener:LocalClickListener?=null
    fun setOnLocalClickListener(listener: LocalClickListener) {
        this.listener=listener
        mCurrentView?.setOnLocalClickListener(listener)
    }
    /**
     * 设置工具栏状态
     */
    fun setToolMenuState(isShow: Boolean) {
         mCurrentView?.setToolMenuState(isShow)
    }



    /**
     * While true, switchMode and lockLayout leave the pager alone.
     */
    private var isOpenShare = false
    /**
     * Assigned only in init and in the pager listener.
     */
    private var mCurrentView: KHBVideoView? = null
    fun refreshView(origure: Int) {
         mCurrentView?.refreshUI(origure)
    }

    fun setWhiteboardFileChooser(fileChooser: WhiteboardFileChooser) {
       if (mCurrentView is ActiveSpeakerView3) { (mCurrentView as ActiveSpeakerView3).setWhiteboardFileChooser(fileChooser)}
    }

    fun focusVideo(focusVideoInfo: FocusVideoInfo?, iContent: IContent?) {
         // Stored so the focus can be replayed on the new view after a page switch.
         mCurrentFocusVideo = iContent
         mCurrentView?.focusVideo(focusVideoInfo,iContent)
    }


    companion object{
        /**
         * These strings are also what changeLayout broadcasts.
         */
        const val MODE_PIP = "thumbnail"
        const val MODE_GALLERY = "gallery"
        const val MODE_ACTIVE_SPEAKER = "active"

    }

    /** The video contents of this meeting (screens excluded). */
    private val mIContents: java.util.ArrayList<IContent> by  lazy { java.util.ArrayList<IContent>() }

    private val mUsers: HashMap<String,IUser> by  lazy { HashMap<String,IUser>() }

  init {
      // The first page view becomes current before the adapter is attached.
      viewStub.layoutResource=R.layout.view_show_video
      mRootView = viewStub.inflate()
      mCurrentView = mModeViewDatas[0]
      mRootView?.findViewById<NoTouchViewPager>(R.id.vsvViewPager)?.adapter=mVideoViewAdapter
      mRootView?.findViewById<NoTouchViewPager>(R.id.vsvViewPager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
          override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

          }

          override fun onPageSelected(position: Int) {
              // Only records the position; the view swap waits for the scroll to go idle.
              currentPagerPosition=position
          }

          override fun onPageScrollStateChanged(state: Int) {
            // Runs once per settled change of page; settling back on the same page does nothing.
            if(state == ViewPager.SCROLL_STATE_IDLE && lastPagerPosition != currentPagerPosition){
                 lastPagerPosition=currentPagerPosition
                 currentMode=when(currentPagerPosition){
                     0->{
                         // Only a host or joint host in main mode broadcasts the layout, but every
                         // user's menu item is updated: true for page 0, false for page 1.
                         if(ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost()){
                             if (ConfRoom.getInstance().confIsMainMode()){
                                 MsgSendTransferStation.getInstance().changeLayout(MODE_PIP)
                             }

                         }
                         if (context is KHBActivity) context.getKhbMenuManager().munuDefault("video_mode",true)
                         MODE_PIP
                     }
                     1->{

                         if(ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost()){
                             if (ConfRoom.getInstance().confIsMainMode()){
                                 MsgSendTransferStation.getInstance().changeLayout(MODE_GALLERY)
                             }

                         }
                         if (context is KHBActivity) context.getKhbMenuManager().munuDefault("video_mode",false)
                         MODE_GALLERY
                     }
                     else->{
                          MODE_PIP
                     }
                 }
                 // Order matters: read the active speaker from the old view, clear it, then make
                 // the new view current and replay users and contents into it.
                 mCurrentActiveSpeaker=mCurrentView?.getActiveSpeaker()
                 mCurrentView?.clear()
                 mCurrentView = mModeViewDatas[currentPagerPosition]
                 mCurrentView?.switch_(mUsers,mIContents)
                 // Focus is replayed only while the conference holds focus info.
                 if (ConfRoom.getInstance().focusVideoInfo!=null)
                 focusVideo(ConfRoom.getInstance().focusVideoInfo,mCurrentFocusVideo)
                 mCurrentView?.setOnLocalClickListener(listener)
            }
          }
      })

      // Taps on the root view go to the listener, if one is set.
      mRootView?.setOnClickListener {
          listener?.onClick(it)
      }
  }


}
