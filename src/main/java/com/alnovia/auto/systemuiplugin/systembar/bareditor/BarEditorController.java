/*
 * Drives the system bar editor panel: it builds a two-page pager of grids, one of HVAC widgets and
 * one of launcher apps, keeps their installed marks in step with the shortcut adapter, and handles
 * drag-and-drop onto the panel. The constructor registers the controller as a callback of the app
 * monitor and the shortcut adapter, but no views exist until registerEditorPanelView runs; that
 * call installs the drag listener and then builds the pager, tabs and both grids. App order comes
 * from a content provider queried as the current user, and the result is cached in mSortApp for
 * later load callbacks. Items the user adds from either grid go to the shortcut adapter through
 * onItemAdded. upDockAppEditDoneEvent reports added and removed packages as a behavior event.
 */
package com.alnovia.auto.systemuiplugin.systembar.bareditor;

import android.app.ActivityManager;
import android.content.ClipDescription;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.PersistableBundle;
import android.os.UserHandle;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.PagerAdapter;

import com.android.systemui.car.window.OverlayViewController;
import com.alnovia.auto.design.recyclerview.MzRecyclerView;
import com.alnovia.auto.design.view.ViewPager;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.databinding.BarEditorPanelAppGridBinding;
import com.alnovia.auto.systemuiplugin.databinding.BarEditorPanelHvacGridBinding;
import com.alnovia.auto.systemuiplugin.qs.tilecontroller.PrefLauncherController;
import com.alnovia.auto.systemuiplugin.systembar.AppMetaData;
import com.alnovia.auto.systemuiplugin.systembar.AppMonitor;
import com.alnovia.auto.systemuiplugin.systembar.FadingRecyclerView;
import com.alnovia.auto.systemuiplugin.systembar.HorizontalDragLayout;
import com.alnovia.auto.systemuiplugin.systembar.ShortcutAdapter;
import com.alnovia.auto.systemuiplugin.systembar.ShortcutIconAnimator;
import com.alnovia.auto.systemuiplugin.systembar.ShortcutMetaData;
import com.alnovia.auto.systemuiplugin.systembar.ShortcutView;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;
import com.alnovia.auto.systemuiplugin.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Acts as view-state listener, item-add listener for both grids, installed-shortcut callback and
 * app-load callback, so all four notification paths end in this one object.
 */
