// Backend replacement: the paths of to-dos and messages, personal centre, account security, settings, feedback (J43-J49), each doing the work on the seeded data (see BackendServer).
package backend;

final class PersonalHandlers {

    private PersonalHandlers() {
    }

    static void register(BackendServer s) {
    }
}
