/*
 * Drives the home screen's "my" tab under Robolectric against a TestBackend that setUp starts
 * fresh for each test, holding one user, MOBILE, with the password "secret". The static helpers
 * myTab and myTabPage log in through the real LoginActivity, build MainActivity from the intent
 * the login starts and tap the my tab. ProfileTest reuses these helpers along with next, page,
 * pageOf, click and text. Each test first changes the backend user, the saved switches or the
 * cloud version, because the page reads them when it is built. It then checks which rows show and
 * what each tap starts.
 */
package com.ralnoren.khbnew.ui.my_all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.login.register.RegisterFristActivity;
import com.ralnoren.khbnew.ui.my_all.activity.ActivityOpenSonAccount;
import com.ralnoren.khbnew.ui.yingjian.ActivityChongZhiCenter2;
import com.ralnoren.khbnew.ui.yingjian.ActivityZhinengList;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Dialog.ContactDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

/**
 * The "my" tab (MyAllFragment: MyFragment on the public cloud, MyFragment2 on a private one) as
 * the app opens it after logging in: the header, the rows the switches show, where each row goes.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    /**
     * ProfileTest imports this number statically, and each setUp registers it so that the login in
     * myTabPage succeeds.
     */
    static final String MOBILE = "13900000021";

    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        // Each test gets its own backend, so a user, switch or order from one test never reaches
        // the next.
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        backend.accounts.addUser(MOBILE, "secret");
    }

    /** Logs in through the login screen and opens the "my" tab of the home screen it opens. */
    static MainActivity myTab() {
        return myTabPage().get();
    }

    static ActivityController<MainActivity> myTabPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The application's onCreate is run again by hand after this preference is saved. It also
        // comes after whatever a test wrote to SpUtils before calling myTab.
        SpUtils.setYinsixieyi(app);
        ((KHBApplication) app).onCreate();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        // The login answer comes from the backend asynchronously, so the started intent is not
        // there yet; next waits for it.
        login.findViewById(R.id.btn_login).performClick();
        // MainActivity is built from the very intent the login started, so any extras the login
        // adds reach it. setup takes it through create, start and resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next(login)).setup();
        // click idles the main looper, so the tab's fragment is attached before the caller looks
        // up its views.
        click(main.get(), R.id.rb_my);
        return main;
    }

    static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the condition stores the first
        // non-null one in the array instead of asking twice. A lambda cannot assign a local
        // variable, hence the one-slot array.
        TestBackend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The page an intent of the app opens. */
    static NextActivity page(Intent intent) {
        return Robolectric.buildActivity(NextActivity.class, intent).setup().get();
    }

    /**
     * Unlike page, this returns the controller, so a caller can later pause and resume the page to
     * make it reload.
     */
    static ActivityController<NextActivity> pageOf(Intent intent) {
        return Robolectric.buildActivity(NextActivity.class, intent).setup();
    }

    /** Taps a view; the looper runs on, so that the next tap of a bound view counts too. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the posted work from the tap, such as fragment transactions and list
        // binding, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theMyTabShowsTheCachedProfileAndTheCurrentPlan() {
        backend.accounts.users.get(MOBILE).nickname = "张三";
        MainActivity main = myTab();

        // The plan name arrives from a request after the tab is shown, so the test waits for any
        // text before checking its value.
        TestBackend.waitFor(() -> text(main, R.id.tv_plan).length() > 0);
        assertEquals("免费版", text(main, R.id.tv_plan));
        assertEquals("10", text(main, R.id.tv_main));
        assertEquals("张三", text(main, R.id.tv_name));
        assertEquals(MOBILE, text(main, R.id.tv_phone));
        assertTrue(shown(main, R.id.rl_chongzhi));
        assertTrue(shown(main, R.id.rl_cloud_space));
        assertTrue(!shown(main, R.id.ll_create));
    }

    @Test
    public void eachRowOpensItsScreenAndTheComingOnesToast() {
        MainActivity main = myTab();
        // Each entry pairs a row id with either the Activity class its tap must start, or the
        // fragment tag that NextActivity receives in the "tag" extra.
        Object[][] rows = {{R.id.rl_chongzhi, ActivityChongZhiCenter2.class}, {R.id.ll_plan_top, "PlanNewFragment"},
                {R.id.rl_zhongduan, ActivityZhinengList.class}, {R.id.rl_feiyongjiankong, ActivityZhinengList.class},
                {R.id.ll_header, "UserInfoDetailsFragment"}, {R.id.rl_huiyuanfuli, "HomeLookFragment"},
                {R.id.rl_create_son_account, ActivityOpenSonAccount.class}, {R.id.rl_password_set, RegisterFristActivity.class},
                {R.id.rl_about, "AboutFragment"}, {R.id.rl_setting, "MySettingFragment"}, {R.id.rl_record, "HistoryBillFragment"},
                {R.id.rl_record2, "HistoryTerminalFragment"}, {R.id.rl_cloud_space, "HomeDocFragment"},
                {R.id.rl_find, "HomeFindFragment"}, {R.id.rl_wallet, "MyWalletFragment"}, {R.id.rl_server_center, "HomeServerFragment"}};
        for (Object[] row : rows) {
            click(main, (Integer) row[0]);
            // Because getNextStartedActivity removes what it returns, each loop sees only the
            // intent of the tap just made. A row that started nothing would give null and fail on
            // getComponent.
            Intent intent = shadowOf(main).getNextStartedActivity();
            if (row[1] instanceof Class) {
                assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            } else {
                assertEquals(NextActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(row[1], intent.getStringExtra("tag"));
            }
            // Three rows also carry extras that the opened screen depends on: a flag for the
            // password screen, a button type for the wallet, and a header title for cloud space.
            if (row[0].equals(R.id.rl_password_set)) {
                assertEquals("forget", intent.getStringExtra("FLAG"));
            } else if (row[0].equals(R.id.rl_wallet)) {
                assertEquals("1", intent.getStringExtra("button_type"));
            } else if (row[0].equals(R.id.rl_cloud_space)) {
                // For the cloud-space row the page is actually built, to check that the tag gives
                // it its own header text.
                assertEquals("云空间", text(page(intent), R.id.header_content));
            }
        }
        // These rows only toast. Resetting before each tap keeps the previous row's toast from
        // passing the check.
        for (int id : new int[]{R.id.rl_follow, R.id.rl_live_hall, R.id.rl_my_activity, R.id.rl_my_appointment, R.id.rl_sjtxl}) {
            ShadowToast.reset();
            click(main, id);
            assertEquals("功能即将开通", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        click(main, R.id.rl_contact);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ContactDialog);
    }

    @Test
    public void rowsFollowTheSwitchesAndAnOwnerMayCreateSubAccounts() {
        // The flag is set before login, so the profile the app caches already marks the user as an
        // owner when the page builds.
        backend.accounts.users.get(MOBILE).isOwner = 1;
        // The switches are saved before myTab, because the page applies them when it is created.
        SpUtils.saveSwitches(app, Map.of("cloud_space", false, "find", false, "android_mail", false, "many_languages", false));
        MainActivity main = myTab();

        assertTrue(shown(main, R.id.ll_create));
        assertTrue(!shown(main, R.id.rl_cloud_space));
        assertTrue(!shown(main, R.id.rl_find));
        assertTrue(!shown(main, R.id.rl_sjtxl));
        assertTrue(!shown(main, R.id.rl_zhongduan));
        // The setting row stays visible with every listed switch off, unlike on the private-cloud
        // page.
        assertTrue("the public cloud always has settings", shown(main, R.id.rl_setting));
    }

    @Test
    public void aPrivateCloudShowsTheSecondPageWhosePlanRowsFollowThePlanSwitch() {
        // A "private" cloud version makes MyAllFragment show the second page. Its layout has no
        // top-up row at all, so findViewById returns null rather than a hidden view.
        SpUtils.savecloudversion(app, "private");
        SpUtils.saveSwitches(app, Map.of("plan", false, "many_languages", false));
        MainActivity main = myTab();

        assertNull("no top-up on the second page", main.findViewById(R.id.rl_chongzhi));
        assertTrue(!shown(main, R.id.ll_plan_top));
        assertTrue(!shown(main, R.id.rl_record));
        assertTrue(!shown(main, R.id.rl_zhongduan));
        assertTrue(!shown(main, R.id.rl_setting));

        // The page was built with plan off; going to another tab and back makes it apply the new
        // value and request the plan name again.
        SpUtils.saveSwitches(app, Map.of("plan", true));
        click(main, R.id.rb_home);
        click(main, R.id.rb_my);
        assertTrue(shown(main, R.id.ll_plan_top));
        assertTrue(shown(main, R.id.rl_record));
        TestBackend.waitFor(() -> "免费版".equals(text(main, R.id.tv_plan)));
    }

    /**
     * The +large qualifier selects the tablet layout, where rows open fragments in frame_my_page
     * instead of starting screens.
     */
    @Test
    @Config(qualifiers = "+large")
    public void onATabletEachRowOpensItsPageBesideTheRowsOnce() {
        MainActivity main = myTab();
        FragmentManager pages = main.getSupportFragmentManager();
        assertTrue(shown(main, R.id.frame_my_page));

        click(main, R.id.rl_record);
        // A second tap on the same row must not push another copy, so the back stack stays at one
        // entry.
        click(main, R.id.rl_record);
        assertTrue(pages.findFragmentById(R.id.frame_my_page) instanceof HistoryBillFragment);
        assertEquals(1, pages.getBackStackEntryCount());
        click(main, R.id.rl_record2);
        assertTrue(pages.findFragmentById(R.id.frame_my_page) instanceof HistoryTerminalFragment);
        assertTrue(shown(main, R.id.rl_record));
        // On a tablet no row in this test starts an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
