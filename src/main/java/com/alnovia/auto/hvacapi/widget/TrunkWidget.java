/*
 * Trunk tile, one cell by one, that binds itself into layout_trunk so the layout reads its
 * observables and getImgRes. onStateChange(true) loads eleven door-state codes from
 * CarControlManager. checksStatus queries support for the electric and mechanical tailgate ids and
 * enables or dims the tile. load copies the current values into the observables.
 * onCarPropertyUpdate reruns both for the three watched ids. A click sends open, close or pause to
 * the electric door, or an unlock to the mechanical one. Until onStateChange(true) runs, all the
 * state codes are 0, so comparisons against them match the first branch tested.
 */
package com.alnovia.auto.hvacapi.widget;

import databinding.LayoutTrunkBinding;
import app.hvac.CarControlManager;
import app.hvac.HvacApiManager;
import app.climate.StringUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.alnovia.auto.hvac.Event;
import com.alnovia.auto.systemuiplugin.R;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class TrunkWidget extends BaseHvacWidget {

    private final String TAG = "TrunkWidget";
    public static final int CLOSE = 0;
    public static final int OPEN = 1;
    public static final int PAUSE = 2;
    public static final Companion Companion = new Companion();

    /**
     * Only logged during init.
     */
    private int previewId = R.drawable.ic_trunk_preview;

    public TrunkWidget(Context context) {
        super(context);
        init();
    }

    public TrunkWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrunkWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * State codes filled by onStateChange(true). Before that, every field holds 0, so they are all
     * equal to each other.
     */
    private int FULL_CLOSE;  // 全闭
    private int MOVE_UP;
    private int MOVE_UP_BREAK;
    private int UNKNOW; // 未定义
    private int FULL_OPEN;
    private int MOVE_DOWN;
    private int MOVE_DOWN_BREAK;
    private int HALF_CLOSE;
    private int STOP_DURING_CLOSE; // 关门过程暂停
    private int STOP_DURING_OPEN; // 开门中间暂停
    private int STOP_MIN_POS;

    /**
     * Empty until onStateChange(true) fills it with the FULL_CLOSE, HALF_CLOSE and STOP_MIN_POS
     * codes.
     */
    private Integer[] openStatus = new Integer[0];

    /**
     * Each id is resolved through HvacApiManager on first use and then reused. funcIdsLazy
     * captures this widget and builds its three-id array once, from the two lazies above.
     */
    private final Lazy mechanicalTailgateUnlockingIdLazy = LazyKt.lazy(MechanicalTailgateUnlockingIdProvider.INSTANCE);
    private final Lazy trunkDoorStatusIdLazy = LazyKt.lazy(TrunkDoorStatusIdProvider.INSTANCE);
    private final Lazy funcIdsLazy = LazyKt.lazy(new FuncIdsProvider(this));

    /**
     * checksStatus fills these three from queryPair. In onWidgetClick, a value of 0 selects the
     * electric or mechanical path.
     */
    private final ObservableInt electricRearDoorSupport = new ObservableInt(); // 电动后备箱支持 0 active 1 inactive
    private final ObservableInt mechanicalRearDoorSupport = new ObservableInt(); // 机械后备箱支持 0 active 1 inactive
    private final ObservableInt electricRearDoorStatusSupport = new ObservableInt(); // 后备箱状态支持 0 active 1 inactive
    private final ObservableInt electricRearDoor = new ObservableInt(); // 电动后备箱
    private final ObservableBoolean mechanicalRearDoor = new ObservableBoolean(); // 机械后备箱  true 解锁 false 锁止
    private final ObservableInt electricRearDoorStatus = new ObservableInt(); // 后备箱状态

    @Override
    public int getWidgetId() {
        // Also used as the id of the callback Event.
        return 21;
    }


    public final void init() {
        Log.d("HvacApp:" + TAG, "previewId: " + previewId);
        // With attach set to true, the inflated layout becomes a child of this widget. setWidget
        // then lets its binding expressions call the getters below.
        LayoutTrunkBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_trunk, this, true,
                DataBindingUtil.getDefaultComponent());
        binding.setWidget(this);
    }

    final int getBCM_FUNC_TRUNK_DOOR_STATUS() {
        // Lazy.getValue returns Object, so the value is cast through Number to get an int.
        return ((Number) trunkDoorStatusIdLazy.getValue()).intValue();
    }

    final int getBCM_FUNC_MECHANICAL_TAILGATE_UNLOCKING() {
        return ((Number) mechanicalTailgateUnlockingIdLazy.getValue()).intValue();
    }

    private int[] getFuncIds() {
        return (int[]) funcIdsLazy.getValue();
    }


    @Override
    public Event getCallbackEvent() {
        // Subscribes the widget to its three watched ids, with the single rate 0.
        Event event = new Event();
        event.setId(getWidgetId());
        event.setEvents(getFuncIds());
        event.setRates(new int[]{0});
        return  event;
    }

    @Override
    public void load() {
        // Returns without touching the observables when the manager is not ready, so they keep
        // their last values (initially 0 and false).
        if (!CarControlManager.getInstance().isReady()) {
            Log.e(TAG, "!CarControlManager.getInstance().isReady()");
            return;
        }
        // Reads the same id and area pair that onWidgetClick writes. The other two ids are read
        // with area 0.
        electricRearDoor.set(CarControlManager.getInstance().getIntProperty2(373295873, 536870912));
        mechanicalRearDoor.set(CarControlManager.getInstance().getBooleanProperty2(getBCM_FUNC_MECHANICAL_TAILGATE_UNLOCKING(), 0));
        electricRearDoorStatus.set(CarControlManager.getInstance().getIntProperty2(getBCM_FUNC_TRUNK_DOOR_STATUS(), 0));
        Log.d(TAG, "load: " + electricRearDoor.get() + ", " + mechanicalRearDoor.get() + ", " + electricRearDoorStatus.get());
    }

    @Override
    public void onCarPropertyUpdate(int areaId, int funcId, int value) {
        // A linear scan over the three watched ids. Updates for any other id are ignored.
        boolean isWatched = false;
        for (int id : getFuncIds()) {
            if (id == funcId) {
                isWatched = true;
                break;
            }
        }
        if (!isWatched) return;
        removeDownCount();
        // Support is re-queried before values are reloaded, so one update on a watched id
        // refreshes both.
        checksStatus();
        load();
    }

    @Override
    public void checksStatus() {
        electricRearDoorSupport.set(HvacApiManager.getInstance().queryPair(373295873, 536870912));
        mechanicalRearDoorSupport.set(HvacApiManager.getInstance().queryPair(getBCM_FUNC_MECHANICAL_TAILGATE_UNLOCKING(), 0));
        // Stored only for the binding. The enable decision below does not look at it.
        electricRearDoorStatusSupport.set(HvacApiManager.getInstance().queryPair(getBCM_FUNC_TRUNK_DOOR_STATUS(), 0));
        // Electric support takes precedence: once StringUtils.isSupported accepts the electric
        // value, the mechanical value is never consulted. For example, a supported electric value
        // of 1 dims the tile even if the mechanical value is 0.
        if (StringUtils.isSupported(electricRearDoorSupport.get())) {
            if (electricRearDoorSupport.get() == 0) {
                Log.d(TAG, "checksStatus: electricRearDoorSupport active");
                enable();
            } else {
                Log.d(TAG, "checksStatus: electricRearDoorSupport not active");
                disable();
            }
        } else if (StringUtils.isSupported(mechanicalRearDoorSupport.get())) {
            if (mechanicalRearDoorSupport.get() == 0) {
                Log.d(TAG, "checksStatus: mechanicalRearDoorSupport active");
                enable();
            } else {
                Log.d(TAG, "checksStatus: mechanicalRearDoorSupport not active");
                disable();
            }
        } else {
            Log.d(TAG, "checksStatus: all not support");
            disable();
        }
    }

    @Override
    public int targetCellWidth() {
        return 1;
    }

    @Override
    public int targetCellHeight() {
        return 1;
    }

    @Override
    public boolean onWidgetClick() {
        int value;
        // This tests for 0 directly, without isSupported. The branches run in order, so when codes
        // coincide the earliest one wins. Before onStateChange(true), every status equals
        // FULL_CLOSE (0), so a click sends OPEN.
        if (electricRearDoorSupport.get() == 0) {
            Log.d(TAG, "onWidgetClick: electricRearDoorSupport active, " + electricRearDoorStatus.get());
            value = electricRearDoorStatus.get();
            if (value == FULL_CLOSE || value == HALF_CLOSE || value == STOP_DURING_CLOSE || value == STOP_MIN_POS) {
                CarControlManager.getInstance().setIntProperty(373295873, 536870912, OPEN); // 执行相反的操作
                return true;
            }
            if (value == UNKNOW || value == FULL_OPEN || value == STOP_DURING_OPEN) {
                CarControlManager.getInstance().setIntProperty(373295873, 536870912, CLOSE); // 执行相反的操作
                return true;
            }
            if (value == MOVE_UP_BREAK || value == MOVE_DOWN_BREAK || value == MOVE_UP || value == MOVE_DOWN) {
                CarControlManager.getInstance().setIntProperty(373295873, 536870912, PAUSE);
                return true;
            }
            // A status that matches none of the codes falls through to CLOSE.
            CarControlManager.getInstance().setIntProperty(373295873, 536870912, CLOSE);
        } else if (mechanicalRearDoorSupport.get() == 0) {
            Log.d(TAG, "onWidgetClick: mechanicalRearDoorSupport active");
            // Only ever writes true (unlock). Nothing shown here writes false.
            CarControlManager.getInstance().setBooleanProperty2(getBCM_FUNC_MECHANICAL_TAILGATE_UNLOCKING(), 0, true);
        } else {
            Log.d(TAG, "onWidgetClick: all not support");
        }
        // Returns true even when neither door is supported, so the click is always reported as
        // handled.
        return true;
    }

    @Override
    public boolean onWidgetLongClick() {
        return false;
    }

    /**
     * 根据支持状态与后备箱状态返回图标
     * @param value 电动后备箱支持状态
     * @param imgRes 后备箱状态
     * @return 图标资源
     */
    public final int getImgRes(int value, int imgRes) {
        // Checks run in order. Open, unknown and downward states show the close icon. Closed,
        // half-closed and upward states show the open icon. An unsupported value shows the
        // mechanical icon. For FULL_CLOSE and FULL_OPEN, the icon matches the command
        // onWidgetClick sends. Before the codes are loaded, every status equals UNKNOW (0) and
        // gets the close icon.
        Log.d(TAG, "getImgRes: " + imgRes + ", " + FULL_CLOSE);
        if (StringUtils.isSupported(value)) {
            if (imgRes == UNKNOW || imgRes == FULL_OPEN || imgRes == MOVE_DOWN || imgRes == MOVE_DOWN_BREAK) {
                return R.mipmap.hvac_trunk_close;
            }
            if (imgRes == FULL_CLOSE || imgRes == MOVE_UP_BREAK || imgRes == MOVE_UP || imgRes == HALF_CLOSE) {
                return R.mipmap.hvac_trunk_open;
            }
            if (imgRes == STOP_DURING_OPEN) {
                return R.mipmap.hvac_trunk_close;
            }
            // Any status that matches no code also gets the close icon.
            return imgRes == STOP_DURING_CLOSE || imgRes == STOP_MIN_POS ? R.mipmap.hvac_trunk_open : R.mipmap.hvac_trunk_close;
        }
        return R.mipmap.hvac_trunk_mechanical;
    }

    @Override
    public void onStateChange(boolean state) {
        super.onStateChange(state);
        // Only a change to true reloads the codes. A change to false keeps the previously loaded
        // values.
        if (state) {
            // Each code is read as a property value under the same first key, paired with its own
            // second key.
            UNKNOW = CarControlManager.getInstance().getPropertyValue(554766080, 554766081);
            FULL_CLOSE = CarControlManager.getInstance().getPropertyValue(554766080, 554766082);
            MOVE_UP = CarControlManager.getInstance().getPropertyValue(554766080, 554766083);
            MOVE_UP_BREAK = CarControlManager.getInstance().getPropertyValue(554766080, 554766084);
            STOP_DURING_OPEN = CarControlManager.getInstance().getPropertyValue(554766080, 554766085);
            FULL_OPEN = CarControlManager.getInstance().getPropertyValue(554766080, 554766086);
            MOVE_DOWN = CarControlManager.getInstance().getPropertyValue(554766080, 554766087);
            MOVE_DOWN_BREAK = CarControlManager.getInstance().getPropertyValue(554766080, 554766088);
            STOP_DURING_CLOSE = CarControlManager.getInstance().getPropertyValue(554766080, 554766089);
            HALF_CLOSE = CarControlManager.getInstance().getPropertyValue(554766080, 554766090);
            STOP_MIN_POS = CarControlManager.getInstance().getPropertyValue(554766080, 554766091);
            Log.d(TAG, "onStateChange: " +
                    "UNKNOW:" + UNKNOW +
                    ",FULL_CLOSE:" + FULL_CLOSE +
                    ",MOVE_UP:" + MOVE_UP +
                    ",MOVE_UP_BREAK:" + MOVE_UP_BREAK +
                    ",STOP_DURING_OPEN:" + STOP_DURING_OPEN +
                    ",FULL_OPEN:" + FULL_OPEN +
                    ",MOVE_DOWN:" + MOVE_DOWN +
                    ",MOVE_DOWN_BREAK:" + MOVE_DOWN_BREAK +
                    ",STOP_DURING_CLOSE:" + STOP_DURING_CLOSE +
                    ",HALF_CLOSE:" + HALF_CLOSE +
                    ",STOP_MIN_POS:" + STOP_MIN_POS);
            // Rebuilt on every change to true, from the codes just read.
            openStatus = new Integer[] {
                    FULL_CLOSE, HALF_CLOSE, STOP_MIN_POS
            };
        }
    }

    /**
     * Getters exposed so the data-binding layout can read the observable fields.
     */
    public final ObservableInt getElectricRearDoorSupport() {
        return electricRearDoorSupport;
    }

    public final ObservableInt getMechanicalRearDoorSupport() {
        return mechanicalRearDoorSupport;
    }

    public final ObservableInt getElectricRearDoorStatusSupport() {
        return electricRearDoorStatusSupport;
    }

    public final ObservableInt getElectricRearDoor() {
        return electricRearDoor;
    }

    public final ObservableBoolean getMechanicalRearDoor() {
        return mechanicalRearDoor;
    }

    public final ObservableInt getElectricRearDoorStatus() {
        return electricRearDoorStatus;
    }

    private void disable() {
        // DIS_ALPHA comes from the base class. Clearing isClickEnabled and removing the float view
        // happen on every disable.
        setAlpha(DIS_ALPHA);
        this.isClickEnabled = false;
        removeFloatView();
    }

    private void enable() {
        // Restores full opacity and re-enables clicks, but does not bring back a float view.
        setAlpha(1);
        this.isClickEnabled = true;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
