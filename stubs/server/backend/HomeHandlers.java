// Backend replacement: the paths of the home dashboard, app update, scan, OSS and PLATFORM pages (J4-J6, J60), each doing the work on the seeded data (see BackendServer).
package backend;

final class HomeHandlers {

    private HomeHandlers() {
    }

    static void register(BackendServer s) {
    }
}
