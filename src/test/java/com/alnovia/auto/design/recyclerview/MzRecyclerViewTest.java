/*
 * Pulls a short list down past its top with raw touch events. The list view itself must shift by
 * translationY while the finger moves. It must return to rest once the finger lifts and the main
 * looper's clock has run on.
 */
package com.alnovia.auto.design.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

/** A list pulled past its top follows the finger and springs back on release. */
@RunWith(RobolectricTestRunner.class)
public class MzRecyclerViewTest {
    @Test
    public void overscrollSpringsBack() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        MzRecyclerView list = new MzRecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Three rows of 100 px all fit in an 800 px tall list, so the list starts at its top and
        // any pull downward is overscroll.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        context.setContentView(list, new ViewGroup.LayoutParams(400, 800));
        // Idling runs the pending layout, so the rows exist before the touches arrive.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        long t = SystemClock.uptimeMillis();
        // All events share downTime t and come 10 ms apart. The finger moves from y 100 to 200 to
        // 300, a pull of 200 px downward.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 300, 0));
        assertTrue(list.getTranslationY() > 0);

        // The lift is at the last move's position, so the release adds no further pull.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 200, 300, 0));
        // Three seconds of looper time let the spring-back finish. The check allows up to half a
        // pixel of remaining offset.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0f, list.getTranslationY(), 0.5f);
    }
}
