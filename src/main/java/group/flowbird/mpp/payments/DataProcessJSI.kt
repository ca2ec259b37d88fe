package group.flowbird.mpp.payments

/**
 * JavaScript interface a card registration page posts its data to; the web view clients and the
 * payment providers receive it when a screen provides one.
 */
open class DataProcessJSI
