/*
 * Rebuilds an androidx slice as a framework Slice: it copies the uri, spec and hints, then turns
 * each item into the matching builder call. Action and sub-slice items recurse through convert, so
 * nested slices are converted depth first.
 */
package app.slice;

import android.app.RemoteInput;
import android.app.slice.Slice;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;
import androidx.slice.SliceItem;
import androidx.slice.SliceSpec;

import java.util.Arrays;

public final class SliceConverter {
    // Converts an androidx slice into a framework slice; null when there is no slice or uri.
    public static Slice convert(androidx.slice.Slice slice) {
        // A missing slice or a missing uri gives null. A nested call that returns null is passed
        // on to addAction or addSubSlice as it is.
        if (slice == null || slice.c() == null) {
            return null;
        }
        SliceSpec spec = slice.a;
        // The spec is rebuilt field by field; if the source has no spec, null is passed in its
        // place.
        Slice.Builder builder = new Slice.Builder(slice.c(),
                spec == null ? null : new android.app.slice.SliceSpec(spec.a, spec.b));
        builder.addHints(Arrays.asList(slice.c));
        // Items are added in source order, and the builder keeps that order.
        for (SliceItem sliceItem : slice.b) {
            // Each case is a slice item format string whose value goes to the matching framework
            // builder method.
            switch (sliceItem.b) {
                case "action":
                    builder.addAction(sliceItem.c(), convert(sliceItem.h()), sliceItem.c);
                    break;
                case "bundle":
                    builder.addBundle((Bundle) sliceItem.d, sliceItem.c, sliceItem.d());
                    break;
                case "int":
                    builder.addInt(sliceItem.e(), sliceItem.c, sliceItem.d());
                    break;
                case "long":
                    builder.addLong(sliceItem.f(), sliceItem.c, sliceItem.d());
                    break;
                case "text":
                    builder.addText((CharSequence) sliceItem.d, sliceItem.c, sliceItem.d());
                    break;
                case "image": {
                    IconCompat icon = (IconCompat) sliceItem.d;
                    // getClass() on a null icon throws NullPointerException, so an image item
                    // without an icon fails here.
                    icon.getClass();
                    builder.addIcon(IconCompat.a_2.c(icon, null), sliceItem.c, sliceItem.d());
                    break;
                }
                case "input":
                    builder.addRemoteInput((RemoteInput) sliceItem.d, sliceItem.c, sliceItem.d());
                    break;
                case "slice":
                    builder.addSubSlice(convert(sliceItem.h()), sliceItem.c);
                    break;
                // Formats with no case here are dropped without any error.
                default:
                    break;
            }
        }
        return builder.build();
    }
}
