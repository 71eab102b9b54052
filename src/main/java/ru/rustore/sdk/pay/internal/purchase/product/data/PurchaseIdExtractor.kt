/*
 * Parses a network response's JSON text and returns the purchaseId string from its nested body
 * object as a PurchaseIdResult.
 */
package ru.rustore.sdk.pay.internal.purchase.product.data

import org.json.JSONObject
import ru.rustore.sdk.pay.internal.network.NetworkResponse

internal class PurchaseIdExtractor(private val holder: PurchaseDataSource) : (NetworkResponse) -> PurchaseIdResult {
    override fun invoke(networkResponse: NetworkResponse): PurchaseIdResult {
        val jsonString = networkResponse.json
        // Throws JSONException if the body object or purchaseId is absent.
        val body = JSONObject(jsonString).getJSONObject("body")
        return PurchaseIdResult(body.getString("purchaseId"))
    }
}
