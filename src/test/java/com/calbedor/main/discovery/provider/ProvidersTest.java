/*
 * Calls two content providers through the application's ContentResolver. The new-function provider
 * answers each call through getType, and each answer is checked with NewFunctions against the
 * new_func string in SpHelper. The discovery provider is checked to resolve to a DiscoveryProvider
 * instance that answers null.
 */
package com.calbedor.main.discovery.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.net.Uri;

import com.calbedor.main.discovery.AppTestBase;
import com.calbedor.main.discovery.DiscoveryProvider;
import com.calbedor.main.discovery.util.NewFunctions;
import com.calbedor.mainlib.business.db.SpHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ProvidersTest extends AppTestBase {

    private static final String NEW_FUNCTIONS = "content://com.calbedor.main.discovery.data.newfunctions/";

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void newFunctionsAnswersEachPathThroughGetType() {
        // Marks repair and car_shop as new, with each name after a #.
        SpHelper.commitString("new_func", "#repair#car_shop");
        assertTrue(NewFunctions.hasNewFunction("repair"));

        // The query path answers "false" even while repair is marked new, and clears nothing.
        assertEquals("false", resolver.getType(Uri.parse(NEW_FUNCTIONS + "hasnewfunction")));
        assertTrue(NewFunctions.hasNewFunction("repair"));

        // The init path answers an empty string and clears the marks; an unknown path also answers
        // empty.
        assertEquals("", resolver.getType(Uri.parse(NEW_FUNCTIONS + "initnewfunction")));
        assertFalse(NewFunctions.hasNewFunction("repair"));
        assertEquals("", resolver.getType(Uri.parse(NEW_FUNCTIONS + "other")));
    }

    @Test
    public void discoveryProviderAnswersThroughTheFrameworkProvider() throws Exception {
        Uri uri = Uri.parse("content://com.calbedor.main.discovery.data.provider/anything");
        // try-with-resources closes the client after the provider type has been checked.
        try (ContentProviderClient client = resolver.acquireContentProviderClient(uri)) {
            assertTrue(client.getLocalContentProvider() instanceof DiscoveryProvider);
        }
        assertNull(resolver.getType(uri));
        assertNull(resolver.query(uri, null, null, null, null));
    }
}