public class BarEditorController implements OverlayViewController.ViewStateListener,
        EditorPanelInterface.onItemAddListener,
        ShortcutAdapter.updateInstalledCallback,
        AppMonitor.onLoadCallback {

    private static final String TAG = "BarEditorController";

    /**
     * Both grids use six spans per row, and each adapter's span lookup decides how many of them a
     * cell takes.
     */
    private static final int COLUMN_COUNT = 6;

    /**
     * Tab ids double as pager positions: the HVAC page is added to mViews first and the app page
     * second, matching the titles in EditPagerAdapter.
     */
    public static final int TAB_HVAC = 0;
    public static final int TAB_APP = 1;
    public @interface BarEditorTabID{}

    private final Context mContext;
    private final Resources mResources;
    private final LayoutInflater mInflater;

    private final AppMonitor mAppMonitor;
    private final ShortcutAdapter mShortcutAdapter;
    private EditPagerAdapter mAdapter;
    private boolean mIsVisible;

    /**
     * One drag record shared with both grid adapters; the drag listener reads its view, type and
     * position to rebind the source cell and draw the drop preview.
     */
    private final HorizontalDragLayout.DragItem mDraggedItem;
    private ImageView animationImageView;

    /**
     * Starts on the app tab; the page listener overwrites it on every page change, so a later
     * initViews reopens the last tab shown.
     */
    private int mCurrentTabId = TAB_APP;
    /**
     * Holds the page bindings in page order; EditPagerAdapter keeps this same list, so adding to
     * it and calling notifyDataSetChanged updates the pager.
     */
    ArrayList<ViewBinding> mViews = new ArrayList<>();
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private MzRecyclerView mHvacRecyclerView;
    private MzRecyclerView mAppRecyclerView;
    private HvacGridAdapter mHvacGridAdapter;
    private AppGridAdapter mAppGridAdapter;
    /**
     * Last result of sortApp, reused by onLoad for load types 0 and 1 so the provider is not
     * queried again.
     */
    private ArrayList<AppMetaData> mSortApp;
    /**
     * Drag start X together with firstDrag makes the first real move rebind the source cell once,
     * and gates the drop animation.
     */
    private float mStartDragX = 0;
    private boolean firstDrag = false;
    private final ShortcutIconAnimator shortcutIconAnimator = new ShortcutIconAnimator();

    /**
     * Registers for load and shortcut updates right away; the grids do not exist yet, so callbacks
     * that arrive before registerEditorPanelView find null adapters and change nothing.
     */
    public BarEditorController(Context context, Resources res, AppMonitor appMonitor, ShortcutAdapter adapter) {
        mContext = context;
        mResources = res;
        mInflater = LayoutInflater.from(context);

        mAppMonitor = appMonitor;
        mAppMonitor.addOnLoadCallback(this);

        mShortcutAdapter = adapter;
        mShortcutAdapter.setUpdateShortcutCallback(this);

        mDraggedItem = new HorizontalDragLayout.DragItem();
    }

    /**
     * Builds the pager, tabs and both grids inside parent; clearing mViews first lets a repeated
     * call replace the old pages instead of appending to them.
     */
    private void initViews(ViewGroup parent) {
        mViews.clear();
        mAdapter = new EditPagerAdapter(mResources, mViews);
        mViewPager = parent.findViewById(R.id.view_pager);
        mViewPager.setAdapter(mAdapter);
        // Keeps mCurrentTabId and the selected tab in step when the user swipes between pages.
        ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentTabId = position;
                if (mTabLayout != null) {
                    mTabLayout.selectTab(mTabLayout.getTabAt(position), true);
                }
            }

        };
        // The listener list is written directly on the pager field, so it has to be created here
        // while it is still null.
        if (mViewPager.mOnPageChangeListeners == null) {
            mViewPager.mOnPageChangeListeners = new ArrayList<>();
        }
        mViewPager.mOnPageChangeListeners.add(pageChangeListener);

        mTabLayout = parent.findViewById(R.id.tabs);
        mTabLayout.setupWithViewPager(mViewPager, true);
        // Drops the listeners installed by setupWithViewPager, so only the listener below drives
        // page changes on tab taps.
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                final int position = tab.getPosition();
                // Jumps to the tapped page without smooth scrolling, and only when it differs from
                // the current page, so reselecting a tab does nothing; mPopulatePending is cleared
                // before the jump.
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.mPopulatePending = false;
                    mViewPager.setCurrentItemInternal(position, 0, false, false);
                }
                // Reports the tab selection to the analytics helper after any page switch.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        final BarEditorPanelHvacGridBinding hvacBinding =
                BarEditorPanelHvacGridBinding.inflate(mInflater, mViewPager, false);
        final FadingRecyclerView hvacGrid = hvacBinding.hvacGrid;
        mHvacGridAdapter = new HvacGridAdapter(mContext, mDraggedItem);
        mHvacGridAdapter.setMaxCellWidth(4);
        final GridLayoutManager hvacLayoutManager = new GridLayoutManager(mContext, COLUMN_COUNT,
                GridLayoutManager.VERTICAL, false);
        // The adapter's own lookup gives each position its width in columns, out of COLUMN_COUNT.
        hvacLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mHvacGridAdapter.getSpanSizeLookup(position);
            }
        });
        // Gives every cell the same horizontal padding on both sides and the same vertical padding
        // top and bottom, read from dimens on each layout pass.
        hvacGrid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect,
                                       View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = outRect.right = mContext.getResources()
                        .getDimensionPixelSize(R.dimen.bar_editor_grid_item_horizontal_padding);
                outRect.top = outRect.bottom = mContext.getResources()
                        .getDimensionPixelSize(R.dimen.bar_editor_grid_item_vertical_padding);
            }
        });
        hvacGrid.setLayoutManager(hvacLayoutManager);
        hvacGrid.setAdapter(mHvacGridAdapter);
        hvacGrid.setItemAnimator(new MyDefaultItemAnimator());
        hvacGrid.setOverScrollEnable(false);
        // Fills the grid first, then routes its add taps to onItemAdded.
        mHvacGridAdapter.refresh();
        mHvacGridAdapter.setOnItemAddListener(this);

        mHvacRecyclerView = hvacGrid;
        mViews.add(hvacBinding);

        // init app page
        final BarEditorPanelAppGridBinding appBinding =
                BarEditorPanelAppGridBinding.inflate(mInflater, mViewPager, false);
        final FadingRecyclerView appsGrid = appBinding.appsGrid;
        mAppGridAdapter = new AppGridAdapter(mContext, mDraggedItem);
        final GridLayoutManager appLayoutManager = new GridLayoutManager(mContext, COLUMN_COUNT);
        appLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAppGridAdapter.getSpanSizeLookup(position);
            }
        });
        appsGrid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect,
                                       View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = outRect.right = mContext.getResources()
                        .getDimensionPixelSize(R.dimen.bar_editor_grid_item_horizontal_padding);
                outRect.top = outRect.bottom = mContext.getResources()
                        .getDimensionPixelSize(R.dimen.bar_editor_grid_item_vertical_padding);
            }
        });
        appsGrid.setLayoutManager(appLayoutManager);
        appsGrid.setAdapter(mAppGridAdapter);
        appsGrid.setItemAnimator(new MyDefaultItemAnimator());
        appsGrid.setOverScrollEnable(false);
        // The app list comes from sortApp, which also refreshes the mSortApp cache.
        mAppGridAdapter.setAllApps(sortApp());
        mAppGridAdapter.setOnItemAddListener(this);

        mAppRecyclerView = appsGrid;

        mViews.add(appBinding);

        // Both bindings are in mViews by now, so the pager sees two pages before the saved tab is
        // selected.
        mAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(mCurrentTabId);
        mTabLayout.selectTab(mTabLayout.getTabAt(mCurrentTabId), true);
        // Runs once after the first layout, when the tab views exist, then unregisters itself; it
        // turns off long-click and tooltips on every tab view.
        mTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mTabLayout == null) return;
                        mTabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                            final TabLayout.Tab tab = mTabLayout.getTabAt(i);
                            tab.view.setLongClickable(false);
                            tab.view.setTooltipText(null);
                        }
                    }
                });
        // Marks shortcuts already on the bar in both new grids, with the map-update flag off.
        updateInstalledShortcut(false);
    }

    /**
     * Compares the flattened component name with the configured settings component string.
     */
    private boolean isNotSettingsComponent(AppMetaData data) {
        return !data.getComponentName().flattenToString().
                equals(mContext.getString(R.string.config_settings_ComponentName));
    }

    /**
     * Returns the launcher apps, minus the settings component, in the order the launcher apps
     * provider lists them, and stores the result in mSortApp. When the provider gives no cursor or
     * an empty one, or the query throws, the filtered list is returned unsorted. Otherwise apps
     * the provider does not name, or apps outside a non-empty white list, are dropped. Example:
     * provider rows [B, A], apps [A, B, C] and an empty white list give [B, A]; C is left out.
     */
    private ArrayList<AppMetaData> sortApp() {
        List<AppMetaData> appLists = mAppMonitor.getLauncherApps();
        // Collecting into an ArrayList is what lets the later casts to ArrayList succeed.
        appLists = appLists.stream().filter(appMetaData -> isNotSettingsComponent(appMetaData)).collect(Collectors.toCollection(ArrayList::new));
        List<AppMetaData> sortLists = new ArrayList<>();
        Cursor result = null;
        try {/*ipc connect begin*/
            // Queries through a package context created for the current foreground user, so the
            // query runs as that user.
            result = mContext.createPackageContextAsUser(
                    mContext.getPackageName(), 0, UserHandle.of(ActivityManager.getCurrentUser()))
                    .getContentResolver().query(Uri.parse("content://com.alnovia.auto.launcher.apps/apps"),
                            null, null, null);
            if (result != null) {
                List<String> sortedComponentName = new ArrayList<>();//get sorted compent from launcher
                while (result.moveToNext()) {
                    sortedComponentName.add(result.getString(result.getColumnIndex("component")));
                }
                Log.i(TAG, "sortApp appLists.size() = " + appLists.size() + "-- componentList.size() = "
                        + sortedComponentName.size() + "-- currentUser = " +
                        ActivityManager.getCurrentUser());
                // No rows means there is no order to apply, so the filtered list is kept as it is.
                if (sortedComponentName.size() == 0) {
                    mSortApp = (ArrayList<AppMetaData>) appLists;
                    return (ArrayList<AppMetaData>) appLists;
                }/*compare and sort*/
                List<String> whiteList = Arrays.asList(mContext.getResources().
                        getStringArray(R.array.bar_editor_white_list_component_name));
                // The outer loop over provider rows sets the output order, and the inner break
                // adds at most one app per row; a component repeated in the rows is added once per
                // repetition.
                for (String compent : sortedComponentName) {
                    for (AppMetaData data : appLists) {
                        if (!data.getComponentName().flattenToString().
                                equals(mContext.getString(R.string.config_settings_ComponentName))
                                && (whiteList == null || whiteList.size() <= 0 || whiteList.
                                contains(data.getComponentName().flattenToString()))
                                && data.getComponentName().flattenToString().equals(compent)) {
                            Log.i(TAG, "add app " + data.getDisplayName() + ",component=" + compent);
                            sortLists.add(data);
                            break;
                        }
                    }
                }
                Log.i(TAG, "  sortLists.size() = " + sortLists.size());
                mSortApp = (ArrayList<AppMetaData>) sortLists;
                return (ArrayList<AppMetaData>) sortLists;
            } else {
                Log.i(TAG, "  return appLists ");
                mSortApp = (ArrayList<AppMetaData>) appLists;
                return (ArrayList<AppMetaData>) appLists;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, " get exception --- return appLists ");
            mSortApp = (ArrayList<AppMetaData>) appLists;
            return (ArrayList<AppMetaData>) appLists;
        } finally {
            if (result != null) {
                result.close();
            }
        }
    }

    /**
     * Pushes the shortcut adapter's installed list to whichever grid adapters exist; true comes
     * from updateCallback, and false comes from view setup and from the panel becoming visible.
     */
    private void updateInstalledShortcut(boolean shouldUpdateMap) {
        final List<ShortcutMetaData> pinnedList = mShortcutAdapter.getInstalledShortcut();
        if (mHvacGridAdapter != null) {
            mHvacGridAdapter.setInstalledData(pinnedList, shouldUpdateMap);
        }
        if (mAppGridAdapter != null) {
            mAppGridAdapter.setInstalledData(pinnedList, shouldUpdateMap);
        }
    }

    /**
     * Reports true only when the current tab's grid can scroll in direction and touchY lies within
     * that grid's on-screen vertical span. Example: a grid at screen y 200 with height 600 accepts
     * touchY from 200 to 800. Before the views exist, or for any other tab id, it returns false.
     */
    public boolean canScrollVertically(int direction, float touchY) {
        if (mCurrentTabId == TAB_HVAC && mHvacRecyclerView != null) {
            int[] location = new int[2];
            mHvacRecyclerView.getLocationOnScreen(location);
            final boolean canScrollVertically = mHvacRecyclerView.canScrollVertically(direction);
            return canScrollVertically && touchY >= ((float) location[1]) && touchY <= ((float) (mHvacRecyclerView.getHeight() + location[1]));
        }
        if (mCurrentTabId != TAB_APP || mAppRecyclerView == null) {
            return false;
        }
        int[] location = new int[2];
        mAppRecyclerView.getLocationOnScreen(location);
        final boolean canScrollVertically = mAppRecyclerView.canScrollVertically(direction);
        return canScrollVertically && touchY >= ((float) location[1]) && touchY <= ((float) (mAppRecyclerView.getHeight() + location[1]));
    }

    public void closePanel() {

    }

    public boolean isVisible() {
        return mIsVisible;
    }


    /**
     * Forwards an item picked in either grid to the shortcut adapter.
     */
    @Override
    public void onItemAdded(ShortcutMetaData data) {
        mShortcutAdapter.addItem(data);
    }

    /**
     * For load types 0 and 1 the cached order is reused when it is non-empty; any other type, or
     * an empty cache, queries the provider again. Nothing happens before the app grid exists.
     */
    @Override
    public void onLoad(ArrayList<AppMetaData> appList, int type) {
        if (mAppGridAdapter != null) {
            if ((type == 0 || type == 1)
                    && mSortApp != null && !mSortApp.isEmpty()) {
                mAppGridAdapter.setAllApps(mSortApp);
            } else {
                mAppGridAdapter.setAllApps(sortApp());
            }
        }
    }

    /**
     * Repeated reports of the same state are ignored. Becoming visible re-sorts the apps and
     * refreshes the installed marks. This reads mAppGridAdapter, which only
     * registerEditorPanelView sets, so that call must come first.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (mIsVisible == isVisible) {
            return;
        }
        mIsVisible = isVisible;
        if (mIsVisible) {
            mAppGridAdapter.setAllApps(sortApp());
            updateInstalledShortcut(false);
        }
    }

    /**
     * Cancels any drag still running on the panel, installs the drag listener on the panel's
     * parent, finds the drop animation view in the grandparent, and then builds the grids; the
     * grandparent must be a FrameLayout for the cast to hold.
     */
    public void registerEditorPanelView(ViewGroup editorPanel) {
        editorPanel.cancelDragAndDrop();
        ((ViewGroup) editorPanel.getParent()).setOnDragListener((v, event) -> {
            // Drags whose clip extras carry a clip_data_dock value other than DOCK are refused; a
            // drag with no description or no extras is still handled.
            ClipDescription describe = event.getClipDescription();
            if (describe != null) {
                PersistableBundle extras = describe.getExtras();
                if (extras != null && !Objects.equals(extras.getString("clip_data_dock"), "DOCK")) {
                    return false;
                }
            }

            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    mShortcutAdapter.updateDragState(true);
                    break;
                case DragEvent.ACTION_DROP:
                    // The preview plays only if the pointer moved after the drag started.
                    if (firstDrag) {
                        View shadowView = mDraggedItem.getView();
                        // A ShortcutView held by the shortcut adapter's drag item takes precedence
                        // over the grid's dragged view.
                        if (mShortcutAdapter.getDragItem() != null && mShortcutAdapter.getDragItem().getView() instanceof ShortcutView) {
                            shadowView = mShortcutAdapter.getDragItem().getView();
                        }
                        if (shadowView == null) {
                            Log.i(TAG, "DragEvent.ACTION_DROP  shadowView is null.");
                            return false;
                        }
                        int width = shadowView.getWidth();
                        int height = shadowView.getHeight();
                        // Snapshots the dragged view over a rounded rectangle with the panel
                        // corner radius, filled with the shortcut drag color for a ShortcutView or
                        // a theme fill color otherwise.
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        int mCornerRadius = mContext.getResources().getDimensionPixelSize(R.dimen.bar_editor_grid_preview_corner_radius);
                        Paint paint = new Paint();
                        paint.setAntiAlias(true);
                        int color;
                        if (shadowView instanceof ShortcutView) {
                            color = mContext.getColor(R.color.bar_editor_grid_preview_drag_layer);
                        } else {
                            color = Utils.getColorAttrDefaultColor(mContext, R.attr.colorFillA1_3);
                        }
                        paint.setColor(color);
                        RectF rectF = new RectF(0, 0, width, height);
                        canvas.drawRoundRect(rectF, mCornerRadius, mCornerRadius, paint);
                        shadowView.draw(canvas);
                        animationImageView.setBackground(new BitmapDrawable(mContext.getResources(), bitmap));
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) animationImageView.getLayoutParams();
                        // Centers the preview on the drop point. Example: a 100 by 80 view dropped
                        // at (500, 300) gets margins 450 and 260.
                        lp.leftMargin = (int) event.getX() - width / 2;
                        lp.topMargin = (int) event.getY() - height / 2;
                        lp.width = width;
                        lp.height = height;
                        animationImageView.setLayoutParams(lp);
                        // Starts at full opacity and 1.2 scale, then shrinks to 0.8 while fading
                        // out over 200 ms.
                        animationImageView.setAlpha(1F);
                        animationImageView.setScaleX(1.2F);
                        animationImageView.setScaleY(1.2F);
                        animationImageView.animate()
                                .alpha(0f)
                                .scaleX(0.8F)
                                .scaleY(0.8F)
                                .setInterpolator(ShortcutIconAnimator.getDefaultInterpolator())
                                .setDuration(200).start();
                    }
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    // On the first move away from the start X, rebinds the dragged grid cell once
                    // so its adapter can redraw it.
                    if (!firstDrag && event.getX() != mStartDragX) {
                        firstDrag = true;
                        if (mDraggedItem.getView() != null) {
                            // type 1: item of the hvac grid, type 2: item of the app grid
                            RecyclerView.Adapter<?> adapter = null;
                            if (mDraggedItem.type == 1) {
                                adapter = mHvacGridAdapter;
                            } else if (mDraggedItem.type == 2) {
                                adapter = mAppGridAdapter;
                            } else {
                                // An unknown type skips the rebind but still accepts the event.
                                return true;
                            }
                            adapter.notifyItemChanged(mDraggedItem.getPosition());
                        }
                    }
                    break;
                case DragEvent.ACTION_DRAG_STARTED:
                    // Reset on each new drag, so the drop animation needs a fresh move.
                    mStartDragX = (int) event.getX();
                    firstDrag = false;
                    break;
                default:
                    break;
            }
            return true;
        });
        animationImageView = ((FrameLayout) editorPanel.getParent().getParent()).findViewById(R.id.bar_editor_panel_animation_view);
        initViews(editorPanel);
    }

    public void reset() {
        if (mShortcutAdapter != null) {
            mShortcutAdapter.reset();
        }
    }

    /**
     * Jumps straight to the page without smooth scrolling; nothing happens before the pager
     * exists.
     */
    public void setCurrentTab(@BarEditorTabID int targetTabID) {
        if (mViewPager != null) {
            mViewPager.mPopulatePending = false;
            mViewPager.setCurrentItemInternal(targetTabID, 0, false, false);
        }
    }

    /**
     * Compares package names from the backup and changed shortcut maps: names only in the changed
     * map are reported as added, and names only in the backup map as removed, along with the
     * launcher desktop type. Example: backup {a, b} and changed {b, c} give added [c] and removed
     * [a]. The event is sent only when either list is non-empty. In both cases the shortcut
     * adapter then receives the current installed shortcuts with the flag true.
     */
    public void upDockAppEditDoneEvent() {

        List<String> backupList = new ArrayList<>();
        Map<String, Integer> backUpShortcutsMap = ShortcutAdapter.getBackUpShortcutsMap();
        List<String> backUpShortcutsMapList = new ArrayList<>();
        // Names are not deduplicated, so a package that appears under two keys is listed twice.
        for (String name : backUpShortcutsMap.keySet()) {
            backUpShortcutsMapList.add(ShortcutAdapter.getSplitAppPackageName(name));
        }

        List<String> changeList = new ArrayList<>();
        Map<String, Integer> changeShortcutsMap = ShortcutAdapter.getChangeShortcutMap();
        List<String> changeShortcutsMapList = new ArrayList<>();
        for (String name : changeShortcutsMap.keySet()) {
            changeShortcutsMapList.add(ShortcutAdapter.getSplitAppPackageName(name));
        }

        for (String mChangeAppPackageName : changeShortcutsMapList) {
            if (!backUpShortcutsMapList.contains(mChangeAppPackageName)) {
                changeList.add(mChangeAppPackageName);
            }
        }
        /**
         * Log event
         * value_1 changeList added apps
         * value_2 backupList removed apps
         * value_3 launcher desktop type
         * */
        for (String mAppPackageName : backUpShortcutsMapList) {
            if (!changeShortcutsMapList.contains(mAppPackageName)) {
                backupList.add(mAppPackageName);
            }
        }
        int launcherDesktopType = Dependency.get(PrefLauncherController.class).getLauncherPrefState();
        HashMap<String, Object> eventObj = new HashMap<>();
        eventObj.put("app_add", changeList);
        eventObj.put("app_delete", backupList);
        eventObj.put("desktop_type", launcherDesktopType);
        if (changeList.size() != 0 || backupList.size() != 0) {
            UsageStatusHelper.onBehaviorEvent("dock_app_edit", eventObj);
        } else {
            Log.i(TAG, "shortcuts not change, not up event");
        }
        ShortcutAdapter.setBackupOrChangedShortcutsMap(true, mShortcutAdapter.getInstalledShortcut());
    }

    /**
     * Serves the prebuilt page bindings by position; the list is shared with the controller, not
     * copied.
     */
    public static class EditPagerAdapter extends PagerAdapter {
        List<ViewBinding> mViews;
        Resources mResources;

        public EditPagerAdapter(Resources res, List<ViewBinding> views) {
            mViews = views;
            mResources = res;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        /**
         * instantiateItem returns the root view itself as the page key, so an identity comparison
         * is enough.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles exist only for positions 0 and 1; other positions fall back to the
            // PagerAdapter default.
            if (position == 0) {
                return mResources.getString(R.string.bar_edit_panel_tab_hvac);
            } else if (position == 1) {
                return mResources.getString(R.string.bar_edit_panel_tab_app);
            }
            return super.getPageTitle(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ViewBinding binding = mViews.get(position);
            container.addView(binding.getRoot());
            return binding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Called by the shortcut adapter when its installed shortcuts change; refreshes both grids
     * with the map-update flag on.
     */
    @Override
    public void updateCallback() {
        updateInstalledShortcut(true);
    }

    /**
     * Adds fade animations to item change animations, choosing them by comparing view alpha
     * between the old and new holder, and then runs the default change animation as well.
     */
    public class MyDefaultItemAnimator extends DefaultItemAnimator{

        private MyDefaultItemAnimator() {
        }

        @Override
        public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
            // oldHolder is expected to be the same holder type as newHolder, since it is cast to
            // that type.
            if (newHolder instanceof AppGridAdapter.AppItemViewHolder){
                AppGridAdapter.AppItemViewHolder oldAppItemViewHolder = (AppGridAdapter.AppItemViewHolder) oldHolder;
                AppGridAdapter.AppItemViewHolder newAppItemViewHolder = (AppGridAdapter.AppItemViewHolder) newHolder;
                // A changed icon alpha means the item switched state: an alpha below 1 runs the
                // hide animation and exactly 1 runs the show animation. If the icon alpha matches,
                // the add badge is animated in only when it becomes fully opaque.
                if (oldAppItemViewHolder.appIconView.getAlpha() !=  newAppItemViewHolder.appIconView.getAlpha()){
                    if (newAppItemViewHolder.appIconView.getAlpha() != 1f){
                        shortcutIconAnimator.hideAppEditorIconAnimatorSetAnimator(
                                newAppItemViewHolder.appIconView,
                                newAppItemViewHolder.appNameView,
                                newAppItemViewHolder.imgAdd
                        );
                    }else {
                        shortcutIconAnimator.showAppEditorIconAnimatorSetAnimator(
                                newAppItemViewHolder.appIconView,
                                newAppItemViewHolder.appNameView,
                                newAppItemViewHolder.imgAdd
                        );
                    }
                }else if (oldAppItemViewHolder.imgAdd.getAlpha() != newAppItemViewHolder.imgAdd.getAlpha()){
                    if (newAppItemViewHolder.imgAdd.getAlpha() == 1f){
                        shortcutIconAnimator.showShortcutAddViewAnimator(
                                newAppItemViewHolder.imgAdd
                        );
                    }
                }
            }else if (newHolder instanceof HvacGridAdapter.HvacWidgetViewHolder){
                // HVAC cells follow the same rules, using the preview image, the name and the add
                // badge.
                HvacGridAdapter.HvacWidgetViewHolder oldHvacWidgetViewHolder = (HvacGridAdapter.HvacWidgetViewHolder) oldHolder;
                HvacGridAdapter.HvacWidgetViewHolder newHvacWidgetViewHolder = (HvacGridAdapter.HvacWidgetViewHolder) newHolder;
                if (oldHvacWidgetViewHolder.imgPreview.getAlpha() !=  newHvacWidgetViewHolder.imgPreview.getAlpha()){
                    if (newHvacWidgetViewHolder.imgPreview.getAlpha() != 1f){
                        shortcutIconAnimator.hideAppEditorIconAnimatorSetAnimator(
                                newHvacWidgetViewHolder.imgPreview,
                                newHvacWidgetViewHolder.tvName,
                                newHvacWidgetViewHolder.imgAdd
                        );
                    }else {
                        shortcutIconAnimator.showAppEditorIconAnimatorSetAnimator(
                                newHvacWidgetViewHolder.imgPreview,
                                newHvacWidgetViewHolder.tvName,
                                newHvacWidgetViewHolder.imgAdd
                        );
                    }
                }else if (oldHvacWidgetViewHolder.imgAdd.getAlpha() != newHvacWidgetViewHolder.imgAdd.getAlpha()){
                    if (newHvacWidgetViewHolder.imgAdd.getAlpha() == 1f){
                        shortcutIconAnimator.showShortcutAddViewAnimator(
                                newHvacWidgetViewHolder.imgAdd
                        );
                    }
                }
            }
            // The default animator still runs, so the custom animations play alongside it.
            return super.animateChange(oldHolder, newHolder, preInfo, postInfo);
        }
    }
}
