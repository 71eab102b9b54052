/*
 * Maps server purchase status strings to PurchaseStatus values, matching exact, case-sensitive
 * names one to one.
 */
package ru.rustore.sdk.pay.internal.purchase.status.data

import ru.rustore.sdk.pay.model.PurchaseStatus

internal object PurchaseStatusMapper {
    /**
     * Any unlisted or differently cased string makes error() throw IllegalStateException; for
     * example "paid" fails while "PAID" gives PurchaseStatus.PAID.
     */
    fun fromDto(dto: String) =
        when (dto) {
            "INVOICE_CREATED" -> PurchaseStatus.INVOICE_CREATED
            "CONFIRMED" -> PurchaseStatus.CONFIRMED
            "PROCESSING" -> PurchaseStatus.PROCESSING
            "EXECUTING" -> PurchaseStatus.EXECUTING
            "PAID" -> PurchaseStatus.PAID
            "REFUNDING" -> PurchaseStatus.REFUNDING
            "REFUNDED" -> PurchaseStatus.REFUNDED
            "CANCELLED" -> PurchaseStatus.CANCELLED
            "REJECTED" -> PurchaseStatus.REJECTED
            "REVERSED" -> PurchaseStatus.REVERSED
            "EXPIRED" -> PurchaseStatus.EXPIRED

            else -> error("invalid purchase state")
        }
}
