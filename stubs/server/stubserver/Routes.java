// Part of the stand-in school server: registers each area's routes.
package stubserver;

final class Routes {
    private Routes() {
    }

    static void registerAll(SchoolServer s) {
    }
}
