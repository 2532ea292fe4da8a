/*
 * Binds a list of VideoDisplayItem entries to video tiles in a RecyclerView: it sizes each tile
 * from itemHeight, attaches the content's media track to a CLVideoView11 and draws a border that
 * shows the item's state. On every bind the flags mSuoDing, mClick and mIsActive are recomputed by
 * comparing the item's user id with the peerId of ConfRoom's selectVideoInfo, tempSelecVideoInfo
 * and focusVideoInfo, so those shared ConfRoom fields decide what each tile shows. A tap changes
 * both the flags and those ConfRoom fields, calls notifyItemChanged on the tiles it altered so
 * they rebind, and then reports to the listener registered through setItemClickVideo. Taps are
 * ignored while any item has mIsActive set.
 */
package com.fenronix.khbuilib.ui.view.recyclerview.adapter

import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo
import com.fenronix.media.handlers.webRtc.CLVideoView11

import org.webrtc.RendererCommon

class MyAdapter2(var mDatas: List<VideoDisplayItem>) : RecyclerView.Adapter<MyAdapter2.MyViewHolder>() {
    var onTop: Boolean = false //标大屏是否置顶
    var itemHeight: Int = -1//item高度

    /**
     * The layout item_recycler_video must contain all four ids, because each lookup is stored in a
     * non-null property and a missing view fails when the holder is created.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootView: View = itemView.findViewById(R.id.rootView)
        var mTextName: TextView = itemView.findViewById(R.id.mItemNickName) //name
        var mCLVideo: CLVideoView11 = itemView.findViewById(R.id.mCLVideo)
        var itemDefaultImage: ImageView = itemView.findViewById(R.id.itemDefaultImage)
    }

    private var mLocalClickListener: View.OnClickListener? = null

    /**
     * Only one listener is kept, and setItemClickVideo replaces it; it is called after a tap has
     * updated all flags and ConfRoom fields.
     */
    private var mOnItemClickVideo: OnItemClickVideo? = null

    /*初始化每个视图布局*/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_recycler_video,
                parent,
                false
            )
        )

    /*项自动循环回调，数据绑定用*/
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // RecyclerView passes only positions below getItemCount, so this index is in range while
        // mDatas is unchanged.
        val videoDisplayItem = mDatas[position]

        // itemHeight sets the width, and the height keeps a 16:9 ratio with integer division, e.g.
        // 320 gives 320 by 180.
        holder.rootView.layoutParams.width = itemHeight
        holder.rootView.layoutParams.height = itemHeight * 9 / 16
        //VideoView需要显示名字
        holder.mTextName.text = videoDisplayItem?.mUser?.iNickname
        holder.mCLVideo.setContent(videoDisplayItem?.mIContent)
        if (onTop) {
            holder.mCLVideo.setZOrder(2)
            holder.mCLVideo.setZOrder(1)
        }

//标记是否锁定
        if (ConfRoom.getInstance().selectVideoInfo != null) {
            // Flags are rebuilt from ConfRoom on every bind, so this overwrites whatever the click
            // handler left in mSuoDing; mUser must be non-null or the !! throws.
            if (ConfRoom.getInstance().selectVideoInfo!!.peerId == videoDisplayItem!!.mUser!!.id) {
                videoDisplayItem.mSuoDing = true
            } else {
                videoDisplayItem.mSuoDing = false
            }
        } else {
            videoDisplayItem!!.mSuoDing = false
        }

//点击状态
        Log.v("jglandscape99", "进入6" + videoDisplayItem.mClick)
        // mClick follows tempSelecVideoInfo in the same way, so after the tapped tiles rebind, at
        // most one tile per user id in ConfRoom shows as clicked.
        if (ConfRoom.getInstance().tempSelecVideoInfo != null) {
            Log.v("selectVideoInActive", "进入tempSelecVideoInfo")
            if (ConfRoom.getInstance().tempSelecVideoInfo!!.peerId == videoDisplayItem.mUser!!.id) {
                videoDisplayItem.mClick = true
            } else {
                videoDisplayItem.mClick = false
            }
        } else {
            videoDisplayItem.mClick = false
        }

//是否是自动操作的视频
        if (ConfRoom.getInstance().focusVideoInfo != null) {
            Log.v(
                "selectVideoInActive", "focusVideoInfo" +
                        ConfRoom.getInstance()
                            .focusVideoInfo!!.peerId + "********" + videoDisplayItem.mUser!!.id
            )
            // mIsActive comes from focusVideoInfo; once any item has it, the click handler below
            // ignores every tap.
            if (ConfRoom.getInstance().focusVideoInfo!!.peerId == videoDisplayItem.mUser!!.id) {
                videoDisplayItem.mIsActive = true
            } else {
                videoDisplayItem.mIsActive = false
            }
        } else {
            videoDisplayItem.mIsActive = false
        }
        Log.v("selectVideoInActive", "focusVideoInfo******" + videoDisplayItem.mIsActive)
        Log.v("jglandscape99", "进入5" + videoDisplayItem.mClick)

        // Aspect-fit scaling keeps the whole frame visible inside the 16:9 tile.
        holder.mCLVideo.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
        holder.mCLVideo.setVideoTrack(videoDisplayItem?.mIContent?.mediaTrack)
        videoDisplayItem?.mIContent?.resume(videoDisplayItem?.mIContent?.contentAppData)
        // A fresh listener is attached on each bind and captures this item and this bind's
        // position, so a rebind replaces it.
        holder.mCLVideo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Both checks are taken once before the loop, so flag changes made inside the loop
                // do not change which branch runs.
                val SuoDingExit = mDatas.any { it.mSuoDing }
                val IsActviceExit = mDatas.any { it.mIsActive }

