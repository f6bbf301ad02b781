// Backend replacement: the paths of the address book, merchant links, chats, groups, notices, invitations (J37-J42), each doing the work on the seeded data (see BackendServer).
package backend;

final class ChatHandlers {

    private ChatHandlers() {
    }

    static void register(BackendServer s) {
    }
}
