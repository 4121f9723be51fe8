/*
 * Builds a button from an inflated content layout that holds a text view, an icon, a seek-bar
 * progress track and a circular loading indicator. The superclass's state flags decide which of
 * these shows. The constructor wraps the context in an optional theme overlay and reads colors,
 * shape and size from styled attributes. It paints them onto one gradient drawable, which becomes
 * the background on attach. refreshState sets child visibility and text appearance by flag bit (1
 * activated, 2 loading indicator, 4 progress), and updateColors picks colors from the activating
 * field; during progress, GradientSpan colors the text up to the progress position, which
 * updateGradientOffset moves after each layout and setProgress.
 */
package com.alnovia.auto.design.widget;

import app.blur.NoLayoutDirectionGradientDrawable;
import support.ButtonAttributes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.internal.ThemeEnforcement;

import com.alnovia.auto.design.progress.FlymeCircularProgress;
import com.alnovia.auto.systemuiplugin.R;

/**
 * 通用状态按钮，支持加载、进度与激活状态。
 * <p>
 * 当按钮激活状态改变时，按钮的背景颜色会相应发生变化。
 */
@SuppressLint("RestrictedApi")
public final class FlymeStateButton extends LoadingStateButton {

    public final ImageView iconView;

    public final FlymeTextView textView;

    public final NoLayoutDirectionGradientDrawable backgroundDrawable = new NoLayoutDirectionGradientDrawable();

    public int bgColor;

    public int contentColor;

    /**
     * Content color used when no explicit content color is configured; updateColors and
     * setActivated compare contentColor against it to choose the configured branch.
     */
    public final int normalContentColor;

    /**
     * End color of the progress text gradient, read from attribute index 11 with contentColor as
     * the default; refreshState prefers it over the current text color when it resets the span.
     */
    public final Integer gradientColor;

    /**
     * Activation flag read by updateColors, setBgColor and the content color setters and returned
     * by isActivated; setActivated writes it and repaints.
     */
    public boolean activating;

    public int activatedBgColor;

    public int activatedContentColor;

    public GradientSpan gradientSpan;

    public final FlymeSeekBar progressBar;

    public final FlymeCircularProgress loadingIndicator;

    /**
     * 0 keeps rounded corners from attribute index 4, 1 makes an oval, 2 derives the radius from a
     * measured size; other values leave the drawable's shape untouched.
     */
    public int shapeType;

    /**
     * 0, 1 and 2 select the normal, small and large text style, icon size, indicator size, minimum
     * size and padding; other values apply none of them.
     */
    public int sizeType;

    /**
     * 创建一个 StateButton 对象
     *
     * @param context 上下文
     * @param attr    属性
     */
    public FlymeStateButton(Context context, AttributeSet attr) {
        // The superclass receives the possibly theme-wrapped context, so getContext() below
        // returns the wrapper and the inflated layout picks up the overlay.
        super(applyThemeOverlay(context, attr), attr, 0);
        // 生成内容视图
        LayoutInflater.from(getContext()).inflate(R.layout.fa_state_button_content, this, true);
        // 设置内容视图
        textView = findViewById(android.R.id.text1);
        iconView = findViewById(android.R.id.icon);
        progressBar = findViewById(R.id.fa_state_btn_progress);
        loadingIndicator = findViewById(R.id.fa_state_loading_indicator);
        // 获取属性
        final ButtonAttributes defAttrs = getAttrHelper();
        // 设置属性
        textView.setText(defAttrs.text);
        // An empty or null text hides the label so it takes no space beside the icon.
        textView.setVisibility(TextUtils.isEmpty(defAttrs.text) ? GONE : VISIBLE);
        if (defAttrs.icon == null) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(defAttrs.icon);
        }
        textView.setTextAppearance(defAttrs.textAppearance);
        // 解析属性数组
        TintTypedArray attrs = ThemeEnforcement.obtainTintedStyledAttributes(context, attr, R.styleable.FlymeStateButton, R.attr.stateButtonStyle, 0);

