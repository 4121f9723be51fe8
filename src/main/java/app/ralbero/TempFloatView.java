package app.ralbero;

import app.climate.SoundPoolHelper;
import app.climate.SoundReleaseTask;
import app.temperature.TempItem;

import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alnovia.auto.hvacapi.widget.TempIndexView;
import com.alnovia.auto.hvacapi.widget.TempTipTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Temperature picker window. It shows the selected entry of values as a tip label.
 */
public final class TempFloatView implements TempIndexView.OnSelectedListener {
    public int bigTextSize;
    /**
     * Always one decimal: 22.5 gives "22.5", 7 gives "7.0", 0.5 gives ".5". updateText relies on
     * the last two characters.
     */
    public final DecimalFormat format = new DecimalFormat("##.0");
    public TempListener listener;
    public WindowManager.LayoutParams mLayoutParams;
    public View mView;
    public WindowManager mWindowManager;
    public int mode;
    public int selectedIndex = -1;
    public SoundPoolHelper soundHelper;
    public int smallTextSize;
    public TempIndexView tempIndexView;
    public TempTipTextView tempTipView;
    /**
     * Must be filled before any selection, because updateText and onSelected index into it.
     */
    public ArrayList values = null;

    public interface TempListener {
        void onSelected(int i, float f);

        void onTouched(boolean z);
    }

    public TempFloatView() {
        new Handler(Looper.getMainLooper());
    }

    public final boolean isShowing() {
        View view = this.mView;
        return view != null && view.getParent() != null;
    }

    /**
     * Same teardown as the fan window, with its own settings key.
     */
    public final void hide() {
        if (this.soundHelper != null) {
            Log.i("SoundPoolHelper", "release: ");
            SoundPoolHelper soundPoolHelper = this.soundHelper;
            synchronized (soundPoolHelper) {
                if (soundPoolHelper.handler != null) {
                    soundPoolHelper.handler.post(new SoundReleaseTask(soundPoolHelper));
                }
            }
        }
        if (this.mView != null && this.mView.getParent() != null) {
            if (this.mWindowManager != null) {
                Settings.Global.putInt(this.mView.getContext().getContentResolver(), "HVAC_FUNC_TEMP_FLOAT_VIEW", 0);
                this.mWindowManager.removeView(this.mView);
            }
        }
    }

    public final void updateText(int i) {
        SpannableString spannableString;
        // the first and last entries show their label instead of a number
        if (i == 0 || i == this.values.size() - 1) {
            String str = ((TempItem) this.values.get(i)).label;
            spannableString = new SpannableString(str);
            spannableString.setSpan(new AbsoluteSizeSpan(this.bigTextSize, false), 0, str.length(), 0);
        } else {
            i = i < 0 ? 0 : i > this.values.size() - 1 ? this.values.size() - 1 : i;
            // Mode 49 shows alternateValue; any other mode shows value.
            String format = this.format.format(this.mode != 49 ? ((TempItem) this.values.get(i)).value : ((TempItem) this.values.get(i)).alternateValue);
            spannableString = new SpannableString(format);
            SpannableString spannableString2 = spannableString;
            // The integer part is big and ".d" is small, e.g. "22" large and ".5" small.
            spannableString2.setSpan(new AbsoluteSizeSpan(this.bigTextSize, false), 0, format.length() - 2, 0);
            spannableString2.setSpan(new AbsoluteSizeSpan(this.smallTextSize, false), format.length() - 2, format.length(), 0);
        }
        this.tempTipView.setText(spannableString);
    }

    @Override
    public final void onSelected(View view, int i) {
        updateText(i);
        if (isShowing() && this.soundHelper != null) {
            this.soundHelper.play();
        }
        if (this.listener != null) {
            // Reports the value at selectedIndex, not at i, so selectedIndex must be a valid index
            // of values here.
            this.listener.onSelected(i, this.mode != 49 ? ((TempItem) this.values.get(this.selectedIndex)).value : ((TempItem) this.values.get(this.selectedIndex)).alternateValue);
        }
    }

    @Override
    public final void onTouched(boolean z) {
        if (this.listener != null) {
            this.listener.onTouched(z);
        }
    }

    @Override
    public final void onScroll(View view, float f) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.tempTipView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(150, -2);
        }
        // Margin is the truncated offset with no shift, unlike the fan window's +40. The parent
        // must be a FrameLayout.
        layoutParams.setMargins((int) f, 0, 0, 0);
        this.tempTipView.setLayoutParams(layoutParams);
    }
}
