package com.jallatec.eas.framework.sdk.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.jallatec.eas.framework.EASFrameworkService;
import com.jallatec.sdk.navi.INaviAPICallback;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.NaviErrorModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1/J2: the smart bar's navi SDK connects through the EAS framework and "launch map" opens the map. */
@RunWith(RobolectricTestRunner.class)
public class NaviProxyTest {
    private static final String NAVI = "jallatec.naviservice";

    @Test
    public void launchMapReachesTheNaviServiceAndAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        installNaviApp(app);
        EASFrameworkService framework = Robolectric.setupService(EASFrameworkService.class);
        ComponentName cn = new ComponentName("com.jallatec.eas.framework", EASFrameworkService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(cn);
        shadowOf(app.getPackageManager()).addIntentFilterForService(cn, new IntentFilter(EASFrameworkService.ACTION));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(EASFrameworkService.ACTION).setComponent(cn), cn, framework.onBind(null));

        NaviApiStub api = (NaviApiStub) NaviProxy.FACTORY.get();
        final boolean[] ready = {false};
        api.init(app, isReady -> ready[0] = isReady);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ready[0]);
        assertTrue(framework.getObserverPackages().contains(app.getPackageName()));

        final NaviBaseModel[] answer = {null};
        assertEquals(0, api.launchMap(new INaviAPICallback<NaviBaseModel>() {
            @Override
            public void onSuccess(NaviBaseModel model) {
                answer[0] = model;
            }

            @Override
            public void onFail(NaviErrorModel errorModel) {
                fail("launchMap failed: " + errorModel);
            }
        }));
        assertNotNull(answer[0]);
        assertEquals(3003, answer[0].getProtocolID());
        assertEquals(1, framework.getMapLaunchCount());
        assertEquals(NAVI, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    /** The navigation app: its map activity, its EAS support service and SupportServiceVersion. */
    private static void installNaviApp(Application app) {
        PackageInfo navi = new PackageInfo();
        navi.packageName = NAVI;
        navi.applicationInfo = new ApplicationInfo();
        navi.applicationInfo.packageName = NAVI;
        navi.applicationInfo.metaData = new Bundle();
        navi.applicationInfo.metaData.putInt("SupportServiceVersion", 100);
        shadowOf(app.getPackageManager()).installPackage(navi);
        ComponentName map = new ComponentName(NAVI, NAVI + ".MapActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(map);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(map, launcher);
        ComponentName eas = new ComponentName(NAVI, NAVI + ".EasSupportService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(eas);
        shadowOf(app.getPackageManager()).addIntentFilterForService(eas, new IntentFilter(NAVI + ".intent.action.EAS_SUPPORT_SERVICE"));
    }
}
