/*
 * Checks two PackageFlags helpers under Robolectric: reading the message_data extra of an intent,
 * and URL-decoding form text.
 */
package app.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PackageFlagsTest {
    @Test
    public void messageDataIsReadOnlyWhenItIsAHashMap() {
        HashMap<String, String> data = new HashMap<>();
        data.put("title", "hello");
        Intent intent = new Intent().putExtra("message_data", data);
        assertEquals(data, PackageFlags.getMessageData(intent));
        // A String stored under the same key gives null, so only a map extra is returned.
        assertNull(PackageFlags.getMessageData(new Intent().putExtra("message_data", "text")));
        // Worked case: '+' turns into a space and %26 turns into '&'.
        assertEquals("a b&c", PackageFlags.urlDecode("a+b%26c"));
    }
}
