/*
 * Drives the plug-in's HVAC tiles end to end against a fake car. start seeds the car's property
 * values and boots the host. Each test then taps a dock tile, or a tile built by name, and reads
 * back what was written with peekValue, which is keyed by property id and area. Values pushed
 * later, by injectValue or through the HVAC service binder, must show on the tile.
 * SystemUiHost.idle runs the queued main-thread work between each tap or push and the check that
 * follows.
 */
package app.hvac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnovia.auto.hvac.HvacApiService;
import com.alnovia.auto.hvacapi.WidgetInfo;
import com.alnovia.auto.hvacapi.widget.BaseHvacWidget;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.host.SystemUiHost;
import com.android.car.CarPropertyService;
import com.jallatec.xui.adaptapi.car.Car;
import com.jallatec.xui.adaptapi.car.IWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The HVAC tiles through the running plug-in: each tap writes the car's property, and the tiles
 * follow what the car and the HVAC app's service report.
 */
@RunWith(RobolectricTestRunner.class)
public class HvacJobsTest {
    /**
     * Property ids and areas as the fake car keys them. An injected value and a read-back only
     * meet when both use the same id and area pair, such as HVAC_SEAT_TEMPERATURE with DRIVER.
     */
    private static final int HVAC_AUTO_ON = 354419978;
    private static final int HVAC_SEAT_TEMPERATURE = 356517131;
    private static final int HVAC_TEMPERATURE_SET = 358614275;
    private static final int DOOR_MOVE = 373295873;
    private static final int DOOR_REAR = 0x20000000;
    private static final int DRIVER = 1;

    /**
     * JUnit builds a new instance for each test, so each test gets its own host and its own fake
     * car.
     */
    private final SystemUiHost mHost = new SystemUiHost();
    private final CarPropertyService mCar = mHost.car.getPropertyService();
    private final IWrapper mWrapper = Car.createWrapper(RuntimeEnvironment.getApplication());
    /**
     * These ids are resolved through the wrapper rather than written raw. mDoorStatus stays an
     * IPropertyId because its values must also be translated with getPropertyValue before they are
     * injected.
     */
    private final int mDeodorize = mWrapper.getWrappedPropertyId(2, 268961025).getPropertyId();
    private final IWrapper.IPropertyId mDoorStatus = mWrapper.getWrappedPropertyId(2, 554766080);

    /** The car at boot: config items 1 and 2, everything off, 22 degrees, the trunk closed. */
    @Before
    public void start() throws Exception {
        // Every value is injected before mHost.start, so the plug-in finds it when it first reads
        // the car. The config array stays zero apart from its first two bytes.
        byte[] carConfig = new byte[1000];
        carConfig[0] = 1;
        carConfig[1] = 2;
        mCar.injectValue(mWrapper.getWrappedPropertyId(2, 540038400).getPropertyId(), 0, carConfig);
        mCar.injectValue(HVAC_AUTO_ON, DRIVER, false);
        mCar.injectValue(HVAC_SEAT_TEMPERATURE, DRIVER, 0);
        mCar.injectValue(HVAC_TEMPERATURE_SET, DRIVER, 22.0f);
        mCar.injectValue(mDeodorize, 0, false);
        mCar.injectValue(DOOR_MOVE, DOOR_REAR, 0);
        mCar.injectValue(mDoorStatus.getPropertyId(), 0, mDoorStatus.getPropertyValue(554766082));
        mHost.start();
        // Polls for up to 250 rounds of a 20 ms sleep and an idle, about 5 seconds, until the car
        // link is ready and the widget catalogue is cached. The assert after the loop fails setup
        // if the car link never became ready.
        for (int i = 0; i < 250 && !(CarControlManager.getInstance().isReady()
                && HvacApiManager.getInstance().cachedList != null); i++) {
            Thread.sleep(20);
            SystemUiHost.idle();
        }
        assertTrue(CarControlManager.getInstance().isReady());
    }

    /** A tile the bar editor adds, in its own window. */
    private static BaseHvacWidget tile(String name) {
        // The name is prefixed with the widget package to form a full class name. The tile gets a
        // 128 by 128 translucent overlay window so it is attached as a real tile is. idle then
        // runs the work that attaching queued, before the caller taps.
        BaseHvacWidget widget = HvacApiManager.getInstance().createWidget("com.alnovia.auto.hvacapi.widget." + name);
        RuntimeEnvironment.getApplication().getSystemService(WindowManager.class).addView(widget,
                new WindowManager.LayoutParams(128, 128, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0,
                        PixelFormat.TRANSLUCENT));
        SystemUiHost.idle();
        return widget;
    }

