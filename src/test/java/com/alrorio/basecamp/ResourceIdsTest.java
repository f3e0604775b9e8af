/*
 * Compares every id constant in R's nested classes with the id the packaged resources resolve for
 * the same type and name. Names the resource table does not know are skipped, and more than 100
 * must match so the test cannot pass with nothing checked.
 */
package com.alrorio.basecamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    /** Every resource the app ships under a name R.java gives has R.java's id. */
    @Test
    public void packagedResourcesKeepTheIdsOfRJava() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int shipped = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // The fields are static, so they are read with a null instance.
                int id = field.getInt(null);
                String name = field.getName();
                String typeName = type.getSimpleName();
                int packaged = resources.getIdentifier(name, typeName, "com.alrorio.basecamp");
                // R field names turn the dots in style names into underscores, so a style not
                // found by its field name is retried with the dots restored; Theme_App is looked
                // up as Theme.App.
                if (packaged == 0 && typeName.equals("style")) {
                    packaged = resources.getIdentifier(name.replace('_', '.'), typeName, "com.alrorio.basecamp");
                }
                if (packaged != 0) {
                    assertEquals(typeName + "/" + name, id, packaged);
                    shipped++;
                }
            }
        }
        assertTrue(shipped > 100);
    }
}
