/*
 * Recolors or clears the backgrounds of the bottom bar window, the notification panel and smartbar
 * views in the current UI process, and restores them when the mode turns off. A background thread
 * polls a one-line config file every 700 ms and hands each changed line to the main thread. There,
 * window roots are found through reflection on WindowManagerGlobal, and original drawables,
 * colors, alphas and window params are recorded in shared static maps before anything is changed.
 * While an effect is active, a 400 ms main-thread loop and every fourth poll enforce the target
 * color again, look for the panel again and walk the bar again. A second file picks status bar
 * icon layouts to hide, and the keys of the icons found are written to a third file.
 */
package com.evralio.statusbridge;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

public class BottomBarBridge {

    private static final String TAG = "SampleBottomBar";
    /**
     * Only the first line is read. A missing or unreadable file counts as an empty line, which
     * applyOnMain turns into mode off.
     */
    private static final String CONFIG_PATH = "/data/local/tmp/bottom_bar_config.txt";

    /**
     * Notification panel view last returned by findPanelView. It is cleared on mode off and looked
     * up again by the tick loop when it is null or detached.
     */
    private static volatile android.view.View sPanel = null;

    /**
     * Whether capture() has recorded originals for the current sRoot. It is reset whenever a
     * different bar root is found, so the next non-off apply records that root's values.
     */
    private static boolean sCaptured = false;
    /**
     * ViewRootImpl of the bar root, stored by findBottomBarRoot. currentParams and applyParams
     * reach the window attributes through it, so neither has a window to work on until a root has
     * been found.
     */
    private static java.lang.Object sWindow = null;
    /**
     * Copy of the bar window's layout params taken in capture(). restore() writes it back to undo
     * the TRANSLUCENT format change.
     */
    private static android.view.WindowManager.LayoutParams sOrigParams = null;
    /**
     * Last config line handed to apply(). It starts null, so the first tick applies whatever the
     * file holds, even an empty line.
     */
    private static String sLast = null;
    private static String sLastAppliedPkg = "";
    /**
     * Consecutive failed root lookups. applyOnMain reschedules itself only while this is at most
     * 20, and only a successful lookup resets it to 0.
     */
    private static int sRootRetry = 0;

