/*
 * Draws a vertical picker wheel of text rows with the current item centred, blending each row's
 * colour, text size and baseline as the wheel moves between items. The row texts and value reports
 * go through TimePicker.ColumnAdapter. Position is held as currentItem plus scrollOffset, the
 * pixel displacement from that item. moveScrollOffsetBy turns whole items of offset into item
 * changes, and every item change plays a sound and a haptic tick through scrollListeners. Finger
 * drags move the offset directly in onTouchEvent. Flings, taps and programmatic scrolls run a
 * Scroller that ScrollHandler steps with messages: phase 0 moves the wheel and then calls justify,
 * and phase 1 snaps to a whole item and then calls finishScrolling. finishScrolling reports
 * currentItem * valueStep to the adapter and clears the offset.
 */
package com.alnovia.auto.design.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.alnovia.auto.systemuiplugin.R;

import app.blur.ViewBlurUtils;
import app.climate.SoundPlayTask;
import app.climate.SoundPoolHelper;
import app.climate.SoundReleaseTask;
import app.climate.StringUtils;
import app.systembar.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A picker column whose layout height is fixed by visibleItems and the two row heights, and whose
 * text, colours and sizes come from XML attributes and dimension resources.
 */
public class ScrollTextView extends View {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Shared by updateTextMetrics, measureText and onDraw, each of which resets its text size, so
     * its size between calls depends on which ran last. Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final Paint paint;
    public final int fadingColor;
    public final boolean boldText;
    /**
     * Height in pixels of the gradient bands drawn at the top and bottom edges when drawFading is
     * set.
     */
    public float fadingHeight;
    public int normalTextColor;
    /**
     * Pitch of every non-selected row. getItemHeight truncates it to int, and all scroll
     * arithmetic uses that truncated value.
     */
    public float normalItemHeight;
    public int selectedTextColor;
    /**
     * Height of the centre row. It is used by onMeasure, by the vertical centring in onDraw and by
     * tap mapping, but not by scroll arithmetic.
     */
    public float selectItemHeight;
    public float normalTextSize;
    public float selectedTextSize;
    /**
     * Each baseline is (bottom + top) / 2 of the font metrics at that size. Because top is
     * negative, subtracting it from a row's centre pushes the text down so its glyphs sit
     * vertically centred.
     */
    public float normalBaseline;
    public float selectedBaseline;
    public float currentBaseline;
    /**
     * Horizontal translation applied to the canvas before rows are drawn.
     */
    public int horizontalOffset;
    public LinearGradient fadingGradient;
    public Matrix gradientMatrix;
    public Paint fadingPaint;

    public ScrollController scrollController;
    /**
     * Reused object that getItemsRange overwrites on every draw rather than allocating a new one.
     */
    public ItemsRange itemsRange;
    /**
     * Defaults to 5. The colour and size lists get (visibleItems - 1) / 2 entries, one per row
     * level on each side of the centre, and the measured height uses it too.
     */
    public int visibleItems;
    /**
     * Positive values mean the wheel has been pulled down toward earlier items, negative values
     * toward later items. finishScrolling resets it to 0.
     */
    public int scrollOffset;
    /**
     * Starts at -1, so the first initRange call always counts as a change and reports a value.
     */
    public int currentItem;

    /**
     * Adapter index of the top drawn row; it can be negative or past the end, which onDraw wraps
     * or blanks.
     */
    public int firstVisibleItem;
    /**
     * Passed to the parent on every ACTION_MOVE, so a true value keeps a scrolling parent from
     * stealing the drag.
     */
    public boolean parentRequestDisallowIntercept;
    /**
     * Set by startScrolling and cleared by finishScrolling. While it is true, ACTION_UP is not
     * treated as a tap.
     */
    public boolean scrolling;
    public ViewAdapter viewAdapter;
    /**
     * Index 0 holds the outermost row's size, and higher indexes are nearer the centre. textColors
     * uses the same order.
     */
    public ArrayList normalTextSizes;
    public ArrayList textColors;
    /**
     * Factor between item index and reported value. configure divides its values by it, and
     * reports multiply the index back by it.
     */
    public int valueStep;
    public boolean cyclic;
    public boolean drawFading;

    /**
     * Notified from scrollToItem each time the item changes without animation, which includes
     * every item boundary crossed during a scroll.
     */
    public final LinkedList scrollListeners;
    /**
     * Receives onScrollStart from startScrolling and onScrollEnd from finishScrolling.
     */
    public final LinkedList scrollStateListeners;
    /**
     * Notified after a tap has started a smooth scroll to the tapped row.
     */
    public final LinkedList itemClickListeners;
    public final ScrollHost scrollHost;

    /**
     * Every use casts this to TimePicker.ColumnAdapter, so any other DataAdapter implementation
     * fails with ClassCastException.
     */
    public DataAdapter dataAdapter;

    public SoundPoolHelper soundManager;
    public Context context;

