/*
 * Stand-in replacement of the recipe API, for tests and the start command: a small HTTP server
 * (JDK com.sun.net.httpserver) on 127.0.0.1 and a free port, answering the app's calls from the
 * data it holds (Data, loaded from stubs/server/data.json). Tests start it in-process
 * (new RecipeServer().start(), baseUrl(), data() to change the data, stop()); main() runs it alone.
 */
package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubs.server.auth.CreateRegsystemHandler;
import stubs.server.auth.EncryptedEasyIdHandler;
import stubs.server.auth.EngineTokenHandler;
import stubs.server.auth.GetNameHandler;
import stubs.server.auth.TokenCancelHandler;
import stubs.server.auth.XAuthHandler;
import stubs.server.module.AppWhitelistHandler;
import stubs.server.module.DiscoverHandler;
import stubs.server.module.FeedbackHandler;
import stubs.server.module.PrivacyPolicyHandler;
import stubs.server.module.TrackerEventHandler;
import stubs.server.module.VersionPingHandler;
import stubs.server.prv.FavoriteAddHandler;
import stubs.server.prv.FavoriteDeleteHandler;
import stubs.server.prv.FavoriteListHandler;
import stubs.server.prv.FavoriteTagDeleteHandler;
import stubs.server.prv.FavoriteTagLinkHandler;
import stubs.server.prv.FavoriteTagListHandler;
import stubs.server.prv.FavoriteTagSaveHandler;
import stubs.server.prv.MyRecipeListHandler;
import stubs.server.prv.MypageInfoHandler;
import stubs.server.prv.MypagePvHandler;
import stubs.server.prv.NicknameSaveHandler;
import stubs.server.prv.ReceivedReportListHandler;
import stubs.server.prv.RecipeAddHandler;
import stubs.server.prv.RecipeCategorySaveHandler;
import stubs.server.prv.RecipeCountHandler;
import stubs.server.prv.RecipeDeleteHandler;
import stubs.server.prv.RecipeImageDeleteHandler;
import stubs.server.prv.RecipeMasterHandler;
import stubs.server.prv.RecipeMaterialSaveHandler;
import stubs.server.prv.RecipeProcessMoveHandler;
import stubs.server.prv.RecipeProcessSaveHandler;
import stubs.server.prv.RecipePublishHandler;
import stubs.server.prv.RecipeSaveHandler;
import stubs.server.prv.ReportDecisionHandler;
import stubs.server.prv.ReportDeleteHandler;
import stubs.server.prv.SentReportListHandler;
import stubs.server.prv.StampListHandler;
import stubs.server.prv.StampSaveHandler;
import stubs.server.prv.StampStatusHandler;
import stubs.server.prv.UploadTokenHandler;
import stubs.server.prv.UserInfoHandler;
import stubs.server.prv.UserRegistrationHandler;
import stubs.server.http.AffiliateTagHandler;
import stubs.server.http.BlogEntryHandler;
import stubs.server.http.BlogRssHandler;
import stubs.server.http.HotWordRssHandler;
import stubs.server.http.ImageHandler;
import stubs.server.http.PageHandler;
import stubs.server.http.SeasonCategoryRssHandler;
import stubs.server.pub.AppConfigHandler;
import stubs.server.pub.AppInfoHandler;
import stubs.server.pub.CategoryHeaderHandler;
import stubs.server.pub.CategoryListHandler;
import stubs.server.pub.CategoryMasterHandler;
import stubs.server.pub.CategorySuggestHandler;
import stubs.server.pub.CookingListHandler;
import stubs.server.pub.CookingSaveHandler;
import stubs.server.pub.MenuCategoryListHandler;
import stubs.server.pub.MenuDetailHandler;
import stubs.server.pub.MenuListHandler;
import stubs.server.pub.MenuThemeListHandler;
import stubs.server.pub.NewsDetailHandler;
import stubs.server.pub.NewsListHandler;
import stubs.server.pub.OsusumeListHandler;
import stubs.server.pub.PickupHandler;
import stubs.server.pub.PushOpenRateHandler;
import stubs.server.pub.RecipeDetailHandler;
import stubs.server.pub.RecipeImageHandler;
import stubs.server.pub.RecipeRecommendHandler;
import stubs.server.pub.RecipeReportHandler;
import stubs.server.pub.RelatedWordHandler;
import stubs.server.pub.ReportPostHandler;
import stubs.server.pub.SearchRecipeHandler;
import stubs.server.pub.StampedRecipeListHandler;
import stubs.server.pub.StatusHandler;
import stubs.server.pub.TopicListHandler;
import stubs.server.pub.UserImageHandler;
import stubs.server.pub.VariationListHandler;

public class RecipeServer {
    private final Path dataFile;
    private final Router router;
    private volatile Data data;
    private HttpServer http;
    /** The port of the first start; a later start (after stop) listens on it again. */
    private int port;
    private ExecutorService executor;

