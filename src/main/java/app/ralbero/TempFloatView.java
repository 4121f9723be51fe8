/*
 * Handles a temperature-picker overlay whose index view reports selections, touches and scrolls
 * here. Each selection renders the chosen entry of temps into the tip view, plays a sound while
 * the root view is attached and passes the index and value to the TempListener. The class creates
 * none of its views, text sizes, unit or list, so they must be put into its public fields before
 * use. hide releases the sound helper, then resets a global setting to 0 and detaches the root
 * view if it is attached.
 */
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

public final class TempFloatView implements TempIndexView.OnSelectedListener {
    /**
     * A size in pixels, because the spans are built with dip false. It is used for labels and for
     * the whole-number part; decimalsTextSize sizes the last two characters.
     */
    public int wholeTextSize;
    /**
     * Always one decimal: 22.5 gives "22.5", 7 gives "7.0", 0.5 gives ".5". updateTempTip relies on
     * the last two characters.
     */
    public final DecimalFormat format = new DecimalFormat("##.0");
    public TempListener tempListener;
    public WindowManager.LayoutParams layoutParams;
    public View rootView;
    public WindowManager windowManager;
    /**
     * When this equals 49, each entry's alternateValue is shown and reported instead of its value.
     */
    public int tempUnit;
    public int tempIndex = -1;
    public SoundPoolHelper soundHelper;
    public int decimalsTextSize;
    public TempIndexView tempIndexView;
    public TempTipTextView tempTipView;
    /**
     * Must be filled before any selection, because updateTempTip and onSelected index into it.
     */
    public ArrayList temps = null;

    public interface TempListener {
        void onSelected(int index, float value);

        void onTouched(boolean touched);
    }

    public TempFloatView() {
        new Handler(Looper.getMainLooper());
    }

    public final boolean isShowing() {
        View view = this.rootView;
        return view != null && view.getParent() != null;
    }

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
        if (this.rootView != null && this.rootView.getParent() != null) {
            if (this.windowManager != null) {
                Settings.Global.putInt(this.rootView.getContext().getContentResolver(), "HVAC_FUNC_TEMP_FLOAT_VIEW", 0);
                this.windowManager.removeView(this.rootView);
            }
        }
    }

    /**
     * Indices 0 and size-1 show the entry's label at full size. Any other index is clamped into
     * 0..size-1, formatted, and split before its last two characters. So 22.5 gives "22" at full
     * size and ".5" smaller, while 0.5 gives ".5" with an empty full-size part. With an empty
     * list, index 0 goes into the label branch, where get throws.
     */
    public final void updateTempTip(int index) {
        SpannableString spannableString;
        // the first and last entries show their label instead of a number
        if (index == 0 || index == this.temps.size() - 1) {
            String label = ((TempItem) this.temps.get(index)).label;
            spannableString = new SpannableString(label);
            spannableString.setSpan(new AbsoluteSizeSpan(this.wholeTextSize, false), 0, label.length(), 0);
        } else {
            index = index < 0 ? 0 : index > this.temps.size() - 1 ? this.temps.size() - 1 : index;
            String text = this.format.format(this.tempUnit != 49 ? ((TempItem) this.temps.get(index)).value : ((TempItem) this.temps.get(index)).alternateValue);
            spannableString = new SpannableString(text);
            spannableString.setSpan(new AbsoluteSizeSpan(this.wholeTextSize, false), 0, text.length() - 2, 0);
            spannableString.setSpan(new AbsoluteSizeSpan(this.decimalsTextSize, false), text.length() - 2, text.length(), 0);
        }
        this.tempTipView.setText(spannableString);
    }

    @Override
    public final void onSelected(View view, int index) {
        // The tip updates first, then the sound, then the listener. The listener lookup is not
        // clamped, so index must lie in 0..size-1.
        updateTempTip(index);
        if (isShowing() && this.soundHelper != null) {
            this.soundHelper.play();
        }
        if (this.tempListener != null) {
            // Reports the value of the entry just selected.
            this.tempListener.onSelected(index, this.tempUnit != 49 ? ((TempItem) this.temps.get(index)).value : ((TempItem) this.temps.get(index)).alternateValue);
        }
    }

    @Override
    public final void onTouched(boolean touched) {
        if (this.tempListener != null) {
            this.tempListener.onTouched(touched);
        }
    }

    @Override
    public final void onScroll(View view, float offset) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.tempTipView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(150, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        // The offset is truncated to whole pixels with no added shift, so 63.9 gives a left margin
        // of 63; the cast assumes a FrameLayout parent.
        layoutParams.setMargins((int) offset, 0, 0, 0);
        this.tempTipView.setLayoutParams(layoutParams);
    }
}
