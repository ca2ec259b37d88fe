/*
 * Holds a product string, written and read as a product member.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

class ProductWrapper {
    String product;

    ProductWrapper(String product) {
        this.product = product;
    }
}