    /**
     * Serves the default data file, stubs/server/data.json, relative to the working directory
     * (the project directory, where Maven and the start command run).
     */
    public RecipeServer() throws IOException {
        this(Data.DEFAULT_FILE);
    }

    public RecipeServer(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        this.data = Data.load(dataFile);
        this.router = new Router(this::data);

        // Start-up calls (RecipePubApi: getMaintenanceInfo, getAppInfo, getCategory, getTopicList)
        router.get("/status.json", new StatusHandler())
                .get("/appinfo/recipeAndroid.json", new AppInfoHandler())
                .get("/pub/master/category/", new CategoryMasterHandler())
                .get("/pub/push/topic/list/", new TopicListHandler());

        // The rest of the public API (RecipePubApi)
        router.get("/pub/search/recipeEx/", new SearchRecipeHandler())
                .get("/pub/search/relatedword/", new RelatedWordHandler())
                .get("/pub/osusume/list/", new OsusumeListHandler())
                .get("/pub/recipe/detail/", new RecipeDetailHandler())
                .get("/pub/recipe/recommend/", new RecipeRecommendHandler())
                .get("/pub/recipe/report/", new RecipeReportHandler())
                .post("/pub/report/save/image/post/", new ReportPostHandler())
                .get("/pub/recipe/pickup/", new PickupHandler())
                .get("/pub/variation/list/", new VariationListHandler())
                .get("/pub/news/list/", new NewsListHandler())
                .get("/pub/news/detail/", new NewsDetailHandler())
                .get("/pub/menu/theme/list/", new MenuThemeListHandler())
                .get("/pub/menu/category/list/", new MenuCategoryListHandler())
                .get("/pub/menu/detail/", new MenuDetailHandler())
                .get("/pub/menu/list/", new MenuListHandler())
                .get("/pub/cooking/list/", new CookingListHandler())
                .get("/pub/cooking/save/", new CookingSaveHandler())
                .get("/stampNewOrder/stampListEASY.json", new StampedRecipeListHandler("easy"))
                .get("/stampNewOrder/stampListREPEAT.json", new StampedRecipeListHandler("repeat"))
                .get("/stampNewOrder/stampListSAVING.json", new StampedRecipeListHandler("saving"))
                .get("/pub/category/list/", new CategoryListHandler())
                .get("/pub/category/info/header/", new CategoryHeaderHandler())
                .get("/pub/category/suggest/", new CategorySuggestHandler())
                .get("/pub/push/openrate/save/", new PushOpenRateHandler())
                .post("/pub/user/save/icon/", new UserImageHandler(true))
                .post("/pub/user/save/mypageimg/", new UserImageHandler(false))
                .post("/pub/recipe/save/image/food/", new RecipeImageHandler(false))
                .post("/pub/recipe/save/image/process/", new RecipeImageHandler(true))
                .get("/appinfo/" + AppConfigHandler.ADS, new AppConfigHandler(AppConfigHandler.ADS))
                .get("/appinfo/" + AppConfigHandler.REVIEW, new AppConfigHandler(AppConfigHandler.REVIEW))
                .get("/appinfo/" + AppConfigHandler.LOGIN_PROMOTION, new AppConfigHandler(AppConfigHandler.LOGIN_PROMOTION))
                .get("/appinfo/" + AppConfigHandler.PUSH_GUIDE, new AppConfigHandler(AppConfigHandler.PUSH_GUIDE));

        // Plain-HTTP feeds, pages and images (RecipeHttpApiImpl, image URLs)
        router.get("/recipeinfo/rss/", new BlogRssHandler())
                .prefix("GET", BlogEntryHandler.PREFIX, new BlogEntryHandler())
                .get("/contents/rss/hotkeyword.xml", new HotWordRssHandler(false))
                .get("/contents/rss/hottrendword.xml", new HotWordRssHandler(true))
                .get("/contents/rss/seasoncategory.xml", new SeasonCategoryRssHandler())
                .get("/terms/index_05.html", new PageHandler())
                .get("/sp1/list/top/", new PageHandler())
                .get("/terms/", new PageHandler())
                .get("/rules/point.html", new PageHandler())
                .get("/app/", new PageHandler())
                .get("/app/ask", new PageHandler())
                .get(AffiliateTagHandler.PATH, new AffiliateTagHandler())
                .prefix("GET", Images.IMAGE_ROOT, new ImageHandler());

        // Sign-in: xAuth (RecipeXAuthImpl) and the login module's token, ID and member services
        router.post("/openid/oauth/xauth", new XAuthHandler())
                .post("/engine/token", new EngineTokenHandler(false))
                .post("/engine/gtoken", new EngineTokenHandler(true))
                .post("/engine/token_cancel", new TokenCancelHandler())
                .get("/engine/api/IdInformation/GetEncryptedEasyId/20140617", new EncryptedEasyIdHandler())
                .get("/engine/api/MemberInformation/GetName/20110901", new GetNameHandler())
                .post("/engine/api/GlobalMemberInformation/CreateRegsystem", new CreateRegsystemHandler());

        // Private API (RecipePrvApi, OAuth-signed): user and my page
        router.get("/prv/user/info/", new UserInfoHandler())
                .post("/prv/user/registration/", new UserRegistrationHandler())
                .get("/prv/user/mypage/info/", new MypageInfoHandler())
                .get("/prv/user/mypage/pv/", new MypagePvHandler())
                .post("/prv/user/token/", new UploadTokenHandler(UploadTokenHandler.Kind.USER))
                .post("/prv/user/save/nickname/", new NicknameSaveHandler());
        // favourites and their folders
        router.get("/prv/favorite/list/", new FavoriteListHandler())
                .post("/prv/favorite/add/", new FavoriteAddHandler())
                .post("/prv/favorite/delete/", new FavoriteDeleteHandler())
                .post("/prv/favorite/tag/link/", new FavoriteTagLinkHandler())
                .get("/prv/favorite/tag/list/", new FavoriteTagListHandler(false))
                .get("/prv/favorite/tag/link/list/", new FavoriteTagListHandler(true))
                .post("/prv/favorite/tag/save/", new FavoriteTagSaveHandler())
                .post("/prv/favorite/tag/delete/", new FavoriteTagDeleteHandler());
        // stamps and reports
        router.get("/prv/stamp/status/", new StampStatusHandler())
                .post("/prv/stamp/save/", new StampSaveHandler())
                .get("/prv/stamp/list/", new StampListHandler())
                .post("/prv/report/token/", new UploadTokenHandler(UploadTokenHandler.Kind.REPORT))
                .get("/prv/report/received/list/", new ReceivedReportListHandler())
                .post("/prv/report/accept/comment/", new ReportDecisionHandler(ReportDecisionHandler.Decision.COMMENT))
                .post("/prv/report/accept/stamp/", new ReportDecisionHandler(ReportDecisionHandler.Decision.STAMP))
                .post("/prv/report/reject/", new ReportDecisionHandler(ReportDecisionHandler.Decision.REJECT))
                .get("/prv/report/sent/list/", new SentReportListHandler())
                .post("/prv/report/delete/", new ReportDeleteHandler());
        // own recipes
        router.post("/prv/recipe/add/", new RecipeAddHandler())
                .get("/prv/recipe/detail/", new stubs.server.prv.RecipeDetailHandler())
                .post("/prv/recipe/save/", new RecipeSaveHandler())
                .post("/prv/recipe/save/material/", new RecipeMaterialSaveHandler())
                .post("/prv/recipe/save/process/", new RecipeProcessSaveHandler())
                .post("/prv/recipe/move/process/", new RecipeProcessMoveHandler())
                .post("/prv/recipe/save/category/", new RecipeCategorySaveHandler())
                .post("/prv/recipe/token/", new UploadTokenHandler(UploadTokenHandler.Kind.RECIPE))
                .post("/prv/recipe/delete/image/", new RecipeImageDeleteHandler())
                .post("/prv/recipe/publish/", new RecipePublishHandler())
                .post("/prv/recipe/delete/", new RecipeDeleteHandler())
                .get("/prv/recipe/master/", new RecipeMasterHandler())
                .get("/prv/recipe/list/", new MyRecipeListHandler())
                .get("/prv/recipe/count/", new RecipeCountHandler());

        // The bundled modules' servers: feedback, discover catalogue and events, version pings,
        // the login module's configuration files
        router.post("/feedback/", new FeedbackHandler())
                .get("/discover/*", new DiscoverHandler())
                .post("/", new TrackerEventHandler())
                .post("/api/ping", new VersionPingHandler())
                .get("/file/privacy-policy.json", new PrivacyPolicyHandler())
                .get("/file/app-whitelist.json", new AppWhitelistHandler());
    }

    public synchronized RecipeServer start() throws IOException {
        if (http != null) {
            return this;
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        port = http.getAddress().getPort();
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "recipe-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", router);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
            executor = null;
        }
    }

    /**
     * "http://127.0.0.1:port", without a trailing slash.
     */
    public synchronized String baseUrl() {
        if (http == null) {
            throw new IllegalStateException("not started");
        }
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Data data() {
        return data;
    }

    public Router router() {
        return router;
    }

    /**
     * Reloads the data file, dropping every change made since it was loaded.
     */
    public void reset() throws IOException {
        data.reset();
    }

    /**
     * Runs the server alone: optional argument, the data file. Prints the base URL and serves
     * until the process ends.
     */
    public static void main(String[] args) throws IOException {
        final RecipeServer server = new RecipeServer(args.length > 0 ? Paths.get(args[0]) : Data.DEFAULT_FILE).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
    }
}
