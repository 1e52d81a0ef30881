/*
 * Robolectric tests of the free build's billing: the about screen's in-app tab, with its rows,
 * owned switch, restore button and the dialogs a buy shows, and the main screen's licence and ad
 * container. Each test starts from TestSupport.reset(), because the tests read and set static
 * state in AppConfig, and calls TestSupport.settle() after each step before asserting. Owned
 * purchases come from PlayStoreService.addOwnedPurchase, and dialog() reads the latest dialog as
 * "title: message", the shape BillingManager.onPurchasesUpdated gives from the in_app title and
 * the store's message.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vending.PlayStoreService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.settings.AppConfig;
import app.settings.ProductCatalog;
import app.ui.PurchaseViewHolder;
import ru.ixmelin.obraztsov_develop.codesamples.AboutActivity;
import ru.ixmelin.obraztsov_develop.codesamples.MainActivity;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * The full version's product id, added as an owned purchase in the restore and ownership
     * tests.
     */
    private static final String FULL_VERSION = "ru.devstudio.code_samples_sql_free.full_version";
    /**
     * The store's refusal text, expected as the dialog message after a buy.
     */
    private static final String UNPAID = "Payment is not taken: this store takes no payments.";

    private AboutActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** Opens the in-app tab as the paywall's "yes" does. */
    private void openInAppTab() {
        // The first test asserts that this extra selects the tab tagged with the in_app string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class).putExtra("CURRENT_TAB", 2);
        activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.in_app_recycler_view);
    }

    private List<String> rows() {
        return TestSupport.rows(list);
    }

    /**
     * The switch of the first row, which the first test shows is the only row in the free build,
     * the full version.
     */
    private Checkable ownedSwitch() {
        return (Checkable) list.getChildAt(0).findViewById(R.id.in_app_switch);
    }

    private void tapSwitch() {
        rows();
        // performClick toggles the switch, so OwnedSwitchListener passes the change on to the row
        // holder's onClick.
        list.getChildAt(0).findViewById(R.id.in_app_switch).performClick();
        TestSupport.settle();
    }

    /** Title and message of the shown dialog. */
    private static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // null means that no dialog was shown or that it was closed.
        if (d == null || !d.isShowing()) {
            return null;
        }
        return ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText() + ": "
                + ((TextView) d.findViewById(android.R.id.message)).getText();
    }

    @Test
    public void listsOnlyTheFullVersionWithTheStoresPriceAndOwnedSwitch() {
        openInAppTab();
        TestSupport.settle();
        // Opened again once the store has described its products: only then would the
        // subscriptions be listed, were this not the free build.
        openInAppTab();
        TestSupport.settle();
        assertEquals(activity.getString(R.string.in_app), activity.tabHost.getCurrentTabTag());
        // "$2.99" is the store's price form; the local fallback tested below reads "2.99$".
        assertEquals(List.of(activity.getString(R.string.full_version_title) + "  "
                + activity.getString(R.string.full_version_desc) + "  $2.99"), rows());
        assertFalse(ownedSwitch().isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_restore).getVisibility());
    }

    @Test
    public void buyReachesTheStoreAndShowsItsUnpaidAnswer() {
        openInAppTab();
        TestSupport.settle();
        tapSwitch();
        // The buy is refused, so the store's message is shown and both the switch and the licence
        // stay unowned.
        assertEquals(activity.getString(R.string.in_app) + ": " + UNPAID, dialog());
        assertFalse(ownedSwitch().isChecked());
        assertFalse(AppConfig.licenseManager.isAnyOwned());
    }

    @Test
    public void withoutConnectionTellsOfTheInternetAndReconnects() {
        openInAppTab();
        TestSupport.settle();
        // Marks the client disconnected so that the next tap takes the no-connection path.
        AppConfig.licenseManager.billingClient.connected = false;
        tapSwitch();
        assertEquals(activity.getString(R.string.in_app) + ": " + activity.getString(R.string.internet_problem), dialog());
        // The same tap also reconnected the client, so the second tap reaches the store.
        assertTrue(AppConfig.licenseManager.billingClient.connected);
        tapSwitch();
        assertEquals(activity.getString(R.string.in_app) + ": " + UNPAID, dialog());
    }

    @Test
    public void withoutTheStoresDetailsShowsTheLocalPriceAndNoPurchase() {
        openInAppTab();
        TestSupport.settle();
        rows();
        ((PurchaseViewHolder) list.getChildViewHolder(list.getChildAt(0))).product.skuDetails = null;
        list.getAdapter().notifyDataSetChanged();
        // Rebound without details, the row shows the local price form, and a buy then reports that
        // the purchase is not available.
        assertTrue(rows().get(0).endsWith("  2.99$"));
        tapSwitch();
        assertEquals(activity.getString(R.string.in_app) + ": " + activity.getString(R.string.Purchase_not_available), dialog());
    }

    @Test
    public void restoreRebuildsTheCatalogAndReadsOwnedPurchases() {
        openInAppTab();
        TestSupport.settle();
        ProductCatalog before = AppConfig.licenseManager;
        // The purchase is owned before restore is pressed, so the rebuilt catalog can find it.
        PlayStoreService.addOwnedPurchase(FULL_VERSION);
        View restore = activity.findViewById(R.id.button_restore);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, so the test expects the restore button to act on the press
        // itself.
        restore.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        TestSupport.settle();
        // Restore replaces the catalog object rather than updating it in place.
        assertNotSame(before, AppConfig.licenseManager);
        assertTrue(AppConfig.licenseManager.fullVersionProduct.hasAccess());
    }

    @Test
    public void purchaseGivenToTheStoreMakesTheFullVersionOwned() {
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        PlayStoreService.addOwnedPurchase(FULL_VERSION);
        // The test sets licenseStale before initLicense and then expects the licence to see the
        // new purchase.
        AppConfig.licenseStale = true;
        AppConfig.initLicense();
        TestSupport.settle();
        assertTrue(AppConfig.licenseManager.isAnyOwned());
        // An owned full version also turns the paywall off.
        assertFalse(AppConfig.licenseManager.shouldShowPaywall());
        // A main screen opened after the licence change shows no text in the ad container.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        assertEquals("", TestSupport.text(main.findViewById(R.id.ad_fragment_container)));
    }

    @Test
    public void withoutAPurchaseTheFullVersionStaysUnowned() {
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        // The same steps with no owned purchase: the licence stays unowned, the paywall stays on
        // and the ad container has text.
        AppConfig.licenseStale = true;
        AppConfig.initLicense();
        TestSupport.settle();
        assertFalse(AppConfig.licenseManager.isAnyOwned());
        assertTrue(AppConfig.licenseManager.shouldShowPaywall());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        assertFalse(TestSupport.text(main.findViewById(R.id.ad_fragment_container)).isEmpty());
    }
}
