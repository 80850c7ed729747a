/*
 * Stand-in backend: the app's servers can't be had here, so this server answers for them. These are the
 * calls of one area; register them with Backend.method / Backend.path, keep state in State.
 */
package stub.backend;

/** Area: dashboard: services, banners, operators, circles, profile. */
final class DashboardMethods {
    private DashboardMethods() {
    }

    static void register() {
    }
}
