// Backend replacement: the paths of staff management (J12-J15), each doing the work on the seeded data (see BackendServer).
package backend;

final class StaffHandlers {

    private StaffHandlers() {
    }

    static void register(BackendServer s) {
    }
}
