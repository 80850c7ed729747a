/*
 * Stand-in backend: the app's servers can't be had here, so this server answers for them. These are the
 * calls of one area; register them with Backend.method / Backend.path, keep state in State.
 */
package stub.backend;

/** Area: shop (gaps/shop-voucher-offline.md). */
final class ShopMethods {
    private ShopMethods() {
    }

    static void register() {
    }
}
