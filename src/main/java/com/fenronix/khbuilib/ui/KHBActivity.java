/*
 * Runs the meeting room screen. onCreate copies the intent's configs into the shared ConfRoom,
 * builds the video layout and menu buttons, subscribes to RxBus events, then creates the Appv32
 * room client and joins. The room reaches this class in two ways: as RxBus messages (public
 * messages, peer data, chat, socket frames, closure) and as direct calls from Appv32 (onJoined,
 * onPeerJoin, onContent ...). Both update ConfRoom, the layout manager and the user list. leave()
 * is the one exit path. It runs once, unregisters, stops timers and speech, closes the room client
 * and finishes.
 */
package com.fenronix.khbuilib.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenronix.event.JingXEvent;
import com.fenronix.event.Resolutionevent;
import com.fenronix.khbuilib.R;
import com.fenronix.khbuilib.app.Appv32;
import com.fenronix.khbuilib.engine.ConfActionListener;
import com.fenronix.khbuilib.engine.KHBConfConfig;
import com.fenronix.khbuilib.engine.KHBEngine;
import com.fenronix.khbuilib.engine.bean.ShorthandContent;
import com.fenronix.khbuilib.event.FullLayoutEvent;
import com.fenronix.khbuilib.event.MeetingSetEvent;
import com.fenronix.khbuilib.event.ShareTimeEvent;
import com.fenronix.khbuilib.event.StartWaitEvent;
import com.fenronix.khbuilib.ui.dialog.DiaUtils;
import com.fenronix.khbuilib.ui.view.WhiteboardFileChooser;
import com.fenronix.khbuilib.ui.wm.SpeechManager;
import com.fenronix.khbuilib.ui.wm.VideoModeManager;
import com.fenronix.khbuilib.utils.SPUtils;
import com.fenronix.media.Consumer;
import com.fenronix.media.IContent;
import com.fenronix.media.IUser;
import com.fenronix.media.Logger;
import com.fenronix.media.Peer;
import com.fenronix.media.Producer;
import com.fenronix.media.handlers.RxBus;
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation;
import com.fenronix.media.handlers.dcenter.bean.Body;
import com.fenronix.media.handlers.dcenter.bean.CLCloseEventData;
import com.fenronix.media.handlers.dcenter.bean.ChatEventData;
import com.fenronix.media.handlers.dcenter.bean.ChatMessage;
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo;
import com.fenronix.media.handlers.dcenter.bean.PeerData;
import com.fenronix.media.handlers.dcenter.bean.PeerDataChangeEventData;
import com.fenronix.media.handlers.dcenter.bean.PubMsgEventData;
import com.fenronix.media.handlers.dcenter.bean.SocketEventData;
import com.tencent.aai.AAIClient;
import com.tencent.aai.listener.AudioRecognizeTimeoutListener;

import org.json.JSONObject;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

/**
 * The meeting room screen (started by KHBEngine.startConf with the extras KHB_CONF_CONFIG and
 * KHB_CONF_FUNCTION_CONFIG): the video layouts (VideoModeManager), the menu bar, the user list, the
 * "more" and share menus and the chat. It enters the room through the room client (Appv32) and acts
 * on the room's messages (shares, the live view, subtitles ...); the library's menus, user list,
 * layouts and speech recognition reach its members.
 */
public class KHBActivity extends AppCompatActivity {

    public final String PERFORMANCE_TAG = "PerformanceTag";
    public final Logger logger = new Logger("KHBActivity");
    public final org.slf4j.Logger logger3 = LoggerFactory.getLogger("KHBActivity");