    public ScrollTextView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet, 0);
        paint = new Paint(1);
        currentItem = -1;
        // visibleItems must be set before initColors and initSizes run below, because they size
        // their lists from it.
        visibleItems = 5;
        selectItemHeight = 0.0F;
        normalItemHeight = 0.0F;
        valueStep = 1;
        cyclic = false;
        drawFading = false;
        parentRequestDisallowIntercept = true;
        scrollListeners = new LinkedList();
        scrollStateListeners = new LinkedList();
        itemClickListeners = new LinkedList();
        scrollHost = new ScrollHost() {};

        Resources resources = context.getResources();
        // The attribute indexes follow the order of R.styleable.ScrollTextView.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.ScrollTextView, 0, 0);
        // Attribute 1 is the selected colour, 4 the normal colour, 0 the fading colour and 3 the
        // bold flag; a missing colour defaults to 0, which is fully transparent.
        selectedTextColor = a.getColor(1, 0);
        normalTextColor = a.getColor(4, 0);
        fadingColor = a.getColor(0, 0);
        boldText = a.getBoolean(3, false);
        // Row heights come only from dimension resources, not from XML attributes.
        selectItemHeight = context.getResources().getDimension(R.dimen.fa_picker_select_item_height);
        normalItemHeight = context.getResources().getDimension(R.dimen.fa_picker_normal_item_height);

        // Attribute 5 may reference a list of per-level colours. Without it, every non-centre row
        // uses the single normal colour.
        int _rlid1 = a.getResourceId(5, 0);
        if(_rlid1 != 0)
        {
            ArrayList colorList = ViewBlurUtils.loadColorList(_rlid1, context);
            initColorList(selectedTextColor, ((List) (colorList)));
        } else
        {
            initColors(selectedTextColor, normalTextColor);
        }

        // Attributes 2 and 6 override the selected and normal text sizes; otherwise the dimension
        // resources supply them.
        selectedTextSize = a.getDimension(2, resources.getDimension(R.dimen.fa_picker_selected_number_size));
        normalTextSize = a.getDimension(6, resources.getDimension(R.dimen.fa_picker_normal_number_size));

        // Attribute 7 may reference a typed array of dimension resources, one text size per row
        // level. Entries without a resource id are skipped.
        int _id = a.getResourceId(7, 0);

        if(_id != 0)
        {
            ArrayList singleTextSizes = new ArrayList();
            TypedArray _ta = resources.obtainTypedArray(_id);
            for(int _cc = 0; _cc < _ta.length(); _cc++)
            {
                _id = _ta.getResourceId(_cc, 0);
                if(_id != 0)
                {
                    float _val = resources.getDimension(_id);
                    singleTextSizes.add(Float.valueOf(_val));
                }
            }

            // The nested typed array is recycled as soon as its sizes are read; the outer array
            // stays open until all attributes are read.
            _ta.recycle();
            initSizeList(selectedTextSize, ((List) (singleTextSizes)), selectItemHeight, normalItemHeight);
        } else
        {
            initSizes(selectedTextSize, normalTextSize, selectItemHeight, normalItemHeight);
        }

        a.recycle();

        this.context = context;

        scrollController = new ScrollController(getContext(), scrollHost);
        viewAdapter = new ViewAdapter();
        gradientMatrix = new Matrix();
        // The gradient runs from fadingColor at y 0 to transparent at y 1; onDraw scales it to
        // fadingHeight with gradientMatrix.
        fadingGradient = new LinearGradient(0.0F, 0.0F, 0.0F, 1.0F, this.fadingColor, 0, android.graphics.Shader.TileMode.CLAMP);
        fadingPaint = new Paint();
        fadingPaint.setShader(fadingGradient);

        fadingHeight = context.getResources().getDimension(R.dimen.fa_picker_fading_height);
        itemsRange = new ItemsRange();
        Paint.Align _align = Paint.Align.CENTER;
        // Centre alignment makes the x passed to drawText the text's midpoint, which onDraw sets
        // to half the view width.
        paint.setTextAlign(_align);
        if(boldText)
        {
            paint.setFakeBoldText(true);
        }

        // Metrics are recomputed once the paint's alignment and bold setting are in place.
        updateTextMetrics();
        soundManager = new SoundPoolHelper();
        // Registered in this order, so each item change first posts a click sound and then
        // vibrates.
        scrollListeners.add(new SoundScrollListener());
        scrollListeners.add(new HapticScrollListener());
    }

    /**
     * Upper fling bound used by the gesture listener.
     */
    public static int xScrollEndOf(ScrollTextView view)
    {
        return view.getYScrollEnd();
    }

    /**
     * Lower fling bound used by the gesture listener.
     */
    public static int xScrollStartOf(ScrollTextView view)
    {
        return view.getYScrollStart();
    }

    // Moves the scroll offset by the given distance and switches the current item once it passes whole items.
    public static void moveScrollOffsetBy(ScrollTextView view, int delta)
    {
        // When not cyclic, the offset may not go positive at the first item or negative at the
        // last. For example, at item 0 with offset -10 and delta +30, delta becomes +10 and the
        // offset stops at exactly 0.
        if(!view.cyclic)
        {
            if(view.currentItem == view.getScrollStartItem())
            {
                int offset = view.scrollOffset;
                if(offset + delta > 0)
                {
                    delta = -offset;
                }
                if(delta == 0)
                {
                    return;
                }
            } else if(view.currentItem == view.getScrollEndItem())
            {
                int offset = view.scrollOffset;
                if(offset + delta < 0)
                {
                    delta = -offset;
                }
                if(delta == 0)
                {
                    return;
                }
            }
        }
        int itemCount = view.viewAdapter.itemCount;
        // A single item can never move, so its offset is pinned to 0.
        if(itemCount == 1)
        {
            view.scrollOffset = 0;
        } else
        {
            view.scrollOffset += delta;
        }
        int itemHeight = view.getItemHeight();
        // Integer division truncates toward zero. With itemHeight 60 and offset 130, two items
        // have passed, the new item is currentItem - 2, and the leftover offset is 10.
        int passedItems = view.scrollOffset / itemHeight;
        int newItem = view.currentItem - passedItems;
        if(view.cyclic && itemCount > 0)
        {
            // Cyclic indexes wrap. For example, -1 with 12 items becomes 11.
            while(newItem < 0)
            {
                newItem += itemCount;
            }
            newItem %= itemCount;
        } else if(newItem < view.getScrollStartItem())
        {
            // At a non-cyclic end, passedItems is recomputed to the items actually moved, so only
            // those are subtracted from the offset below.
            passedItems = view.currentItem - view.getScrollStartItem();
            newItem = view.getScrollStartItem();
        } else if(newItem > view.getScrollEndItem())
        {
            passedItems = view.currentItem - view.getScrollEndItem();
            newItem = view.getScrollEndItem();
        } else if(newItem != view.getScrollEndItem())
        {
            view.getScrollStartItem();
        }
        // The offset is saved first because scrollToItem with smooth false resets scrollOffset to
        // 0. It is restored below, minus the pixels of the items passed.
        int offset = view.scrollOffset;
        if(newItem != view.currentItem)
        {
            // Changing the item goes through scrollToItem so the sound and haptic listeners fire
            // for each item passed.
            view.scrollToItem(newItem, false);
        } else
        {
            view.invalidate();
        }
        view.scrollOffset = offset - passedItems * itemHeight;
        // An offset larger than the view height is reduced to the height plus the remainder. For
        // example, height 300 and offset 700 gives 300 + 100 = 400.
        if(view.scrollOffset > view.getHeight() && view.getHeight() != 0)
        {
            int rest = view.scrollOffset % view.getHeight();
            view.scrollOffset = view.getHeight() + rest;
        }
    }

    public static int itemHeightOf(ScrollTextView view)
    {
        return view.getItemHeight();
    }

    /**
     * Truncates to whole pixels; a height below 1 yields 0.
     */
    private int getItemHeight()
    {
        return (int) normalItemHeight;
    }

    /**
     * Computes which adapter rows must be drawn to fill the height and cover any partly scrolled
     * row, writing into the shared itemsRange.
     */
    private ItemsRange getItemsRange()
    {
        if(getItemHeight() == 0)
        {
            return null;
        }

        int _i = currentItem;
        int _ci = 1;

        // Adds one row above and one below while the next odd count still fits. With item height
        // 60 and view height 320, this grows to 5 rows starting at currentItem - 2.
        while (getItemHeight() * (_ci + 2) < getHeight()){
            _ci += 2;
            _i--;
        }

        // A non-zero offset exposes one extra row, placed above when the offset is positive, and
        // each whole item of offset shifts the start and adds a row. For example, offset 30 gives
        // 6 rows starting at currentItem - 3.
        if(scrollOffset != 0)
        {
            if(scrollOffset > 0)
            {
                _i--;
            }

            _ci++;
            int _count = scrollOffset / getItemHeight();
            _i -= _count;
            _ci = (int)(Math.abs(_count) + _ci);
        }

        itemsRange.firstIndex = _i;
        itemsRange.visibleCount = _ci;
        return itemsRange;
    }


    /**
     * A cyclic wheel reports 0 here, which makes moveScrollOffsetBy's end clamp and the non-cyclic
     * end bound apply only to non-cyclic wheels.
     */
    private int getScrollEndItem()
    {
        int _scrollPos = ((ScrollTextView) (this)).viewAdapter.itemCount;
        return ((ScrollTextView) (this)).cyclic ? 0 : _scrollPos - 1;
    }

    /**
     * The first scrollable item is always index 0, whatever the item count.
     */
    private int getScrollStartItem()
    {
        int _itemIndex = ((ScrollTextView) (this)).viewAdapter.itemCount;
        return 0;
    }

    /**
     * Pixels left to scroll forward to the last item, counting the current offset; a cyclic wheel
     * is unbounded at Integer.MAX_VALUE. With 24 items, current 10, height 60 and offset 0, the
     * result is 13 * 60 = 780.
     */
    private int getYScrollEnd()
    {
        return cyclic ? 0x7fffffff : scrollOffset + (int)((float)(getScrollEndItem() - getCurrentItem()) * normalItemHeight);
    }

    /**
     * Mirror of getYScrollEnd. With current 10, height 60 and offset 0, the result is -600, and a
     * cyclic wheel uses Integer.MIN_VALUE + 1.
     */
    private int getYScrollStart()
    {
        return cyclic ? 0x80000001: scrollOffset + (int)((float)(getScrollStartItem() - getCurrentItem()) * normalItemHeight);
    }

    private void setViewAdapter(ViewAdapter adapter)
    {
        viewAdapter = adapter;
        invalidate();
    }

    /**
     * Measures both text sizes on the shared paint and leaves it set to normalTextSize. The
     * integer division of the metric sum rounds toward zero.
     */
    public final void updateTextMetrics()
    {
        float _textSize = selectedTextSize;
        Paint _paint = paint;
        _paint.setTextSize(_textSize);
        Paint.FontMetricsInt _fm = _paint.getFontMetricsInt();
        selectedBaseline = (float) ((_fm.bottom + _fm.top) / 2);

        _textSize = normalTextSize;
        _paint.setTextSize(_textSize);

        _fm = _paint.getFontMetricsInt();
        normalBaseline = (float) ((_fm.bottom + _fm.top) / 2);
    }


    /**
     * Sums the per-glyph widths at the selected size, rounding each up, so the result is never
     * below the real width. Null or empty text gives 0, and the paint is left at selectedTextSize.
     */
    public final int measureText(String text)
    {
        if(text == null)
        {
            return 0;
        }

        int length = text.length();
        if(length > 0)
        {
            float widths[] = new float[length];
            Paint paint = this.paint;
            paint.setTextSize(selectedTextSize);
            paint.getTextWidths(text, widths);
            int width = 0;
            for(int i = 0; i < length; i++)
            {
                width += (int)Math.ceil(widths[i]);
            }

            return width;
        } else
        {
            return 0;
        }
    }

    /**
     * Stops any animation, then applies new adapter bounds and selects newItem clamped into them.
     * A value is reported only when the item actually changes. A negative count returns after the
     * stop without touching anything else.
     */
    public final void initRange(int itemsCount, int newItem, int scrollStart, int scrollEnd)
    {
        if (scrollController != null) {
            scrollController.stopScrolling();
        }
        if (itemsCount < 0) {
            return;
        }
        ViewAdapter viewAdapter = this.viewAdapter;
        viewAdapter.minIndex = scrollStart;
        viewAdapter.maxIndex = scrollEnd;
        viewAdapter.itemCount = itemsCount;
        setViewAdapter(viewAdapter);
        int oldItem = currentItem;
        if (newItem != oldItem) {
            // For example, with 10 items and end 9, a newItem of 12 becomes max(12, 0) = 12. That
            // exceeds the end, so it is replaced by min(9, 10) = 9.
            currentItem = Math.max(newItem, scrollStart);
            if (currentItem > scrollEnd || currentItem >= itemsCount) {
                currentItem = Math.min(scrollEnd, itemsCount);
            }
        }
        int finalItem = currentItem;
        if (oldItem != finalItem) {
            // The reported value is the item index times valueStep, matching what finishScrolling
            // reports.
            DataAdapter dataAdapter = this.dataAdapter;
            if (dataAdapter != null) {
                int _value = finalItem * this.valueStep;
                TimePicker.ColumnAdapter timePickerMultiColumnDataAdapter = (TimePicker.ColumnAdapter) dataAdapter;
                timePickerMultiColumnDataAdapter.onValueChanged( _value);
            }
        }
        invalidate();
    }

    public int getCurrentItem()
    {
        return currentItem;
    }

    public DataAdapter getIDataAdapter()
    {
        return dataAdapter;
    }

    public int getItemsCount()
    {
        return ((ScrollTextView) (this)).viewAdapter.itemCount;
    }

    public ViewAdapter getViewAdapter()
    {
        return viewAdapter;
    }

    public int getVisibleItems()
    {
        return visibleItems;
    }

    /**
     * Takes an item delta, not an index. The distance adds the current offset so the scroll ends
     * on a whole item, and a positive delta moves to later items. For example, delta 2, height 60
     * and offset 15 gives 135 pixels over the default 400 ms.
     */
    public final void smoothScrollToItem(int itemNumber)
    {
        int localScrollOffset = scrollOffset;
        int deltaY = itemNumber * getItemHeight() + localScrollOffset;
        scrollController.scroll(deltaY,0);
    }

    /**
     * Moves to index, wrapping out-of-range indexes when cyclic and ignoring them otherwise.
     * Nothing happens when the index equals currentItem or there are no items.
     */
    public final void scrollToItem(int index, boolean smooth)
    {
        if(viewAdapter == null)
        {
            return;
        }
        int itemCount = viewAdapter.itemCount;

        if(itemCount != 0)
        {
            if(index < 0 || index >= itemCount)
            {
                if(cyclic)
                {
                    while(index < 0)
                    {
                        index += itemCount;
                    }
                    index %= itemCount;
                } else
                {
                    return;
                }
            }

            int localCurrentItem = currentItem;
            if(index != localCurrentItem){
                if(smooth){
                    int delta = index - localCurrentItem;
                    if(cyclic)
                    {
                        // take the shorter way around the cycle
                        int distance = (Math.min(index, localCurrentItem) + itemCount) - Math.max(index, currentItem);
                        if(distance < Math.abs(delta))
                        {
                            if(delta < 0)
                            {
                                delta = distance;
                            } else
                            {
                                delta = -distance;
                            }
                        }
                    }
                    smoothScrollToItem(delta);
                }else{
                    // The immediate jump clears the offset and notifies scrollListeners, which
                    // play the sound and the haptic tick.
                    scrollOffset = 0;
                    currentItem = index;
                    for(Iterator iterator = scrollListeners.iterator(); iterator.hasNext(); ((ScrollChangeListener)iterator.next()).onScrollChanged());
                    invalidate();
                }
            }
        }
	}

    /**
     * The value passed as minValue serves as the item count, defaultValue selects the item, and
     * maxValue sets the last index, each divided by valueStep. For example, minValue 60, default
     * 30, max 55 and step 5 give 12 items, item 6 and end 11.
     */
    public final void configure(
            TimePicker.ColumnAdapter dataAdapter,
            int defaultValue,
            int minValue,
            int visibleItem,
            int maxValue,
            int valueStep,
            boolean cyclic
    ){
        setIDataAdapter(dataAdapter);
        this.valueStep = valueStep;
        this.visibleItems = visibleItem;
        this.cyclic = cyclic;
        getResources().getDimensionPixelSize(R.dimen.fa_picker_offset_y);

        // Cyclic mode is turned off when there are fewer items than visible rows, or when maxValue
        // + 1 is below the value passed as minValue.
        if(minValue < visibleItems || maxValue + 1 < minValue)
        {
            this.cyclic = false;
        }

        initRange(minValue / valueStep, defaultValue / valueStep, 0 / valueStep, maxValue / valueStep);
        return;
    }

    /**
     * Gives every level the same normal colour. With 5 visible items, the list holds 2 entries.
     */
    public final void initColors(int selColor, int normalColor)
    {
        selectedTextColor = selColor;
        normalTextColor = normalColor;
        textColors = new ArrayList();

        for(int _i = 0; _i < (visibleItems - 1) / 2; _i++)
        {
            textColors.add(new Integer(normalTextColor));
        }

        invalidate();
    }

    /**
     * Copies one colour per level from normalColors, repeating the last colour when the list is
     * short. For example, [A, B] with 7 visible items gives [A, B, B].
     */
    public final void initColorList(int selColor, List<Integer> normalColors)
    {
        selectedTextColor = selColor;
        // A null or empty list, or the list already in use, keeps the current level colours and
        // only updates the selected colour.
        if(normalColors != null && normalColors.size() > 0 && textColors != normalColors)
        {
            normalTextColor = ((Integer)normalColors.get(0)).intValue();
            textColors = new ArrayList();
            Integer _c;
            for(int _i = 0; _i < (visibleItems - 1) / 2; _i++)
            {
                if(_i < normalColors.size())
                {
                    textColors.add(new Integer(((Integer)normalColors.get(_i)).intValue()));
                    continue;
                }

                int _j = normalColors.size() - 1;
                _c = (Integer)normalColors.get(_j);
                textColors.add(new Integer(_c.intValue()));

            }
        }

        invalidate();
    }

    /**
     * Gives every level the same normal size, which discards any per-level size list. It then
     * remeasures the baselines.
     */
    public final void initSizes(float selSize, float normalSize, float selHeight, float normalHeight)
    {
        selectItemHeight = selHeight;
        normalItemHeight = normalHeight;
        selectedTextSize = selSize;
        normalTextSize = normalSize;
        normalTextSizes = new ArrayList();

        for(int _i = 0; _i < (visibleItems - 1) / 2; _i++)
        {
            normalTextSizes.add(new Float(normalTextSize));
        }

        updateTextMetrics();

        invalidate();
    }

    /**
     * Works like initColorList for sizes, and also updates the row heights and selected size. It
     * does nothing when no height or size changes and no list is given.
     */
    public final void initSizeList(float selSize, List<Float> normalSizes, float selHeight, float normalHeight)
    {
        if(selectItemHeight != selHeight || normalItemHeight != normalHeight || selectedTextSize != selSize || normalSizes != null)
        {
            selectItemHeight = selHeight;
            selectedTextSize = selSize;
            normalItemHeight = normalHeight;
            if(normalSizes != null && normalTextSizes != normalSizes)
            {
                // The first entry, the outermost level, becomes normalTextSize, which is the size
                // updateTextMetrics measures for normalBaseline.
                normalTextSize = ((Float)normalSizes.get(0)).floatValue();
                normalTextSizes = new ArrayList();

                for(int _i = 0; _i < (visibleItems - 1) / 2; _i++)
                {
                    if(_i < normalSizes.size())
                    {
                        Float _f = new Float(((Float)normalSizes.get(_i)).floatValue());
                        normalTextSizes.add(_f);
                        continue;
                    }
                    Float _f = new Float(((Float)normalSizes.get(normalSizes.size() - 1)).floatValue());
                    normalTextSizes.add(_f);
                }
            }

            updateTextMetrics();
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if(soundManager != null)
        {
            Context _context = context;
            // The isLoaded check initializes the sound helper only once across attach and detach
            // cycles.
            if(!soundManager.isLoaded)
            {
                soundManager.init(_context.getApplicationContext());
            }
        }
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if(soundManager != null)
        {
            // The released flag is set under the helper's lock before the release task is posted
            // to the helper's own handler.
            SoundPoolHelper soundManager = this.soundManager;
            synchronized (soundManager){
                soundManager.released = true;
                Handler handler = soundManager.handler;
                if(handler != null)
                {
                    handler.post(new SoundReleaseTask(soundManager));
                }
            }
        }

        if(scrollController != null)
        {
            // Dropping both message kinds stops the scroll loop from stepping a detached view.
            Handler scrollHandler = scrollController.scrollHandler;
            scrollHandler.removeMessages(0);
            scrollHandler.removeMessages(1);
        }
    }

    /**
     * Draws the visible rows top to bottom, translating the canvas by each row's step. Each row's
     * colour, size and baseline are blended by how far the wheel has moved between items, and the
     * edge fading bands are drawn last.
     */
    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        ViewAdapter adapter = this.viewAdapter;
        if(adapter != null && adapter.itemCount > 0)
        {
            ItemsRange range = getItemsRange();
            itemsRange = range;
            int _firstVisibleItem = firstVisibleItem;
            int rangeStart = range.firstIndex;
            // Both branches leave firstVisibleItem equal to range.firstIndex, because the loop's
            // last assignment is range.firstIndex.
            if(_firstVisibleItem > rangeStart && _firstVisibleItem <= range.visibleCount + rangeStart - 1) {
                for (int i = _firstVisibleItem - 1; i >= itemsRange.firstIndex; i--) {
                    firstVisibleItem = i;
                }
            }else{
                firstVisibleItem = rangeStart;
            }

            int offsetY = (currentItem - firstVisibleItem) * getItemHeight();
            // Shifts up by the rows above the current one, centres the selected row in the view,
            // adds the offset, and takes off one item height because every row steps before
            // drawing. For example, with height 320, select 80, item 60, two rows above and offset
            // 0, the value is -60.
            float translateY = -((((int) selectItemHeight) - getHeight()) / 2 + offsetY) + scrollOffset - getItemHeight();
            canvas.translate(horizontalOffset, translateY);
            int offset = scrollOffset;
            // fraction of the current item that has been scrolled through
            float progress = (offset <= 0 ? getItemHeight() + scrollOffset : offset) * 1.0f / getItemHeight();

            for (int index = 0; index < itemsRange.visibleCount; index++) {
                float stepHeight = getItemHeight();
                int heightDiff = (int) (selectItemHeight - normalItemHeight);
                int visible = visibleItems;
                int half = visible / 2;
                float fraction;
                // Rows above the centre blend by progress, and rows below by 1 - progress. The
                // centre row and the two below it also stretch their step by part of the extra
                // height of the selected row.
                if (index < half) {
                    fraction = progress;
                } else if (index == half) {
                    fraction = progress;
                    stepHeight += heightDiff * fraction / 2.0f;
                } else if (index == half + 1) {
                    stepHeight += (float) (heightDiff / 2);
                    fraction = 1.0f - progress;
                } else if (index == half + 2) {
                    fraction = 1.0f - progress;
                    stepHeight += heightDiff * fraction / 2.0f;
                } else {
                    fraction = 1.0f - progress;
                }

                int startColor = selectedTextColor;
                float baseline;
                if (index >= half && index <= half + 1) {
                    // Only the centre row and the one below it take a blended baseline from
                    // CommonUtils.interpolate; other rows keep the normal baseline.
                    baseline = CommonUtils.interpolate(selectedBaseline, normalBaseline, fraction, normalBaseline);
                } else {
                    baseline = normalBaseline;
                }
                currentBaseline = baseline;

                // distance of this row from the edge, which selects its color and size
                int level;
                if (index > half) {
                    level = visible - index;
                } else {
                    level = index;
                }
                if (level > half) {
                    level = half;
                }
                if (level < 0) {
                    level = 0;
                }

                int endColor;
                float startSize;
                float endSize;
                // Level 0 is the outermost row and always uses its own colour and size unblended.
                // Inner levels blend toward the next level in. The centre level blends the
                // selected size and colour with the innermost normal entry.
                if (level == 0) {
                    startColor = (Integer) textColors.get(level);
                    endColor = (Integer) textColors.get(level);
                    startSize = (Float) normalTextSizes.get(level);
                    endSize = (Float) normalTextSizes.get(level);
                    fraction = 0.0f;
                } else if (level < half) {
                    startColor = (Integer) textColors.get(level);
                    endColor = (Integer) textColors.get(level - 1);
                    startSize = (Float) normalTextSizes.get(level);
                    endSize = (Float) normalTextSizes.get(level - 1);
                } else {
                    level--;
                    endColor = (Integer) textColors.get(level);
                    startSize = selectedTextSize;
                    endSize = (Float) normalTextSizes.get(level);
                }

                int startAlpha = Color.alpha(startColor);
                int startRed = Color.red(startColor);
                int startGreen = Color.green(startColor);
                int startBlue = Color.blue(startColor);
                int alpha = Color.alpha(endColor);
                int red = Color.red(endColor);
                int green = Color.green(endColor);
                int blue = Color.blue(endColor);
                // Each ARGB channel is end + (start - end) * fraction, truncated. A fraction of 1
                // gives the start colour; at rest that is the selected colour for the centre row
                // and the normal colour below it.
                int color = Color.argb(alpha + (int) ((startAlpha - alpha) * fraction), red + (int) ((startRed - red) * fraction),
                        green + (int) ((startGreen - green) * fraction), blue + (int) ((startBlue - blue) * fraction));
                paint.setColor(color);
                paint.setTextSize((startSize - endSize) * fraction + endSize);
                canvas.translate(0.0f, stepHeight);
                // translateY accumulates every row step so the canvas can be moved back
                // afterwards.
                translateY += stepHeight;

                int position = firstVisibleItem + index;
                String text = this.viewAdapter.getItemText(position);
                String label = "";
                // Rows before the first or after the last item show the wrapped item when cyclic
                // and blank otherwise. For example, position -1 with 12 items shows item 11.
                if (position < 0) {
                    ViewAdapter wrapAdapter = this.viewAdapter;
                    int wrapped = wrapAdapter.itemCount + position;
                    if (cyclic) {
                        text = wrapAdapter.getItemText(wrapped);
                    } else {
                        text = "";
                    }
                } else {
                    ViewAdapter wrapAdapter = this.viewAdapter;
                    int count = wrapAdapter.itemCount;
                    if (position >= count) {
                        int wrapped = position - count;
                        if (cyclic) {
                            text = wrapAdapter.getItemText(wrapped);
                        } else {
                            text = "";
                        }
                    }
                }
                // getItemText returns null for indexes it does not map, and those rows are drawn
                // as empty text.
                if (text != null) {
                    label = text;
                }
                // The baseline sits half a normal row below the row top, corrected by the centring
                // offset from updateTextMetrics.
                float baselineY = normalItemHeight / 2.0f - currentBaseline;
                canvas.drawText(label, (float) (getWidth() / 2), baselineY, paint);
            }

            // translateY holds the initial shift plus every row step, so this returns the canvas
            // to its starting vertical position before the edge bands are drawn.
            canvas.translate(0.0f, -translateY);
        }

        if (drawFading) {
            // The top band is the gradient scaled to fadingHeight. The bottom band uses the same
            // gradient rotated 180 degrees about the origin and moved down by the view height, so
            // fadingColor sits at the bottom edge.
            gradientMatrix.setScale(1.0f, fadingHeight);
            fadingGradient.setLocalMatrix(gradientMatrix);
            canvas.drawRect(0.0f, 0.0f, (float) getWidth(), fadingHeight, fadingPaint);
            gradientMatrix.setScale(1.0f, fadingHeight);
            gradientMatrix.postRotate(180.0f);
            gradientMatrix.postTranslate(0.0f, (float) getHeight());
            fadingGradient.setLocalMatrix(gradientMatrix);
            canvas.drawRect(0.0f, ((float) getHeight()) - fadingHeight, (float) getWidth(), (float) getHeight(), fadingPaint);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        accessibilityNodeInfo.setClassName(ScrollTextView.class.getName());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the spec, while height always fits visibleItems rows, one of them
        // selected. For example, 5 rows, 60 and 80 give 4 * 60 + 80 = 320, whatever height the
        // parent offers.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), (int) ((visibleItems - 1) * normalItemHeight + selectItemHeight));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (isEnabled() && getViewAdapter() != null) {
            int action = motionEvent.getAction();
            // Action codes are MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel.
            if (action != 1) {
                if (action == 2 && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(parentRequestDisallowIntercept);
                }
            } else if (!scrolling) {
                // a tap away from the center selects the tapped item
                int _y = (int) motionEvent.getY() - getHeight() / 2;
                int _shift;
                if (_y < 0) {
                    _shift = (int) (selectItemHeight / 2.0f - getItemHeight() + _y);
                } else {
                    _shift = (int) (_y - (selectItemHeight / 2.0f - getItemHeight()));
                }

                int _curShift = _shift / getItemHeight();

                if (_curShift != 0) {
                    int _next = currentItem + _curShift;
                    ViewAdapter _adapter = viewAdapter;
                    int _count;
                    // A tap acts only with a non-empty adapter and a target that is in range or
                    // reachable by wrapping.
                    int _cycle = (_adapter != null && (_count = _adapter.itemCount) > 0 && (cyclic || (_next >= 0 && _next < _count))) ? 1 : 0;

                    if (_cycle != 0) {
                        scrollToItem(_next, true);
                        for (Iterator iterator = itemClickListeners.iterator(); iterator.hasNext();) {
                            ((ItemClickListener) iterator.next()).onItemClick();
                        }
                    }
                }
            }

            ScrollController controller = scrollController;
            int touchAction = motionEvent.getAction();
            if (touchAction != 0) {
                if (touchAction != 2) {
                    if (touchAction == 3) {
                        controller.justify();
                    }
                } else {
                    // The pixel delta since the last recorded touch moves the offset. touchY is
                    // updated only when the truncated delta is non-zero, so sub-pixel moves
                    // accumulate.
                    int delta = (int) (motionEvent.getY() - controller.touchY);
                    if (delta != 0) {
                        controller.startScrolling();
                        ScrollTextView view = controller.outerView();
                        moveScrollOffsetBy(view, delta);
                        int height = view.getHeight();
                        // A drag cannot push the offset beyond one view height either way;
                        // reaching that limit also stops any running animation.
                        if (view.scrollOffset <= height) {
                            if (view.scrollOffset < -height) {
                                view.scrollOffset = -height;
                                view.scrollController.stopScrolling();
                            }
                        } else {
                            view.scrollOffset = height;
                            view.scrollController.stopScrolling();
                        }
                        controller.touchY = motionEvent.getY();
                    }
                }
            } else {
                // A new touch stops any animation, drops pending steps, and commits the previous
                // scroll through finishScrolling, which reports the value and clears the offset.
                controller.touchY = motionEvent.getY();
                controller.scroller.forceFinished(true);
                Handler scrollHandler = controller.scrollHandler;
                scrollHandler.removeMessages(0);
                scrollHandler.removeMessages(1);
                controller.finishScrolling();
            }
            // Every event goes to the gesture detector; an up that onFling does not consume snaps
            // the wheel onto a whole item.
            if (!controller.gestureDetector.onTouchEvent(motionEvent) && motionEvent.getAction() == 1) {
                controller.justify();
            }
        }
        // Always consumes the event, even when disabled, so the view keeps receiving the rest of
        // the gesture.
        return true;
    }

    /**
     * Jumps without animation, clearing the offset and firing the sound and haptic listeners.
     */
    public void setCurrentItem(int item) {
        scrollToItem(item, false);
    }

    /**
     * Leaves currentItem unchanged; the new mode takes effect in later scrolling and drawing.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setFadingHeight(float height) {
        if (this.fadingHeight != height) {
            this.fadingHeight = height;
            invalidate();
        }
    }

    /**
     * Takes effect at the next redraw; no redraw is requested here.
     */
    public void setHorizontalOffset(int offset) {
        this.horizontalOffset = offset;
    }

    public void setIDataAdapter(DataAdapter dataAdapter) {
        this.dataAdapter = dataAdapter;
    }

    /**
     * The running animation is stopped before the Scroller is replaced, so a scroll in progress
     * does not carry over to the new Scroller.
     */
    public void setInterpolator(Interpolator interpolator) {
        ScrollController scrollController = this.scrollController;
        scrollController.scroller.forceFinished(true);
        scrollController.scroller = new Scroller(scrollController.context, interpolator);
    }

    /**
     * Takes effect at the next redraw.
     */
    public void setIsDrawFading(boolean drawFading) {
        this.drawFading = drawFading;
    }

    /**
     * This and the other single-value size setters go through initSizes, so any per-level size
     * list is replaced by a uniform one.
     */
    public void setNormalItemHeight(float height) {
        initSizes(selectedTextSize, normalTextSize, selectItemHeight, height);
    }

    public void setNormalTextColor(int color) {
        if (this.normalTextColor == color) {
            return;
        }
        initColors(selectedTextColor, color);
    }

    public void setNormalTextColor(List<Integer> list) {
        if (list == null) {
            return;
        }
        initColorList(selectedTextColor, list);
    }

    public void setNormalTextSize(float size) {
        initSizes(selectedTextSize, size, selectItemHeight, normalItemHeight);
    }

    public void setNormalTextSize(List<Float> list) {
        if (list != null) {
            initSizeList(selectedTextSize, list, selectItemHeight, normalItemHeight);
        }
    }

    public void setParentRequestDisallowInterceptTouchEvent(boolean disallow) {
        this.parentRequestDisallowIntercept = disallow;
    }

    public void setSelectItemHeight(float height) {
        initSizes(selectedTextSize, normalTextSize, height, normalItemHeight);
    }

    /**
     * Passing the current colour list back lets initColorList's identity check keep the level
     * colours and change only the selected one.
     */
    public void setSelectTextColor(int color) {
        if (this.selectedTextColor == color) {
            return;
        }
        initColorList(color, textColors);
    }

    public void setSelectTextSize(float size) {
        initSizes(size, normalTextSize, selectItemHeight, normalItemHeight);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        updateTextMetrics();
        invalidate();
    }

    /**
     * The colour and size lists keep the length computed from the earlier count until an init
     * method runs again.
     */
    public void setVisibleItems(int count) {
        this.visibleItems = count;
    }


    /**
     * Runs programmatic and fling scrolls. The Scroller produces positions, ScrollHandler applies
     * their differences to the view's offset, and the controller tracks whether a scroll session
     * is active.
     */
    public final class ScrollController {
        /**
         * Last Scroller position already applied, so each handler step applies only the new
         * difference.
         */
        public int lastY;
        /**
         * Finger y at the last applied drag step.
         */
        public float touchY;
        public boolean isScrollActive;
        public final ScrollHandler scrollHandler;
        public final GestureDetector gestureDetector;
        public Scroller scroller;
        public final ScrollHost host;
        public final Context context;

        public ScrollController(Context context, ScrollHost scrollHost) {
            super();
            GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener(){

                @Override
                public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
                    ScrollController controller = ScrollController.this;
                    controller.lastY = 0;
                    ScrollTextView scrollTextView = controller.outerView();
                    int yScrollEnd = ScrollTextView.xScrollEndOf(scrollTextView);
                    int yScrollStart = ScrollTextView.xScrollStartOf(scrollTextView);
                    controller.scroller.fling(0, controller.lastY, 0, (int) (-velocityY), 0, 0, yScrollStart, yScrollEnd);
                    int finalY = controller.scroller.getFinalY();
                    int remainder = finalY % ScrollTextView.itemHeightOf(scrollTextView);
                    // let the fling end on a whole item
                    if (remainder != 0) {
                        int itemHeight = ScrollTextView.itemHeightOf(scrollTextView);
                        int target;
                        if (remainder > 0) {
                            target = itemHeight - remainder + finalY;
                        } else {
                            target = finalY - (itemHeight + remainder);
                        }
                        int offset = scrollTextView.scrollOffset;
                        int adjusted;
                        if (offset > 0) {
                            adjusted = target + offset - ScrollTextView.itemHeightOf(scrollTextView);
                        } else {
                            adjusted = ScrollTextView.itemHeightOf(scrollTextView) + target + scrollTextView.scrollOffset;
                        }
                        if (adjusted > ScrollTextView.itemHeightOf(scrollTextView)) {
                            adjusted -= ScrollTextView.itemHeightOf(scrollTextView);
                        } else if (adjusted < -ScrollTextView.itemHeightOf(scrollTextView)) {
                            adjusted += ScrollTextView.itemHeightOf(scrollTextView);
                        }
                        controller.scroller.setFinalY(adjusted);
                    }
                    Handler handler = controller.scrollHandler;
                    handler.removeMessages(0);
                    handler.removeMessages(1);
                    // Phase 0 steps the fling and calls justify when it ends.
                    handler.sendEmptyMessage(0);
                    return true;
                }

                @Override
                public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
                    // Drag movement is applied in onTouchEvent, so this only reports the event as
                    // handled.
                    return true;
                }
            };
            this.scrollHandler = new ScrollHandler(this);
            this.gestureDetector = new GestureDetector(context, gestureListener);
            // With long press disabled, a held finger does not produce long-press events from the
            // detector.
            gestureDetector.setIsLongpressEnabled(false);
            scroller = new Scroller(context);
            host = scrollHost;
            this.context = context;
        }

        final ScrollTextView outerView() {
            return ScrollTextView.this;
        }

        /**
         * Only the first call of a session sets scrolling and notifies onScrollStart.
         */
        public final void startScrolling() {
            if (!isScrollActive) {
                isScrollActive = true;
                ScrollTextView view = ScrollTextView.this;
                view.scrolling = true;
                Iterator iterator = view.scrollStateListeners.iterator();
                while (iterator.hasNext()) {
                    ((ScrollStateListener) iterator.next()).onScrollStart();
                }
            }
        }

        /**
         * Ends a session once: it reports currentItem * valueStep, notifies onScrollEnd, clears
         * the offset and redraws. With step 5 and item 6, the value reported is 30.
         */
        public final void finishScrolling() {
            if (isScrollActive) {
                ScrollTextView view = ScrollTextView.this;
                if (view.scrolling) {
                    DataAdapter dataAdapter = view.dataAdapter;
                    if (dataAdapter != null) {
                        int currentItem = view.getCurrentItem() * view.valueStep;
                        TimePicker.ColumnAdapter columnAdapter = (TimePicker.ColumnAdapter) dataAdapter;
                        columnAdapter.onValueChanged( currentItem);
                    }
                    Iterator it = view.scrollStateListeners.iterator();
                    while (it.hasNext()) {
                        ((ScrollStateListener) it.next()).onScrollEnd();
                    }
                    view.scrolling = false;
                }
                view.scrollOffset = 0;
                view.invalidate();
                isScrollActive = false;
            }
        }

        /**
         * A positive distance moves toward later items, and a time of 0 means 400 ms. Phase 0 is
         * restarted, so justify runs when the scroll ends.
         */
        public final void scroll(int distance, int time) {
            scroller.forceFinished(true);
            lastY = 0;
            if (time == 0) {
                time = 400;
            }
            scroller.startScroll(0, 0, 0, distance, time);
            scrollHandler.removeMessages(0);
            scrollHandler.removeMessages(1);
            scrollHandler.sendEmptyMessage(0);
            startScrolling();
        }

        // Snaps back into the allowed range or onto the nearest whole item.
        public final void justify() {
            ScrollTextView scrollTextView = ScrollTextView.this;
            // A non-cyclic wheel outside the adapter's minIndex to maxIndex range scrolls back to
            // the nearest bound.
            if (!scrollTextView.cyclic && scrollTextView.getCurrentItem() < scrollTextView.viewAdapter.minIndex) {
                scrollTextView.smoothScrollToItem(scrollTextView.viewAdapter.minIndex - scrollTextView.getCurrentItem());
            } else if (scrollTextView.cyclic || scrollTextView.getCurrentItem() <= scrollTextView.viewAdapter.maxIndex) {
                // Past half an item, the wheel moves on to the neighbouring item. For example,
                // offset 40 with height 60 scrolls -20, which carries the offset to 60, passes one
                // item and leaves 0.
                if (Math.abs(scrollTextView.scrollOffset) > itemHeightOf(scrollTextView) / 2) {
                    int distance;
                    if (scrollTextView.scrollOffset > 0) {
                        distance = -itemHeightOf(scrollTextView) + scrollTextView.scrollOffset;
                    } else if (scrollTextView.scrollOffset >= 0) {
                        distance = 0;
                    } else {
                        distance = itemHeightOf(scrollTextView) + scrollTextView.scrollOffset;
                    }
                    scrollTextView.scrollController.scroll(distance, 0);
                } else if (scrollTextView.scrollOffset != 0) {
                    int offset = scrollTextView.scrollOffset;
                    // A smaller offset scrolls back to 0 in time proportional to its size. For
                    // example, offset 20 with height 60 takes 20 * 400 / 30 = 266 ms.
                    scrollTextView.scrollController.scroll(offset, (Math.abs(offset) * 400) / (itemHeightOf(scrollTextView) / 2));
                }
            } else {
                scrollTextView.smoothScrollToItem(scrollTextView.viewAdapter.maxIndex - scrollTextView.getCurrentItem());
            }
            // Replacing phase 0 with phase 1 here means that when this snap ends, finishScrolling
            // runs instead of another justify.
            scrollHandler.removeMessages(0);
            scrollHandler.removeMessages(1);
            scrollHandler.sendEmptyMessage(1);
        }

        public final void stopScrolling() {
            // The next handler step sees the finished Scroller and moves on to justify or
            // finishScrolling.
            scroller.forceFinished(true);
        }
    }

    /**
     * Created on the thread that builds the view and bound to that thread's looper. It holds the
     * controller weakly, so pending messages do not keep it reachable.
     */
    public static final class ScrollHandler extends Handler {
        public final WeakReference<ScrollController> ownerRef;

        public ScrollHandler(ScrollController controller) {
            this.ownerRef = new WeakReference<ScrollController>(controller);
        }

        @Override
        public final void handleMessage(Message message) {
            ScrollController controller = this.ownerRef.get();
            if (controller != null) {
                controller.scroller.computeScrollOffset();
                int currY = controller.scroller.getCurrY();
                // Scroller positions grow in the opposite direction to the offset, so lastY -
                // currY is applied. A position moving from 0 to 30 lowers the offset by 30.
                int delta = controller.lastY - currY;
                controller.lastY = currY;
                ScrollTextView view = controller.outerView();
                ScrollTextView.moveScrollOffsetBy(view, delta);
                int height = view.getHeight();
                if (view.scrollOffset > height) {
                    view.scrollOffset = height;
                    view.scrollController.stopScrolling();
                } else if (view.scrollOffset < -height) {
                    view.scrollOffset = -height;
                    view.scrollController.stopScrolling();
                }
                // Ending within one pixel of the target avoids extra steps at the very end of the
                // animation.
                if (Math.abs(currY - controller.scroller.getFinalY()) < 1) {
                    controller.scroller.getFinalY();
                    controller.scroller.forceFinished(true);
                }
                if (controller.scroller.isFinished()) {
                    if (message.what == 0) {
                        controller.justify();
                    } else {
                        controller.finishScrolling();
                    }
                } else {
                    // The same phase is re-sent with no delay, so steps run back to back through
                    // the message queue until the Scroller finishes.
                    controller.scrollHandler.sendEmptyMessage(message.what);
                }
            }
        }
    }

    public interface ScrollStateListener
    {
        void onScrollStart();

        void onScrollEnd();
    }

    public interface ScrollChangeListener
    {
        void onScrollChanged();
    }

    public interface ItemClickListener
    {
        void onItemClick();
    }

    /**
     * Empty marker type; the code casts it to TimePicker.ColumnAdapter wherever it is used.
     */
    public interface DataAdapter
    {

    }

    public final class ItemsRange
    {
        /**
         * firstIndex may be negative or past the last item; onDraw wraps or blanks such rows.
         */
        public int firstIndex = 0;
        public int visibleCount = 0;
    }

    public final class ViewAdapter
    {
        /**
         * Defaults of 10 items with bounds 0 to 9 apply until initRange replaces them.
         */
        public int minIndex = 0;
        public int maxIndex = 9;
        public int itemCount = 10;

        /**
         * Maps an index to text by adapter mode: 1 for hours, 2 for minutes and 3 for two labels,
         * with text arrays indexed by item times step. It returns null out of range, without an
         * adapter, for unknown modes and for label items above 1.
         */
        public final String getItemText(int itemIndex) {
            if (itemIndex >= 0 && itemIndex < itemCount) {
                DataAdapter dataAdapter = ScrollTextView.this.dataAdapter;
                if (dataAdapter != null) {
                    TimePicker.ColumnAdapter timePickerSingleColumnDataAdapter = (TimePicker.ColumnAdapter) dataAdapter;
                    TimePicker timePicker = timePickerSingleColumnDataAdapter.owner;
                    int mode = timePickerSingleColumnDataAdapter.mode;
                    if (mode == 1) {
                        boolean is24HourView = timePicker.is24HourView;
                        int hourStep = timePicker.hourStep;
                        String[] hourTexts = timePicker.hourTexts;
                        // in 12-hour mode the first item shows 12
                        return is24HourView ? hourTexts[itemIndex * hourStep] : hourTexts[(itemIndex == 0 ? 12 : itemIndex) * hourStep];
                    }
                    if (mode == 2) {
                        return timePicker.minuteTexts[itemIndex * timePicker.minuteStep];
                    }
                    if (mode == 3) {
                        if (itemIndex == 0) {
                            return timePicker.firstLabel;
                        }
                        if (itemIndex == 1) {
                            return timePicker.secondLabel;
                        }
                    }
                }
            }
            return null;
        }

    }

    public final class HapticScrollListener
            implements ScrollChangeListener
    {
        @Override
        public final void onScrollChanged()
        {
            // Requests the platform haptic feedback with constant 4 on each item change.
            ScrollTextView.this.performHapticFeedback(4);
        }
    }

    public final class SoundScrollListener
            implements ScrollChangeListener
    {

        @Override
        public final void onScrollChanged()
        {
            // No sound plays until the helper has a handler, which it is expected to get from its
            // initialization in onAttachedToWindow.
            SoundPoolHelper soundManager = ScrollTextView.this.soundManager;
            if(soundManager != null)
            {
                Handler handler = soundManager.handler;
                if(handler != null)
                {
                    handler.post(new SoundPlayTask(soundManager));
                }
            }
        }
    }

    /**
     * Empty type; the controller only stores the instance it receives.
     */
    public interface ScrollHost {

    }

    /**
     * Holds sound pool state as public fields with no behaviour of its own.
     */
    public static final class SoundManager{
        public SoundPool soundPool;
        public boolean soundLoaded;
        public int soundId;
        public Context appContext;
        public boolean released;
        public int streamId;
        public Handler handler=null;
        public Looper looper=null;
        public long lastPlayTime=0L;
    }
}
