package com.jallatec.eas.sdk.mediacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import jallatec.xsf.mediacenter.IMediaCenterService;
import jallatec.xsf.mediacenter.MediaCenterService;
import jallatec.xsf.mediacenter.session.EasMediaController;
import jallatec.xsf.mediacenter.session.MediaItem;
import jallatec.xsf.mediacenter.session.PlaybackInfo;
import jallatec.xsf.mediacenter.session.PlaybackState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The smart bar's media card hears what plays, through the session codec, and plays/pauses it. */
@RunWith(RobolectricTestRunner.class)
public class MediaCenterAPITest {

    @Test
    public void nowPlayingArrivesAndPlayReachesTheMediaCenter() {
        Application app = RuntimeEnvironment.getApplication();
        MediaCenterService center = Robolectric.setupService(MediaCenterService.class);
        ComponentName cn = new ComponentName("jallatec.xsf.mediacenter", MediaCenterService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(cn);
        shadowOf(app.getPackageManager()).addIntentFilterForService(cn, new IntentFilter(IMediaCenterService.ACTION));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(IMediaCenterService.ACTION).setComponent(cn), cn, center.onBind(null));

        final boolean[] ready = {false};
        MediaCenterAPI.get(app).init(app, isReady -> ready[0] = isReady);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ready[0]);
        EasMediaController controller = MediaCenterAPI.get(app).getEasMediaController();
        final List<Object> heard = new ArrayList<>();
        assertTrue(controller.registerCallback(new EasMediaController.Callback() {
            @Override
            public void onPlaybackInfoChange(PlaybackInfo playbackInfo) {
                heard.add(playbackInfo);
            }

            @Override
            public void onPlaybackStateChanged(PlaybackState playbackState) {
                heard.add(playbackState);
            }
        }));

        center.setPlaybackInfo(new PlaybackInfo.Builder().pkgName("com.music").appName("Music")
                .mediaItem(new MediaItem.Builder().id("s1").title("Song").artist("Band")
                        .artwork(Uri.parse("content://music/art/1")).sourceType(6).build()).build());
        center.setPlaybackState(new PlaybackState.Builder().state(2).itemId("s1").build());
        PlaybackInfo info = (PlaybackInfo) heard.get(0);
        assertEquals("com.music", info.getPkgName());
        assertEquals("Song", info.getMediaItem().getTitle());
        assertEquals("Band", info.getMediaItem().getArtist());
        assertEquals(6, info.getMediaItem().getSourceType());
        assertEquals(Uri.parse("content://music/art/1"), info.getMediaItem().getArtwork());
        assertEquals(2, ((PlaybackState) heard.get(1)).getState());

        controller.getTransportControls().transportControl(1, null);
        assertEquals(3, ((PlaybackState) heard.get(2)).getState());
        assertEquals("s1", ((PlaybackState) heard.get(2)).getItemId());
    }
}
