/*
 * Stand-in backend: the app's servers can't be had here, so this server answers for them. These are the
 * calls of one area; register them with Backend.method / Backend.path, keep state in State.
 */
package stub.backend;

/** Area: wallet: fund transfer, add money, fund requests, ledger, disputes (gaps/core.md). */
final class WalletMethods {
    private WalletMethods() {
    }

    static void register() {
    }
}
