/*
 * Lists the states a purchase can be reported in by the payment API.
 */
package ru.rustore.sdk.pay.model

enum class PurchaseStatus {
    INVOICE_CREATED,
    CONFIRMED,
    PROCESSING,
    EXECUTING,
    PAID,
    REFUNDING,
    REFUNDED,
    CANCELLED,
    REJECTED,
    REVERSED,
    EXPIRED,
}
