package holder;

import android.widget.TextView;

/**
 * Holds one label shown under a FlymeLinkageSeekbar; the label of the current step is selected.
 */
public final class BottomTextViewHolder {
    public final TextView textView;

    public BottomTextViewHolder(TextView textView) {
        this.textView = textView;
    }
}