    public Context context = this;
    /**
     * Created in onCreate once ConfRoom holds the config. Handlers reach the local peer, the peers
     * and the waiting room through it.
     */
    public Appv32 app;
    public KHBConfConfig config;
    public String roomID = "";
    /**
     * These two start from the config. Appv32.initLocalMedia reads them at join to decide what to
     * send. clickMic, clickCamera and deviceControl read them to choose between open and close,
     * and an all_mute message clears isOpenMic.
     */
    public boolean isOpenMic;
    public boolean isOpenCamera;
    /**
     * Set by onLocalProducer: the microphone producer and the camera producer. A screen producer
     * is never stored here. While null, the buttons ask for a new local stream instead of toggling
     * one.
     */
    public Producer mLAudioProducer;
    public Producer mLVideoProducer;
    public final MenuManager khbMenuManager = new MenuManager();
    public final UserListDialog mUserListDialog = new UserListDialog();
    public final UserItemClickHandler userItemClickHandler = new UserItemClickHandler(this);
    public VideoModeManager mVideoModeManager;
    public WhiteboardFileChooser whiteboardFileChooser = new WhiteboardFileChooser() {
    };
    /**
     * The speech settings: 1 to 3 start and stop the realtime recognition of the local user's speech
     * (1 and 2 with shorthand, announced to the room), 4 shows the others' recognised speech as
     * subtitles.
     */
    public DialogMultilingualSettingListener mDialogMultilingualSettingListener = new DialogMultilingualSettingListener() {
        @Override
        public boolean isOn(int from) {
            // Subtitles follow the local flag. Settings 1 to 3 count as on only when ConfRoom's
            // single multilingual status equals that setting, so at most one of them reads as on.
            return from == ConfRoom.STATUS_SUBTILE_SETTING ? subtitles : ConfRoom.Companion.getInstance().getMultilingualStatus() == from;
        }

        @Override
        public void onSwitch(int from, boolean on) {
            switchSpeech(from, on);
        }
    };
    /**
     * Both are shown through getFragmentManager, while the user list uses the support fragment
     * manager.
     */
    private final DialogMore mDialogMore = new DialogMore();
    private final DialogShare mDialogShare = new DialogShare();

    /** The peers whose hand is raised, and those whose video the room records. */
    public final Set<String> raisedHands = new HashSet<>();
    public final Set<String> recording = new HashSet<>();
    /**
     * Set when the room removes this user, so a later connection loss does not add a disconnect
     * toast and a second leave on top of the removal dialog.
     */
    private boolean removed;
    /**
     * Makes leave() run once and turns a late free-time timer into a no-op.
     */
    private boolean leaving;

    // realtime speech recognition
    private static final String SPEECH_LANGUAGE = "zh-CN";
    /**
     * Created in onCreate. leave() cancels the request that currentRequestId names.
     */
    public AAIClient aaiClient;
    public int currentRequestId;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True while a realtime recognition runs. It is volatile, so a write from another thread is
     * seen by the main thread's switchSpeech.
     */
    public volatile boolean isRecording;
    public boolean isSaveAudioRecordFiles;
    public boolean switchToDeviceAuth;
    /**
     * A LinkedHashMap, so its values iterate in insertion order, which is the order buildMessage
     * joins them in.
     */
    public final LinkedHashMap<String, String> resMap = new LinkedHashMap<>();
    public final RealtimeStateListener realtimeState = new RealtimeStateListener(this);
    /**
     * The start and stop clicks of the realtime recognition. switchSpeech fires them with the
     * result button as the clicked view.
     */
    private final View.OnClickListener realtimeStart = new RealtimeStartClickListener(this, new RealtimeResultListener(this),
            realtimeState, new AudioRecognizeTimeoutListener() {
    });
    private final View.OnClickListener realtimeStop = new RealtimeStopClickListener(this);
    /**
     * Whether Recognizer messages from others are shown. Only the subtitle setting changes it.
     */
    private boolean subtitles;
    /** The meeting settings (MeetingSetActivity, prefs "khb_lib"): the local video mirrored, the focus video filling the screen. */
    private boolean mirror;
    private boolean fullLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config must be present, since its extras and room id are read straight away.
        config = getIntent().getParcelableExtra("KHB_CONF_CONFIG");
        ConfRoom room = ConfRoom.Companion.getInstance();
        // ConfRoom is a shared instance, so state left by an earlier meeting is cleared before
        // this meeting's config goes in.
        room.clear();
        room.setConfConfig(config);
        room.setConfFunction(getIntent().getParcelableExtra("KHB_CONF_FUNCTION_CONFIG"));
        room.setConfConfigExtra(config.getExtras());
        // Only the int value 1 makes this user the creator. Appv32 passes that on as the local
        // peer's owner flag.
        room.setCreator(config.getExtras().isCreateUser() == 1);
        roomID = config.getRoomID();
        isOpenMic = config.isOpenMic();
        isOpenCamera = config.isOpenCam();