        // Both attribute reads use the context passed in rather than getContext(), with the same
        // default style attribute; extAttrs is recycled after its single lookup, while attrs stays
        // open until the end of the constructor.
        TypedArray extAttrs = context.obtainStyledAttributes(attr, R.styleable.StateButtonExtra, R.attr.stateButtonStyle, 0);
        // 获取并设置颜色值
        int defColor = getResources().getColor(R.color.fa_state_button_default_bg_color);
        normalContentColor = extAttrs.getColor(R.styleable.StateButtonExtra_sbNormalContentColor, getResources().getColor(R.color.text_btn_color_selector));
        extAttrs.recycle();
        // Index 9 holds the configured content color; whether it is present later decides the
        // updateColors branch, so without it text and icon fall back to normalContentColor.
        contentColor = attrs.getColor(9, normalContentColor);
        // The progress color starts the text gradient and covers the part of the label left of the
        // progress position.
        int progressColor = attrs.getColor(12, normalContentColor);
        gradientColor = attrs.getColor(11, contentColor);
        bgColor = attrs.getColor(3, defColor);
        activatedBgColor = attrs.getColor(2, getResources().getColor(R.color.fa_brand_color_main_fill));
        activatedContentColor = attrs.getColor(1, getResources().getColor(R.color.fa_state_button_fix_content_color));

        // 更新背景颜色
        backgroundDrawable.setAlpha(255);
        backgroundDrawable.setColor(bgColor);
        activating = attrs.getBoolean(0, false);
        // The span is created once here and reused by setText, setProgressing and refreshState,
        // which only changes its endColor.
        gradientSpan = new GradientSpan(textView, progressColor, gradientColor != null ? gradientColor : contentColor);
        setActivating(activating);

        // Loading is set only when the attribute is present, so an absent value makes no
        // setLoading call.
        if (attrs.hasValue(10)) {
            setLoading(attrs.getBoolean(10, false));
        }

        shapeType = attrs.getInt(8, 0);
        sizeType = attrs.getInt(7, 0);

