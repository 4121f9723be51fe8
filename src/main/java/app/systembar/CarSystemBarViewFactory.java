package app.systembar;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import com.android.systemui.car.systembar.CarSystemBarView;
import com.alnovia.auto.systemuiplugin.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the system bar views, one per Type, and keeps each once inflated. A bar for a user that
 * is not set up yet uses the UNPROVISIONED layout. The night bottom bar is the same layout,
 * inflated while the night configuration is in force.
 */
public final class CarSystemBarViewFactory {
    private static final String TAG = "CarSystemBarViewFactory";

    public enum Type {
        TOP, TOP_UNPROVISIONED, BOTTOM, BOTTOM_NIGHT, LEFT, LEFT_UNPROVISIONED, RIGHT, RIGHT_UNPROVISIONED
    }

    public static final Map<Type, Integer> sLayoutMap;

    static {
        Map<Type, Integer> layouts = new HashMap<>();
        layouts.put(Type.TOP, R.layout.flyme_auto_car_top_system_bar);
        layouts.put(Type.TOP_UNPROVISIONED, R.layout.flyme_auto_car_unprovision_system_bar);
        layouts.put(Type.BOTTOM, R.layout.flyme_auto_car_bottom_system_bar);
        layouts.put(Type.BOTTOM_NIGHT, R.layout.flyme_auto_car_bottom_system_bar);
        layouts.put(Type.LEFT, R.layout.car_left_system_bar);
        layouts.put(Type.LEFT_UNPROVISIONED, R.layout.flyme_auto_car_unprovision_system_bar);
        layouts.put(Type.RIGHT, R.layout.car_right_system_bar);
        layouts.put(Type.RIGHT_UNPROVISIONED, R.layout.flyme_auto_car_unprovision_system_bar);
        sLayoutMap = Collections.unmodifiableMap(layouts);
    }

    public final Context mContext;
    public final ArrayMap<Type, CarSystemBarView> mCachedViewMap = new ArrayMap<>(Type.values().length);

    public CarSystemBarViewFactory(Context context) {
        mContext = context;
    }

    /** The bar of provisionedType, or of unprovisionedType while the user is not set up. */
    public CarSystemBarView getBar(boolean provisioned, Type provisionedType, Type unprovisionedType) {
        Type type = provisioned ? provisionedType : unprovisionedType;
        CarSystemBarView view = mCachedViewMap.get(type);
        if (view == null) {
            view = (CarSystemBarView) View.inflate(mContext, sLayoutMap.get(type), null);
            mCachedViewMap.put(type, view);
        }
        if (view == null) {
            Log.e(TAG, "CarStatusBar failed inflate for " + type.name());
            throw new RuntimeException("Unable to build " + type.name() + " nav bar due to missing layout");
        }
        return view;
    }
}
