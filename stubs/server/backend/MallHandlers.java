// Backend replacement: the paths of the service mall (J50-J59), each doing the work on the seeded data (see BackendServer).
package backend;

final class MallHandlers {

    private MallHandlers() {
    }

    static void register(BackendServer s) {
    }
}