        // 设置描边属性
        if (attrs.hasValue(5)) {
            // A stroke is added only when a stroke color (index 5) exists; its width defaults to 0
            // pixels when index 6 is absent.
            int strokeWidth = attrs.getDimensionPixelSize(6, 0);
            backgroundDrawable.setStroke(strokeWidth, attrs.getColor(5, 0));
        }
        // 形状
        switch (shapeType) {
            case 0:
                backgroundDrawable.setCornerRadius(attrs.getDimensionPixelSize(4, getResources().getDimensionPixelSize(R.dimen.fa_state_button_corner_radius)));
                break;
            case 1:
                backgroundDrawable.setShape(GradientDrawable.OVAL);
                break;
            case 2:
                // 先测量按钮尺寸，再以测量的高度作为圆角半径
                int[] wh = new int[2];
                // Both specs are UNSPECIFIED with size 0, so this measures the content at its
                // natural size before any layout pass.
                measure(MeasureSpec.makeMeasureSpec(wh[0], MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(wh[1], MeasureSpec.UNSPECIFIED));
                final Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                final int rotation = display.getRotation();
                boolean isPortrait = rotation == Surface.ROTATION_0 ||
                        rotation == Surface.ROTATION_180;
                boolean isLand = rotation == Surface.ROTATION_90 ||
                        rotation == Surface.ROTATION_270;
                // 屏幕不处于自然方向时交换测量的宽高
                boolean rotate = isPortrait ? rotation != Surface.ROTATION_0 : isLand;
                // rotate is true for every rotation except ROTATION_0: 180 goes through the
                // portrait branch, while 90 and 270 go through the landscape branch.
                wh[0] = rotate ? getMeasuredHeight() : getMeasuredWidth();
                wh[1] = rotate ? getMeasuredWidth() : getMeasuredHeight();
                // Example: a button measured 200x48 at rotation 90 gives wh = {48, 200}, so the
                // corner radius becomes 200; at rotation 0 it stays 48.
                backgroundDrawable.setCornerRadius(wh[1]);
                break;
        }

        // 大小类型
        switch (sizeType) {
            case 0:
                // The size style replaces the text appearance set from defAttrs earlier, and icon
                // sizes are written into each child's existing layout params.
                textView.setTextAppearance(R.style.TextAppearance_Flyme_StateButtonText);
                applyIconSize(R.dimen.fa_state_button_icon_size, iconView);
                applyIconSize(R.dimen.fa_circular_progress_size_normal, loadingIndicator);
                setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.fa_style_state_button_min_height));
                setMinimumWidth(getResources().getDimensionPixelOffset(R.dimen.fa_style_state_button_min_width));
                int paddingVertical = getResources().getDimensionPixelOffset(R.dimen.fa_style_state_button_padding_vertical);
                int paddingHorizontal = getResources().getDimensionPixelOffset(R.dimen.fa_style_state_button_padding_horizontal);
                setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                break;
            case 1:
                textView.setTextAppearance(R.style.TextAppearance_Flyme_StateButtonText_Small);
                applyIconSize(R.dimen.fa_state_button_icon_size_small, iconView);
                applyIconSize(R.dimen.fa_circular_progress_size_small, loadingIndicator);
                setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.fa_style_state_button_small_min_height));
                setMinimumWidth(getResources().getDimensionPixelOffset(R.dimen.fa_style_state_button_small_min_width));
                int smallPaddingVertical = getResources().getDimensionPixelOffset(R.dimen.fa_style_state_button_small_padding_vertical);
                int smallPaddingHorizontal = getResources().getDimensionPixelOffset(R.dimen.fa_style_state_button_small_padding_horizontal);
                setPadding(smallPaddingHorizontal, smallPaddingVertical, smallPaddingHorizontal, smallPaddingVertical);
                break;
            case 2:
                textView.setTextAppearance(R.style.TextAppearance_Flyme_StateButtonText_Large);
                applyIconSize(R.dimen.fa_state_button_icon_size_large, iconView);
                applyIconSize(R.dimen.fa_circular_progress_size_large, loadingIndicator);
                setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.fa_style_state_button_large_min_height));
                setMinimumWidth(getResources().getDimensionPixelOffset(R.dimen.fa_style_state_button_large_min_width));
                int largePaddingVertical = getResources().getDimensionPixelOffset(R.dimen.fa_style_state_button_large_padding_vertical);
                int largePaddingHorizontal = getResources().getDimensionPixelOffset(R.dimen.fa_style_state_button_large_padding_horizontal);
                setPadding(largePaddingHorizontal, largePaddingVertical, largePaddingHorizontal, largePaddingVertical);
                break;
        }

        // Colors are applied last; the configured flag depends only on whether index 9 was set,
        // not on its value.
        updateColors(attrs.hasValue(9));
        attrs.recycle();
        // Clipping to the outline keeps children such as the progress track inside the
        // background's shape, while clipToPadding false lets them draw into the padding area.
        setClipToOutline(true);
        setClipToPadding(false);
    }

    /**
     * 按属性中的主题覆盖层包装上下文，已包装或未指定时返回原上下文
     */
    private static Context applyThemeOverlay(Context context, AttributeSet attr) {
        // The overlay id is resolved with the button's default style attribute, so it can come
        // from the layout attributes, the style or the theme.
        TypedArray overlayAttrs = context.getTheme()
                .obtainStyledAttributes(attr, new int[]{R.attr.stateButtonThemeOverlay}, R.attr.stateButtonStyle, 0);
        int overlayId = overlayAttrs.getResourceId(0, 0);
        overlayAttrs.recycle();
        // Comparing the theme resource id avoids stacking the same overlay twice when the context
        // is already wrapped with it.
        boolean alreadyWrapped = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == overlayId;
        if (overlayId == 0 || alreadyWrapped) {
            return context;
        }
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, overlayId);
        // A theme set on the view (index 0, or index 1 when index 0 is absent) is applied over the
        // overlay with force true, so its values win over the overlay's.
        TypedArray themeAttrs = context.obtainStyledAttributes(attr, R.styleable.StateButtonThemeOverlay);
        int themeId = themeAttrs.getResourceId(0, 0);
        int fallbackThemeId = themeAttrs.getResourceId(1, 0);
        themeAttrs.recycle();
        if (themeId == 0) {
            themeId = fallbackThemeId;
        }
        if (themeId != 0) {
            wrapper.getTheme().applyStyle(themeId, true);
        }
        return wrapper;
    }

    /**
     * 将子视图的宽高设置为指定尺寸资源的大小
     *
     * @param iconSizeId 尺寸资源ID
     * @param child      当前的内容区域中的子视图
     */
    public final void applyIconSize(int iconSizeId, View child) {
        // The child must already have layout params from the inflated layout; width and height get
        // the same dimension, so the child is square.
        final ViewGroup.LayoutParams params = child.getLayoutParams();
        params.width = getResources().getDimensionPixelOffset(iconSizeId);
        params.height = getResources().getDimensionPixelOffset(iconSizeId);
        child.setLayoutParams(params);
    }

    /**
     * 更新进度文本动画效果的偏移量
     *
     * @param progress 进度
     */
    public final void updateGradientOffset(int progress) {
        final float parentWidth = getMeasuredWidth();
        // Progress is mapped to a pixel position across the whole button, then the text's start
        // (its container's left, the text view's left and its left padding) is subtracted to reach
        // span coordinates. Example: max 100, progress 50, width 200 and a text start of 30 give
        // 100 - 30 = 70.
        final float progressOffset = (((float) progress) / progressBar.getMax()) * parentWidth - (((View) textView.getParent()).getLeft() + this.textView.getLeft() + this.textView.getPaddingLeft());
        // Progress that ends left of the text gives a negative offset, which is clamped to 0.
        gradientSpan.progressOffset = Math.max(0, (int) progressOffset);
        // Redrawing makes updateDrawState rebuild the shader with the new offset.
        textView.invalidate();
    }

    /**
     * 获取当前进度
     *
     * @return 当前进度值
     */
    public int getProgress() {
        return this.progressBar.getProgress();
    }

    @Override
    public final void refreshState() {
        // Starts from a base state (no indicator, no progress track, text shown only when
        // non-empty), then applies flag bits in order so that later bits override earlier ones:
        // activated text style, then loading, then progress.
        loadingIndicator.setVisibility(GONE);
        textView.setVisibility(TextUtils.isEmpty(textView.getText()) ? GONE : VISIBLE);
        boolean hasIcon = getAttrHelper().icon != null;
        // This only makes the icon visible; a missing icon leaves the icon view's visibility as it
        // was.
        if (hasIcon) {
            iconView.setVisibility(VISIBLE);
        }

        progressBar.setVisibility(GONE);
        textView.setTextAppearance(getAttrHelper().textAppearance);
        iconView.setImageDrawable(getAttrHelper().icon);

        final ButtonAttributes defAttrs = getAttrHelper();
        loadingIndicator.setActivated((stateFlags & 1) != 0);
        if ((stateFlags & 1) != 0) {
            textView.setTextAppearance(defAttrs.activatedTextAppearance);
        }
        // Loading hides everything except the circular indicator.
        if ((getStateFlags() & 2) != 0) {
            progressBar.setVisibility(GONE);
            textView.setVisibility(GONE);
            iconView.setVisibility(GONE);
            loadingIndicator.setVisibility(VISIBLE);
            textView.setTextAppearance(defAttrs.loadingTextAppearance);
        }
        // Progress shows the track behind the text and hides the icon and indicator, even when bit
        // 2 is also set, because this block runs after the loading block.
        if ((getStateFlags() & 4) != 0) {
            progressBar.setVisibility(VISIBLE);
            textView.setVisibility(TextUtils.isEmpty(defAttrs.text) ? GONE : VISIBLE);
            iconView.setVisibility(GONE);
            loadingIndicator.setVisibility(GONE);
            textView.setTextAppearance(defAttrs.progressTextAppearance);
        } else {
            // Outside progress, the text is reset from the attributes as plain text, which drops
            // any gradient span added by setProgressing or setText.
            textView.setText(getAttrHelper().text);
        }

        // Without gradientColor, the end color follows the text color for the current drawable
        // state, so it matches the appearance chosen above.
        gradientSpan.endColor = gradientColor != null
                ? gradientColor
                : textView.getTextColors().getColorForState(textView.getDrawableState(), 0);

        // Syncs the activating field and colors with bit 1 through setActivated.
        setActivated((stateFlags & 1) != 0);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every touch keeps children from receiving events, so the button handles
        // each press as one control.
        return true;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (progressBar.getVisibility() != GONE) {
            // The track is placed at the button's origin with the full size that onMeasure forced
            // on it.
            progressBar.layout(0, 0, progressBar.getMeasuredWidth(), progressBar.getMeasuredHeight());
        }

        // Child positions are final only after layout, so the offset, which depends on the text
        // view's left, is recomputed here.
        updateGradientOffset(progressBar.getProgress());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The track is measured to exactly the button's measured size so it fills the background.
        progressBar.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The background is assigned on each attach and invalidated so the current color and alpha
        // are drawn.
        setBackground(backgroundDrawable);
        backgroundDrawable.invalidateSelf();
    }

    @Override
    public final boolean isActivated() {
        // Reports the activating field rather than the View's own activated state; this class's
        // setActivated does not call the superclass.
        return this.activating;
    }

    @Override
    public void setIcon(Drawable icon) {
        super.setIcon(icon);
        // Visibility follows the new icon, so null hides the icon view.
        iconView.setVisibility(icon == null ? GONE : VISIBLE);
        iconView.setImageDrawable(icon);
    }

    @Override
    public void setText(String text) {
        CharSequence content = text;
        super.setText(text);
        // While bit 4 is set, the new text is wrapped in the shared gradient span so the progress
        // coloring survives text changes.
        final boolean runWithGradient = (getStateFlags() & 4) != 0;
        if (runWithGradient) {
            final SpannableStringBuilder spanned = new SpannableStringBuilder(text);
            spanned.setSpan(gradientSpan, 0, spanned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content = spanned;
        }

        textView.setText(content);
        // Visibility is checked on the text actually set, so an empty string hides the label.
        textView.setVisibility(TextUtils.isEmpty(textView.getText()) ? GONE : VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // A disabled button draws its background at 89 of 255, about 35% opacity; only the
        // background fades, not the content colors.
        final int alpha = enabled ? 255 : 89;
        backgroundDrawable.setAlpha(alpha);
    }

    @Deprecated
    @Override
    public void setActivated(boolean activate) {
        // refreshState calls this to apply bit 1. The configured flag comes from comparing the
        // content color with normalContentColor, so a content color equal to normalContentColor
        // behaves as unconfigured.
        this.activating = activate;
        updateColors(contentColor != normalContentColor);
    }

    public void setProgressing(boolean progressing) {
        // Entering progress turns off loading and activation first, then wraps the current text in
        // the gradient span.
        if (progressing) {
            setLoading(false);
            setActivating(false);
            final String oldText = textView.getText().toString();
            final SpannableStringBuilder spanned = new SpannableStringBuilder(oldText);
            spanned.setSpan(gradientSpan, 0, spanned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spanned);
        }
        // The left side is true when bit 4 is clear, so the flags change only when the request
        // differs from the current state (true with the bit clear, or false with it set). Repeated
        // true calls only redo the span wrapping above.
        if (((getStateFlags() & 4) == 0) == progressing) {
            int flag = getStateFlags() & ~4;
            if (progressing) {
                flag = flag | 4;
            }
            setStateFlags(flag);
            // When leaving progress, refreshState also resets the text to plain attribute text.
            refreshState();
        }
    }

    public void setProgress(int progress) {
        this.progressBar.setProgress(progress);
        // The gradient position uses progress divided by max, so the track's min does not enter
        // the mapping.
        updateGradientOffset(progress);
    }

    public void setMax(int maxProgress) {
        // Only the track changes; the text offset follows on the next setProgress or layout.
        this.progressBar.setMax(maxProgress);
    }

    public void setMin(int minProgress) {
        this.progressBar.setMin(minProgress);
    }

    /**
     * 根据激活状态更新颜色
     */
    public final void updateColors(boolean configured) {
        // Alpha is reset to fully opaque in both branches, so a call on a disabled button restores
        // full background opacity until setEnabled runs again.
        if (this.activating) {
            backgroundDrawable.setAlpha(255);
            backgroundDrawable.setColor(activatedBgColor); // 背景颜色
            textView.setTextColor(activatedContentColor); // 内容颜色
            iconView.setColorFilter(activatedContentColor);
            loadingIndicator.setIndicatorColor(activatedContentColor);
        } else {
            backgroundDrawable.setAlpha(255);
            // Both non-activated branches use bgColor. Without a configured color, text and icon
            // use normalContentColor while the indicator uses the brand fill color.
            if (configured) {
                backgroundDrawable.setColor(bgColor); // 背景颜色
                textView.setTextColor(contentColor); // 内容颜色
                iconView.setColorFilter(contentColor);
                loadingIndicator.setIndicatorColor(contentColor);
            } else {
                backgroundDrawable.setColor(bgColor); // 背景颜色
                textView.setTextColor(normalContentColor); // 内容颜色
                iconView.setColorFilter(normalContentColor);
                loadingIndicator.setIndicatorColor(getResources().getColor(R.color.fa_brand_color_main_fill));
            }
        }
    }

    public void setBgColor(int color) {
        this.bgColor = color;
        // While activating, only the field changes; the color is painted when updateColors next
        // runs with activating off.
        if (!this.activating) {
            backgroundDrawable.setColor(bgColor); // 背景颜色
        }
    }

    public void setActivatedBgColor(int activatedColor) {
        this.activatedBgColor = activatedColor;
        // This checks state bit 1 rather than the activating field, unlike setBgColor.
        if ((stateFlags & 1) != 0) {
            backgroundDrawable.setColor(activatedColor);
        }
    }

    public void setContentColor(int color) {
        this.contentColor = color;
        // updateColors chooses the configured branch whenever the color differs from
        // normalContentColor. The block after it then applies contentColor to text, icon and
        // indicator, so the indicator does not keep the brand color when the two are equal.
        updateColors(contentColor != normalContentColor);
        if (!this.activating) {
            textView.setTextColor(contentColor);
            iconView.setColorFilter(contentColor);
            loadingIndicator.setIndicatorColor(contentColor);
        }
    }

    public void setActivatedContentColor(int activatedContentColor) {
        this.activatedContentColor = activatedContentColor;
        // When not activating, the color is only stored and takes effect on the next updateColors
        // call.
        if (this.activating) {
            textView.setTextColor(activatedContentColor);
            iconView.setColorFilter(activatedContentColor);
            loadingIndicator.setIndicatorColor(activatedContentColor);
        }
    }

    /**
     * 支持渐变颜色进度样式
     */
    public final class GradientSpan extends CharacterStyle implements UpdateAppearance {
        // 依赖的视图
        public final TextView textView;

        /**
         * Color of the text before progressOffset.
         */
        public final int startColor;

        /**
         * Color of the text after the split; refreshState rewrites it.
         */
        public int endColor;

        /**
         * Pixel position of the split from the text's drawing origin; updateGradientOffset keeps
         * it at 0 or more.
         */
        public float progressOffset;

        public GradientSpan(FlymeTextView textView, int startColor, int endColor) {
            this.textView = textView;
            this.startColor = startColor;
            this.endColor = endColor;
        }

        @Override
        public final void updateDrawState(TextPaint tp) {
            // Four colors with two stops at the same position give a hard edge instead of a blend.
            // Example: a 160 px text view with 20 px right padding gives maxWidth 140, so an
            // offset of 70 puts the edge at 0.5.
            final int[] colors = new int[]{startColor, startColor, endColor, endColor};
            final float maxWidth = textView.getMeasuredWidth() - textView.getPaddingRight();
            tp.setShader(new LinearGradient(0, 0, maxWidth, 0, colors, new float[]
                    {0f, progressOffset / maxWidth, progressOffset / maxWidth, 1f}, Shader.TileMode.REPEAT));
        }
    }
}
