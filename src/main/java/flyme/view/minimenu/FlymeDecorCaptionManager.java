/*
 * Keeps one shared set of caption-bar settings for mini windows and applies it to every registered
 * FlymeDecorCaptionView. The settings are per-button custom icons (normal and light), per-button
 * states, a caption background resource and a click listener. Each static setter records its value
 * on the lazily created singleton and then refreshes the live registered views.
 * initDecorCaptionView registers a view and applies the stored settings to it, so settings made
 * before the view exists still reach it. Views are held weakly and dropped from the list during
 * refresh passes once collected.
 */
package flyme.view.minimenu;

import android.compat.annotation.UnsupportedAppUsage;
import android.content.Context;
import android.graphics.Color;
import android.util.Slog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.android.internal.widget.DecorCaptionView;

import flyme.utils.InternalResourceUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FlymeDecorCaptionManager {
    private static String TAG = "DecorCaptionManager";
    /**
     * Button ids are resolved by name through InternalResourceUtils; each value is used as a view
     * id for findViewById and as the key in every icon and state map below.
     */
    @UnsupportedAppUsage
    public static final int MINI_WINDOW_ACTION_BUTTON_FULL =
            InternalResourceUtils.getInternalResId(0, "mini_menu_full_screen_icon");
    @UnsupportedAppUsage
    public static final int MINI_WINDOW_ACTION_BUTTON_CLOSE =
            InternalResourceUtils.getInternalResId(0, "mini_menu_close_icon");
    @UnsupportedAppUsage
    public static final int MINI_WINDOW_ACTION_BUTTON_PIN =
            InternalResourceUtils.getInternalResId(0, "mini_menu_topin_icon");

    @UnsupportedAppUsage
    public static final int MINI_WINDOW_MENU_CAPTION =
            InternalResourceUtils.getInternalResId(0, "caption");
    @UnsupportedAppUsage
    public static final int MINI_WINDOW_MENU_DRAG_VIEW =
            InternalResourceUtils.getInternalResId(0, "mini_menu_drag_icon");

    /**
     * Buttons refreshed, in this order, by initDecorCaptionView and updateActionViewIcon.
     */
    @UnsupportedAppUsage
    public static final int[] MINI_WINDOW_ACTION_BUTTONS = new int[] {
            MINI_WINDOW_ACTION_BUTTON_FULL, MINI_WINDOW_ACTION_BUTTON_CLOSE,
            MINI_WINDOW_MENU_DRAG_VIEW, MINI_WINDOW_ACTION_BUTTON_PIN
    };

    /**
     * Default icons keyed by button id; an id missing here is ignored by
     * updateMiniWindowActionState, so only these four buttons can ever be updated.
     */
    private static final SparseIntArray MINI_WINDOW_ACTION_BUTTON_ICONS =
            new SparseIntArray();

    /**
     * Defaults used instead when the caption view reports isLight().
     */
    private static final SparseIntArray MINI_WINDOW_ACTION_BUTTON_ICONS_LIGHT =
            new SparseIntArray();

    static {
        MINI_WINDOW_ACTION_BUTTON_ICONS.put(MINI_WINDOW_ACTION_BUTTON_FULL,
                InternalResourceUtils.getInternalResId(11, "mini_menu_ic_to_full"));
        MINI_WINDOW_ACTION_BUTTON_ICONS.put(MINI_WINDOW_ACTION_BUTTON_CLOSE,
                InternalResourceUtils.getInternalResId(11, "mini_menu_ic_close"));
        MINI_WINDOW_ACTION_BUTTON_ICONS.put(MINI_WINDOW_MENU_DRAG_VIEW,
                InternalResourceUtils.getInternalResId(11, "mini_menu_ic_drag"));
        MINI_WINDOW_ACTION_BUTTON_ICONS.put(MINI_WINDOW_ACTION_BUTTON_PIN,
                InternalResourceUtils.getInternalResId(11, "mini_menu_ic_to_pin"));

        MINI_WINDOW_ACTION_BUTTON_ICONS_LIGHT.put(
                MINI_WINDOW_ACTION_BUTTON_FULL,
                InternalResourceUtils.getInternalResId(11, "mini_menu_ic_to_full_light"));
        MINI_WINDOW_ACTION_BUTTON_ICONS_LIGHT.put(
                MINI_WINDOW_ACTION_BUTTON_CLOSE,
                InternalResourceUtils.getInternalResId(11, "mini_menu_ic_close_light"));
        MINI_WINDOW_ACTION_BUTTON_ICONS_LIGHT.put(
                MINI_WINDOW_MENU_DRAG_VIEW,
                InternalResourceUtils.getInternalResId(11, "mini_menu_ic_drag_light"));
        MINI_WINDOW_ACTION_BUTTON_ICONS_LIGHT.put(
                MINI_WINDOW_ACTION_BUTTON_PIN,
                InternalResourceUtils.getInternalResId(11, "mini_menu_ic_to_pin_light"));
    }

    /**
     * Marks int parameters meant to hold one of the state constants below; it declares nothing, so
     * no value is checked.
     */
    public @interface MiniWindowActionState {

    }

    /**
     * The switch in updateMiniWindowActionState matches exact values, so a combination such as
     * DISABLE | GRAY (6) matches no case and the button shows as normal.
     */
    @UnsupportedAppUsage
    public static final int MINI_WINDOW_ACTION_STATE_NORMAL = 0;
    @UnsupportedAppUsage
    public static final int MINI_WINDOW_ACTION_STATE_HIDE = 1;
    @UnsupportedAppUsage
    public static final int MINI_WINDOW_ACTION_STATE_DISABLE = 2;
    @UnsupportedAppUsage
    public static final int MINI_WINDOW_ACTION_STATE_GRAY = 4;

    @UnsupportedAppUsage
    public static final int MINI_WINDOW_ACTION_BUTTON_BACK = 0;

    /**
     * Created and read only inside getInstance's class lock.
     */
    private static FlymeDecorCaptionManager sInstance;

    /**
     * Held weakly, so a listener kept alive by nothing else may be collected, after which clicks
     * fall back to returning the view id.
     */
    private WeakReference<MiniWindowActionListener> mListener;

    /**
     * Missing entries read as 0, which is MINI_WINDOW_ACTION_STATE_NORMAL.
     */
    private final SparseIntArray mActionStates = new SparseIntArray();

    /**
     * Custom icon per button id; 0 or a missing entry means the built-in default is used.
     */
    private final SparseIntArray mActionIcons = new SparseIntArray();

    private final SparseIntArray mActionIconsLight = new SparseIntArray();

    /**
     * Weak entries, so registering does not keep a view alive; cleared entries are removed only by
     * the two list-wide update methods.
     */
    private final ArrayList<WeakReference<FlymeDecorCaptionView>> mDecorCaptionViews =
            new ArrayList<>();

    /**
     * 0 means no background was set; initDecorCaptionView applies only positive ids.
     */
    private int mDecorCaptionBGId = 0;

    /**
     * onActionButtonClick calls both methods on every click, the id-returning one first.
     */
    public interface MiniWindowActionListener {
        /**
         * mini menu 点击监听
         *
         * @param view
         *            点击的 View
         */
        default int onActionClick(View view) {
            // Same result as when no listener is set at all.
            return view.getId();
        }

        /**
         * mini menu 点击监听
         *
         * @param view
         *            点击的 View
         * @param runnable
         *            执行的按钮逻辑
         */
        default boolean onActionClick(View view, Runnable runnable) {
            return false;
        }
    }

    /**
     * The list of views is empty here, so this state only takes effect on views registered later:
     * they start with the full-screen button disabled until setMiniWindowActionState changes it.
     */
    private FlymeDecorCaptionManager(Context context) {
        mActionStates.put(MINI_WINDOW_ACTION_BUTTON_FULL,
                MINI_WINDOW_ACTION_STATE_DISABLE);
        updateMiniWindowActionState(MINI_WINDOW_ACTION_BUTTON_FULL);
    }

    /**
     * The context is passed to the constructor only on the first call; later calls return the
     * existing instance.
     */
    public static FlymeDecorCaptionManager getInstance(Context context) {
        synchronized (FlymeDecorCaptionManager.class) {
            if (sInstance == null) {
                sInstance = new FlymeDecorCaptionManager(context);
            }
            return sInstance;
        }
    }

    /**
     * Live views get the new resource now; views registered later get it only if it is positive,
     * so setting 0 clears current backgrounds but is not applied to new views.
     */
    @UnsupportedAppUsage
    public static void setDecorCaptionViewBackground(Context context,
            int resId) {
        FlymeDecorCaptionManager instance = getInstance(context);
        instance.mDecorCaptionBGId = resId;

        instance.updateDecorCaptionViewBackground(resId);

        Slog.i(TAG, "setDecorCaptionViewBackground, resId=" + resId);
    }

    @UnsupportedAppUsage
    public static void setMiniWindowActionIcon(Context context, int iconId,
            int iconResId, int iconResIdLight) {
        FlymeDecorCaptionManager instance = getInstance(context);

        // Passing 0 for a resource keeps the default for that variant, since 0 triggers the
        // fallback. Ids outside MINI_WINDOW_ACTION_BUTTONS are stored but never shown.
        instance.mActionIcons.put(iconId, iconResId);
        instance.mActionIconsLight.put(iconId, iconResIdLight);

        instance.updateMiniWindowActionState(iconId);
        Slog.i(TAG, "setMiniWindowActionIcon icon =" + iconId + ",icon=" + iconResId + ",iconLight=" + iconResIdLight);
    }

    @UnsupportedAppUsage
    public static void setMiniWindowActionListener(Context context,
            MiniWindowActionListener listener) {
        FlymeDecorCaptionManager instance = getInstance(context);
        // Replaces any earlier listener.
        instance.mListener = new WeakReference<>(listener);
        Slog.i(TAG, "setMiniWindowActionListener,listener=" + listener);
    }

    /**
     * 设置按钮状态
     */
    @UnsupportedAppUsage
    public static void setMiniWindowActionState(Context context,
            int actionIcon, @MiniWindowActionState int state) {
        FlymeDecorCaptionManager instance = getInstance(context);
        instance.mActionStates.put(actionIcon, state);

        // The new state is applied at once to every live registered view.
        instance.updateMiniWindowActionState(actionIcon);
        Slog.i(TAG, "setMiniWindowActionState icon =" + actionIcon + ",state=" + state);
    }

    private void updateDecorCaptionViewBackground(int resId) {
        // Walks backward so that removing a cleared entry does not shift the next unvisited index.
        for (int i = mDecorCaptionViews.size() - 1; i >= 0; i--) {
            FlymeDecorCaptionView view = mDecorCaptionViews.get(i).get();
            if (view != null) {
                View caption = view.findViewById(MINI_WINDOW_MENU_CAPTION);
                // A view without a caption child is skipped but stays registered.
                if (caption == null) {
                    continue;
                }
                caption.setBackgroundResource(resId);
            } else {
                mDecorCaptionViews.remove(i);
            }
        }
    }

    private void updateMiniWindowActionState(int actionIcon) {
        for (int i = mDecorCaptionViews.size() - 1; i >= 0; i--) {
            FlymeDecorCaptionView view = mDecorCaptionViews.get(i).get();
            if (view != null) {
                updateMiniWindowActionState(view, actionIcon);
            } else {
                mDecorCaptionViews.remove(i);
            }
        }
    }

    private void updateMiniWindowActionState(FlymeDecorCaptionView view,
            int actionIcon) {
        // Ids without a default icon, such as MINI_WINDOW_ACTION_BUTTON_BACK, are left untouched.
        boolean has = MINI_WINDOW_ACTION_BUTTON_ICONS.get(actionIcon, 0) != 0;
        if (!has) {
            return;
        }
        ImageView imageView = view.findViewById(actionIcon);
        if (imageView == null) {
            return;
        }
        // Resets all three properties before applying the state, so a button moving from HIDE back
        // to NORMAL becomes visible again.
        imageView.setVisibility(View.VISIBLE);
        imageView.setEnabled(true);
        imageView.clearColorFilter();

        boolean isLight = view.isLight();

        SparseIntArray icons = isLight ? mActionIconsLight : mActionIcons;

        // Custom icons override the built-in defaults.
        int currentDrawable = icons.get(actionIcon);
        // Example: after setMiniWindowActionIcon(ctx, PIN, R1, 0), a light view finds 0 and falls
        // back to the built-in light pin icon, while a normal view shows R1.
        if (currentDrawable == 0) {
            currentDrawable = isLight ? MINI_WINDOW_ACTION_BUTTON_ICONS_LIGHT
                    .get(actionIcon) : MINI_WINDOW_ACTION_BUTTON_ICONS.get(actionIcon);
        }

        imageView.setImageResource(currentDrawable);

        int state = mActionStates.get(actionIcon);
        // NORMAL and any unlisted value leave the reset state from above.
        switch (state) {
            case MINI_WINDOW_ACTION_STATE_DISABLE:
                imageView.setEnabled(false);
                break;
            case MINI_WINDOW_ACTION_STATE_GRAY:
                imageView.setColorFilter(Color.GRAY);
                break;
            case MINI_WINDOW_ACTION_STATE_HIDE:
                imageView.setVisibility(View.GONE);
                break;
        }
    }

    public void initDecorCaptionView(FlymeDecorCaptionView decorCaptionView) {
        Slog.i(TAG, "initDecorCaptionView decorCaptionView =" + decorCaptionView);
        // Registering the same view twice adds two entries, so it is refreshed twice per pass.
        mDecorCaptionViews.add(new WeakReference<>(decorCaptionView));
        for (int i = 0; i < MINI_WINDOW_ACTION_BUTTONS.length; i++) {
            updateMiniWindowActionState(decorCaptionView,
                    MINI_WINDOW_ACTION_BUTTONS[i]);
        }
        // Runs over every registered view, not just the new one.
        if (mDecorCaptionBGId > 0) {
            updateDecorCaptionViewBackground(mDecorCaptionBGId);
        }
    }

    /**
     * Returns the view id when no listener is reachable, otherwise the listener's id result, or 0
     * when the second callback reports the click consumed. The runnable is never run here; it is
     * only handed to the listener.
     */
    public int onActionButtonClick(View view, Runnable runnable) {
        MiniWindowActionListener listener = mListener == null ? null : mListener.get();
        if (listener == null) {
            return view.getId();
        }

        // A click consumed by the listener yields 0.
        int result = 0;
        try {
            result = listener.onActionClick(view);
            boolean consumed = listener.onActionClick(view, runnable);
            if (consumed) {
                result = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is logged and rethrown unchanged, so the caller sees the failure and
            // no result.
            throw e;
        }
        return result;
    }

    /**
     * Re-applies icons and states to one view without registering it or changing its background.
     */
    public void updateActionViewIcon(FlymeDecorCaptionView decorCaptionView) {
        Slog.i(TAG, "updateActionViewIcon decorCaptionView =" + decorCaptionView);
        for (int i = 0; i < MINI_WINDOW_ACTION_BUTTONS.length; i++) {
            updateMiniWindowActionState(decorCaptionView,
                    MINI_WINDOW_ACTION_BUTTONS[i]);
        }
    }
}
