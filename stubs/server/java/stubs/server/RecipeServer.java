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
                .get(AffiliateTagHandler.PATH, new AffiliateTagHandler())
                .prefix("GET", Images.IMAGE_ROOT, new ImageHandler());
    }

    public synchronized RecipeServer start() throws IOException {
        if (http != null) {
            return this;
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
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
        data = Data.load(dataFile);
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
