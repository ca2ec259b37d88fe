/*
 * Gson target for a response shaped data.basket.products, the products being stored data blocks.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

import group.flowbird.lordeno.sdk.bean.datablock.StorageDataBlock;

class ResponseDistributeBasket {
    class Basket {
        StorageDataBlock[] products;
    }

    class BasketWrapper {
        Basket basket;
    }

    BasketWrapper data;
}
