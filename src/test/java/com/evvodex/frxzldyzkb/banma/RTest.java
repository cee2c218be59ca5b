/*
 * Loads the app's packaged resources under Robolectric and pushes every constant of each nested R
 * class through a lookup suited to its type. Each test passes forEach a Check lambda, and forEach
 * reads each public field of the class and calls the lambda once per field. A lookup that throws
 * fails the test, and a failed assertion is labelled with the field name. The last test checks
 * that each id maps back to its own entry name and type name.
 */
package com.evvodex.frxzldyzkb.banma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Resolves every constant of R against the resources that aapt packaged. */
@RunWith(RobolectricTestRunner.class)
public class RTest {

    /**
     * Declares Exception so that lambdas can do stream work, as the raw-file check does, without
     * catching checked errors.
     */
    interface Check {
        void resolve(int id, String name) throws Exception;
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    private static void forEach(Class<?> type, Check check) throws Exception {
        for (Field field : type.getFields()) {
            // The null receiver works only because R constants are static fields.
            check.resolve(field.getInt(null), field.getName());
        }
    }

    @Test
    public void stringsAreNotEmpty() throws Exception {
        forEach(R.string.class, (id, name) -> assertFalse(name, context.getString(id).isEmpty()));
    }

    @Test
    public void colorsResolve() throws Exception {
        forEach(R.color.class, (id, name) -> context.getColor(id));
    }

    @Test
    public void dimensResolve() throws Exception {
        forEach(R.dimen.class, (id, name) -> resources.getDimension(id));
    }

    @Test
    public void drawablesLoad() throws Exception {
        forEach(R.drawable.class, (id, name) -> assertNotNull(name, context.getDrawable(id)));
    }

    @Test
    public void layoutsInflateIntoAParent() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent lets the root's layout parameters resolve, while passing false keeps the view
        // unattached.
        forEach(R.layout.class, (id, name) -> assertNotNull(name, inflater.inflate(id, new FrameLayout(context), false)));
    }

    @Test
    public void rawFilesReadTheirLine() throws Exception {
        forEach(R.raw.class, (id, name) -> {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(resources.openRawResource(id)))) {
                // Only the first line is read, and an empty file also fails, because readLine then
                // returns null.
                assertFalse(name, reader.readLine().isEmpty());
            }
        });
    }

    @Test
    public void stylesApplyToATheme() throws Exception {
        forEach(R.style.class, (id, name) -> resources.newTheme().applyStyle(id, true));
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            forEach(type, (id, name) -> {
                assertEquals(name, resources.getResourceEntryName(id));
                // getClasses yields classes such as R.string, whose simple name "string" must
                // equal the resource type name.
                assertEquals(name, type.getSimpleName(), resources.getResourceTypeName(id));
            });
        }
    }
}
