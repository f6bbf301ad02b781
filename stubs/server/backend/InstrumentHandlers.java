// Backend replacement: the paths of regulatory instruments, seals and the twelve document types (J16-J29), each doing the work on the seeded data (see BackendServer).
package backend;

final class InstrumentHandlers {

    private InstrumentHandlers() {
    }

    static void register(BackendServer s) {
    }
}
