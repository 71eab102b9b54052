package ru.rustore.sdk.pay.internal.purchase.product.data

/** Holder of the purchase data that the purchase id extractors are created with. */
internal class PurchaseDataSource
