/*
 * Checks RegisterPresenter.cloudversion against the backend's cloud config. One test sets switch
 * and app values on the backend and expects them in the CloudVersionBean; the other clears the
 * configured types and expects the server's refusal text in onError. Results arrive through the
 * anonymous view, whose fields waitFor polls.
 */
package com.ralnoren.khbnew.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.view.regitser.CloudVeisionCallBackRegisterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CloudVersionTest {

    /**
     * Set by the view's callbacks; each test expects exactly one of the two to be filled.
     */
    private CloudVersionBean result;
    private String error;

    private final CloudVeisionCallBackRegisterView view = new CloudVeisionCallBackRegisterView() {
        @Override
        public void onSuccess(CloudVersionBean bean) {
            result = bean;
        }

        @Override
        public void onError(String msg) {
            error = msg;
        }
    };

    @Test
    public void cloudConfigComesFromTheServerSetting() {
        Backend backend = TestBackend.start();
        backend.cloud.switches().put("register", false);
        backend.cloud.app().put("ads", 1);

        KHBApplication.getApp().initsdk(); // as the start screen does once the privacy terms are agreed
        new RegisterPresenter(RuntimeEnvironment.getApplication(), view).cloudversion();
        // Waits at most 10 s for either callback, failing with a timeout if neither comes.
        TestBackend.waitFor(() -> result != null || error != null);

        assertNull(error);
        assertEquals("public", result.getData().getVersion());
        assertEquals(1, result.getData().getAds());
        assertFalse(result.getData().getSwitches().isRegister());
        // ads_time is not set by the test, so 3 comes from the backend's default config.
        assertEquals(3, result.getData().getSwitches().getAds_time());
    }

    @Test
    public void serverRefusalReachesOnError() {
        Backend backend = TestBackend.start();
        // Clearing types leaves no config for this app, so the server refuses and its message is
        // passed to onError unchanged.
        backend.cloud.types.clear();

        KHBApplication.getApp().initsdk();
        new RegisterPresenter(RuntimeEnvironment.getApplication(), view).cloudversion();
        TestBackend.waitFor(() -> result != null || error != null);

        assertNull(result);
        assertEquals("没有此应用的配置", error);
    }
}
