/*
 * Wraps one purchase id as a value type, so two results with equal ids are equal.
 */
package ru.rustore.sdk.pay.internal.purchase.product.data

internal data class PurchaseIdResult(val purchaseId: String)
