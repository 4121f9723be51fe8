/*
 * Builds a system bar button from styled attributes or from setters. The constructor inflates the
 * icon view and reads the flags, the comma-separated categories, packages and component names, and
 * the intent URIs. setIntent then attaches the click listener and fills in components and packages
 * from the intent where none were given. Because component names and packages are read before the
 * intent, XML values take precedence over those derived from it. selectedState mirrors setSelected
 * for code that reads the field.
 */
package com.android.systemui.car.systembar;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.android.systemui.car.view.AlphaOptimizedImageView;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.databinding.CarSystemBarButtonBinding;

import app.systembar.ButtonClickListener;
import app.systembar.ButtonLongClickListener;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A system bar button: an icon that launches its intent on tap (ButtonClickListener) and its long
 * intent on long press (ButtonLongClickListener). The intents, the components, categories and
 * packages it stands for, its role and whether it shows a selection state come from the XML
 * attributes of R.styleable.CarSystemBarButton, or from the setters for buttons built in code
 * (the dock). ButtonSelectionStateController selects it when its app is in front.
 */
public class CarSystemBarButton extends LinearLayout {
    private static final String TAG = "CarSystemBarButton";

    public final Context context;
    public boolean hasSelectionState;
    public boolean selectedState;
    public boolean toggleSelected;
    public boolean interceptClick;
    public Runnable clickRunnable;
    public boolean launchDirectly;
    public Intent longIntent;

    private final AlphaOptimizedImageView mIcon;
    private Intent mIntent;
    private String mRoleName;
    private String[] mComponentNames = new String[0];
    private final List<String> mCategories = new ArrayList<>();
    private final List<String> mPackages = new ArrayList<>();
    private final List<ComponentName> mComponents = new ArrayList<>();

    public CarSystemBarButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        mIcon = CarSystemBarButtonBinding.inflate(LayoutInflater.from(context), this).carNavButtonIconImage;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CarSystemBarButton);
        // A parse error stops the rest of the reading. If the tap intent is malformed, the long
        // intent is skipped, and the TypedArray is recycled either way.
        try {
            Drawable icon = typedArray.getDrawable(R.styleable.CarSystemBarButton_icon);
            if (icon != null) {
                setAppIcon(icon);
            }
            mRoleName = typedArray.getString(R.styleable.CarSystemBarButton_roleName);
            hasSelectionState = typedArray.getBoolean(R.styleable.CarSystemBarButton_selectionState, false);
            toggleSelected = typedArray.getBoolean(R.styleable.CarSystemBarButton_toggleSelected, false);
            launchDirectly = typedArray.getBoolean(R.styleable.CarSystemBarButton_broadcast, false);
            String categories = typedArray.getString(R.styleable.CarSystemBarButton_categories);
            if (categories != null) {
                // Entries are split without trimming, so "a, b" gives "a" and " b".
                mCategories.addAll(Arrays.asList(categories.split(",")));
            }
            String packages = typedArray.getString(R.styleable.CarSystemBarButton_packages);
            if (packages != null) {
                mPackages.addAll(Arrays.asList(packages.split(",")));
            }
            String componentNames = typedArray.getString(R.styleable.CarSystemBarButton_componentNames);
            if (componentNames != null) {
                setComponentNames(componentNames.split(","));
            }
            String intent = typedArray.getString(R.styleable.CarSystemBarButton_intent);
            if (intent != null) {
                // Expects the intent-scheme URI form; malformed text throws URISyntaxException,
                // caught below.
                setIntent(Intent.parseUri(intent, Intent.URI_INTENT_SCHEME));
            }
            String longIntentUri = typedArray.getString(R.styleable.CarSystemBarButton_longIntent);
            if (longIntentUri != null) {
                longIntent = Intent.parseUri(longIntentUri, Intent.URI_INTENT_SCHEME);
                setOnLongClickListener(new ButtonLongClickListener(this, longIntent));
            }
        } catch (URISyntaxException e) {
            Log.e(TAG, "Failed to parse an intent of the button", e);
        } finally {
            typedArray.recycle();
        }
    }

    private void setComponentNames(String[] componentNames) {
        mComponentNames = componentNames;
        // Names without a '/' do not parse and are dropped from mComponents but kept in
        // mComponentNames, so the two can differ in length.
        mComponents.clear();
        for (String name : componentNames) {
            ComponentName componentName = ComponentName.unflattenFromString(name);
            if (componentName != null) {
                mComponents.add(componentName);
            }
        }
    }

    /**
     * Makes the button launch the intent. An intent with a component also becomes the component
     * and package the button is selected for, when none were given in XML.
     */
    public void setIntent(Intent intent) {
        mIntent = intent;
        String packageName = null;
        String shortcutKey = null;
        // A null intent clears the click listener.
        if (intent != null) {
            ComponentName component = intent.getComponent();
            if (component != null) {
                shortcutKey = component.flattenToString();
                packageName = component.getPackageName();
                // For example, if XML gave componentNames, the intent's component is not added to
                // them.
                if (mComponentNames.length == 0) {
                    setComponentNames(new String[]{shortcutKey});
                }
            } else {
                packageName = intent.getPackage();
            }
            // Packages from XML or an earlier setIntent win; a later intent with another package
            // adds nothing.
            if (mPackages.isEmpty() && !TextUtils.isEmpty(packageName)) {
                mPackages.add(packageName);
            }
        }
        // Without a component, shortcutKey stays null and the package comes from
        // intent.getPackage.
        setOnClickListener(intent == null ? null : new ButtonClickListener(this, packageName, shortcutKey, intent));
    }

    public Intent getIntent() {
        return mIntent;
    }

    public void setAppIcon(Drawable drawable) {
        mIcon.setImageDrawable(drawable);
    }

    public void setAppIconResId(int resId) {
        mIcon.setImageResource(resId);
    }

    public void setAppIconTint(int color) {
        mIcon.setColorFilter(color);
    }

    public void setSelectionState(boolean hasSelectionState) {
        this.hasSelectionState = hasSelectionState;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Keeps its own copy of the selection in a public field.
        selectedState = selected;
    }

    public String getRoleName() {
        return mRoleName;
    }

    public int getDisplayId() {
        Display display = getDisplay();
        // Before the view is attached, getDisplay is null, so the context's display id is used.
        return display != null ? display.getDisplayId() : context.getDisplayId();
    }

    /** The flattened component names the button stands for. */
    public String[] getComponentName() {
        // Returns the internal array itself, which stays empty until names are set.
        return mComponentNames;
    }

    public List<ComponentName> getComponents() {
        // Read-only view, unlike getCategories and getPackages, which return the mutable lists.
        return Collections.unmodifiableList(mComponents);
    }

    public List<String> getCategories() {
        return mCategories;
    }

    public List<String> getPackages() {
        return mPackages;
    }

    /** The button's top-left corner on screen, as {x, y}. */
    public int[] getLocationOnScreen() {
        // Fills a two-element array through the platform overload.
        int[] location = new int[2];
        getLocationOnScreen(location);
        return location;
    }
}
