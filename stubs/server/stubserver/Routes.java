// Part of the stand-in school server: registers each area's routes.
package stubserver;

final class Routes {
    private Routes() {
    }

    static void registerAll(SchoolServer s) {
        AccountRoutes.register(s);
        ContactRoutes.register(s);
        UploadRoutes.register(s);
        AttendRoutes.register(s);
        TaskRoutes.register(s);
        NewsRoutes.register(s);
        LifeRoutes.register(s);
        NoticeRoutes.register(s);
        MeRoutes.register(s);
        WorkRoutes.register(s);
    }
}
