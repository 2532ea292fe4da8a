/*
 * Exercises the profile screens reached from the "my" tab's header, against a fresh TestBackend
 * whose user MOBILE has a nickname and a company name set in setUp. details() logs in through
 * MyPageTest.myTabPage, taps the header and builds the NextActivity it starts. It keeps both
 * controllers in fields so that tests can pause and resume them and check that an edit shows on
 * return. open follows a details row into its page, and type, save and choose fill fields, tap the
 * title bar's right action or pick an action-sheet entry. Tests check both the backend's user
 * record and what SpUtils has cached; for logout they also check that the backend no longer knows
 * the token.
 */
package com.ralnoren.khbnew.ui.my_all;

import static com.ralnoren.khbnew.ui.my_all.MyPageTest.MOBILE;
import static com.ralnoren.khbnew.ui.my_all.MyPageTest.click;
import static com.ralnoren.khbnew.ui.my_all.MyPageTest.myTab;
import static com.ralnoren.khbnew.ui.my_all.MyPageTest.myTabPage;
import static com.ralnoren.khbnew.ui.my_all.MyPageTest.next;
import static com.ralnoren.khbnew.ui.my_all.MyPageTest.page;
import static com.ralnoren.khbnew.ui.my_all.MyPageTest.pageOf;
import static com.ralnoren.khbnew.ui.my_all.MyPageTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.login.GuideActivity;
import com.ralnoren.khbnew.ui.my_all.dialog.ZhuxiaoDialog;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import backend.Accounts;
import backend.Backend;