        setContentView(R.layout.activity_khb);
        mVideoModeManager = new VideoModeManager(this, findViewById(R.id.vsVideo));
        mVideoModeManager.addOtherView();
        // Stored settings: mirroring is off unless stored as 1, and the full focus layout is on
        // unless stored as something other than its default of 1.
        mirror = SPUtils.INSTANCE.getInt(this, "jingxiang", 0) == 1;
        fullLayout = SPUtils.INSTANCE.getInt(this, "fulllayout", 1) == 1;
        mVideoModeManager.updateFocusVideoLayout(fullLayout);
        // The mirror switch applies to the current camera producer, if any, and to the layout.
        // onLocalProducer applies it to a camera producer made later.
        on(JingXEvent.class, e -> {
            mirror = e.getJingx();
            if (mLVideoProducer != null) mLVideoProducer.setMirror(mirror);
            mVideoModeManager.setIsBack(mirror);
        });
        // Appv32 changes the format of the running camera or screen capture that the event names;
        // nothing happens if that capture does not run.
        on(MeetingSetEvent.class, e -> app.setVideoConfig(e));
        // Stores the choice as it applies it, so onConfigurationChanged can apply the same layout
        // again after a rotation.
        on(FullLayoutEvent.class, e -> mVideoModeManager.updateFocusVideoLayout(fullLayout = e.getIsfull()));
        // posted: frame sizes come from the renderer's thread, and the settings save the label's switch after sending this
        on(Resolutionevent.class, e -> handler.post(mVideoModeManager::updateParentView));
        // Tapping the local video toggles the menu bar and tells the layout manager whether the
        // bar is now visible.
        mVideoModeManager.setOnLocalClickListener(data -> {
            View menu = findViewById(R.id.ll_menu);
            boolean show = menu.getVisibility() != View.VISIBLE;
            menu.setVisibility(show ? View.VISIBLE : View.GONE);
            mVideoModeManager.setToolMenuState(show);
        });
        mDialogMore.setDialogMoreOnClickListener(new MoreDialogClickListener(this));
        findViewById(R.id.menu_mic).setOnClickListener(v -> clickMic());
        findViewById(R.id.menu_camera).setOnClickListener(v -> clickCamera());
        // Sharing is refused only when the host limits it to hosts and this user is not the host.
        findViewById(R.id.menu_share).setOnClickListener(v -> {
            if (!room.getAllCanShare() && !room.seltIsHost()) {
                toast("主持人已设置仅主持人可共享");
            } else {
                mDialogShare.show(getFragmentManager(), "DialogShare");
            }
        });
        findViewById(R.id.menu_users).setOnClickListener(v -> mUserListDialog.show(getSupportFragmentManager(), "UserListDialog"));
        // Picture-in-picture goes to gallery; every other current mode goes to picture-in-picture.
        findViewById(R.id.menu_layout).setOnClickListener(v -> mVideoModeManager.switchMode(
                VideoModeManager.MODE_PIP.equals(mVideoModeManager.getCurrentMode()) ? VideoModeManager.MODE_GALLERY : VideoModeManager.MODE_PIP));
        // Sends 0 when the local id is in raisedHands, otherwise 1. The set itself changes only
        // when hand_state peer data comes back.
        findViewById(R.id.menu_hand).setOnClickListener(v -> MsgSendTransferStation.Companion.getInstance()
                .raiseHand(app.getLocalPeer().getID(), raisedHands.contains(app.getLocalPeer().getID()) ? 0 : 1));
        findViewById(R.id.menu_more).setOnClickListener(v -> mDialogMore.show(getFragmentManager(), "DialogMore"));
        findViewById(R.id.menu_leave).setOnClickListener(v -> confirmLeave());
        findViewById(R.id.chat_send).setOnClickListener(v -> sendChat());
        // Initial button states: microphone and camera from the config, layout button selected.
        khbMenuManager.munuDefault("mic", isOpenMic);
        khbMenuManager.munuDefault("video", isOpenCamera);
        khbMenuManager.munuDefault("video_mode", true);

