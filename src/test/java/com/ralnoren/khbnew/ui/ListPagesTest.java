/*
 * Drives the list pages reached from the home tiles, the my tab's cloud space row and the contacts
 * tab, by seeding the test backend's files, space classes and companies and then checking what
 * each RecyclerView adapter holds. Each test starts its own backend in setUp and closes every
 * opened activity in tearDown. The helpers find a list by id inside a page's content view, wait on
 * its adapter's data size, and then scroll a position into view to read that row's name text. A
 * row tap is followed by reading the intent the activity started and opening that intent as the
 * next screen.
 */
package com.ralnoren.khbnew.ui;

import static com.ralnoren.khbnew.TestBackend.assertOpens;
import static com.ralnoren.khbnew.TestBackend.next;
import static com.ralnoren.khbnew.ui.MainActivityTest.open;
import static com.ralnoren.khbnew.ui.MainActivityTest.openMain;
import static com.ralnoren.khbnew.ui.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.ui.file.FileDocListActivity;
import com.ralnoren.khbnew.ui.file.VideoActivity;
import com.ralnoren.khbnew.ui.file.VideoFileListActivity;
import com.ralnoren.khbnew.ui.file.YunPanActivity;
import com.ralnoren.khbnew.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import backend.Backend;

/**
 * The lists behind the home tiles (conference files, recordings, cloud disk), the my page's cloud
 * space and the contacts tab, against the backend's files and companies.
 */
@RunWith(RobolectricTestRunner.class)
public class ListPagesTest {

    /**
     * The user whose documents and recordings the tile pages list; data added for any other number
     * must not show up in this user's lists.
     */
    private static final String MOBILE = "13800000301";

    private Backend backend;

    @Before
    public void setUp() {
        // A fresh backend for every test, so each test sees only the files, classes and users it
        // seeds itself.
        backend = TestBackend.start();
        TestBackend.agreedBefore();
        MainActivityTest.reset();
    }

    @After
    public void tearDown() {
        MainActivityTest.closeAll();
    }

    /** A logged-in start whose home shows this one tile; taps it and opens the page it starts. */
    private <T extends Activity> T tile(String type, Class<T> screen) {
        // The token comes from adding the user here, after the test has seeded files for the
        // number, so the tile page's requests run as MOBILE.
        SpUtils.setToken(RuntimeEnvironment.getApplication(), backend.accounts.addUser(MOBILE, "secret"));
        return MainActivityTest.tile(backend, type, screen);
    }

    /** Waits until the list holds this many items. */
    private static void awaitItems(View page, int list, int count) {
        // Waits on the adapter's data rather than on laid-out rows, because view holders exist
        // only for positions in view; the cast assumes every list checked here uses a
        // BaseQuickAdapter.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(list)).getAdapter();
        TestBackend.waitFor(() -> adapter.getData().size() == count);
    }

