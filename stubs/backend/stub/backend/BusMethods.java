/*
 * Stand-in backend: the app's servers can't be had here, so this server answers for them. These are the
 * calls of one area; register them with Backend.method / Backend.path, keep state in State.
 */
package stub.backend;

/** Area: bus booking (gaps/travel.md). */
final class BusMethods {
    private BusMethods() {
    }

    static void register() {
    }
}