        on(PubMsgEventData.class, this::onPubMsg);
        on(PeerDataChangeEventData.class, this::onPeerData);
        on(ChatEventData.class, e -> chat(e.getMessage().getName() + ": " + e.getMessage().getText()));
        // the room hands a share to the others only: the sharer's own share starts from its message
        on(SocketEventData.class, e -> {
            // The frame's data holds a nested data object. Only set-peer-data frames whose nested
            // object has a share key count, and target names the sharer.
            JSONObject data = e.getData() == null ? null : e.getData().optJSONObject("data");
            if ("set-peer-data".equals(e.getEvent()) && data != null && data.has("share")) {
                onShare(e.getData().optString("target"), data.optString("share"));
            }
        });
        // a screen share with share time left: the notice comes when that time runs out
        on(ShareTimeEvent.class, e -> {
            mDialogShare.setStAbean(e.getStA());
            mDialogShare.setPeerIdbean(e.getPeerId());
            // Keeps only one pending notice: an earlier delayed message is dropped, and the new
            // one fires after time seconds, e.g. 300 gives 300000 ms.
            mDialogShare.getHandler().removeMessages(0);
            mDialogShare.getHandler().sendEmptyMessageDelayed(0, e.getStA().getData().getTime() * 1000L);
        });
        // the host turns the waiting room off: those waiting come in
        on(StartWaitEvent.class, e -> {
            if (e.getState() == 2) {
                // Walks a copy of the ids, so changes to the waiting map during the loop cannot
                // disturb it.
                for (String id : new ArrayList<>(app.getWaiting().keySet())) {
                    MsgSendTransferStation.Companion.getInstance().allowWaitRoom(id);
                }
            }
        });
        // A lost connection leaves the room unless this user was removed, in which case the
        // removal dialog's button leaves instead.
        on(CLCloseEventData.class, e -> {
            if (!removed) {
                toast("与会议服务器的连接已断开");
                leave();
            }
        });

