/*
 * Shows the room's participants as one text row each and turns a tapped row into a sheet of
 * actions. users and rows are filled together by notifyList, so a tapped position indexes both.
 * notifyList rebuilds them from the activity's current state each time it runs and does nothing
 * while the view is absent. showActions builds parallel lists of labels and actions for the tapped
 * user, and sheet runs the action at the picked position. Room-wide flags are read from and
 * written to ConfRoom, while commands to other users go out through MsgSendTransferStation.
 */
package com.fenronix.khbuilib.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.fenronix.khbuilib.R;
import com.fenronix.khbuilib.ui.dialog.SheetDialog;
import com.fenronix.khbuilib.ui.wm.VideoModeManager;
import com.fenronix.media.IContent;
import com.fenronix.media.IUser;
import com.fenronix.media.LPeer;
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation;
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's list of participants (the local user, the others, then those in the waiting room),
 * each with its role, microphone, camera, raised hand and recording. A tap opens the user's
 * actions: its streams and the pin go to UserItemClickHandler; the host's actions (device control,
 * focus, recording, waiting room, removal, mute all, layout) are sent to the room.
 */
public class UserListDialog extends DialogFragment {

    /**
     * Same order and size as rows: index i in both describes the same participant.
     */
    private final List<IUser> users = new ArrayList<>();
    /**
     * The adapter wraps this list directly, so clearing and refilling it followed by
     * notifyDataSetChanged updates the shown list.
     */
    private final List<String> rows = new ArrayList<>();
    /**
     * Null outside the view's lifetime; notifyList treats a null adapter as "nothing to update".
     */
    private ArrayAdapter<String> adapter;
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_user_list, container, false);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows);
        ListView list = root.findViewById(R.id.user_list);
        list.setAdapter(adapter);
        // The position maps straight into users because rows was filled in the same loop.
        list.setOnItemClickListener((parent, view, position, id) -> showActions(users.get(position)));
        MsgSendTransferStation station = MsgSendTransferStation.Companion.getInstance();
        ConfRoom room = ConfRoom.Companion.getInstance();
        // Sheet position 0 lets members unmute themselves and position 1 does not; picking
        // position 1 sets allMute true, allMuteRelieve false and sends allMute(false).
        root.findViewById(R.id.tv_all_mute).setOnClickListener(v -> sheet(getString(R.string.khb_all_mute),
                new String[]{"允许成员自行解除静音", "不允许成员自行解除静音"}, position -> {
                    room.setAllMute(true);
                    room.setAllMuteRelieve(position == 0);
                    station.allMute(position == 0);
                }));
        // Both local flags are cleared before the room is told, so the list reflects the change at
        // once.
        root.findViewById(R.id.tv_relieve_all_mute).setOnClickListener(v -> {
            room.setAllMute(false);
            room.setAllMuteRelieve(false);
            station.relieveAllMute();
        });
        // Toggles the layout: from PIP it asks for gallery, and from any other mode it asks for
        // PIP.
        root.findViewById(R.id.tv_user_list_video_mode).setOnClickListener(v -> host().userItemClickHandler.onClick("视图",
                VideoModeManager.MODE_PIP.equals(host().mVideoModeManager.getCurrentMode()) ? VideoModeManager.MODE_GALLERY : VideoModeManager.MODE_PIP));
        root.findViewById(R.id.tv_user_list_close).setOnClickListener(v -> dismiss());
        notifyList();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a notifyList arriving after the view is gone returns early instead of
        // touching a dead view.
        adapter = null;
        root = null;
    }

    public void notifyList() {
        KHBActivity host = (KHBActivity) getActivity();
        // Does nothing before onCreateView or once the fragment is detached from its activity.
        if (adapter == null || host == null) return;
        ConfRoom room = ConfRoom.Companion.getInstance();
        // Mute-all, unmute-all and layout controls are shown only to a host or joint host.
        root.findViewById(R.id.ll_user_list_host).setVisibility(room.seltIsHost() || room.seltIsJointHost() ? View.VISIBLE : View.GONE);
        users.clear();
        rows.clear();
        // Local user first, then the other peers, then waiting users; tap positions rely on this
        // order.
        users.add(host.app.getLocalPeer());
        users.addAll(host.app.getPeers().values());
        users.addAll(host.app.getWaiting().values());
        for (IUser user : users) {
            StringBuilder row = new StringBuilder(user.getINickname());
            if (user instanceof LPeer) row.append(" (我)");
            if (user.getID().equals(room.getCurrentHostPeerId())) row.append(" [主持人]");
            // Waiting users get no microphone or camera state because they are not in the meeting
            // yet.
            if (host.app.getWaiting().containsKey(user.getID())) {
                row.append(" [等待入会]");
            } else {
                row.append(on(host, user, "audio") ? " 麦克风:开" : " 麦克风:关");
                row.append(on(host, user, "video") ? " 摄像头:开" : " 摄像头:关");
            }
            if (host.raisedHands.contains(user.getID())) row.append(" [举手]");
            if (host.recording.contains(user.getID())) row.append(" [录制中]");
            rows.add(row.toString());
        }
        adapter.notifyDataSetChanged();
    }

    private KHBActivity host() {
        return (KHBActivity) requireActivity();
    }

    /** The user's first stream of this kind. */
    private static IContent content(IUser user, String kind) {
        // Returns the first match, or null when the user has no stream of that kind.
        for (IContent c : user.getContents()) {
            if (kind.equals(c.getIKind())) return c;
        }
        return null;
    }

    private static boolean on(KHBActivity host, IUser user, String kind) {
        IContent c = content(user, kind);
        // For the local user the activity's own flags decide, but only when a stream of that kind
        // exists; a remote user counts as on when the stream exists and is not paused at its
        // source, so a remote audio stream with remotePaused true reads as off.
        if (user instanceof LPeer) return c != null && ("audio".equals(kind) ? host.isOpenMic : host.isOpenCamera);
        return c != null && !c.remotePaused();
    }

    private void showActions(IUser user) {
        KHBActivity host = host();
        ConfRoom room = ConfRoom.Companion.getInstance();
        MsgSendTransferStation station = MsgSendTransferStation.Companion.getInstance();
        boolean isHost = room.seltIsHost() || room.seltIsJointHost();
        String id = user.getID();
        List<String> labels = new ArrayList<>();
        List<Runnable> actions = new ArrayList<>();
        // A waiting user gets actions only when the local user is a host; otherwise the lists stay
        // empty and no sheet is shown.
        if (host.app.getWaiting().containsKey(id)) {
            if (isHost) {
                add(labels, actions, "允许入会", () -> station.allowWaitRoom(id));
                add(labels, actions, "移出等待室", () -> station.removeWaitRoom(id));
            }
        } else {
            IContent video = content(user, "video");
            IContent audio = content(user, "audio");
            if (user instanceof LPeer) {
                add(labels, actions, host.isOpenMic ? "关闭麦克风" : "打开麦克风", host::clickMic);
                add(labels, actions, host.isOpenCamera ? "关闭摄像头" : "打开摄像头", host::clickCamera);
            } else {
                if (video != null) {
                    // The label reflects localPaused now, and the action reads it again when
                    // tapped, so it always flips whatever the state is at that moment.
                    add(labels, actions, video.localPaused() ? "观看TA的视频" : "不看TA的视频",
                            () -> host.userItemClickHandler.onClick(video, video.localPaused() ? "open" : "close"));
                }
                if (audio != null) {
                    add(labels, actions, audio.localPaused() ? "收听TA的声音" : "不听TA的声音",
                            () -> host.userItemClickHandler.onClick(audio, audio.localPaused() ? "open" : "close"));
                }
            }
            if (video != null) {
                add(labels, actions, "钉选视频", () -> {
                    // The pinned user's id fills all four fields of the focus info.
                    room.setSelectVideoInfo(new FocusVideoInfo(id, id, id, id));
                    host.userItemClickHandler.onClick(video, "selectVideo");
                });
            }
            // Offered on every row while any video is pinned, not only on the pinned user's row.
            if (room.getSelectVideoInfo() != null) {
                add(labels, actions, "取消钉选", () -> {
                    room.setSelectVideoInfo(null);
                    room.setTempSelecVideoInfo(null);
                    host.userItemClickHandler.onClick(null, "cancleselectVideo");
                });
            }
            if (isHost && !(user instanceof LPeer)) {
                boolean audioOn = on(host, user, "audio");
                boolean videoOn = on(host, user, "video");
                // Asks for the opposite of the current state; the device name is empty when the
                // user has no stream of that kind.
                add(labels, actions, audioOn ? "请TA关闭麦克风" : "请TA打开麦克风",
                        () -> station.deviceControl(id, "audio", audio == null ? "" : audio.getContentAppData().getDeviceName(), !audioOn));
                add(labels, actions, videoOn ? "请TA关闭摄像头" : "请TA打开摄像头",
                        () -> station.deviceControl(id, "video", video == null ? "" : video.getContentAppData().getDeviceName(), !videoOn));
            }
            if (isHost) {
                FocusVideoInfo focus = room.getFocusVideoInfo();
                // If this user already holds the focus, only cancelling is offered; otherwise
                // setting focus needs a video stream, and for a Consumer the producer's id is sent
                // in place of the stream's own id.
                if (focus != null && id.equals(focus.getPeerId())) {
                    add(labels, actions, "取消焦点视频", station::cancelFocusVideo);
                } else if (video != null) {
                    add(labels, actions, "设为焦点视频", () -> station.setFocusVideo(id, video.getContentAppData().getDeviceName(),
                            video instanceof com.fenronix.media.Consumer ? ((com.fenronix.media.Consumer) video).getProducerId() : video.getID(), video.getID()));
                }
                // Recording targets the video stream and falls back to audio; a user with neither
                // gets no recording action.
                IContent recorded = video != null ? video : audio;
                if (recorded != null) {
                    boolean isRecording = host.recording.contains(id);
                    add(labels, actions, isRecording ? "停止录制" : "开始录制",
                            () -> host.userItemClickHandler.onClick(recorded, isRecording ? "stopvideo" : "startvideo"));
                }
            }
            if (isHost && !(user instanceof LPeer)) {
                add(labels, actions, "移到等待室", () -> station.moveToWaitRoom(id));
                add(labels, actions, "移出会议", () -> station.removePeer(id, "主持人已将您从会议中移除"));
            }
        }
        // A sheet opens only when at least one action was added, and the picked position indexes
        // actions because add keeps both lists aligned.
        if (!labels.isEmpty()) sheet(user.getINickname(), labels.toArray(new String[0]), position -> actions.get(position).run());
    }

    /**
     * Keeps labels and actions the same length, so position i of the sheet runs action i.
     */
    private static void add(List<String> labels, List<Runnable> actions, String label, Runnable action) {
        labels.add(label);
        actions.add(action);
    }

    private void sheet(String title, String[] items, com.fenronix.khbuilib.ui.dialog.listener.OnSheetItemClickL listener) {
        SheetDialog sheet = new SheetDialog(requireContext(), items, null).title(title);
        sheet.setOnOperItemClickL(listener);
        sheet.isTitleShow(true).widthScale(0.85f).show();
    }
}
