/*
 * Checks that DeliveryMethod.getDeliveryMethod maps the server's text to its constant, that the
 * constant's textId resolves to the expected label, and that an unknown text gives null. @Config
 * runs the test under a plain Application.
 */
package group.flowbird.mpp.fragments.account.billing

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// ApplicationParkeon is not in the build yet (build/exclude.txt)
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class DeliveryMethodTest {

    @Test
    fun serverTextMapsToMethodAndItsLabel() {
        val context: Context = RuntimeEnvironment.getApplication()
        val method = DeliveryMethod.getDeliveryMethod("EMAIL")
        assertEquals(DeliveryMethod.DELIVERY_METHOD_EMAIL, method)
        // The label is read through the Context, so the string behind textId is checked and not
        // only the id.
        assertEquals("Account payment section invoice settings email", context.getString(method!!.textId))
        assertNull(DeliveryMethod.getDeliveryMethod("fax"))
    }
}
