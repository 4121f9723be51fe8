package component;

import android.content.ComponentName;

/**
 * Launcher screens that the system bars treat apart from ordinary app tasks: the home screen, whose
 * task is never sent to the back (Utils.closeTaskIfAlreadyTop), and the app list, whose opening
 * counts for the gesture guide (GuideHandlerController). Same components as
 * R.string.config_home_ComponentName and config_AppListActivity_ComponentName.
 */
public final class ExcludedComponentNames {
    public static final ComponentName EXCLUDED_COMPONENT = new ComponentName(
            "com.alnovia.auto.launcher", "com.alnovia.auto.launcher.Launcher");

    public static final ComponentName APP_LIST = new ComponentName(
            "com.alnovia.auto.launcher", "com.alnovia.auto.launcher.AppListActivity");

    private ExcludedComponentNames() {
    }
}
