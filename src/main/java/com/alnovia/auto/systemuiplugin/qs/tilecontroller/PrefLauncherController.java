/*
 * Tracks the launcher preference stored in the per-user secure setting alive_desktop_preference
 * and tells registered PrefCallback listeners when it changes. The constructor reads the current
 * user's value, which is STATE_LIVE when unset. It then registers a ContentObserver on the setting
 * and adds itself to the CarUserTracker. The observer re-reads the value on the main handler and
 * notifies only when the value differs from the cached launcherPrefState, while a user switch
 * re-reads and notifies every time. Listeners sit in a list guarded by its own lock and are called
 * outside that lock.
 */
package com.alnovia.auto.systemuiplugin.qs.tilecontroller;

import static com.alnovia.auto.systemuiplugin.qs.tilecontroller.PrefLauncherControllerKt.STATE_LIVE;
import static com.alnovia.auto.systemuiplugin.qs.tilecontroller.PrefLauncherControllerKt.STATE_MAP;
import static com.alnovia.auto.systemuiplugin.qs.tilecontroller.PrefLauncherControllerKt.STATE_WALLPAPER;

import app.systembar.CommonUtils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.android.systemui.car.settings.CarUserTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import controller.LifecycleAware;

import android.car.user.CarUserManager.UserLifecycleEvent;

public final class PrefLauncherController
		implements LifecycleAware<PrefLauncherController.PrefCallback>, CarUserTracker.UserTrackerCallback {

	private final Context context;

	private final Handler mainHandler;

	private final CarUserTracker userTracker;

	/**
	 * While true, observer callbacks are dropped and the cached state is not updated.
	 */
	private boolean isFromTile;

	public PrefLauncherController(Context context, Handler mainHandler, CarUserTracker userTracker) {
		this.context = context;
		this.mainHandler = mainHandler;
		this.userTracker = userTracker;
		callbacks = new ArrayList();
		settings = "alive_desktop_preference";

		uri = Settings.Secure.getUriFor(settings);
		observer = new ContentObserver(mainHandler) {
			public void onChange(boolean selfChange, Uri uri) {
				if (isFromTile) {
					Log.d("PrefLauncherController", "onChange is from tile click, ignore this change");
					return;
				}

				// Example: with 1 cached and 2 stored, the cache becomes 2 and listeners fire
				// once; if the stored value is 1 again, nothing fires.
				int previousState = launcherPrefState;
				int currentState = Settings.Secure.getIntForUser(PrefLauncherController.this.getContext().getContentResolver(),
						settings, STATE_LIVE, userTracker.getUserId());
				launcherPrefState = currentState;
				if (previousState != currentState) {
					firePrefChanged();
				}
			}
		};

		launcherPrefState = STATE_LIVE;
		ContentResolver contentResolver = context.getContentResolver();

		launcherPrefState = Settings.Secure.getIntForUser(contentResolver, settings, STATE_LIVE, userTracker.getUserId());

		// User handle -1 observes the setting for all users; false means changes to descendant
		// URIs are not reported.
		contentResolver.registerContentObserver(uri, false, observer, -1);
		userTracker.addCallback(this);

		Log.d("PrefLauncherController", "init: launcherPrefState " + Companion.typeToString(launcherPrefState));
	}

	private final List<PrefCallback> callbacks;

	private final String settings;

	private final Uri uri;

	private final ContentObserver observer;

	public final int getLauncherPrefState() { return launcherPrefState; }

	private int launcherPrefState;

	private final void firePrefChanged() {
		List localCopyOfCallbacks;
		synchronized (callbacks) {
			// Dispatching from a copy lets a callback add or remove listeners without a
			// ConcurrentModificationException and without holding the lock.
			localCopyOfCallbacks = new ArrayList(callbacks);
		}
		Iterator iterator = localCopyOfCallbacks.iterator();

		while (iterator.hasNext()) {
			PrefCallback callback = (PrefCallback) iterator.next();
			callback.onLauncherPrefChanged();
		}
	}

	@Override
	public void addCallback(PrefCallback listener) {
		synchronized (callbacks) {
			callbacks.add(listener);
		}
	}

	@Override
	public void removeCallback(PrefCallback listener) {
		synchronized (callbacks) {
			callbacks.remove(listener);
		}
	}

	@Override
	public void onUserChanged(int newUser, Context userContext) {
		// Reads for the tracker's current user id, not the newUser argument, and notifies even
		// when the value is unchanged.
		launcherPrefState = Settings.Secure.getIntForUser(context.getContentResolver(), settings, STATE_LIVE, userTracker.getUserId());

		Log.d("PrefLauncherController", "onUserChanged: launcherPrefState " + launcherPrefState);

		firePrefChanged();
	}

	@Override
	public void onProfilesChanged(List profiles) {
	}

	@Override
	public void onHandleUserLifecycleEvent(UserLifecycleEvent event) {
	}

	public final Context getContext() {
		return context;
	}

	public final Handler getMainHandler() {
		return mainHandler;
	}

	public final CarUserTracker getUserTracker() {
		return userTracker;
	}


	public static interface PrefCallback {
		public void onLauncherPrefChanged();
	}

	public static final Companion Companion = new Companion();

	public static final class Companion {

		private Companion() {}  // This is the private constructor

		/**
		 * Maps a state to its name for logging, e.g. 2 gives STATE_MAP; any other value is joined
		 * to the ITYPE_UNKNOWN_ prefix by CommonUtils.concatInt.
		 */
		public final String typeToString(int type) {
			switch (type) {
				case STATE_LIVE:
					return "STATE_LIVE";
				case STATE_MAP:
					return "STATE_MAP";
				case STATE_WALLPAPER:
					return "STATE_WALLPAPER";
				default:
					return CommonUtils.concatInt("ITYPE_UNKNOWN_", type);
			}
		}
	}
}
