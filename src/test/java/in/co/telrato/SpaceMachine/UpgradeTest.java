/*
 * Checks how the upgrade screen handles purchases against the billing stub in android.a.a: with no
 * product marked paid, a purchase leaves settings row 1 unchanged, and with one marked paid, the
 * purchase stores the new limit and is then consumed. MainActivity is launched first in @Before,
 * so row 1 exists before the upgrade screen reads it.
 */
package in.co.telrato.SpaceMachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    InAppBillingActivity upgrade;

    @Before
    public void openUpgrade() {
        Robolectric.buildActivity(MainActivity.class).setup();
        upgrade = Robolectric.buildActivity(InAppBillingActivity.class).setup().get();
    }

    @Test
    public void unpaidPurchaseSavesNothing() {
        upgrade.findViewById(R.id.buyButton8gb).performClick();
        assertEquals("4", upgrade.settings.getColumnValue(1, "size_limit"));
        assertEquals("4cdde", upgrade.settings.getColumnValue(1, "my4cent"));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // The stub's setup listener always reports success, so this log line under the tag Space
        // Machine must appear.
        assertTrue(ShadowLog.getLogsForTag("Space Machine").stream().anyMatch(log -> log.msg.equals("set up OK")));
    }

    @Test
    public void paidPurchaseSavesItsLimitAndIsConsumed() {
        // The stub keeps paid products in a static set; marking the 16 GB product makes its
        // purchase flow succeed, and consuming it removes the product from the set again.
        android.a.a.d.markPaidForTest("in.co.telrato.spacemachine16gig");
        upgrade.findViewById(R.id.buyButton16gb).performClick();
        assertEquals("16", upgrade.settings.getColumnValue(1, "size_limit"));
        assertEquals("yes", upgrade.settings.getColumnValue(1, "my4cent"));
        assertEquals("16GB space: Thanks for the purchase.", ShadowToast.getTextOfLatestToast());

        // After the consume, the product is no longer paid in the stub, so a second click fails
        // quietly: no toast appears and the screen stays open.
        ShadowToast.reset();
        upgrade.findViewById(R.id.buyButton16gb).performClick();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertFalse(upgrade.isFinishing());
    }
}
