/*
 * Chooses a FeatureConfigBean for the current car type and caches it: configLazy runs
 * ConfigInitializer on the first getFeatureConfig call and returns the same bean afterwards. The
 * initializer logs build properties, asks CarTypeProvider for the car type and picks a bean by the
 * enum ordinal.
 */
package app.car;

import android.os.Build;
import android.util.Log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import app.vehicle.CarType;
import app.vehicle.CarTypeProvider;

import kotlin.LazyKt;

public final class FeatureConfigProvider {
    /**
     * Created by LazyKt.lazy, whose default mode synchronizes the first computation so that
     * concurrent callers get one bean.
     */
    public static final Lazy configLazy;

    static {
        ConfigInitializer configInitializer = ConfigInitializer.INSTANCE;
        configLazy = LazyKt.lazy(configInitializer);
    }

    public static final FeatureConfigBean getFeatureConfig() {
        return (FeatureConfigBean) configLazy.getValue();
    }

    public static final class ConfigInitializer extends Lambda implements Function0 {
        public static final ConfigInitializer INSTANCE = new ConfigInitializer();

        public ConfigInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Log.d("FeatureConfigBean", "featureCfg,Build.MODEL = " + Build.MODEL + ",Build.PRODUCT = " + Build.PRODUCT + ",Build.MANUFACTURER = " + Build.MANUFACTURER + ",Build.BRAND = " + Build.BRAND + ",Build.HARDWARE = " + Build.HARDWARE);
            CarType carType = CarTypeProvider.getCarType();
            Lazy lazy = FeatureConfigProvider.configLazy;
            int ordinal = carType.ordinal();
            // Mapping by ordinal: 53 gets all five flags; 38 and 41 get ecoSupport only; 2, 5, 17,
            // 32, 33, 48, 52 and 54 get ecoSupport and cycleSupport; 14, 18 to 23, 25, 26, 35, 36,
            // 59 and 61 get cycleSupport only; any other ordinal gets all flags false. Because the
            // choice keys on ordinal, reordering or inserting CarType constants changes which car
            // gets which flags.
            FeatureConfigBean config = ordinal != 2 ? ordinal != 5 ? ordinal != 14 ? ordinal != 38 ? ordinal != 41 ? ordinal != 48 ? ordinal != 59 ? ordinal != 61 ? ordinal != 25 ? ordinal != 26 ? ordinal != 32 ? ordinal != 33 ? ordinal != 35 ? ordinal != 36 ? ordinal != 52 ? ordinal != 53 ? ordinal != 54 ? ordinal != 17 ? ordinal != 18 ? ordinal != 19 ? ordinal != 20 ? ordinal != 21 ? ordinal != 22 ? ordinal != 23 ? new FeatureConfigBean(false, false, 31) : new FeatureConfigBean(false, true, 23) : new FeatureConfigBean(false, true, 23) : new FeatureConfigBean(false, true, 23) : new FeatureConfigBean(false, true, 23) : new FeatureConfigBean(false, true, 23) : new FeatureConfigBean(false, true, 23) : new FeatureConfigBean(true, true, 19) : new FeatureConfigBean(true, true, 19) : new FeatureConfigBean(true, true, true, true, true) : new FeatureConfigBean(true, true, 19) : new FeatureConfigBean(false, true, 23) : new FeatureConfigBean(false, true, 23) : new FeatureConfigBean(true, true, 19) : new FeatureConfigBean(true, true, 19) : new FeatureConfigBean(false, true, 23) : new FeatureConfigBean(false, true, 23) : new FeatureConfigBean(false, true, 23) : new FeatureConfigBean(false, true, 23) : new FeatureConfigBean(true, true, 19) : new FeatureConfigBean(true, false, 27) : new FeatureConfigBean(true, false, 27) : new FeatureConfigBean(false, true, 23) : new FeatureConfigBean(true, true, 19) : new FeatureConfigBean(true, true, 19);
            Log.d("FeatureConfigBean", "generateFeatureConfig car = " + carType.code + "," + carType + ", cfg=" + config);
            return config;
        }
    }
}