/**
 * The user's own account from the "my" tab: the profile details, the avatar, name, company and
 * password, logging out and cancelling the account, message settings and about.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private Backend backend;
    private Application app;
    /**
     * This is the backend's own record, so fields set here before login are what the server
     * returns. The tests read it after a save to see what the server stored.
     */
    private Accounts.User user;
    /**
     * These three fields are set only by details(), or main by the message-settings test; they
     * stay null until then.
     */
    private ActivityController<MainActivity> mainPage;
    private ActivityController<NextActivity> detailsPage;
    private MainActivity main;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        backend.accounts.addUser(MOBILE, "secret");
        user = backend.accounts.users.get(MOBILE);
        user.nickname = "张三";
        user.companyName = "星河科技";
    }

    /** The profile details, as the header of the "my" page opens them. */
    private NextActivity details() {
        mainPage = myTabPage();
        main = mainPage.get();
        click(main, R.id.ll_header);
        detailsPage = pageOf(next(main));
        return detailsPage.get();
    }

    /** The page a row of the profile details opens. */
    private NextActivity open(NextActivity details, int row) {
        // click idles the looper and next waits for the started intent, so the returned page is
        // already created and resumed.
        click(details, row);
        return page(next(details));
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static void save(Activity page) {
        // Saving sends a request and returns at once. Callers wait on isFinishing or on a toast
        // instead of asserting straight away.
        page.findViewById(R.id.right_action).performClick();
    }

    /** Taps the button of the action sheet showing now that has this text. */
    private static void choose(String item) {
        // The newest dialog is taken to be the action sheet. findViewsWithText matches any view
        // whose text contains the item, ignoring case, and get(0) throws if nothing matches.
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ArrayList<View> views = new ArrayList<>();
        sheet.findViewsWithText(views, item, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void resume(ActivityController<?> page) {
        // Pausing then resuming runs onResume again, which is where the pages re-read the cached
        // profile.
        page.pause().resume();
    }

    @Test
    public void theDetailsShowTheSavedProfileWithRowsByTheSwitches() {
        // With both switches off, the name row stops being clickable and loses its arrow, and the
        // password row is removed. The company row is not controlled by either switch.
        SpUtils.saveSwitches(app, Map.of("nickname_update", false, "update_password", false));
        NextActivity details = details();

        assertEquals("张三", text(details, R.id.tv_name));
        assertEquals("星河科技", text(details, R.id.tv_company_name));
        assertFalse(details.findViewById(R.id.ll_name_user_info).isClickable());
        assertEquals(View.GONE, details.findViewById(R.id.iv_name).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ll_password_user_info).getVisibility());
        assertTrue(details.findViewById(R.id.ll_company_name).isClickable());
    }

    /** The system's answer to a permission request: granted. */
    private static void answer(Activity activity, ShadowActivity.PermissionsRequest asked) {
        // The intent carries the same two extras Android returns for a permission request.
        // Dispatching it with the "@android:requestPermissions:" prefix routes it to
        // onRequestPermissionsResult. The single GRANTED entry matches the single permission asked
        // each time here.
        Intent result = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, result);
    }

    @Test
    public void aPhotoTakenAfterTheCameraAndStoragePermissionsBecomesTheAvatar() throws Exception {
        NextActivity details = details();
        click(details, R.id.ll_header_user_info);
        choose("拍照");
        // Taking a photo asks for the camera alone first; storage is asked only after that answer
        // arrives.
        ShadowActivity.PermissionsRequest asked = shadowOf(details).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        // Granting changes what permission checks return, while answer only delivers the callback.
        // The flow needs both to go on.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        answer(details, asked);
        asked = shadowOf(details).getLastRequestedPermission();
        assertArrayEquals("the next one is asked once the fragment hears the answer",
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // Write is granted along with read, so a later check of either permission passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answer(details, asked);

        Intent camera = shadowOf(details).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.ralnoren.khbnew.fileprovider", output.getAuthority());
        // The app creates the output file in a "拍照" folder before it launches the camera. The test
        // plays the camera by writing an image into the first file listed, so it fails if the
        // folder is empty.
        File[] photos = new File(Environment.getExternalStorageDirectory(), "拍照").listFiles();
        try (FileOutputStream out = new FileOutputStream(photos[0])) {
            // The test writes a PNG, so finding a JPEG on the server in assertAvatarUploaded shows
            // that the app re-encodes the picture before uploading it.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The data is null because a camera given EXTRA_OUTPUT returns its picture through that
        // file, not in the result intent.
        shadowOf(details).receiveResult(camera, Activity.RESULT_OK, null);

        assertAvatarUploaded();
    }

    @Test
    public void aPictureFromTheAlbumBecomesTheAvatar() throws Exception {
        // The storage permissions are granted beforehand, so choosing the album starts the picker
        // without any permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NextActivity details = details();
        click(details, R.id.ll_header_user_info);
        choose("从相册选择");

        Intent album = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File picture = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(details).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        assertAvatarUploaded();
    }

    /** The upload (the app's JPEG) is the user's avatar now, served at the saved URL. */
    private void assertAvatarUploaded() throws Exception {
        // The cached avatar becomes non-empty only once the upload answer is saved, so this wait
        // marks the end of the upload.
        TestBackend.waitFor(() -> !SpUtils.getUserInfo(app).getAvatar().isEmpty());
        assertEquals(user.avatar, SpUtils.getUserInfo(app).getAvatar());
        // The saved avatar is a path relative to the backend, so the served file is fetched from
        // the backend's own URL.
        try (InputStream served = new URL(backend.url() + user.avatar).openStream()) {
            byte[] image = served.readAllBytes();
            // The bytes 0xFF 0xD8 open every JPEG file, so two bytes are enough to tell the upload
            // from the PNG the test supplied.
            assertEquals((byte) 0xFF, image[0]);
            assertEquals((byte) 0xD8, image[1]);
        }
    }

    @Test
    public void aNewNameIsSavedAndShownOnReturn() {
        NextActivity details = details();
        NextActivity name = open(details, R.id.ll_name_user_info);
        assertEquals("张三", text(name, R.id.et_name));
        type(name, R.id.et_name, "李四");
        save(name);

        // The name page finishes only after the server accepts the name, so waiting on isFinishing
        // also waits for the request.
        TestBackend.waitFor(name::isFinishing);
        assertEquals("李四", user.nickname);
        // Details is resumed before main, the order the user returns through, and each is checked
        // to show the new name.
        resume(detailsPage);
        assertEquals("李四", text(details, R.id.tv_name));
        resume(mainPage);
        assertEquals("李四", text(main, R.id.tv_name));
    }

    @Test
    public void aCompanyIsFoundAndJoinedOrItsNameSaved() {
        // A search for "星河" matches the first two companies and not "北辰", so the list holds two
        // rows. The second of them is the one kept as joined.
        backend.profiles.addCompany("星河传媒");
        String joined = backend.profiles.addCompany("星河文旅");
        backend.profiles.addCompany("北辰");
        NextActivity details = details();
        NextActivity company = open(details, R.id.ll_company_name);
        assertEquals("星河科技", text(company, R.id.et_company_name));
        type(company, R.id.et_company_name, "星河");
        click(company, R.id.tv_search);
        ListView list = company.findViewById(R.id.lv_company);
        TestBackend.waitFor(() -> list.getCount() == 2);
        // Position 1 picks the second match, which the test expects to be "星河文旅" in the order the
        // companies were added. The view argument can be null for the click listener used here.
        list.performItemClick(null, 1, 1);

        TestBackend.waitFor(company::isFinishing);
        assertEquals(joined, user.companyId);
        // Joining updates both the backend record and the company id cached in SpUtils.
        assertEquals(joined, SpUtils.getUserInfo(app).getCompany_list().getCompany_id());
        resume(detailsPage);
        assertEquals("星河文旅", text(details, R.id.tv_company_name));

        // The company page is opened again, and saving a typed name without searching renames the
        // company instead of joining one.
        company = open(details, R.id.ll_company_name);
        type(company, R.id.et_company_name, "星河文旅集团");
        save(company);
        TestBackend.waitFor(company::isFinishing);
        assertEquals("星河文旅集团", user.companyName);
        assertEquals("星河文旅集团", SpUtils.getUserInfo(app).getCompany_list().getCompany_name());
    }

    @Test
    public void theNewPasswordIsTheOneToLogInWith() {
        NextActivity password = open(details(), R.id.ll_password_user_info);
        type(password, R.id.et_old_password, "secret");
        type(password, R.id.et_new_password, "secret2");
        type(password, R.id.et_confirm_password, "secret2");
        save(password);

        TestBackend.waitFor(password::isFinishing);
        assertEquals("密码已修改", ShadowToast.getTextOfLatestToast());
        assertEquals("secret2", user.password);
    }

    @Test
    public void editsTheServerRefusesShowItsMessageAndChangeNothing() {
        // The only company added does not contain "星河", so the later search finds nothing.
        backend.profiles.addCompany("北辰");
        NextActivity details = details();
        NextActivity password = open(details, R.id.ll_password_user_info);
        type(password, R.id.et_old_password, "guess");
        type(password, R.id.et_new_password, "secret2");
        type(password, R.id.et_confirm_password, "secret2");
        save(password);
        // A wrong old password is refused with that toast, and the page stays open.
        TestBackend.waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(password, R.id.et_old_password, "secret");
        // The new password "secret2" and the confirmation "secret3" now differ, with the old
        // password correct, to reach the mismatch message.
        type(password, R.id.et_confirm_password, "secret3");
        save(password);
        TestBackend.waitFor(() -> "两次输入的密码不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(password.isFinishing());
        // Neither refused attempt changed the stored password.
        assertEquals("secret", user.password);

        NextActivity name = open(details, R.id.ll_name_user_info);
        type(name, R.id.et_name, "");
        save(name);
        TestBackend.waitFor(() -> "请输入姓名".equals(ShadowToast.getTextOfLatestToast()));
        // The empty name was refused, so the cached nickname is unchanged.
        assertEquals("张三", SpUtils.getUserInfo(app).getNickname());

        NextActivity company = open(details, R.id.ll_company_name);
        type(company, R.id.et_company_name, "");
        click(company, R.id.tv_search);
        TestBackend.waitFor(() -> "请输入企业名称".equals(ShadowToast.getTextOfLatestToast()));
        type(company, R.id.et_company_name, "星河");
        click(company, R.id.tv_search);
        TestBackend.waitFor(() -> "没有找到该企业".equals(ShadowToast.getTextOfLatestToast()));
        // All the refused edits leave their pages open for another try.
        assertFalse(name.isFinishing() || company.isFinishing());
    }

    /** Logged in as the home screen leaves it: token, profile, the IM signed in. */
    private String loggedIn() {
        // Waiting for the IM login makes sure there is a signed-in IM session for logout to end.
        // The token is read now, before logout clears it.
        TestBackend.waitFor(() -> TIMManager.getInstance().getLoginUser() != null);
        return SpUtils.getToken(app);
    }

    private void assertLoggedOut(NextActivity details, String token) {
        // The guide screen is started from the details page, not from main.
        assertEquals(GuideActivity.class.getName(), next(details).getComponent().getClassName());
        // Both the details page and the home screen must be finishing, so Back cannot return to a
        // logged-in screen.
        assertTrue(details.isFinishing() && main.isFinishing());
        assertEquals("", SpUtils.getToken(app));
        assertEquals("", SpUtils.getUserInfo(app).getNickname());
        assertEquals("", SpUtils.getUserInfo(app).getMobile());
        assertNull(TIMManager.getInstance().getLoginUser());
        // The backend forgets the token through a request sent during logout, which may still be
        // in flight, hence the wait.
        TestBackend.waitFor(() -> backend.accounts.userOf(token) == null);
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensTheGuide() {
        NextActivity details = details();
        String token = loggedIn();
        click(details, R.id.btn_finish);
        choose("退出登录");

        assertLoggedOut(details, token);
    }

    @Test
    public void cancellingTheAccountLogsOutOnceConfirmed() {
        NextActivity details = details();
        String token = loggedIn();
        click(details, R.id.ll_zhuxiao);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ZhuxiaoDialog);
        // Cancelling only closes the dialog; the token stays as it was.
        dialog.findViewById(R.id.tv_cancle).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(token, SpUtils.getToken(app));

        click(details, R.id.ll_zhuxiao);
        // Confirming ends the same way as logging out, checked by the shared assertLoggedOut.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertLoggedOut(details, token);
    }

    @Test
    public void messageSettingsAreKeptAndAboutShowsTheVersion() {
        // main is set here because this test does not go through details(), and the later about
        // tap uses it.
        main = myTab();
        click(main, R.id.rl_setting);
        Intent settings = next(main);
        NextActivity page = page(settings);
        CompoundButton notify = ((ChooseNormalItemView) page.findViewById(R.id.cniv_mes_notify)).getmTbtn();
        CompoundButton voice = ((ChooseNormalItemView) page.findViewById(R.id.cniv_voice)).getmTbtn();
        // Message notification starts unchecked for a new login.
        assertFalse(notify.isChecked());
        notify.performClick();
        voice.performClick();

        // Each toggle writes only its own flag: after tapping notify and voice, those two are true
        // while shake and show-contact stay false.
        assertTrue(SpUtils.getMesNotify(app).isMesNotify() && SpUtils.getMesNotify(app).isVoice());
        assertFalse(SpUtils.getMesNotify(app).isShake() || SpUtils.getMesNotify(app).isShowContact());
        // A new page built from the same intent reads the flags back from SpUtils, so the voice
        // toggle shows as checked.
        page = page(settings);
        assertTrue(((ChooseNormalItemView) page.findViewById(R.id.cniv_voice)).getmTbtn().isChecked());

        click(main, R.id.rl_about);
        assertEquals("1.0", text(page(next(main)), R.id.tv_version));
    }
}
