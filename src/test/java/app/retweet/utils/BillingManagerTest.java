package app.retweet.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.retweet.billing.SkuDetailsResponseHandler;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillingManagerTest {
    private static final String AD_FREE_JSON =
            "{\"productId\":\"ad_free\",\"type\":\"inapp\",\"price\":\"1.99\",\"packageName\":\"app.retweetit\"}";

    private final List<Integer> events = new ArrayList<>();

    private BillingManager connectedManager() throws Exception {
        BillingManager manager = new BillingManager(RuntimeEnvironment.getApplication(), events::add);
        manager.billingClient.giveSkuDetails(AD_FREE_JSON);
        manager.billingClient.giveSkuDetails("{\"productId\":\"other\",\"type\":\"inapp\"}");
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    @Test
    public void connectsStoresTheAdFreeDetailsAndReportsALostConnection() throws Exception {
        BillingManager manager = connectedManager();

        assertEquals(1, manager.skuDetailsList.size());
        SkuDetails details = manager.skuDetailsList.get(0);
        assertEquals(BillingManager.SKU.SKU_AD_FREE.getValue(), details.a());
        assertEquals("inapp", details.b());
        assertEquals(Collections.emptyList(), events);

        manager.billingClient.loseConnection();
        assertEquals(Collections.singletonList(-1), events);
    }

    @Test
    public void aFailedAnswerWithoutDetailsKeepsTheStoredOnes() throws Exception {
        BillingManager manager = connectedManager();
        List<SkuDetails> stored = manager.skuDetailsList;

        new SkuDetailsResponseHandler(manager).onSkuDetailsResponse(e.a.a.a.o.j, null);

        assertSame(stored, manager.skuDetailsList);
    }
}
