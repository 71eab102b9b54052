/*
 * Reads the purchaseId string from the body object of a network response's JSON and wraps it in a
 * PurchaseIdResult.
 */
package ru.rustore.sdk.pay.internal.purchase.product.data

import org.json.JSONObject
import ru.rustore.sdk.pay.internal.network.NetworkResponse

internal class PurchaseIdExtractorCopy(private val holder: PurchaseDataSource) : (NetworkResponse) -> PurchaseIdResult {
    override fun invoke(networkResponse: NetworkResponse): PurchaseIdResult {
        val jsonString = networkResponse.json
        // Unparsable JSON or a missing body or purchaseId throws JSONException.
        val body = JSONObject(jsonString).getJSONObject("body")
        return PurchaseIdResult(body.getString("purchaseId"))
    }
}
