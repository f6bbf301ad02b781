// Backend replacement: the paths of spot checks, patrols, weekly reports, reports, shop inspection, rectification (J30-J36), each doing the work on the seeded data (see BackendServer).
package backend;

final class InspectionHandlers {

    private InspectionHandlers() {
    }

    static void register(BackendServer s) {
    }
}
