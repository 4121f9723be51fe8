/*
 * Wraps an androidx slice for display. It parses the slice into a ListContent, applies the
 * context, and takes the content's row items as mRows. If there are none and the header is a list
 * item, mRows falls back to the header's children that contain actions. resolveState then combines
 * the content's validity with a partial marker.
 */
package app.slice;

import android.content.Context;
import android.os.Bundle;

import androidx.slice.Slice;
import androidx.slice.SliceItem;

import slicecontent.ListContent;
import slicecontent.RowContent;

import slicecore.ListRowItem;
import slicecore.SliceItemWrapper;
import slicecore.SliceQuery;

import java.util.ArrayList;
import java.util.List;

public final class SliceHolder {
    /**
     * Kept so that resolveState can search it for the partial marker.
     */
    public final Slice mSlice;
    /**
     * May stay null when the content has no rows and no header child holds an action.
     */
    public ArrayList mRows;
    public final ListContent mContent;

    public SliceHolder(Context context, Slice slice) {
        this.mSlice = slice;
        SliceItem ttlItem = SliceQuery.findSubtype(slice, "long", "ttl");
        if (ttlItem != null) {
            ttlItem.f();
        }
        SliceItem lastUpdatedItem = SliceQuery.findSubtype(slice, "long", "last_updated");
        if (lastUpdatedItem != null) {
            lastUpdatedItem.f();
        }
        SliceItem extrasItem = SliceQuery.findTopLevelSubtype(slice, "bundle", "host_extras");
        if (extrasItem == null || !(extrasItem.d instanceof Bundle)) {
            Bundle bundle = Bundle.EMPTY;
        } else {
            Bundle bundle = (Bundle) extrasItem.d;
        }
        // Parsed once; the header and rows used below all come from this object.
        this.mContent = new ListContent(slice);
        RowContent headerContent = this.mContent.headerContent;
        List rowItems = this.mContent.rowItems;
        if (headerContent != null && !((Object) headerContent instanceof androidx.slice.widget.a_2)) {
            SliceItem headerItem = headerContent.headerItem;
            SliceItemWrapper wrapper = headerItem != null ? new SliceItemWrapper(headerItem) : null;
            SliceItem primaryAction = headerContent.primaryAction;
            if (primaryAction != null) {
                "action".equals(primaryAction.b);
            } else if (headerContent.subtitleItem == null && (wrapper == null || !wrapper.isToggle())) {
                if (rowItems != null) {
                    int i = 0;
                    while (i < rowItems.size() && !((ListRowItem) rowItems.get(i)).isToggle()) {
                        i++;
                    }
                } else {
                    headerContent.endItems.size();
                }
            }
        }
        this.mContent.applyContext(context);
        this.mRows = this.mContent.rowItems;
        // Without row items, a list item header contributes its action items instead
        if (this.mRows == null && headerContent != null && SliceQuery.hasHint(headerContent.sliceItem, "list_item")) {
            ArrayList<SliceItem> arrayList = headerContent.childItems;
            ArrayList arrayList2 = new ArrayList();
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                SliceItem sliceItem = arrayList.get(i2);
                // A child is kept only when an action item is found within it, and each kept child
                // is wrapped.
                if (SliceQuery.find(sliceItem, "action", null, null) != null) {
                    arrayList2.add(new SliceItemWrapper(arrayList.get(i2)));
                }
            }
            // An empty result leaves mRows as it was, which is null here.
            if (arrayList2.size() > 0) {
                this.mRows = arrayList2;
            }
        }
    }

    /**
     * Invalid content returns 0 even if the slice is partial; valid content returns 1 with a
     * partial subtype item and 2 without one. E.g. valid and not partial gives 2.
     */
    public final int resolveState() {
        boolean partial = false;
        if (SliceQuery.findSubtype(this.mSlice, null, "partial") != null) {
            partial = true;
        }
        if (!this.mContent.isValid()) {
            return 0;
        }
        return partial ? 1 : 2;
    }
}
