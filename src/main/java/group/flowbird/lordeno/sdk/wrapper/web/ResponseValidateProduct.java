/*
 * Gson target for a response whose data object carries a product string.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

class ResponseValidateProduct {
    ProductWrapper data;
}