//操作自动跟随视频不让点击
                if (!IsActviceExit) {
                    // Without a locked item, the first tap on a tile sets mClick and
                    // tempSelecVideoInfo, and a second tap sets mSuoDing and selectVideoInfo; with
                    // a locked item, only a tap on that item clears its lock and both ConfRoom
                    // fields.
                    for (videoInfo in mDatas) {
                        if (videoInfo == videoDisplayItem) {
                            if (SuoDingExit) {
                                if (videoInfo.mSuoDing) {
                                    videoInfo.mClick = false
                                    ConfRoom.getInstance().tempSelecVideoInfo = null
                                    videoInfo.mSuoDing = false
                                    ConfRoom.getInstance().selectVideoInfo = null
                                }
                            } else {
                                if (videoInfo.mClick) {
                                    videoInfo.mClick = false
                                    videoInfo.mSuoDing = true
                                    // Only peerId of this object is read in this adapter; the user
                                    // id fills all four arguments.
                                    ConfRoom.getInstance().selectVideoInfo =
                                        FocusVideoInfo(
                                            videoInfo.mUser!!.id,
                                            videoInfo.mUser!!.id,
                                            videoInfo.mUser!!.id,
                                            videoInfo.mUser!!.id
                                        )
                                } else if (videoInfo.mSuoDing) {
                                    // SuoDingExit is false here, so no item in mDatas has mSuoDing
                                    // set when this branch is tested.
                                    videoInfo.mClick = false
                                    videoInfo.mSuoDing = false
                                    ConfRoom.getInstance().selectVideoInfo = null
                                } else {
                                    videoInfo.mClick = true
                                    ConfRoom.getInstance().tempSelecVideoInfo =
                                        FocusVideoInfo(
                                            videoInfo.mUser!!.id,
                                            videoInfo.mUser!!.id,
                                            videoInfo.mUser!!.id,
                                            videoInfo.mUser!!.id
                                        )
                                    videoInfo.mSuoDing = false
                                    ConfRoom.getInstance().selectVideoInfo = null
                                }
                            }
                            // VideoDisplayItem does not override equals, so indexOf finds this
                            // exact object; if the same object appears twice, the first index is
                            // used.
                            notifyItemChanged(mDatas.indexOf(videoInfo))
                        } else {
                            // While nothing is locked, any other clicked tile is cleared and
                            // redrawn, which keeps at most one tile in the clicked state.
                            if (!SuoDingExit && videoInfo.mClick) {
                                videoInfo.mClick = false
                                videoInfo.mSuoDing = false
                                notifyItemChanged(mDatas.indexOf(videoInfo))
                            }
                        }
                    }
                    // The position passed is the one captured at bind time, and the call happens
                    // even when the tap changed nothing, e.g. a tap on an unlocked tile while
                    // another is locked.
                    mOnItemClickVideo?.apply {
                        onItemClickVideo(position, videoDisplayItem)
                    }
                }
            }

        })
        // The placeholder image is shown only when the item has no content.
        if (videoDisplayItem?.mIContent == null) {
            holder.itemDefaultImage?.visibility = View.VISIBLE
        } else {
            holder.itemDefaultImage?.visibility = View.GONE
        }
        // View.setForeground exists from API 23, so older devices bind tiles without any border.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The order sets the priority: an item that is both locked and clicked, which happens
            // after a second tap because tempSelecVideoInfo still names it, gets the red border.
            when {
                videoDisplayItem?.mIsActive == true -> {//自动跟随
                    holder.rootView?.foreground =
                        holder.rootView?.context?.resources?.getDrawable(R.drawable.shape_border_yellow_bg)
                }
                videoDisplayItem?.mSuoDing == true -> {//锁定
                    holder.rootView?.foreground =
                        holder.rootView?.context?.resources?.getDrawable(R.drawable.shape_border_red_bg)
                }
                videoDisplayItem?.mClick == true -> {//单击
                    holder.rootView?.foreground =
                        holder.rootView?.context?.resources?.getDrawable(R.drawable.shape_border_green_bg)
                }

                else -> holder.rootView?.foreground =
                    holder.rootView?.context?.resources?.getDrawable(R.drawable.shape_border_bg)
            }

        }
    }

    override fun getItemCount(): Int = mDatas.size
    fun setItemClickListener(localClickListener: View.OnClickListener) {
        mLocalClickListener = localClickListener
    }

    fun setItemClickVideo(onItemClickVideo: OnItemClickVideo) {
        mOnItemClickVideo = onItemClickVideo
    }

    /**
     * Implemented by callers of setItemClickVideo to learn which tile was tapped once the
     * adapter's state changes are done.
     */
    interface OnItemClickVideo {
        fun onItemClickVideo(pos: Int, videoDisplayItem: VideoDisplayItem)
    }

}
