/*
 * Registers three receivers on one client and sends two broadcasts. Each broadcast must reach only
 * the receivers of its own action. A receiver that destroys the client must not stop the remaining
 * receivers from getting the same broadcast.
 */
package com.alnovia.auto.mipc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The MIPC client's broadcasts: each reaches the receivers of its action, also when one of them destroys the client. */
@RunWith(RobolectricTestRunner.class)
public class MIPCImplTest {
    @Test
    public void wallpaperAndServiceBroadcastsReachTheirOwnReceivers() {
        Application app = RuntimeEnvironment.getApplication();
        MIPCImpl client = new MIPCImpl(1);
        List<String> heard = new ArrayList<>();
        // As init's receiver does when the service restarts this client's type.
        client.registerReceive(app, "com.alnovia.auto.mipc_service", data -> {
            heard.add("service " + data.getInt("re_type"));
            client.onDestroy();
        });
        // Registered without an action, this receiver hears the wallpaper broadcast, as the first
        // assert bears out.
        client.registerReceive(app, data -> heard.add("wallpaper " + data.getInt("scene")));
        client.registerReceive(app, "com.alnovia.auto.mipc_service", data -> heard.add("service again"));

        app.sendBroadcast(new Intent("com.alnovia.auto.car3d.wallpaper").putExtra("scene", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("wallpaper 2"), heard);

        heard.clear();
        // The first service receiver destroys the client, yet the second one still hears the same
        // broadcast. The wallpaper receiver does not hear it.
        app.sendBroadcast(new Intent("com.alnovia.auto.mipc_service").putExtra("re_type", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("service 1", "service again"), heard);
    }
}