    @Test
    public void catalogueLoadsEveryTileWithTheDefrosterIconOfTheCarConfig() {
        WidgetInfo defroster = null;
        // Every catalogue entry must build a widget. The defroster entry's icon must be the one
        // that goes with the config bytes injected in start.
        for (Object o : HvacApiManager.getInstance().cachedList) {
            WidgetInfo info = (WidgetInfo) o;
            assertNotNull(HvacApiManager.getInstance().createWidget(info.getClazz()));
            if (info.getClazz().endsWith(".HvacElectricDefrosterSwitchWidget")) {
                defroster = info;
            }
        }
        assertTrue(HvacApiManager.getInstance().cachedList.size() > 1);
        assertEquals("ic_fog_all_nor", defroster.getIcon());
    }

    @Test
    public void dockSeatHeatTileWritesHighAndTemperaturePlusRaisesOneStep() {
        ViewGroup dock = mHost.bottomBar.findViewById(R.id.drag_layout);
        // The seat-heat tile is the first child of the fourth dock cell.
        View seatHeat = ((ViewGroup) dock.getChildAt(3)).getChildAt(0);
        assertEquals(1f, seatHeat.getAlpha(), 0f);
        seatHeat.performClick();
        mHost.bottomBar.findViewById(R.id.hvac_temp_level).findViewById(R.id.tv_add).performClick();
        SystemUiHost.idle();
        // From the 0 injected in start, one tap writes 3. One tap on the temperature plus raises
        // 22.0 to 22.5, a step of 0.5.
        assertEquals(3, mCar.peekValue(HVAC_SEAT_TEMPERATURE, DRIVER));
        assertEquals(22.5f, (Float) mCar.peekValue(HVAC_TEMPERATURE_SET, DRIVER), 0f);
    }

    @Test
    public void aSecondTapOnTheOpenSeatHeatTileStepsDownFromTheLevelJustWritten() {
        ViewGroup dock = mHost.bottomBar.findViewById(R.id.drag_layout);
        View seatHeat = ((ViewGroup) dock.getChildAt(3)).getChildAt(0);
        // Both taps run before any idle. The second tap steps down from the 3 the first one wrote,
        // giving 2, rather than from the 0 the car held.
        seatHeat.performClick();
        seatHeat.performClick();
        SystemUiHost.idle();
        assertEquals(2, mCar.peekValue(HVAC_SEAT_TEMPERATURE, DRIVER));
    }

    @Test
    public void recirculationTileLeavesAutoForOutsideAir() {
        int recirculation = mWrapper.getWrappedPropertyId(2, 268632320).getPropertyId();
        // Starting from 0, two taps on the tile end at 3.
        mCar.injectValue(recirculation, 0, 0);
        BaseHvacWidget widget = tile("HvacRecircModeWidget");
        widget.performClick();
        widget.performClick();
        SystemUiHost.idle();
        assertEquals(3, mCar.peekValue(recirculation, 0));
    }

    @Test
    public void autoTileSwitchesAutoOn() {
        // From the false injected in start, one tap writes true.
        tile("HvacAutoWidget").performClick();
        SystemUiHost.idle();
        assertEquals(true, mCar.peekValue(HVAC_AUTO_ON, DRIVER));
    }

    @Test
    public void deodorizeTileSwitchesOnThenShowsTheServiceCountdown() throws Exception {
        BaseHvacWidget widget = tile("HvacDeodorizeSwitchWidget");
        widget.performClick();
        SystemUiHost.idle();
        assertEquals(true, mCar.peekValue(mDeodorize, 0));

        // The HVAC app counts down.
        HvacApiService.Stub.asInterface(mHost.hvacService.onBind(null))
                .setIntFlymeProperty("hvac_deodorize_time_count_down", 0, 120);
        SystemUiHost.idle();
        TextView countdown = widget.findViewById(R.id.tv_deodorize_time);
        // asInterface wraps the binder that the host's service returns, so the 120 arrives as the
        // app's own push would. The tile must make the field visible and show the text "120".
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("120", countdown.getText().toString());
    }

    @Test
    public void trunkTileOpensAClosedTrunkAndFollowsItsStatus() {
        BaseHvacWidget widget = tile("TrunkWidget");
        widget.performClick();
        SystemUiHost.idle();
        // A tap while the trunk is closed writes 1 to the rear door's move property.
        assertEquals(1, mCar.peekValue(DOOR_MOVE, DOOR_REAR));

        // A second status value, again translated by the wrapper, is pushed as the car would
        // report it. The tile must then swap to the open-trunk mipmap.
        mCar.injectValue(mDoorStatus.getPropertyId(), 0, mDoorStatus.getPropertyValue(554766083));
        SystemUiHost.idle();
        ImageView icon = widget.findViewById(R.id.img_trunk);
        assertEquals(R.mipmap.hvac_trunk_open, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
