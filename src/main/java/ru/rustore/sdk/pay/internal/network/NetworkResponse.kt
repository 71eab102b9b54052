package ru.rustore.sdk.pay.internal.network

/** A response of the payment backend: its body as a JSON string. */
internal class NetworkResponse(val json: String)
