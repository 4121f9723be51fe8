/*
 * Prepares a full-width overlay for choosing a fan speed and passes the choice on. showFloat
 * inflates the layout, builds the window parameters and wires the listeners once, keeping
 * everything in fields; it does not add the view to the window manager itself. The index view
 * inside calls back through onSelected, onTouched and onScroll. These update the speed text, move
 * the content layout, play a sound while the view is attached and forward to the FanSpeedListener.
 * Gesture callbacks go straight to the index view, and hide releases the sound, resets a global
 * setting to 0 and removes an attached view.
 */
package app.ralbero;

import app.climate.SoundPoolHelper;
import app.climate.SoundReleaseTask;
import app.systembar.CommonUtils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alnovia.auto.design.widget.FlymeTextView;
import com.alnovia.auto.hvacapi.widget.FanSpeedIndexView;
import com.alnovia.auto.hvacapi.widget.TempIndexView;
import com.alnovia.auto.systemuiplugin.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

/**
 * One instance is both the index view's selection listener and a gesture listener, so all input
 * for the index view can be routed through it.
 */
public final class FanSpeedFloatView implements TempIndexView.OnSelectedListener, FanSpeedIndexView.OnSelectedListener,
        GestureDetector.OnGestureListener {
    public FlymeTextView speedText;
    public FanSpeedIndexView fanIndexView;
    /**
     * Optional; when null, selections and touch changes are dropped. This class always reports
     * isAuto as false.
     */
    public FanSpeedListener listener;
    public WindowManager.LayoutParams mLayoutParams;
    public RelativeLayout mMainLayout;
    public View mView;
    public WindowManager mWindowManager;
    /**
     * Stays null until showFloat ends; while it is null, hide and onSelected skip all sound
     * handling.
     */
    public SoundPoolHelper soundHelper;
    public final int[] speedValues = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

    public interface FanSpeedListener {
        void onSelected(boolean isAuto, int level);

        void onTouched(boolean touched);
    }

    public FanSpeedFloatView() {
        new Handler(Looper.getMainLooper());
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // The gesture methods that return a value fall back to true, which takes the event, while
        // fanIndexView is still null before showFloat.
        FanSpeedIndexView fanSpeedIndexView = this.fanIndexView;
        return fanSpeedIndexView != null ? fanSpeedIndexView.onDown(motionEvent) : true;
    }

    @Override
    public final boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
        FanSpeedIndexView fanSpeedIndexView = this.fanIndexView;
        return fanSpeedIndexView != null ? fanSpeedIndexView.onFling(downEvent, moveEvent, velocityX, velocityY) : true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        // onLongPress, onShowPress and onSingleTapUp forward without a null check, so they need
        // showFloat to have set fanIndexView first.
        this.fanIndexView.onLongPress(motionEvent);
    }

    @Override
    public final boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        FanSpeedIndexView fanSpeedIndexView = this.fanIndexView;
        return fanSpeedIndexView != null ? fanSpeedIndexView.onScroll(downEvent, moveEvent, distanceX, distanceY) : true;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
        this.fanIndexView.onShowPress(motionEvent);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return this.fanIndexView.onSingleTapUp(motionEvent);
    }

    public final boolean isShowing() {
        View view = this.mView;
        // A non-null parent is taken to mean the view is attached; before showFloat, or after
        // removal, this is false.
        return view != null && view.getParent() != null;
    }

    public final void hide() {
        if (this.soundHelper != null) {
            Log.i("SoundPoolHelper", "release: ");
            SoundPoolHelper soundPoolHelper = this.soundHelper;
            // The helper's handler is checked and used while holding the helper's monitor, so the
            // check and the post happen as one step.
            synchronized (soundPoolHelper) {
                if (soundPoolHelper.handler != null) {
                    soundPoolHelper.handler.post(new SoundReleaseTask(soundPoolHelper));
                }
            }
        }
        if (this.mView != null && this.mView.getParent() != null) {
            if (this.mWindowManager != null) {
                // The setting is reset to 0 before removeView, and only when the view is attached
                // and a window manager exists.
                Settings.Global.putInt(this.mView.getContext().getContentResolver(), "HVAC_FUNC_FAN_FLOAT_VIEW", 0);
                this.mWindowManager.removeView(this.mView);
            }
        }
    }

    @SuppressLint({"DiscouragedPrivateApi", "InflateParams"})
    public final void showFloat(View view) {
        // Setup runs only on the first call; once mView is set, later calls do nothing, even when
        // they pass a different view.
        if (this.mView == null) {
            // The passed view supplies only its Context, which is used for the window service, the
            // inflater and the display width.
            this.mWindowManager = (WindowManager) view.getContext().getSystemService("window");
            this.mLayoutParams = new WindowManager.LayoutParams();
            this.mView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_vehicle_fan_speed, null);
            int screenWidth = view.getContext().getResources().getDisplayMetrics().widthPixels;
            WindowManager.LayoutParams layoutParams = this.mLayoutParams;
            layoutParams.format = 1;
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.width = screenWidth;
            layoutParams.height = 240;
            layoutParams.gravity = 80;
            layoutParams.type = 2024;
            layoutParams.systemUiVisibility = 9216;
            layoutParams.flags = 142868768;
            // privateFlags is hidden API, so it is set through reflection
            try {
                // If the field is missing or cannot be set, the stack trace is printed and setup
                // goes on without that private flag.
                Field declaredField = layoutParams.getClass().getDeclaredField("privateFlags");
                declaredField.setAccessible(true);
                declaredField.set(this.mLayoutParams, Integer.valueOf(16));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            this.mLayoutParams.windowAnimations = R.style.pop_anim;
            this.mView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                @SuppressLint({"ClickableViewAccessibility"})
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    Log.i("VehicleFanSpeedSetFloatView", "mFloatView onTouch action() = " + motionEvent.getAction());
                    // a touch outside the window dismisses it
                    if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        FanSpeedFloatView.this.hide();
                    }
                    // Returns false so the touch is not consumed and still reaches the view's
                    // other handlers.
                    return false;
                }
            });
            this.speedText = (FlymeTextView) this.mView.findViewById(R.id.tv_cur_fan_speed);
            this.mMainLayout = (RelativeLayout) this.mView.findViewById(R.id.rl_content);
            this.fanIndexView = (FanSpeedIndexView) this.mView.findViewById(R.id.tiv_progress);
            // From here on, selections, touches and scrolls in the index view arrive at
            // onSelected, onTouched and onScroll below.
            this.fanIndexView.setOnSelectedListener(this);
            this.mView.findViewById(R.id.layout_root).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    Log.i("VehicleFanSpeedSetFloatView", "mFloatView onClick");
                    FanSpeedFloatView.this.hide();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            this.soundHelper = new SoundPoolHelper();
        }
    }

    @Override
    public final void onSelected(View view, int level) {
        CommonUtils.logDebugInt("onSelected  -> ", level, "VehicleFanSpeedSetFloatView");
        // The level is shown as a plain integer, so 5 shows "5", before the listener or the sound
        // runs.
        this.speedText.setText(String.valueOf(level));
        if (this.listener != null) {
            this.listener.onSelected(false, level);
        }
        // Sound plays only while the view is attached and the helper exists, so a selection that
        // arrives after hide is silent.
        if (isShowing() && this.soundHelper != null) {
            this.soundHelper.play();
        }
    }

    @Override
    public final void onTouched(boolean touched) {
        if (this.listener != null) {
            this.listener.onTouched(touched);
        }
    }

    @Override
    public final void onScroll(View view, float x) {
        // The cast assumes rl_content sits in a FrameLayout. If it has no params yet, a new set
        // 150 px wide and wrap-content high is made.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mMainLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(150, -2);
        }
        // Offset truncated, then shifted 40 px, e.g. x = 100.7 gives a left margin of 140.
        layoutParams.setMargins(((int) x) + 40, 0, 0, 0);
        this.mMainLayout.setLayoutParams(layoutParams);
    }
}
