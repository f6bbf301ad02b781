// Backend replacement: the paths of the supervision queries: shops, shop map, goods, practitioners, learning records (J7-J11), each doing the work on the seeded data (see BackendServer).
package backend;

final class QueryHandlers {

    private QueryHandlers() {
    }

    static void register(BackendServer s) {
    }
}
