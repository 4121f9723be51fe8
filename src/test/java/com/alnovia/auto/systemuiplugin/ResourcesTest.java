package com.alnovia.auto.systemuiplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The build links the app's and the libraries' resources, and Robolectric loads them. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appAndLibraryResourcesLoad() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        assertEquals("SystemUI Plugin", context.getString(R.string.app_name));
        assertNotNull(new RecyclerView(context));
        assertNotNull(context.getDrawable(androidx.appcompat.R.drawable.abc_ic_ab_back_material));
    }
}
