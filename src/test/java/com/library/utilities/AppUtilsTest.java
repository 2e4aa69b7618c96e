/*
 * Checks under Robolectric how AppUtils tells device makers apart from the build's manufacturer
 * and model, and which process name it reports.
 */
package com.library.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void devicesAreToldApart() {
        ShadowBuild.setManufacturer("Amazon");
        assertTrue(AppUtils.isKindle());
        // With the maker no longer Amazon, a Kindle must now be recognised from the model alone.
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel("KFTRWI");
        assertTrue(AppUtils.isKindle());
        ShadowBuild.setManufacturer("Huawei");
        ShadowBuild.setModel("P30");
        assertTrue(AppUtils.isHuawei());
        assertFalse(AppUtils.isKindle());
        // Set both fields, since values from earlier steps stay in place; a Google Pixel must
        // match neither check.
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel("Pixel");
        assertFalse(AppUtils.isKindle());
        assertFalse(AppUtils.isHuawei());
    }

    @Test
    public void processNameIsThisProcesses() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getPackageName(), AppUtils.getProcessName(context));
        // A null context must give null rather than throw.
        assertNull(AppUtils.getProcessName(null));
    }
}