    /**
     * Background each view had when first recorded, keyed weakly so a view can be collected once
     * nothing else holds it. Entries are only added when absent, so a later pass never overwrites
     * a view's original.
     */
    private static final java.util.Map<android.view.View, android.graphics.drawable.Drawable> sOrigBgs =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<android.view.View, android.graphics.drawable.Drawable>());
    /**
     * Original color of each recorded ColorDrawable, keyed by the drawable because one drawable
     * can back several views. restore() and forceRestoreDefaultColor write these back, and
     * sMaintainRunnable holds every key at sTargetColor.
     */
    private static final java.util.Map<android.graphics.drawable.ColorDrawable, Integer> sOrigColors =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<android.graphics.drawable.ColorDrawable, Integer>());

    /**
     * Original alpha of non-color backgrounds inside smartbar subtrees, stored on the first visit
     * only. capture() never clears this map, so the first value survives root changes.
     */
    private static final java.util.Map<android.view.View, Integer> sOrigAlpha =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<android.view.View, Integer>());

    /**
     * Limits the bar tree dump to one log entry for the life of the process.
     */
    private static boolean sDiagLogged = false;

    /**
     * Color the maintain loop enforces: 0x33000000 for blur, the parsed config color for
     * translucent and tint, and 0 (fully transparent) for any other non-off mode.
     */
    private static int sTargetColor = 0;

    /**
     * True while a non-off mode is active. It gates the maintain loop's rescheduling and enables
     * the periodic panel and bar passes in tick().
     */
    private static volatile boolean sFrameRunning = false;

    /**
     * Color field of the last applied line, kept so reapplyAll can repeat applyBackgrounds without
     * reading the config again.
     */
    private static volatile String sLastColorHex = "";
    /**
     * Blur field of the last applied line, kept for reapplyAll in the same way as sLastColorHex.
     */
    private static volatile int sLastBlurRadius = 20;

    /**
     * All view and drawable changes are posted through this handler so they run on the main
     * looper.
     */
    private static final android.os.Handler sMainHandler =
            new android.os.Handler(android.os.Looper.getMainLooper());

    // Keeps the captured ColorDrawables at the target color while an effect is on.
    private static final Runnable sMaintainRunnable = new Runnable() {
        @Override public void run() {
            try {
                // Returning here still reaches the finally block, which reschedules only while
                // sFrameRunning is true, so turning the mode off ends the loop within one 400 ms
                // period.
                if (!sFrameRunning) return;
                if (sOrigColors.isEmpty()) return;
                for (java.util.Map.Entry<android.graphics.drawable.ColorDrawable, Integer> e : sOrigColors.entrySet()) {
                    android.graphics.drawable.ColorDrawable cd = e.getKey();
                    // Writes only on a mismatch, so a drawable changed by other code is pulled
                    // back within 400 ms. Every recorded drawable, from the bar and the panel
                    // alike, is held at the same sTargetColor.
                    if (cd.getColor() != sTargetColor) {
                        cd.setColor(sTargetColor);
                    }
                }
            } catch (Throwable t) {
                Log.e(TAG, "maintain error", t);
            } finally {
                if (sFrameRunning) sMainHandler.postDelayed(this, 400L);
            }
        }
    };

    /**
     * Set by the first start() call. Later calls return at once, so normally only one poller
     * thread exists.
     */
    private static volatile boolean sStarted = false;

    /**
     * Mode last applied on the main thread. tick() reads it on the poller thread to decide whether
     * the periodic passes run, and reapplyAll reuses it.
     */
    private static volatile String sLastMode = "off";
    /**
     * Counts polls while an effect is active. Every fourth one, about every 2.8 s at 700 ms per
     * poll, triggers the panel lookup and reapplyAll.
     */
    private static volatile int sTickCount = 0;

    /**
     * Starts a daemon thread that calls tick() every 700 ms for the life of the process.
     * Throwables from a tick or from sleep are swallowed so the loop never exits, and the daemon
     * flag keeps the thread from holding the process open.
     */
    public static void start(Context ctx) {
        if (sStarted) return;
        sStarted = true;
        Log.i(TAG, "start() independent poller launched");
        Thread t = new Thread(new Runnable() {
            @Override public void run() {
                while (true) {
                    try { tick(); } catch (Throwable ignored) {}
                    try { Thread.sleep(700L); } catch (Throwable ignored) {}
                }
            }
        }, "sample-bottombar-poller");
        t.setDaemon(true);
        t.start();
    }

    /**
     * Runs on the poller thread. It forwards a changed config line to the main thread, schedules
     * the periodic passes while an effect is active, and then runs the icon pass, which is skipped
     * only when the earlier steps threw.
     */
    public static void tick() {
        try {
            String cfg = readConfig();
            if (cfg == null) cfg = "";
            // An unchanged file causes no work. The line is stored before apply, so if the
            // main-thread apply fails, the same line is not tried again until the file changes.
            if (!cfg.equals(sLast)) {
                sLast = cfg;
                apply(cfg);
            }

            // Only these four mode names enable the periodic passes. Any other non-off name still
            // sets sFrameRunning and starts the maintain loop in applyOnMain, but skips this
            // block.
            if (sFrameRunning && ("transparent".equalsIgnoreCase(sLastMode)
                    || "translucent".equalsIgnoreCase(sLastMode)
                    || "tint".equalsIgnoreCase(sLastMode)
                    || "blur".equalsIgnoreCase(sLastMode))) {
                sTickCount++;

                // The counter is incremented before the test, so the 4th, 8th, 12th and later
                // active polls qualify.
                if (sTickCount % 4 == 0) {
                    sMainHandler.post(new Runnable() {
                        @Override public void run() {
                            try {
                                // A null or detached panel is looked up again, so a panel that
                                // shows up after the mode was applied still receives the current
                                // mode. An attached panel is left alone here.
                                if (sPanel == null || !sPanel.isAttachedToWindow()) {
                                    android.view.View found = findPanelView();
                                    if (found != null) {
                                        sPanel = found;
                                        Log.i(TAG, "panel re-found, applied changed="
                                                + applyPanelBg(sLastMode));
                                    }
                                }
                            } catch (Throwable ignored) {}
                        }
                    });
                }

                // Posted after the panel step, so on the main looper the panel check runs first
                // and reapplyAll second.
                if (sTickCount % 4 == 0) {
                    sMainHandler.post(new Runnable() {
                        @Override public void run() {
                            // reapplyAll records ColorDrawable backgrounds added under the bar
                            // since capture and applies the mode again.
                            reapplyAll();
                        }
                    });
                }
            }
        } catch (Throwable t) {
            Log.e(TAG, "tick error", t);
            return;
        }
        // Runs on every poll, whether or not a bar effect is active.
        try { iconTick(); } catch (Throwable ignored) {}
    }

    /**
     * First line lists the icon keys to hide, separated by commas, semicolons or whitespace.
     */
    private static final String ICON_SEL_PATH = "/data/local/tmp/status_icons_sel.txt";
    /**
     * Receives the comma-joined keys of the icon layouts found in the status bar. It is rewritten
     * only when that list changes.
     */
    private static final String PRESENT_PATH  = "/data/local/tmp/status_icons_present.txt";
    /**
     * Null until the first icon pass, so that pass is posted even for an empty selection.
     */
    private static String   sLastIconSel = null;
    private static String   sLastPresentCsv = null;
    private static int      sIconTick = 0;

    /**
     * Pairs each config key with a fragment of an icon layout class name. walkIcons tests the rows
     * in order and uses the first row whose fragment occurs in the view's class name.
     */
    private static final String[][] ICON_MAP = new String[][]{
            {"bluetooth", "StatusBluetoothIconLayout"},
            {"wifi",      "StatusWifiIconLayout"},
            {"signal",    "StatusSignalIconLayout"},
            {"volume",    "StatusVolumeIconLayout"},
            {"usb",       "StatusUsbIconLayout"},
            {"charging",  "StatusChargingIconLayout"},
            {"hotspot",   "StatusHotspotIconLayout"},
            {"flymelink", "StatusFlymeLinkIconLayout"},
            {"dvr",       "StatusDVRIconLayout"},
            {"trailer",   "StatusTrailerModeIconLayout"},
            {"dmsoms",    "StatusDmsOmsIconLayout"},
            {"wlan",      "WlanWorkshopModeIconLayout"},
            {"time",      "StatusTimeIconLayout"}
    };

    /**
     * Returns the trimmed first line, or an empty string when the file is empty, missing or
     * unreadable, so callers never receive null.
     */
    private static String readTextFile(String path) {
        java.io.BufferedReader br = null;
        try {
            br = new java.io.BufferedReader(new java.io.FileReader(path));
            String line = br.readLine();
            return line != null ? line.trim() : "";
        } catch (Throwable t) {
            return "";
        } finally {
            if (br != null) { try { br.close(); } catch (Throwable ignored) {} }
        }
    }

    /**
     * Decides on the poller thread whether to post an icon pass. A changed selection always posts;
     * a non-empty one posts on every poll, so icons the status bar shows again are hidden within
     * one poll; an unchanged empty selection posts nothing. Going from "wifi" to "" posts one last
     * pass, which sets the wifi layout back to VISIBLE.
     */
    private static void iconTick() {
        final String cfg = readTextFile(ICON_SEL_PATH);
        final boolean changed = sLastIconSel == null || !cfg.equals(sLastIconSel);
        sIconTick++;
        boolean needApply = changed || cfg.length() > 0;
        if (!needApply) return;
        sLastIconSel = cfg;
        sMainHandler.post(new Runnable() {
            @Override public void run() {
                try { applyIconSelection(cfg); }
                catch (Throwable t) { Log.w(TAG, "applyIconSelection failed", t); }
            }
        });
    }

    /**
     * Parses the selection into lower-case keys, walks the first window root whose name contains
     * StatusBar, and publishes the keys of the icons it saw. For example, "Wifi; usb" becomes the
     * set {wifi, usb}.
     */
    private static void applyIconSelection(String cfg) {
        java.util.HashSet<String> hide = new java.util.HashSet<String>();
        // A leading separator gives an empty first token, which the length check drops. Keys are
        // lower-cased with the default locale.
        for (String tok : cfg.split("[,;\\s]+")) {
            String k = tok.trim().toLowerCase();
            if (k.length() > 0) hide.add(k);
        }

        android.view.View statusRoot = findRootByName("StatusBar");
        // Without a status bar window nothing is hidden and the present file keeps its previous
        // content.
        if (statusRoot == null) return;

        java.util.LinkedHashSet<String> present = new java.util.LinkedHashSet<String>();
        int changed = walkIcons(statusRoot, hide, 0, present);
        if (changed > 0) {
            Log.i(TAG, "icons applied hide=" + hide + " changed=" + changed);
        }

        // The LinkedHashSet keeps discovery order, so the same tree always yields the same string
        // and the file changes only when the set of icons does.
        String csv = android.text.TextUtils.join(",", present);
        if (!csv.equals(sLastPresentCsv)) {
            // The cache is updated before the write, so a failed write is not tried again until
            // the list of icons changes.
            sLastPresentCsv = csv;
            boolean ok = false;
            java.io.FileOutputStream out = null;
            try {
                out = new java.io.FileOutputStream(PRESENT_PATH);
                out.write(csv.getBytes("UTF-8"));
                out.flush();
                ok = true;
            } catch (Throwable t) {
                Log.w(TAG, "present write failed: " + t.getMessage());
            } finally {
                if (out != null) { try { out.close(); } catch (Throwable ignored) {} }
            }
            Log.i(TAG, "icons present=[" + csv + "] wrote=" + ok);
        }
    }

    /**
     * Depth-first walk, capped at depth 50, that returns how many visibilities it changed and adds
     * each recognized icon key to present. A view matching a map row is treated as a leaf and its
     * children are not visited. A class containing IconLayout that matches no row is descended
     * into like any other group.
     */
    private static int walkIcons(android.view.View v, java.util.HashSet<String> hide, int depth, java.util.LinkedHashSet<String> present) {
        int count = 0;
        if (v == null || depth > 50) return 0;
        try {
            String cls = v.getClass().getName();
            if (cls.indexOf("IconLayout") >= 0) {
                for (int i = 0; i < ICON_MAP.length; i++) {
                    if (cls.indexOf(ICON_MAP[i][1]) >= 0) {
                        present.add(ICON_MAP[i][0]);
                        boolean isHide = hide.contains(ICON_MAP[i][0]);
                        // Every recognized icon whose key is not in the hide set is forced
                        // VISIBLE, so removing a key from the file shows that icon again.
                        int target = isHide ? android.view.View.GONE : android.view.View.VISIBLE;
                        if (v.getVisibility() != target) {
                            v.setVisibility(target);
                            count++;
                        }
                        return count;
                    }
                }
            }
        } catch (Throwable ignored) {}
        try {
            if (!(v instanceof android.view.ViewGroup)) return count;
            android.view.ViewGroup vg = (android.view.ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                count += walkIcons(vg.getChildAt(i), hide, depth + 1, present);
            }
        } catch (Throwable ignored) {}
        return count;
    }

    /**
     * Uses hidden WindowManagerGlobal methods through reflection to list the names of the window
     * roots in this process. It returns the root of the first name, in the returned order, that
     * contains namePart. Any reflective failure is logged and gives null.
     */
    private static android.view.View findRootByName(String namePart) {
        try {
            Class<?> wmgCls = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Method instM = wmgCls.getDeclaredMethod("getInstance");
            instM.setAccessible(true);
            java.lang.Object wmg = instM.invoke(null);
            java.lang.reflect.Method namesM = wmgCls.getDeclaredMethod("getViewRootNames");
            namesM.setAccessible(true);
            String[] names = (String[]) namesM.invoke(wmg);
            if (names == null) return null;
            java.lang.reflect.Method getRootM = wmgCls.getDeclaredMethod("getRootView", String.class);
            getRootM.setAccessible(true);
            for (String name : names) {
                if (name != null && name.indexOf(namePart) >= 0) {
                    return (android.view.View) getRootM.invoke(wmg, name);
                }
            }
        } catch (Throwable t) {
            Log.w(TAG, "findRootByName failed", t);
        }
        return null;
    }

    /**
     * Same contract as readTextFile, applied to CONFIG_PATH.
     */
    private static String readConfig() {
        java.io.BufferedReader br = null;
        try {
            br = new java.io.BufferedReader(new java.io.FileReader(CONFIG_PATH));
            String line = br.readLine();
            return line != null ? line.trim() : "";
        } catch (Throwable t) {
            return "";
        } finally {
            if (br != null) { try { br.close(); } catch (Throwable ignored) {} }
        }
    }

    /**
     * Hands the line to the main thread, where all view changes are made. Anything applyOnMain
     * throws, including a color parse error, is logged there instead of reaching the looper.
     */
    private static void apply(final String line) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                try { applyOnMain(line); }
                catch (Throwable t) { Log.e(TAG, "applyOnMain failed", t); }
            }
        });
    }

    // Config line format: mode|color|blur|packages
    private static void applyOnMain(String line) {
        // Splitting with limit -1 keeps empty fields, so "tint||5|" gives four parts: an empty
        // color, blur 5 and an empty package list. An empty line gives no parts and falls back to
        // mode off.
        String[] parts = line.length() == 0 ? new String[0] : line.split("\\|", -1);
        String mode = parts.length >= 1 ? parts[0].trim() : "off";
        String color = parts.length >= 2 ? parts[1].trim() : "";
        int blur = 0;
        // A missing or non-numeric blur field leaves 0, which makeBlurDrawable turns into its
        // default radius of 25.
        try { blur = parts.length >= 3 ? Integer.parseInt(parts[2].trim()) : 0; } catch (Throwable ignored) {}
        String pkgs = parts.length >= 4 ? parts[3].trim() : "";

        // With a package list, the effect holds only while the top task belongs to a listed
        // package; otherwise the mode becomes off and the bar is restored. Because tick applies
        // only changed lines, this check runs once per config change or retry, not on every poll.
        if (pkgs.length() > 0) {
            // An empty result from a failed lookup matches no non-empty package, so the mode falls
            // to off.
            String fg = resolveForegroundPackage();
            boolean match = false;
            for (String p : pkgs.split(",")) {
                if (p.trim().length() > 0 && p.trim().equals(fg)) { match = true; break; }
            }
            sLastAppliedPkg = fg;
            if (!match) {
                mode = "off";
            }
        }

        // The bar root is looked up again whenever none is held or the held one has left its
        // window.
        if (sRoot == null || !sRoot.isAttachedToWindow()) {
            android.view.View found = findBottomBarRoot();
            if (found == null) {
                sRootRetry++;
                Log.w(TAG, "bottom bar root not found, retry " + sRootRetry + " mode=" + mode);
                // At 500 ms apart, the 20 retries cover about ten seconds after the first failure;
                // each retry re-runs this method with the same line.
                if (sRootRetry <= 20) {
                    sMainHandler.postDelayed(new Runnable() {
                        @Override public void run() { applyOnMain(line); }
                    }, 500);
                }
                return;
            }
            sRootRetry = 0;
            sRoot = found;
            // Forces capture() on the next non-off mode, so the new root's own backgrounds are
            // recorded.
            sCaptured = false;
        }

        // Off clears sFrameRunning before restore(), so the maintain loop stops instead of
        // fighting the restored colors. The recorded maps and sCaptured stay as they are, so a
        // later mode on the same root reuses them.
        if ("off".equalsIgnoreCase(mode)) {
            sFrameRunning = false;
            sLastMode = "off";
            sPanel = null;
            restore();
            Log.i(TAG, "OFF -> restored, maintain stopped");
            return;
        }

        // Runs once per root, before any color for that root is changed here.
        if (!sCaptured) capture();

        // This value feeds only the maintain loop; applyBackgrounds works out the bar colors
        // itself. In tint mode with color "80FF0000" it is 0x80FF0000. An invalid hex makes
        // parseColor throw, which leaves the mode and loop state as they were.
        int targetColor;
        if ("blur".equalsIgnoreCase(mode)) {
            targetColor = Color.argb(0x33, 0, 0, 0);
        } else if ("translucent".equalsIgnoreCase(mode) || "tint".equalsIgnoreCase(mode)) {
            targetColor = Color.parseColor("#" + (color.length() == 0 ? "33000000" : color));
        } else {
            targetColor = 0;
        }
        sTargetColor = targetColor;
        sLastColorHex = color != null ? color : "";
        sLastBlurRadius = blur;

        // Switches the window to TRANSLUCENT before the backgrounds are cleared, so the surface
        // keeps per-pixel alpha and cleared areas are not drawn opaque.
        forceTranslucentWindow();
        int changed = applyBackgrounds(sRoot, mode, color, blur);
        // parentSmart is true at the bar root, so every view in the bar counts as smartbar. Every
        // non-color, non-ripple background outside the skipped widget types gets alpha 0.
        int smartChanged = applySmartBarBgs(sRoot, true, mode);
        changed += smartChanged;
        logBarTreeOnce();
        sLastMode = mode;

        String panelNote = "";
        try {
            // The panel is looked up on every apply. When none is found sPanel becomes null,
            // applyPanelBg returns -1, and the log marks the panel as not open yet.
            sPanel = findPanelView();
            int pChanged = applyPanelBg(mode);
            Log.i(TAG, "panel apply mode=" + mode + " changed=" + pChanged
                    + (sPanel == null ? " (panel not open yet)" : panelNote));
        } catch (Throwable t) { Log.w(TAG, "panel apply failed", t); }

        // Posting only when sFrameRunning was false keeps repeated non-off applies from adding
        // more copies of the loop.
        if (!sFrameRunning) {
            sFrameRunning = true;
            sMainHandler.postDelayed(sMaintainRunnable, 400L);
        }
        Log.i(TAG, "APPLY mode=" + mode + " color=" + color + " blur=" + blur
                + " viewsChanged=" + changed + " maintain=true target=#" + Integer.toHexString(sTargetColor));
    }

    /**
     * Root view of the bottom bar window being modified. applyOnMain sets it; capture, reapplyAll,
     * restore and the tree dump all work from it.
     */
    private static android.view.View sRoot = null;

    /**
     * Works like findRootByName but accepts three bar window names, logs every root name it
     * visits, and stores the root's ViewRootImpl in sWindow for the layout param helpers. Any name
     * containing CarNavigationBar also contains NavigationBar, so in effect the first root whose
     * name has NavigationBar or BottomCarSystemBar is chosen.
     */
    private static android.view.View findBottomBarRoot() {
        try {
            Class<?> wmgCls = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Method instM = wmgCls.getDeclaredMethod("getInstance");
            instM.setAccessible(true);
            java.lang.Object wmg = instM.invoke(null);
            java.lang.reflect.Method namesM = wmgCls.getDeclaredMethod("getViewRootNames");
            namesM.setAccessible(true);
            String[] names = (String[]) namesM.invoke(wmg);
            if (names == null) return null;
            java.lang.reflect.Method getRootM = wmgCls.getDeclaredMethod("getRootView", String.class);
            getRootM.setAccessible(true);
            for (String name : names) {
                android.util.Log.d(TAG, "root name: " + name);
                if (name != null && (name.indexOf("CarNavigationBar") >= 0
                        || name.indexOf("NavigationBar") >= 0
                        || name.indexOf("BottomCarSystemBar") >= 0)) {
                    android.view.View rootView = (android.view.View) getRootM.invoke(wmg, name);
                    // A listed name whose root is null is skipped and the search continues.
                    if (rootView != null) {
                        sWindow = findViewRootImpl(rootView);
                        android.util.Log.i(TAG, "found window root=" + rootView.getClass().getName());
                        return rootView;
                    }
                }
            }
        } catch (Throwable t) {
            android.util.Log.e(TAG, "findBottomBarRoot failed", t);
        }
        return null;
    }

    /**
     * Scans the window roots whose names mention StatusBar, Panel or Shade, skipping heads-up
     * windows. It returns the first panel-like view that findNotificationPanel finds inside one of
     * them, or null.
     */
    private static android.view.View findPanelView() {
        try {
            Class<?> wmgCls = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Method instM = wmgCls.getDeclaredMethod("getInstance");
            instM.setAccessible(true);
            java.lang.Object wmg = instM.invoke(null);

            java.lang.reflect.Method namesM = wmgCls.getDeclaredMethod("getViewRootNames");
            namesM.setAccessible(true);
            String[] names = (String[]) namesM.invoke(wmg);
            if (names == null) return null;

            java.lang.reflect.Method getRootM = wmgCls.getDeclaredMethod("getRootView", String.class);
            getRootM.setAccessible(true);

            for (String name : names) {
                if (name == null) continue;
                if (name.indexOf("HeadsUp") >= 0) continue;
                boolean isPanel = name.indexOf("StatusBar") >= 0
                        || name.indexOf("Panel") >= 0
                        || name.indexOf("Shade") >= 0;
                if (!isPanel) continue;

                android.view.View rootView = (android.view.View) getRootM.invoke(wmg, name);
                if (rootView == null) continue;
                android.view.View p = findNotificationPanel(rootView, 0);
                if (p != null) {
                    Log.i(TAG, "panel found in root=" + name + " class=" + p.getClass().getName());
                    return p;
                }
            }
        } catch (Throwable t) {
            Log.w(TAG, "findPanelView failed", t);
        }
        return null;
    }

    /**
     * Depth-first search, capped at depth 40, for the first view whose class name contains one of
     * the listed fragments. The first match in child order is returned without searching below it.
     */
    private static android.view.View findNotificationPanel(android.view.View v, int depth) {
        if (v == null || depth > 40) return null;
        String cls = v.getClass().getName();
        if (cls.indexOf("NotificationPanelLayout") >= 0
                || cls.indexOf("NotificationShade") >= 0
                || cls.indexOf("ControlCenterPanel") >= 0
                || cls.indexOf("ControlCenter") >= 0
                || cls.indexOf("QuickSettings") >= 0) {
            return v;
        }
        if (!(v instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup vg = (android.view.ViewGroup) v;
        for (int i = 0; i < vg.getChildCount(); i++) {
            android.view.View r = findNotificationPanel(vg.getChildAt(i), depth + 1);
            if (r != null) return r;
        }
        return null;
    }

    /**
     * Returns -1 when no attached panel is held, otherwise the number of views touched. It
     * recolors ColorDrawable backgrounds on the panel and its ancestors, at most 12 views in all,
     * and then on direct children covering at least 90% of the panel in both dimensions. Every
     * non-off mode uses the fixed 0x33000000 here regardless of the color field; any other mode
     * uses 0.
     */
    private static int applyPanelBg(String mode) {
        if (sPanel == null || !sPanel.isAttachedToWindow()) {
            return -1;
        }
        int changed = 0;
        android.view.View v = sPanel;
        int hops = 0;
        while (v != null && hops < 12) {
            hops++;
            android.graphics.drawable.Drawable bg = v.getBackground();
            if (bg instanceof android.graphics.drawable.ColorDrawable) {
                android.graphics.drawable.ColorDrawable cd = (android.graphics.drawable.ColorDrawable) bg;
                // Originals go into the same maps the bar uses, so restore() also resets the
                // panel. The maintain loop then holds these drawables at sTargetColor too.
                if (!sOrigBgs.containsKey(v)) {
                    sOrigBgs.put(v, cd);
                    if (!sOrigColors.containsKey(cd)) {
                        sOrigColors.put(cd, cd.getColor());
                    }
                }
                int target;
                if ("blur".equalsIgnoreCase(mode)) {
                    target = Color.argb(0x33, 0, 0, 0);
                } else if ("translucent".equalsIgnoreCase(mode) || "tint".equalsIgnoreCase(mode)) {
                    target = Color.argb(0x33, 0, 0, 0);
                } else {
                    target = 0;
                }
                if (cd.getColor() != target) {
                    cd.setColor(target);
                }
                // changed counts every ColorDrawable visited, whether or not its color actually
                // differed.
                v.invalidate();
                changed++;
            }
            android.view.ViewParent p = v.getParent();
            v = (p instanceof android.view.View) ? (android.view.View) p : null;
        }
        try {
            if (sPanel instanceof android.view.ViewGroup) {
                android.view.ViewGroup vg = (android.view.ViewGroup) sPanel;
                int pw = sPanel.getWidth();
                int ph = sPanel.getHeight();
                for (int i = 0; i < vg.getChildCount(); i++) {
                    android.view.View c = vg.getChildAt(i);
                    android.graphics.drawable.Drawable childBg = c.getBackground();
                    if (!(childBg instanceof android.graphics.drawable.ColorDrawable)) continue;
                    // A panel that has not been laid out has zero size, so no child passes this
                    // test until the panel is measured.
                    if (pw <= 0 || ph <= 0) continue;
                    // For a 1000x600 panel, a child must be at least 900x540 to count as a
                    // full-size backdrop.
                    if (c.getWidth() < pw * 0.9f || c.getHeight() < ph * 0.9f) continue;
                    android.graphics.drawable.ColorDrawable cd = (android.graphics.drawable.ColorDrawable) childBg;
                    if (!sOrigBgs.containsKey(c)) {
                        sOrigBgs.put(c, cd);
                        if (!sOrigColors.containsKey(cd)) {
                            sOrigColors.put(cd, cd.getColor());
                        }
                    }
                    int target;
                    if ("blur".equalsIgnoreCase(mode) || "translucent".equalsIgnoreCase(mode)
                            || "tint".equalsIgnoreCase(mode)) {
                        target = Color.argb(0x33, 0, 0, 0);
                    } else {
                        target = 0;
                    }
                    if (cd.getColor() != target) {
                        cd.setColor(target);
                    }
                    c.invalidate();
                    changed++;
                }
            }
        } catch (Throwable ignored) {}
        return changed;
    }

    /**
     * Reads the view's hidden mAttachInfo field, then its mViewRootImpl field, searching up the
     * AttachInfo class chain. A view that is not attached has no AttachInfo and gives null; a
     * reflective failure is logged and also gives null.
     */
    private static java.lang.Object findViewRootImpl(android.view.View v) {
        try {
            java.lang.reflect.Field attachField = android.view.View.class.getDeclaredField("mAttachInfo");
            attachField.setAccessible(true);
            java.lang.Object attachInfo = attachField.get(v);
            if (attachInfo == null) return null;
            java.lang.reflect.Field rootField = null;
            Class<?> cls = attachInfo.getClass();
            while (cls != null && rootField == null) {
                try {
                    rootField = cls.getDeclaredField("mViewRootImpl");
                } catch (Throwable t) {
                    cls = cls.getSuperclass();
                }
            }
            if (rootField != null) {
                rootField.setAccessible(true);
                return rootField.get(attachInfo);
            }
        } catch (Throwable t) {
            Log.w(TAG, "findViewRootImpl failed", t);
        }
        return null;
    }

    /**
     * Depth-first search for the first view whose class name equals name exactly. Unlike the other
     * tree walks here, it has no depth cap.
     */
    @SuppressWarnings("unused")
    private static android.view.View findByClassName(android.view.View v, String name) {
        if (v == null) return null;
        try {
            if (name.equals(v.getClass().getName())) return v;
        } catch (Throwable ignored) {}
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup vg = (android.view.ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                android.view.View r = findByClassName(vg.getChildAt(i), name);
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * A view counts as smartbar when its resource entry name or its simple class name contains
     * "smartbar" in any case. Locale.US keeps the lower-casing independent of the device language.
     * A view without an id, or whose id has no entry name, is judged by its class name alone.
     */
    private static boolean isSmartBarView(android.view.View v) {
        try {
            int id = v.getId();
            if (id != android.view.View.NO_ID) {
                String entry = v.getResources().getResourceEntryName(id);
                if (entry != null && entry.toLowerCase(java.util.Locale.US).contains("smartbar")) return true;
            }
        } catch (Throwable ignored) {}
        String cn = v.getClass().getSimpleName();
        return cn != null && cn.toLowerCase(java.util.Locale.US).contains("smartbar");
    }

    /**
     * Once a view is smartbar, every descendant counts as smartbar too. Each qualifying background
     * has its original alpha recorded once and is set to 0, or set back to the recorded alpha when
     * the mode is off. Returns how many alphas actually changed.
     */
    private static int applySmartBarBgs(android.view.View v, boolean parentSmart, String mode) {
        if (v == null) return 0;
        int changed = 0;
        boolean isSmart = parentSmart || isSmartBarView(v);
        try {
            android.graphics.drawable.Drawable bg = v.getBackground();
            // Images, progress bars, seek bars and switch-like views are skipped, so their
            // backgrounds keep their alpha.
            boolean skip = v instanceof android.widget.ImageView
                    || v instanceof android.widget.ProgressBar
                    || v instanceof android.widget.SeekBar
                    || (v.getClass().getSimpleName() != null
                            && (v.getClass().getSimpleName().contains("Switch")
                                || v.getClass().getSimpleName().contains("SeekBar")));
            if (isSmart && !skip && bg != null && !(bg instanceof android.graphics.drawable.ColorDrawable)
                    && !(bg instanceof android.graphics.drawable.RippleDrawable)) {
                java.lang.Integer orig = sOrigAlpha.get(v);
                if (orig == null) {
                    orig = bg.getAlpha();
                    sOrigAlpha.put(v, orig);
                }
                // Off uses the alpha stored on the first visit, so a view first seen during off
                // simply keeps its current alpha.
                int target = "off".equalsIgnoreCase(mode) ? orig : 0;
                if (bg.getAlpha() != target) {
                    bg.setAlpha(target);
                    v.invalidate();
                    changed++;
                }
            }
        } catch (Throwable ignored) {}
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup vg = (android.view.ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                changed += applySmartBarBgs(vg.getChildAt(i), isSmart, mode);
            }
        }
        return changed;
    }

    /**
     * Runs on the main thread every fourth active poll. It records ColorDrawable backgrounds of
     * views added to the bar since capture, then repeats the background and smartbar passes with
     * the saved mode, color and blur. With no root or mode off it does nothing.
     */
    private static void reapplyAll() {
        try {
            if (sRoot == null || sLastMode == null || "off".equalsIgnoreCase(sLastMode)) return;
            captureBgs(sRoot);
            // Views already recorded keep their entries, so their originals stay the values seen
            // before the first change.
            applyBackgrounds(sRoot, sLastMode, sLastColorHex, sLastBlurRadius);
            applySmartBarBgs(sRoot, true, sLastMode);
        } catch (Throwable ignored) {}
    }

    /**
     * Writes each recorded alpha to the view's current background, which is the drawable in place
     * now, not necessarily the one that was zeroed.
     */
    private static void restoreSmartBarBgs() {
        for (java.util.Map.Entry<android.view.View, Integer> e : sOrigAlpha.entrySet()) {
            try {
                android.view.View v = e.getKey();
                android.graphics.drawable.Drawable bg = v.getBackground();
                if (bg != null) {
                    bg.setAlpha(e.getValue());
                    v.invalidate();
                }
            } catch (Throwable ignored) {}
        }
    }

    private static void logBarTreeOnce() {
        if (sDiagLogged || sRoot == null) return;
        sDiagLogged = true;
        try {
            StringBuilder sb = new StringBuilder();
            dumpBarTree(sRoot, 0, sb);
            Log.i(TAG, "barTree:" + sb);
        } catch (Throwable ignored) {}
    }

    /**
     * Appends one entry for each view that has a background: depth, class, id entry name,
     * background class, alpha and size, such as " 2:FrameLayout#bar
     * bg=ColorDrawable/a=255/1920x96;". Views deeper than 9 are skipped, and no entries are added
     * once the text passes 3500 characters, so the log line stays bounded.
     */
    private static void dumpBarTree(android.view.View v, int depth, StringBuilder sb) {
        if (v == null || depth > 9 || sb.length() > 3500) return;
        try {
            android.graphics.drawable.Drawable bg = v.getBackground();
            if (bg != null) {
                String idName = "";
                try {
                    int id = v.getId();
                    if (id != android.view.View.NO_ID)
                        idName = v.getResources().getResourceEntryName(id);
                } catch (Throwable ignored) {}
                sb.append(' ').append(depth).append(':')
                  .append(v.getClass().getSimpleName())
                  .append('#').append(idName)
                  .append(" bg=").append(bg.getClass().getSimpleName())
                  .append("/a=").append(bg.getAlpha())
                  .append('/').append(v.getWidth()).append('x').append(v.getHeight())
                  .append(';');
            }
        } catch (Throwable ignored) {}
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup vg = (android.view.ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                dumpBarTree(vg.getChildAt(i), depth + 1, sb);
            }
        }
    }

    /**
     * Records the current root's ColorDrawable backgrounds and a copy of its window params, then
     * marks the root as captured. It runs only while sCaptured is false, which is before the first
     * non-off apply and after each change of root.
     */
    private static void capture() {
        try {
            // Recorded colors are written back first, so clearing drops panel entries and any
            // earlier originals without leaving their drawables recolored. The smartbar alpha map
            // is kept.
            for (java.util.Map.Entry<android.graphics.drawable.ColorDrawable, Integer> e : sOrigColors.entrySet()) {
                try { e.getKey().setColor(e.getValue()); } catch (Throwable ignored) {}
            }
            sOrigBgs.clear();
            sOrigColors.clear();
            // Runs after the colors above are written back, so a drawable that is also under the
            // new root is recorded with its original color rather than one set here.
            captureBgs(sRoot);
            android.view.WindowManager.LayoutParams lp = currentParams();
            if (lp != null) {
                // A copy is kept because currentParams returns the live attributes object, which
                // forceTranslucentWindow later edits in place.
                android.view.WindowManager.LayoutParams copy = new android.view.WindowManager.LayoutParams();
                copy.copyFrom(lp);
                sOrigParams = copy;
            }
            sCaptured = true;
            Log.i(TAG, "captured " + sOrigBgs.size() + " views with background");
        } catch (Throwable t) {
            Log.e(TAG, "capture failed", t);
        }
    }

    /**
     * Recursively records each view whose background is a ColorDrawable, keeping the first
     * drawable and color seen. A drawable shared by several views gets a single sOrigColors entry.
     */
    private static void captureBgs(android.view.View v) {
        if (v == null) return;
        android.graphics.drawable.Drawable bg = v.getBackground();
        if (bg != null && bg instanceof android.graphics.drawable.ColorDrawable) {
            if (!sOrigBgs.containsKey(v)) {
                sOrigBgs.put(v, bg);
                android.graphics.drawable.ColorDrawable cd = (android.graphics.drawable.ColorDrawable) bg;
                if (!sOrigColors.containsKey(cd)) {
                    sOrigColors.put(cd, cd.getColor());
                }
            }
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup vg = (android.view.ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                captureBgs(vg.getChildAt(i));
            }
        }
    }

    /**
     * Recursively recolors the recorded original drawable of each view found in sOrigBgs and
     * returns how many views it touched. A view with no recorded original is passed over, but its
     * children are still visited.
     */
    private static int applyBackgrounds(android.view.View v, String mode, String color, int blur) {
        if (v == null) return 0;
        int changed = 0;
        android.graphics.drawable.Drawable curBg = v.getBackground();
        boolean chosen = curBg instanceof android.graphics.drawable.ColorDrawable
                || sOrigBgs.containsKey(v);

        if (chosen) {
            android.graphics.drawable.Drawable orig = sOrigBgs.get(v);
            if (orig != null) {
                android.graphics.drawable.Drawable newBg = null;
                if ("transparent".equalsIgnoreCase(mode)) {
                    newBg = null;
                } else if ("blur".equalsIgnoreCase(mode)) {
                    newBg = makeBlurDrawable(blur);
                } else if ("translucent".equalsIgnoreCase(mode) || "tint".equalsIgnoreCase(mode)) {
                    int c = Color.parseColor("#" + (color.length() == 0 ? "33000000" : color));
                    newBg = new android.graphics.drawable.ColorDrawable(c);
                }

                if (orig instanceof android.graphics.drawable.ColorDrawable) {
                    android.graphics.drawable.ColorDrawable src = (android.graphics.drawable.ColorDrawable) orig;
                    int before = src.getColor();
                    android.util.Log.d(TAG, "mutate bg view=" + v.getClass().getSimpleName()
                            + " was=#" + Integer.toHexString(before));
                    // Blur maps to a fixed 0x33000000, translucent and tint to the configured ARGB
                    // hex (33000000 when empty), and transparent or any other mode to 0. For
                    // "tint|FF00FF00" the drawable becomes opaque green.
                    int target;
                    if ("blur".equalsIgnoreCase(mode)) {
                        target = Color.argb(0x33, 0, 0, 0);
                    } else if ("transparent".equalsIgnoreCase(mode)) {
                        target = 0;
                    } else if ("translucent".equalsIgnoreCase(mode) || "tint".equalsIgnoreCase(mode)) {
                        String hex = "#" + (color.length() == 0 ? "33000000" : color);
                        target = Color.parseColor(hex);
                    } else {
                        target = 0;
                    }
                    // The drawable is recolored in place, so every view sharing it changes as
                    // well. While the loop runs, the maintain loop then keeps it at sTargetColor.
                    if (src.getColor() != target) {
                        src.setColor(target);
                    }
                } else {
                    v.setBackground(newBg);
                }
                v.invalidate();
                changed++;
            }
        }

        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup vg = (android.view.ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                changed += applyBackgrounds(vg.getChildAt(i), mode, color, blur);
            }
        }
        return changed;
    }

    /**
     * Puts back the recorded backgrounds, then the recorded colors, then the smartbar alphas. It
     * then runs a color pass over the current root and writes back the saved window params.
     * Failures on a single entry are swallowed, so one bad view does not stop the rest.
     */
    private static void restore() {
        try {
            for (java.util.Map.Entry<android.view.View, android.graphics.drawable.Drawable> e : sOrigBgs.entrySet()) {
                android.view.View v = e.getKey();
                try {
                    // The background object goes back first and its color is reset in the next
                    // loop, so each view ends up with its own original drawable at its original
                    // color.
                    v.setBackground(e.getValue());
                    v.invalidate();
                } catch (Throwable ignored) {}
            }
            for (java.util.Map.Entry<android.graphics.drawable.ColorDrawable, Integer> e : sOrigColors.entrySet()) {
                try {
                    android.graphics.drawable.ColorDrawable cd = e.getKey();
                    cd.setColor(e.getValue());
                } catch (Throwable ignored) {}
            }
            restoreSmartBarBgs();
            // Also resets views under the root whose current background is a recorded drawable,
            // even when the view itself has no entry in sOrigBgs.
            if (sRoot != null) forceRestoreDefaultColor(sRoot);
            // Params are written back only when capture could read them; otherwise the window
            // keeps the TRANSLUCENT format.
            if (sOrigParams != null) applyParams(sOrigParams);
            Log.i(TAG, "restored " + sOrigBgs.size() + " views / " + sOrigColors.size() + " colors");
        } catch (Throwable t) {
            Log.e(TAG, "restore failed", t);
        }
    }

    /**
     * Walks the whole subtree and sets each ColorDrawable background back to its recorded original
     * color.
     */
    private static void forceRestoreDefaultColor(android.view.View v) {
        if (v == null) return;
        android.graphics.drawable.Drawable bg = v.getBackground();
        // A ColorDrawable with no recorded color is left as it is.
        if (bg instanceof android.graphics.drawable.ColorDrawable) {
            android.graphics.drawable.ColorDrawable cd = (android.graphics.drawable.ColorDrawable) bg;
            Integer orig = sOrigColors.get(cd);
            if (orig != null) cd.setColor(orig);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup vg = (android.view.ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                forceRestoreDefaultColor(vg.getChildAt(i));
            }
        }
    }

    /**
     * Edits the live window attributes in place. They are pushed through setViewLayout only when
     * the format is not already TRANSLUCENT, so repeated applies cause no extra layout update.
     */
    private static void forceTranslucentWindow() {
        try {
            android.view.WindowManager.LayoutParams lp = currentParams();
            if (lp == null) return;
            if (lp.format != android.graphics.PixelFormat.TRANSLUCENT) {
                lp.format = android.graphics.PixelFormat.TRANSLUCENT;
                applyParams(lp);
                Log.i(TAG, "forced window format = TRANSLUCENT(-3)");
            }
        } catch (Throwable t) {
            Log.w(TAG, "forceTranslucentWindow failed", t);
        }
    }

    /**
     * Returns the live mWindowAttributes object of the held ViewRootImpl, not a copy. Returns null
     * when no window is held or the field cannot be read.
     */
    private static android.view.WindowManager.LayoutParams currentParams() {
        try {
            if (sWindow == null) return null;
            java.lang.reflect.Field f = findField(sWindow.getClass(), "mWindowAttributes");
            if (f == null) return null;
            f.setAccessible(true);
            return (android.view.WindowManager.LayoutParams) f.get(sWindow);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Calls the hidden setViewLayout(params, 0, 0, false) on the held ViewRootImpl, found by
     * searching its class chain. With no window held, the call throws inside the try and is only
     * logged.
     */
    private static void applyParams(android.view.WindowManager.LayoutParams lp) {
        try {
            java.lang.reflect.Method m = findMethod(sWindow.getClass(), "setViewLayout",
                    android.view.WindowManager.LayoutParams.class, int.class, int.class, boolean.class);
            if (m != null) {
                m.setAccessible(true);
                m.invoke(sWindow, lp, 0, 0, false);
            }
        } catch (Throwable t) {
            Log.w(TAG, "applyParams failed", t);
        }
    }

    /**
     * Searches the class and then each superclass for a declared field of any visibility, and
     * returns null when none declares it.
     */
    private static java.lang.reflect.Field findField(Class<?> c, String name) {
        while (c != null) {
            try { return c.getDeclaredField(name); }
            catch (Throwable ignored) { c = c.getSuperclass(); }
        }
        return null;
    }

    /**
     * Searches the class chain the same way as findField, for a declared method with exactly these
     * parameter types.
     */
    private static java.lang.reflect.Method findMethod(Class<?> c, String name, Class<?>... params) {
        while (c != null) {
            try { return c.getDeclaredMethod(name, params); }
            catch (Throwable ignored) { c = c.getSuperclass(); }
        }
        return null;
    }

    /**
     * A radius of 0 or less becomes 25. It loads a helper class by name, tries its declared
     * single-int methods in order, and returns the first Drawable result. Any exception ends the
     * search, and every unsuccessful path returns a plain 0x33000000 ColorDrawable.
     */
    private static android.graphics.drawable.Drawable makeBlurDrawable(int radius) {
        try {
            int r = radius > 0 ? radius : 25;
            Class<?> blurCls = Class.forName("com.alnovia.auto.systemuiplugin.util.BlurUtils");
            for (java.lang.reflect.Method m : blurCls.getDeclaredMethods()) {
                if (m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == int.class) {
                    m.setAccessible(true);
                    Object result = m.invoke(null, r);
                    if (result instanceof android.graphics.drawable.Drawable) {
                        return (android.graphics.drawable.Drawable) result;
                    }
                }
            }
        } catch (Throwable ignored) {}
        return new android.graphics.drawable.ColorDrawable(Color.argb(0x33, 0, 0, 0));
    }

    /**
     * Gets the process Application through the hidden ActivityThread.currentApplication and asks
     * ActivityManager for the single most recent task, returning the package of its top activity.
     * It returns an empty string on any failure, or when there is no task or no top activity.
     */
    private static String resolveForegroundPackage() {
        try {
            Class<?> atCls = Class.forName("android.app.ActivityThread");
            java.lang.reflect.Method ca = atCls.getDeclaredMethod("currentApplication");
            ca.setAccessible(true);
            android.app.Application app = (android.app.Application) ca.invoke(null);
            if (app == null) return "";
            android.app.ActivityManager am = (android.app.ActivityManager)
                    app.getSystemService(android.content.Context.ACTIVITY_SERVICE);
            java.util.List<android.app.ActivityManager.RunningTaskInfo> tasks =
                    am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty()) {
                return tasks.get(0).topActivity != null ? tasks.get(0).topActivity.getPackageName() : "";
            }
            return "";
        } catch (Throwable t) {
            Log.w(TAG, "resolveForegroundPackage failed", t);
            return "";
        }
    }
}
