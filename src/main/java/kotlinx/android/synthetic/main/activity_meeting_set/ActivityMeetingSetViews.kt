// Stand-in for the removed kotlin-android-extensions plugin ('kotlinx.android.synthetic'):
// one extension property per view id of layout activity_meeting_set that Kotlin code reads.
package kotlinx.android.synthetic.main.activity_meeting_set

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.Spinner
import com.fenronix.khbuilib.R

/**
 * Each property calls findViewById on every read and caches nothing, so the activity must
 * currently show a layout with these ids. If the id is absent, reading the property throws a
 * NullPointerException, because the declared type is non-null.
 */
val Activity.mOpenResolution: CompoundButton get() = findViewById(R.id.mOpenResolution)
val Activity.mVideoJingXSwitch: CompoundButton get() = findViewById(R.id.mVideoJingXSwitch)
val Activity.mVideoTianC: CompoundButton get() = findViewById(R.id.mVideoTianC)
/**
 * Typed only as View, so callers get just the View methods without a cast.
 */
val Activity.ll_wait: View get() = findViewById(R.id.ll_wait)
val Activity.mWaitLockSwitch: CompoundButton get() = findViewById(R.id.mWaitLockSwitch)
/**
 * Both are cast to Spinner, so a view of another class under this id fails on read.
 */
val Activity.spinnder: Spinner get() = findViewById(R.id.spinnder)
val Activity.spinnder2: Spinner get() = findViewById(R.id.spinnder2)
val Activity.tv_finish: View get() = findViewById(R.id.tv_finish)
val Activity.mQZEnableHDVideo: CompoundButton get() = findViewById(R.id.mQZEnableHDVideo)
/**
 * The ids come from the com.fenronix.khbuilib resources, so the layout must be built with that
 * module's R.
 */
val Activity.raidogroup_qzgaoqing: RadioGroup get() = findViewById(R.id.raidogroup_qzgaoqing)
val Activity.mEnableHDVideo: CompoundButton get() = findViewById(R.id.mEnableHDVideo)
val Activity.raidogroup_gaoqing: RadioGroup get() = findViewById(R.id.raidogroup_gaoqing)
val Activity.mEnableHDVideo265: CompoundButton get() = findViewById(R.id.mEnableHDVideo265)
val Activity.mRoomLockSwitch: CompoundButton get() = findViewById(R.id.mRoomLockSwitch)
val Activity.mShareSwitch: CompoundButton get() = findViewById(R.id.mShareSwitch)
val Activity.mShareModeSwitch: CompoundButton get() = findViewById(R.id.mShareModeSwitch)
val Activity.mVideoRotationSwitch: CompoundButton get() = findViewById(R.id.mVideoRotationSwitch)
