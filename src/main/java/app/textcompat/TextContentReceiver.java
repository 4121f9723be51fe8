/*
 * Pastes received clip content into a TextView's editable text. Every item is coerced to text; the
 * first replaces the current selection, and each later one is inserted after a newline at the
 * selection end. It reports all content as consumed by returning null, except content from source
 * 2, which is handed back unhandled.
 */
package app.textcompat;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import android.view.ContentInfo;
import android.view.OnReceiveContentListener;

public final class TextContentReceiver implements OnReceiveContentListener {
    @Override
    public final ContentInfo onReceiveContent(View view, ContentInfo contentInfo) {
        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            Log.d("ReceiveContent", "onReceive: " + contentInfo);
        }
        if (contentInfo.getSource() == 2) {
            return contentInfo;
        }
        ContentInfo payload = contentInfo;
        ClipData clip = payload.getClip();
        int flags = payload.getFlags();
        // The view must be a TextView whose text is Editable; otherwise these casts throw
        // ClassCastException.
        TextView tv = (TextView) view;
        Editable cachedEditable = (Editable) tv.getText();
        Context context = tv.getContext();
        boolean noneConsumed = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence itemAsPlainText =
                    (flags & 1) != 0 ? item.coerceToText(context)
                            : item.coerceToStyledText(context);
            if (itemAsPlainText != null) {
                // When flag bit 1 is set, any spans that survive coercion are dropped by toString.
                if ((flags & 1) != 0 && itemAsPlainText instanceof Spanned) {
                    itemAsPlainText = itemAsPlainText.toString();
                }
                // Items that coerce to null never set this flag, so the first item with text is
                // the one that replaces the selection.
                if (!noneConsumed) {
                    int selStart = Selection.getSelectionStart(cachedEditable);
                    int selEnd = Selection.getSelectionEnd(cachedEditable);
                    // With no selection both ends read -1, so clamping to 0 puts the item at the
                    // start; a selection of 7..3 becomes the range 3..7.
                    int startOffset = Math.max(0, Math.min(selStart, selEnd));
                    int endOffset = Math.max(0, Math.max(selStart, selEnd));
                    Selection.setSelection(cachedEditable, endOffset);
                    cachedEditable.replace(startOffset, endOffset, itemAsPlainText);
                    noneConsumed = true;
                } else {
                    int selEndBeforePaste = Selection.getSelectionEnd(cachedEditable);
                    cachedEditable.insert(selEndBeforePaste, "\n");
                    cachedEditable.insert(Selection.getSelectionEnd(cachedEditable), itemAsPlainText);
                }
            }
        }
        return null;
    }
}
