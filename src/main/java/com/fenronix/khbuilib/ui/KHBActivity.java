package com.fenronix.khbuilib.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.fenronix.khbuilib.R;
import com.fenronix.khbuilib.app.Appv32;
import com.fenronix.khbuilib.ui.view.WhiteboardFileChooser;
import com.fenronix.khbuilib.ui.wm.VideoModeManager;
import com.fenronix.media.Logger;
import com.fenronix.media.Producer;
import com.tencent.aai.AAIClient;

import org.slf4j.LoggerFactory;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The meeting room screen (started by KHBEngine.startConf with the extras KHB_CONF_CONFIG and
 * KHB_CONF_FUNCTION_CONFIG). This holds the state and calls that the library's menus, user list,
 * layouts and speech recognition reach on it.
 */
public class KHBActivity extends AppCompatActivity {

    public final String PERFORMANCE_TAG = "PerformanceTag";
    public final Logger logger = new Logger("KHBActivity");
    public final org.slf4j.Logger logger3 = LoggerFactory.getLogger("KHBActivity");

    public Context context = this;
    public Appv32 app;
    public String roomID = "";
    public boolean isOpenMic;
    public boolean isOpenCamera;
    public Producer mLAudioProducer;
    public final MenuManager khbMenuManager = new MenuManager();
    public final UserListDialog mUserListDialog = new UserListDialog();
    public VideoModeManager mVideoModeManager;
    public WhiteboardFileChooser whiteboardFileChooser;
    public DialogMultilingualSettingListener mDialogMultilingualSettingListener;

    // realtime speech recognition
    public AAIClient aaiClient;
    public int currentRequestId;
    public Handler handler;
    public boolean isRecording;
    public boolean isSaveAudioRecordFiles;
    public boolean switchToDeviceAuth;
    public final LinkedHashMap<String, String> resMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_khb);
    }

    public MenuManager getKhbMenuManager() {
        return khbMenuManager;
    }

    /** Starts recording the video of a peer. */
    public void client(String peerId, String roomId) {
    }

    /** Stops recording the video of a peer. */
    public void clientStop(String peerId, String roomId) {
    }

    /** The recognised text so far: the segments in order. */
    public String buildMessage(Map<String, String> msg) {
        StringBuilder text = new StringBuilder();
        for (String segment : msg.values()) {
            if (segment != null) text.append(segment);
        }
        return text.toString();
    }

    /** The room's menu bar: the state shown by the microphone, camera and layout buttons. */
    public static class MenuManager {

        public void munuDefault(String menu, boolean on) {
        }

        public void setAudioImgRes(boolean audioDisconnected) {
        }
    }

    /** The room's list of participants. */
    public static class UserListDialog {

        public void notifyList() {
        }
    }
}
