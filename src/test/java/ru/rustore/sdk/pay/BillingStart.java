/*
 * Runs both purchase-id extractors over the same NetworkResponse and then the status mapper's
 * shared INSTANCE, catching failures so every input still gets a printed line. Nothing is
 * asserted, so the run passes whatever is printed; BillingTest holds the checks.
 */
package ru.rustore.sdk.pay;

import org.junit.Test;

import ru.rustore.sdk.pay.internal.network.NetworkResponse;
import ru.rustore.sdk.pay.internal.purchase.product.data.PurchaseDataSource;
import ru.rustore.sdk.pay.internal.purchase.product.data.PurchaseIdExtractor;
import ru.rustore.sdk.pay.internal.purchase.product.data.PurchaseIdExtractorCopy;
import ru.rustore.sdk.pay.internal.purchase.status.data.PurchaseStatusMapper;

/**
 * Start of the billing pieces: feeds responses and status strings and prints the results.
 * Run: mvn -q test -Dtest=BillingStart
 */
public class BillingStart {
    @Test
    public void run() {
        PurchaseIdExtractor extractor = new PurchaseIdExtractor(new PurchaseDataSource());
        PurchaseIdExtractorCopy copy = new PurchaseIdExtractorCopy(new PurchaseDataSource());
        // The inputs are a body that has an id, a body without one and text that is not JSON;
        // BillingTest expects the last two to throw JSONException.
        for (String json : new String[]{"{\"body\":{\"purchaseId\":\"8c3c1b7e\"}}", "{\"body\":{}}", "{oops"}) {
            NetworkResponse response = new NetworkResponse(json);
            try {
                // Both calls are built into one string, so if the first extractor throws, the copy
                // is never called and the catch prints only the exception.
                System.out.println(json + " -> " + extractor.invoke(response) + ", copy: " + copy.invoke(response));
            } catch (Exception e) {
                System.out.println(json + " -> " + e);
            }
        }
        for (String status : new String[]{"INVOICE_CREATED", "PAID", "REFUNDED", "paid", ""}) {
            // Only IllegalStateException is caught. BillingTest expects that type for lowercase,
            // empty and unknown names, so any other exception fails the run.
            try {
                System.out.println("'" + status + "' -> " + PurchaseStatusMapper.INSTANCE.fromDto(status));
            } catch (IllegalStateException e) {
                System.out.println("'" + status + "' -> " + e);
            }
        }
    }
}
