/*
 * Holds both purchase-id extractors to one contract by passing each into a shared helper as a
 * Function. It also checks that the status mapper accepts exactly the PurchaseStatus constant
 * names and nothing else.
 */
package ru.rustore.sdk.pay.internal.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.json.JSONException;
import org.junit.Test;

import java.util.function.Function;

import ru.rustore.sdk.pay.internal.network.NetworkResponse;
import ru.rustore.sdk.pay.internal.purchase.product.data.PurchaseDataSource;
import ru.rustore.sdk.pay.internal.purchase.product.data.PurchaseIdExtractor;
import ru.rustore.sdk.pay.internal.purchase.product.data.PurchaseIdExtractorCopy;
import ru.rustore.sdk.pay.internal.purchase.product.data.PurchaseIdResult;
import ru.rustore.sdk.pay.internal.purchase.status.data.PurchaseStatusMapper;
import ru.rustore.sdk.pay.model.PurchaseStatus;

public class BillingTest {
    /**
     * Takes the extractor as a function so both classes face the same assertions. A purchaseId
     * inside body is returned. Non-JSON text, an id outside body and a body with no id must each
     * throw JSONException.
     */
    private static void checkExtractor(Function<NetworkResponse, PurchaseIdResult> extractor) {
        assertEquals("p-42", extractor.apply(new NetworkResponse("{\"body\":{\"purchaseId\":\"p-42\"}}")).getPurchaseId());
        for (String bad : new String[]{"not json", "{\"purchaseId\":\"p-42\"}", "{\"body\":{}}"}) {
            assertThrows(JSONException.class, () -> extractor.apply(new NetworkResponse(bad)));
        }
    }

    @Test
    public void bothExtractorsReadBodyPurchaseIdOrThrow() {
        // Each extractor gets its own new PurchaseDataSource, and the two are checked one after
        // the other.
        checkExtractor(new PurchaseIdExtractor(new PurchaseDataSource())::invoke);
        checkExtractor(new PurchaseIdExtractorCopy(new PurchaseDataSource())::invoke);
    }

    @Test
    public void statusStringsMapExactly() {
        // Every enum constant must map back from its own name, so adding a PurchaseStatus constant
        // that the mapper does not handle fails this loop.
        for (PurchaseStatus status : PurchaseStatus.values()) {
            assertEquals(status, PurchaseStatusMapper.INSTANCE.fromDto(status.name()));
        }
        // Matching is case sensitive and has no fallback: "paid", an empty string and an unknown
        // name all throw IllegalStateException.
        for (String bad : new String[]{"paid", "", "UNKNOWN"}) {
            assertThrows(IllegalStateException.class, () -> PurchaseStatusMapper.INSTANCE.fromDto(bad));
        }
    }
}