    private static View row(View page, int list, int position) {
        RecyclerView recyclerView = page.findViewById(list);
        // scrollToPosition only requests a layout; idling the main looper runs it so the holder
        // for that position exists, otherwise findViewHolderForAdapterPosition returns null and
        // itemView throws.
        recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View page, int list, int position) {
        return ((TextView) row(page, list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * android.R.id.content is the activity's root content view, which lets the View-based helpers
     * serve activities and the contacts fragment's view alike.
     */
    private static View content(Activity page) {
        return page.findViewById(android.R.id.content);
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.header_content)).getText().toString();
    }

    @Test
    public void conferenceFilesListTheConferencesWithDocumentsThenAConferencesFiles() {
        // Three documents in two conferences for MOBILE, with 88001 used twice, plus one for
        // another number; the first list must show two conferences and leave out the other user's.
        backend.files.addDoc(MOBILE, "88001", "周会", "议程.pdf", "/uploads/doc/1.pdf");
        backend.files.addDoc(MOBILE, "88002", "月会", "报告.pptx", "/uploads/doc/2.pptx");
        backend.files.addDoc(MOBILE, "88001", "周会", "纪要.docx", "/uploads/doc/3.docx");
        backend.files.addDoc("13800000399", "88003", "别人的会", "其他.pdf", "/uploads/doc/4.pdf");
        FileDocListActivity conferences = tile("conf_hywj", FileDocListActivity.class);
        assertEquals("会议文件", title(conferences));
        awaitItems(content(conferences), R.id.recycle_list, 2);
        // Position 1 holds the second conference added, and the tap on position 0 below opens the
        // first, 88001.
        assertEquals("月会", name(content(conferences), R.id.recycle_list, 1));

        row(content(conferences), R.id.recycle_list, 0).performClick();
        // getNextStartedActivity pops the intent the row click recorded; its app_id extra carries
        // the chosen conference number.
        Intent files = shadowOf(conferences).getNextStartedActivity();
        assertEquals("88001", files.getStringExtra("app_id"));
        // The same activity class, opened with that intent, lists one conference's files under its
        // name as title: both of 88001's documents, with the later one at position 1.
        FileDocListActivity conference = open(FileDocListActivity.class, files);
        assertEquals("周会", title(conference));
        awaitItems(content(conference), R.id.recycle_list, 2);
        assertEquals("纪要.docx", name(content(conference), R.id.recycle_list, 1));
    }

    @Test
    public void recordingsListTheConferencesWithRecordingsAndARecordingPlays() {
        // A single recording, so each level holds one row: one conference, then one recording,
        // whose tap starts VideoActivity with the recording's address as the url extra.
        backend.files.addRecording(MOBILE, "88004", "培训", "第一讲", "http://media.example/88004/1.mp4");
        VideoFileListActivity conferences = tile("conf_lx", VideoFileListActivity.class);
        assertEquals("视频", title(conferences));
        awaitItems(content(conferences), R.id.recycle_list, 1);
        row(content(conferences), R.id.recycle_list, 0).performClick();
        VideoFileListActivity conference = open(VideoFileListActivity.class, shadowOf(conferences).getNextStartedActivity());
        awaitItems(content(conference), R.id.recycle_list, 1);
        row(content(conference), R.id.recycle_list, 0).performClick();
        Intent play = shadowOf(conference).getNextStartedActivity();
        assertOpens(VideoActivity.class, play);
        assertEquals("http://media.example/88004/1.mp4", play.getStringExtra("url"));
    }

    @Test
    public void theCloudDiskPagesTheUsersFiles() {
        // Nineteen documents plus one recording in one conference give 20 items; the test expects
        // ten on the first load, and scrolling to position 10, just past them, should bring in the
        // rest.
        for (int i = 1; i <= 19; i++) {
            backend.files.addDoc(MOBILE, "88005", "周会", "文件" + i, "/uploads/doc/" + i);
        }
        backend.files.addRecording(MOBILE, "88005", "周会", "录像", "http://media.example/88005.mp4");
        YunPanActivity disk = tile("conf_yp", YunPanActivity.class);
        awaitItems(content(disk), R.id.recycle_list, 10);
        RecyclerView list = disk.findViewById(R.id.recycle_list);
        // The observer is registered after the first ten arrive, so announced[0] starts at 10 and
        // follows every later notification.
        int[] announced = announced(list.getAdapter());
        list.scrollToPosition(10);
        awaitItems(content(disk), R.id.recycle_list, 20);
        // Checks that the adapter told its RecyclerView about each item it added: a second page
        // added without a notification would leave the count at 10 while getItemCount reports 20.
        assertEquals(list.getAdapter().getItemCount(), announced[0]);
        // The recording is the 20th item, position 19, after all nineteen documents.
        assertEquals("录像", name(content(disk), R.id.recycle_list, 19));
    }

    /** The item count an adapter has told its RecyclerView of, from now on. */
    private static int[] announced(RecyclerView.Adapter<?> adapter) {
        // A one-element array lets the anonymous observer update a value the caller still holds,
        // since a captured local cannot be reassigned.
        int[] count = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // onChanged gives no count, so the total is re-read from the adapter; the range
                // callbacks adjust it instead, e.g. 10 plus an insert of 10 gives 20.
                count[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                count[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                count[0] -= itemCount;
            }
        });
        return count;
    }

    @Test
    public void aListWhoseLoginHasLapsedShowsTheServersMessage() {
        // A token that addUser never issued, so the cloud disk's request is rejected and the page
        // is expected to toast the server's message.
        SpUtils.setToken(RuntimeEnvironment.getApplication(), "lapsed");
        open(YunPanActivity.class, null);
        TestBackend.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCloudSpaceRowListsTheClassesAndAClassesItems() {
        // addSpaceClass returns the id that addSpaceItem files items under; of the two classes
        // only the first holds an item.
        String manuals = backend.files.addSpaceClass("手册");
        backend.files.addSpaceClass("模板");
        backend.files.addSpaceItem(manuals, "使用手册.pdf", "/uploads/space/1.pdf");
        MainActivity main = openMain(backend, MOBILE);
        // Switching to the my tab and idling lets its fragment's views, including the cloud space
        // row, exist before the click.
        main.findViewById(R.id.rb_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_cloud_space).performClick();
        NextActivity space = open(NextActivity.class, next(main));
        awaitItems(content(space), R.id.recycle_class, 2);
        // Tapping the first class fills the second list, recycle_list, with that class's single
        // item.
        row(content(space), R.id.recycle_class, 0).performClick();
        awaitItems(content(space), R.id.recycle_list, 1);
        assertEquals("使用手册.pdf", name(content(space), R.id.recycle_list, 0));
    }

    @Test
    public void theContactsTabListsTheCompanysMembersOrItsEmptyText() {
        // A user with no company: the contacts tab must show its empty text instead of rows.
        MainActivity alone = openMain(backend, "13800000302");
        alone.findViewById(R.id.rb_contact).performClick();
        View empty = shown(alone).getView().findViewById(R.id.tv_empty);
        TestBackend.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // Closes the first main screen so the second user's start begins with no activity left
        // over from it.
        MainActivityTest.closeAll();

        // Two users put into the new company, the second with a nickname; its row at position 1
        // shows that nickname, and the empty text is gone once rows exist.
        String company = backend.profiles.addCompany("某公司");
        for (String mobile : new String[]{"13800000303", "13800000304"}) {
            backend.accounts.addUser(mobile, "secret");
            backend.accounts.users.get(mobile).companyId = company;
        }
        backend.accounts.users.get("13800000304").nickname = "李四";
        MainActivity main = openMain(backend, "13800000303");
        main.findViewById(R.id.rb_contact).performClick();
        View contacts = shown(main).getView();
        awaitItems(contacts, R.id.recycle_list, 2);
        assertEquals("李四", name(contacts, R.id.recycle_list, 1));
        assertEquals(View.GONE, contacts.findViewById(R.id.tv_empty).getVisibility());
    }
}