        aaiClient = new AAIClient(this);
        // Must come after setConfConfig, because Appv32 reads ConfRoom's config when it is built.
        // The local peer is registered and shown before join sends the join frame.
        app = new Appv32(this);
        room.setLocalUser(app.getLocalPeer());
        mVideoModeManager.userJoin(app.getLocalPeer());
        app.join();
        // a free meeting ends, with its tip, when its free time (seconds) is up, counted from the first entry (entertime)
        if (config.getIsfree() && config.getFreemeetingduration() > 0) {
            // Example: a duration of 3600 s with an entry 600 s ago gives 3600000 − 600000 =
            // 3000000 ms. An exhausted time gives a delay of 0 through max, so the user leaves at
            // once.
            long left = config.getFreemeetingduration() * 1000;
            try {
                left -= System.currentTimeMillis() - Long.parseLong(config.getEntertime()) * 1000;
            } catch (NumberFormatException noEntryTime) {
                // no entry time: the free time counts from now
            }
            // If the user has already left by the time this fires, the leaving check makes it do
            // nothing.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (leaving) return;
                toast(config.getFreemeetingtip());
                leave();
            }, Math.max(0, left));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // After a rotation the layout manager re-measures, and the stored full-layout choice is
        // applied again.
        super.onConfigurationChanged(newConfig);
        mVideoModeManager.onConfigurationChanged(newConfig);
        mVideoModeManager.updateFocusVideoLayout(fullLayout);
    }

    /** Back from the meeting settings: the camera takes the video flip as it is now. */
    @Override
    protected void onResume() {
        super.onResume();
        app.rotateCamera();
    }

    @Override
    protected void onDestroy() {
        // leave() is guarded, so reaching here after an earlier leave does nothing more.
        leave();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        confirmLeave();
    }

    public MenuManager getKhbMenuManager() {
        return khbMenuManager;
    }

    /** Starts recording the video of a peer. */
    public void client(String peerId, String roomId) {
        app.record(peerId, true);
    }

    /** Stops recording the video of a peer. */
    public void clientStop(String peerId, String roomId) {
        app.record(peerId, false);
    }

    /** The recognised text so far: the segments in order. */
    public String buildMessage(Map<String, String> msg) {
        // Null segments are skipped. For example, "Hel", null and "lo" give "Hello", and an empty
        // map gives an empty string.
        StringBuilder text = new StringBuilder();
        for (String segment : msg.values()) {
            if (segment != null) text.append(segment);
        }
        return text.toString();
    }

    /** Switches a speech setting (DialogMultilingualSetting) on or off. */
    private void switchSpeech(int from, boolean on) {
        ConfRoom room = ConfRoom.Companion.getInstance();
        MsgSendTransferStation send = MsgSendTransferStation.Companion.getInstance();
        ConfActionListener hooks = KHBEngine.Companion.getInstance().getConfActionListener();
        Button result = findViewById(R.id.recognizeResult);
        // Turning anything on shows the result button, which is also the view handed to the start
        // and stop listeners.
        if (on) result.setVisibility(View.VISIBLE);
        if (from == ConfRoom.STATUS_SUBTILE_SETTING) {
            subtitles = on;
            if (!on) result.setText("");
            // Switching subtitles off hides the button only when no local recognition still writes
            // to it.
            if (!on && !isRecording) result.setVisibility(View.GONE);
        } else if (on) {
            // The status and the room announcement change only when no recognition runs. Setting 3
            // never calls the shorthand hooks.
            if (!isRecording) {
                room.setMultilingualStatus(from);
                if (from == ConfRoom.STATUS_MULTILINGUAL) send.openMultilingualSimultaneousInterpreting();
                if (from == ConfRoom.STATUS_SHORTHAND) send.openChineseShorthand();
                if (from != ConfRoom.STATUS_AITRANSLATE && hooks != null) hooks.onStartShorthand();
            }
            // refused while a recognition runs
            realtimeStart.onClick(result);
        } else {
            // Stops the recognition first, then sets the status to none for whichever of settings
            // 1 to 3 is switched off, and closes the room feature that setting opened.
            realtimeStop.onClick(result);
            room.setMultilingualStatus(ConfRoom.STATUS_NONE);
            if (from == ConfRoom.STATUS_MULTILINGUAL) send.closeMultilingualSimultaneousInterpreting();
            if (from == ConfRoom.STATUS_SHORTHAND) send.closeChineseShorthand();
            if (from != ConfRoom.STATUS_AITRANSLATE && hooks != null) hooks.onStopShorthand();
        }
    }

    /** A finished segment of the local user's recognised speech: sent to the room, and a shorthand record. */
    public void onRecognized(String text) {
        // Every segment is sent to the room. Only settings 1 and 2 also make a shorthand record,
        // with empty target text and language.
        int status = ConfRoom.Companion.getInstance().getMultilingualStatus();
        MsgSendTransferStation.Companion.getInstance().sendSpeechRecognitionContent(roomID, config.getNickname(), SPEECH_LANGUAGE, text);
        ConfActionListener hooks = KHBEngine.Companion.getInstance().getConfActionListener();
        if (hooks != null && (status == ConfRoom.STATUS_MULTILINGUAL || status == ConfRoom.STATUS_SHORTHAND)) {
            hooks.onShorthand(new ShorthandContent(roomID, config.getUserId(), config.getNickname(), text, SPEECH_LANGUAGE,
                    "", "", System.currentTimeMillis()));
        }
    }

    /** Someone, or this user, began a share (whiteboard, document, application) or ended it ("none"). */
    private void onShare(String peerId, String share) {
        ConfRoom room = ConfRoom.Companion.getInstance();
        // "none" clears the sharer and closes the share view, whoever sent it.
        if ("none".equals(share)) {
            room.setCurrentSharePeerId(null);
            mVideoModeManager.closeShare(false);
            return;
        }
        boolean self = room.isSelf(peerId);
        room.setCurrentSharePeerId(peerId);
        // Only an application share by this user starts a screen producer. For another peer, the
        // layout gets that peer from Appv32's map, which is null when the peer is not known.
        if (self && "application".equals(share)) app.produceScreen();
        mVideoModeManager.openShare(self, share, self ? app.getLocalPeer() : app.getPeers().get(peerId));
        if (self) mVideoModeManager.setSelfShare();
    }

    /** The room answered the join: the room's history (locks, mutes, layout ...) follows. */
    public void onJoined() {
        // Asks for the room's kept history. Appv32 handles the answer and calls onLocked when a
        // lock-room message is in it.
        MsgSendTransferStation.Companion.getInstance().serverHistory();
        mUserListDialog.notifyList();
    }

    /** The room was locked before this participant came in (its kept lock): it does not stay. */
    public void onLocked() {
        toast("会议已锁定");
        leave();
    }

    public void onLocalProducer(Producer producer) {
        // Audio is kept as the microphone producer. A camera video is kept and takes the current
        // mirror setting. A screen producer is only shown. Each one is shown open, as a join.
        if ("audio".equals(producer.kind())) {
            mLAudioProducer = producer;
        } else if (!"screen".equals(producer.getAppData().getSource())) {
            mLVideoProducer = producer;
            producer.setMirror(mirror);
        }
        onContent(producer, true, true);
    }

    public void onPeerJoin(Peer peer) {
        mVideoModeManager.userJoin(peer);
        mUserListDialog.notifyList();
    }

    public void onPeerLeave(Peer peer) {
        mVideoModeManager.userLeave(peer);
        // A leaving peer takes its raised hand, its recording mark, its host role and any share it
        // ran with it.
        raisedHands.remove(peer.getID());
        recording.remove(peer.getID());
        if (peer.getID().equals(ConfRoom.Companion.getInstance().getCurrentHostPeerId())) {
            ConfRoom.Companion.getInstance().setCurrentHostPeerId(null);
        }
        if (peer.getID().equals(ConfRoom.Companion.getInstance().getCurrentSharePeerId())) {
            onShare(peer.getID(), "none");
        }
        mUserListDialog.notifyList();
    }

    /** A stream is to be shown (open) or not any more. */
    public void onContent(IContent content, boolean open, boolean isJoin) {
        mVideoModeManager.dealWithContent(open, content, isJoin);
        mUserListDialog.notifyList();
    }

    /** The microphone button: joins the audio again, or switches the microphone. */
    public void clickMic() {
        // Cases in order: disconnected audio offers to rejoin; a closed microphone under an
        // all-mute that forbids unmuting is refused; no audio producer asks for a new one;
        // otherwise the producer is opened or closed according to isOpenMic.
        if (ConfRoom.Companion.getInstance().isDisconnectAudio()) {
            DiaUtils.Companion.getInstance().showJoinAudioTips(getSupportFragmentManager(), v -> {
                ConfRoom.Companion.getInstance().setDisconnectAudio(false);
                // Rejoining resumes the microphone only if the user had it open, then resumes the
                // others' audio through Appv32.
                if (isOpenMic && mLAudioProducer != null) mLAudioProducer.resume(mLAudioProducer.getAppData());
                app.connectVoice();
                khbMenuManager.setAudioImgRes(false);
            });
        } else if (!isOpenMic && !ConfRoom.Companion.getInstance().isAllowRelieveMute()) {
            toast("主持人已开启全体静音");
        } else if (mLAudioProducer == null) {
            userItemClickHandler.onClick(null, "local-audio-open");
        } else {
            userItemClickHandler.onClick(mLAudioProducer, isOpenMic ? "close" : "open");
        }
    }

    public void clickCamera() {
        // With no camera producer yet, it asks for a new one; otherwise isOpenCamera chooses
        // between open and close.
        if (mLVideoProducer == null) {
            userItemClickHandler.onClick(null, "local-video-open");
        } else {
            userItemClickHandler.onClick(mLVideoProducer, isOpenCamera ? "close" : "open");
        }
    }

    private void onPubMsg(PubMsgEventData event) {
        ConfRoom room = ConfRoom.Companion.getInstance();
        Body body = event.getData().getBody();
        // Cases that end in break refresh the user list afterwards. The live view, Recognizer and
        // unknown types return without a refresh.
        switch (event.getType()) {
            case "all_mute":
                room.setAllMute(true);
                // relieve says whether participants may unmute themselves. A missing body or value
                // counts as no.
                room.setAllMuteRelieve(body != null && Boolean.TRUE.equals(body.getRelieve()));
                // The host's own microphone is left as it is.
                if (!room.seltIsHost()) {
                    if (mLAudioProducer != null) mLAudioProducer.pause();
                    isOpenMic = false;
                    khbMenuManager.munuDefault("mic", false);
                    toast("主持人已开启全体静音");
                }
                break;
            case "relieve_all_mute":
                room.setAllMute(false);
                room.setAllMuteRelieve(false);
                toast("主持人已解除全体静音");
                break;
            case "lock-room":
            case "unlock-room":
                room.setLockRoom("lock-room".equals(event.getType()));
                break;
            case "can_share":
                // Only the role "all" lets everyone share. Any other role limits sharing to the
                // host, which the share button checks.
                room.setAllCanShare("all".equals(body.getRole()));
                break;
            case "can_replace_share":
                room.setHostCanReplaceShare("host".equals(body.getRole()));
                break;
            case "layout":
                // The host chose the layout, so only the other participants follow it.
                if (!room.seltIsHost()) mVideoModeManager.switchMode(body.getLayout());
                break;
            case "deviceControl":
                deviceControl(body.getType(), Boolean.TRUE.equals(body.getOpen()));
                break;
            case "remove-peer":
                // Set before the dialog, so a connection loss in the meantime does not also leave
                // with a toast.
                removed = true;
                DiaUtils.Companion.getInstance().showDialogConfConfirm(this, dia -> {
                    dia.dismiss();
                    leave();
                }).show();
                break;
            case "end-conf":
                toast("主持人已结束会议");
                leave();
                break;
            case "move_wait_room":
                // Leaves this room first, then opens the waiting room screen.
                leave();
                KHBEngine.Companion.getInstance().startWaitConf(this);
                break;
            case "start_view_live":
                mVideoModeManager.startLive(config.getVrurl());
                return;
            case "stop_view_live":
                mVideoModeManager.stopLive();
                return;
            case "Recognizer":
                if (subtitles) {
                    ((TextView) findViewById(R.id.recognizeResult)).setText(body.getNickname() + ": " + body.getSrcText());
                }
                return;
            case "focusVideo":
                FocusVideoInfo info = new FocusVideoInfo(body.getPeerId(), body.getDeviceId(), body.getProducerId(), body.getConsumerId());
                room.setFocusVideoInfo(info);
                mVideoModeManager.focusVideo(info, findContent(info.getProducerId()));
                break;
            case "cancelFocusVideo":
                FocusVideoInfo old = room.getFocusVideoInfo();
                room.setFocusVideoInfo(null);
                // With no earlier focus, or a producer no longer found, the layout is left as it
                // is.
                IContent focused = old == null ? null : findContent(old.getProducerId());
                if (focused != null) mVideoModeManager.activeSpeaker(focused.user());
                break;
            default:
                return;
        }
        mUserListDialog.notifyList();
    }

    /** The host opens or closes this user's microphone or camera. */
    private void deviceControl(String type, boolean open) {
        // Any type other than audio is treated as the camera.
        boolean audio = "audio".equals(type);
        Producer producer = audio ? mLAudioProducer : mLVideoProducer;
        // Nothing happens, not even a toast, when the device is already in the requested state.
        if (open == (audio ? isOpenMic : isOpenCamera)) return;
        if (producer == null) {
            userItemClickHandler.onClick(null, audio ? "local-audio-open" : "local-video-open");
        } else {
            userItemClickHandler.onClick(producer, open ? "open" : "close");
        }
        toast(open ? "主持人打开了您的" + (audio ? "麦克风" : "摄像头") : "主持人关闭了您的" + (audio ? "麦克风" : "摄像头"));
    }

    /** The local producer or the consumer of the given producer. */
    private IContent findContent(String producerId) {
        // Searches the local producers first, then each peer's consumers by the producer they
        // receive. It returns null when nothing matches.
        for (Producer p : app.getLocalPeer().producers()) {
            if (p.getID().equals(producerId)) return p;
        }
        for (Peer peer : app.getPeers().values()) {
            for (IContent c : peer.getContents()) {
                if (((Consumer) c).getProducerId().equals(producerId)) return c;
            }
        }
        return null;
    }

    private void onPeerData(PeerDataChangeEventData event) {
        ConfRoom room = ConfRoom.Companion.getInstance();
        String peerId = event.getData().getPeerId();
        PeerData data = event.getData().getData();
        boolean self = room.isSelf(peerId);
        switch (event.getType()) {
            case "host":
                // Every participant records the new host, and the local flags follow whether that
                // host is this user.
                room.setCurrentHostPeerId(peerId);
                room.setHost(self);
                app.getLocalPeer().setHost(self);
                if (self) toast("您已成为主持人");
                break;
            case "hand_state":
                // A missing state counts as lowered. Only a host is told of others' raised hands,
                // never of its own.
                if (Boolean.TRUE.equals(data.getRaiseHandState())) {
                    raisedHands.add(peerId);
                    if (room.seltIsHost() && !self) toast(nickname(peerId) + "举手了");
                } else {
                    raisedHands.remove(peerId);
                }
                ((TextView) findViewById(R.id.menu_hand)).setText(raisedHands.contains(app.getLocalPeer().getID())
                        ? R.string.khb_menu_hand_down : R.string.khb_menu_hand_up);
                break;
            case "share":
                onShare(peerId, data.getShare());
                break;
            case "video_state":
                // A missing value counts as not recording, and only the recorded user gets the
                // toast.
                boolean on = Boolean.TRUE.equals(data.isVideoRecording());
                if (on) recording.add(peerId); else recording.remove(peerId);
                if (self) toast(on ? "主持人正在录制您的视频" : "主持人已停止录制您的视频");
                break;
            default:
                return;
        }
        mUserListDialog.notifyList();
    }

    private String nickname(String peerId) {
        IUser user = app.getPeers().get(peerId);
        // An unknown peer gives an empty name in the toast.
        return user == null ? "" : user.getINickname();
    }

    private void sendChat() {
        EditText input = findViewById(R.id.chat_input);
        String text = input.getText().toString().trim();
        // Blank or whitespace-only input sends nothing and leaves the field as it is.
        if (text.isEmpty()) return;
        ChatMessage msg = new ChatMessage("message", text, app.getLocalPeer().getNickName());
        msg.setSender(app.getLocalPeer().getID());
        MsgSendTransferStation.Companion.getInstance().sendChatMessage(msg, null);
        input.setText("");
        // The user's own line is added here, locally, since the same text was just sent.
        chat(msg.getName() + ": " + text);
    }

    private void chat(String line) {
        TextView log = findViewById(R.id.chat_log);
        // The first line gets no leading line break.
        log.append(log.length() == 0 ? line : "\n" + line);
    }

    /** Leaving asks first; the host may also end the meeting for everyone. */
    private void confirmLeave() {
        // A host chooses between ending the meeting for everyone, which sends endRoom before
        // leaving, and just leaving. Others only confirm leaving.
        if (ConfRoom.Companion.getInstance().seltIsHost()) {
            DiaUtils.Companion.getInstance().showExitConfConfirm(this, getString(R.string.cancel),
                    getString(R.string.khb_end_meeting), getString(R.string.khb_leave_meeting), null, dia -> {
                        dia.dismiss();
                        MsgSendTransferStation.Companion.getInstance().endRoom();
                        leave();
                    }, dia -> {
                        dia.dismiss();
                        leave();
                    }).show();
        } else {
            DiaUtils.Companion.getInstance().showExitConfConfirm(this, dia -> {
                dia.dismiss();
                leave();
            }).show();
        }
    }

    private void leave() {
        if (leaving) return;
        leaving = true;
        // Unregisters first, so no RxBus event reaches the handlers while the room shuts down.
        RxBus.INSTANCE.unRegister(this);
        // Drops a pending share-time notice and cancels the share timer, if one exists.
        mDialogShare.getHandler().removeMessages(0);
        if (mDialogShare.getTimerShareXS() != null) mDialogShare.getTimerShareXS().cancel();
        aaiClient.cancelAudioRecognize(currentRequestId);
        SpeechManager.Companion.getInstance().stop();
        // Appv32 stops any local recording without saving it and closes the signalling connection.
        app.leave();
        finish();
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Adapts a Java Consumer to RxBus's Kotlin callback, which must return Unit. Every
     * subscription is tied to this activity, so leave() drops them all with one unRegister.
     */
    private <T> void on(Class<T> type, java.util.function.Consumer<T> action) {
        RxBus.INSTANCE.register(this, type, e -> {
            action.accept(e);
            return Unit.INSTANCE;
        });
    }

    /** The room's menu bar: the state shown by the microphone, camera and layout buttons. */
    public class MenuManager {

        /**
         * Known menus are mic, video and video_mode; any other name does nothing. The text
         * resource and the selected state both follow on.
         */
        public void munuDefault(String menu, boolean on) {
            switch (menu) {
                case "mic":
                    show(R.id.menu_mic, on ? R.string.khb_menu_mute : R.string.khb_menu_unmute, on);
                    break;
                case "video":
                    show(R.id.menu_camera, on ? R.string.khb_menu_stop_video : R.string.khb_menu_start_video, on);
                    break;
                case "video_mode":
                    show(R.id.menu_layout, on ? R.string.khb_menu_gallery : R.string.khb_menu_thumbnail, on);
                    break;
                default:
            }
        }

        /**
         * Reconnected audio brings back the microphone state from isOpenMic.
         */
        public void setAudioImgRes(boolean audioDisconnected) {
            if (audioDisconnected) {
                show(R.id.menu_mic, R.string.khb_menu_join_audio, false);
            } else {
                munuDefault("mic", isOpenMic);
            }
        }

        private void show(int id, int text, boolean on) {
            TextView button = findViewById(id);
            // A layout without that button is skipped rather than failing.
            if (button == null) return;
            button.setText(text);
            button.setSelected(on);
        }
    }
}
