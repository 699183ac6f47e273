/*
 * Shows one news article together with its sub-content, writer, related news and a ranking for the
 * article's genre. onCreate turns the newsId extra into a number, builds the share URL, hides
 * every optional section, wires the back and share buttons and asks DayliciousPresenter for the
 * detail. showDetailItem stores the result, requests the ranking list, starts app indexing and
 * fills each section, making a section visible only when its data is present. The stored
 * detailItem is shared state: shareTo needs it for the title, and onStop uses it to tell whether
 * indexing was started. Sharing sends plain text to a matching installed app and falls back to a
 * browser URL.
 */
package jp.co.valvilio.recipe.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.constants.ShareService;
import jp.co.valvilio.recipe.constants.ThumbnailParam;
import jp.co.valvilio.recipe.constants.VideoProvider;
import jp.co.valvilio.recipe.domain.entity.AdInfo;
import jp.co.valvilio.recipe.domain.entity.AdInfo.AdKey;
import jp.co.valvilio.recipe.domain.entity.DayliciousDetailItem;
import jp.co.valvilio.recipe.domain.entity.DayliciousDetailItem.RelatedNews;
import jp.co.valvilio.recipe.domain.entity.DayliciousListItem;
import jp.co.valvilio.recipe.presentation.adapter.DayliciousRankingAdapter;
import jp.co.valvilio.recipe.presentation.adapter.DayliciousRelatedNewsAdapter;
import jp.co.valvilio.recipe.presentation.adapter.DayliciousSubContentAdapter;
import jp.co.valvilio.recipe.presentation.popularpresenter.daylicious.DayliciousPresenter;
import jp.co.valvilio.recipe.presentation.popularpresenter.daylicious.DayliciousView;
import jp.co.valvilio.recipe.util.ArticleTextBuilder;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.DateUtil;

import rx.subscriptions.CompositeSubscription;

public class DayliciousDetailActivity extends BaseActivity2 implements DayliciousView {

    private static final String TAG = DayliciousDetailActivity.class.getSimpleName();

    // UIコンポーネント
    private RecyclerView rankingRecycler;
    private RecyclerView subContentRecycler;
    private RecyclerView relatedRecycler;
    private DayliciousRankingAdapter rankingAdapter;
    private DayliciousSubContentAdapter subContentAdapter;
    private DayliciousRelatedNewsAdapter relatedAdapter;
    private LinearLayout backButton;
    private LinearLayout shareParts;
    private LinearLayout contentsLayout;
    private LinearLayout writerParts;
    private LinearLayout rankingParts;
    private LinearLayout relatedParts;
    private TextView genreNameView;
    private TextView titleView;
    private TextView publishDateView;
    private TextView pageViewScoreView;
    private TextView pageViewScoreLabel;
    private ImageView imageView;
    private TextView writerName;
    private ImageView writerImage;
    ImageView writerLoadingImage;
    ImageView writerNoImage;

    private TextView rankingGenreName;

    // その他
    private DayliciousPresenter presenter;
    /**
     * Parsed from the string extra; it also feeds the share URL, the app index URI and tracking.
     */
    private Long    newsId;
    private String  genreName;

    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Stays null until showDetailItem runs; onStop and shareTo depend on that.
     */
    private DayliciousDetailItem detailItem = null;

    /**
     * Set by shareTo and read by shareViaBrowser, so shareViaBrowser must run after shareTo has
     * built it.
     */
    private String shareText = "";
    private String shareUrl = "";

    public static Intent createIntent(String newsId) {
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), DayliciousDetailActivity.class);
        intent.putExtra("newsId", newsId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_daylicious_detail);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            // Missing extras show the load error toast and close the screen.
            showLoadErrorAndFinish();
            return;
        }
        // Long.valueOf throws NumberFormatException if the extra is absent or not a whole number,
        // for example "abc".
        newsId = Long.valueOf(extras.getString("newsId"));
        // shareUrl depends only on newsId, so it is ready before any data loads; it is the
        // article's web address, while app indexing takes the app URI.
        shareUrl = getResources().getString(R.string.SHARE_URL_DAYLICIOUS_DETAIL, newsId);

        // The anchor ad is requested before the article and does not wait on the detail load.
        loadAdForKey(AdKey.NEWS_DETAIL_ANCHOR);

        presenter = new DayliciousPresenter(this, newsId);
        backButton = (LinearLayout) findViewById(R.id.back_button);
        subscriptions.add(RxView.clicks(backButton).subscribe(new FinishDayliciousDetailAction(this)));

        genreNameView = (TextView) findViewById(R.id.daylicious_genre_name);
        titleView = (TextView) findViewById(R.id.daylicious_title);
        publishDateView = (TextView) findViewById(R.id.daylicious_publish_date);
        pageViewScoreLabel = (TextView) findViewById(R.id.page_view_score_label);
        pageViewScoreView = (TextView) findViewById(R.id.page_view_score);
        imageView = (ImageView) findViewById(R.id.daylicious_image);
        contentsLayout = (LinearLayout) findViewById(R.id.daylicious_contents);

        shareParts = (LinearLayout) findViewById(R.id.layout_daylicious_sns_share_parts);
        // The share, sub-content, writer, related and ranking sections all start hidden; the bind
        // methods reveal each one once it has data.
        shareParts.setVisibility(View.GONE);

        subContentRecycler = (RecyclerView) findViewById(R.id.daylicious_sub_content_list_view);
        subContentRecycler.setVisibility(View.GONE);
        subContentAdapter = new DayliciousSubContentAdapter(this, new ArrayList<>());
        subContentRecycler.setAdapter(subContentAdapter);
        subContentRecycler.setNestedScrollingEnabled(false);

        writerParts = (LinearLayout) findViewById(R.id.layout_daylicious_writer_parts);
        writerParts.setVisibility(View.GONE);
        writerImage = (ImageView) findViewById(R.id.writer_image);
        writerLoadingImage = (ImageView) findViewById(R.id.writer_loading_image);
        writerNoImage = (ImageView) findViewById(R.id.writer_no_image);
        writerName = (TextView) findViewById(R.id.writer_name);

        relatedParts = (LinearLayout) findViewById(R.id.layout_daylicious_related_parts);
        relatedParts.setVisibility(View.GONE);
        relatedRecycler = (RecyclerView) findViewById(R.id.daylicious_related_list_view);
        relatedAdapter = new DayliciousRelatedNewsAdapter(this, new ArrayList<>());
        relatedRecycler.setAdapter(relatedAdapter);
        relatedRecycler.setNestedScrollingEnabled(false);

        rankingParts = (LinearLayout) findViewById(R.id.layout_daylicious_ranking_parts);
        rankingParts.setVisibility(View.GONE);
        rankingRecycler = (RecyclerView) findViewById(R.id.daylicious_ranking_list_view);
        rankingAdapter = new DayliciousRankingAdapter(this, new ArrayList<>());
        rankingRecycler.setAdapter(rankingAdapter);
        rankingGenreName = (TextView) findViewById(R.id.ranking_genre_name);
        rankingRecycler.setNestedScrollingEnabled(false);

        // Facebookshare
        subscriptions.add(RxView.clicks(findViewById(R.id.facebook_btn))
                .subscribe(new DayliciousFacebookShareAction(this)));
        // Twittershare
        subscriptions.add(RxView.clicks(findViewById(R.id.twitter_btn))
                .subscribe(new DayliciousTwitterShareAction(this)));

        // The detail result arrives through the DayliciousView callbacks, with showDetailItem as
        // the success path.
        subscriptions.add(presenter.loadDetail());

        // SiteCatalyst用データ設定
        HashMap<String, Object> detailMap = new HashMap<>();
        detailMap.put(getString(R.string.sc_cdkey_newsId), String.valueOf(newsId));
        setTrackingInfoWithData(getString(R.string.sc_CH_NEWS), getString(R.string.sc_PN_DAYLICIOUS_DETAIL), detailMap);
    }


    @Override
    protected void onStop() {
        // App indexing is started only in startAppIndexing, which is reached from showDetailItem.
        // So the action is ended and the client disconnected only when a detail was shown.
        if (detailItem != null) {
            com.google.android.gms.appindexing.AppIndex.AppIndexApi.end(googleApiClient, buildAppIndexAction());
            googleApiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void showDetailItem(DayliciousDetailItem dayliciousDetailItem) {

        // Stored first because the ranking request, startAppIndexing and every bind method read
        // it. The ranking is requested before bindArticle sets genreName, so if it arrives before
        // that, or the genre is blank, showRankingItems uses the generic heading.
        detailItem = dayliciousDetailItem;

        // 人気記事の取得
        subscriptions.add(presenter.loadRankingList(detailItem.article.genreId));

        startAppIndexing();

        bindArticle();
        bindSubContent();
        bindWriter();
        bindRelatedNews();
    }

    @Override
    public void showLoadErrorAndFinish() {
        showErrorToast(R.string.daylicious_detail_get_error);
        finish();
    }

    @Override
    public void showRankingItems(List<DayliciousListItem> rankingItems) {
        // An empty ranking leaves the section hidden; a non-empty one replaces the adapter
        // contents.
        if (!rankingItems.isEmpty()) {

            rankingParts.setVisibility(View.VISIBLE);
            rankingAdapter.clear();
            rankingAdapter.addAll(rankingItems);

            if (genreName != null) {
                rankingGenreName.setText(getResources().getString(R.string.daylicious_detail_genre_ranking, genreName));
            } else {
                rankingGenreName.setText(getResources().getString(R.string.daylicious_detail_ranking));
            }
        }
    }

    /**
     * Registers the article title, passed through CommonUtils.truncate with a limit of 30, along
     * with its description and an app URI built from newsId. It then connects the client and
     * starts the view action.
     */
    private void startAppIndexing() {
        setAppIndexInfo(
                CommonUtils.truncate(detailItem.article.newsTitle,30),
                detailItem.article.newsDescription,
                Uri.parse(getResources().getString(R.string.APP_INDEX_URL_BASE) + getResources().getString(R.string.APP_INDEX_PATH_DAYLICIOUS_DETAIL, newsId)),
                "http://schema.org/ViewAction"
        );

        googleApiClient.connect();
        com.google.android.gms.appindexing.AppIndex.AppIndexApi.start(googleApiClient, buildAppIndexAction());
    }

    private void bindArticle() {
        // The main image URL gets the thumbnail suffix before loading.
        CommonUtils.loadImage(this, CommonUtils.appendSuffix(detailItem.article.newsMainImagePath, ThumbnailParam.DAYLICIOUS_THUMBNAIL_51), imageView);

        // genreName is kept only for a non-blank genre, and the ranking heading reads it later.
        if (!CommonUtils.isBlank(detailItem.article.genreName)) {
            genreName = detailItem.article.genreName;
            genreNameView.setText(genreName);
            genreNameView.setVisibility(View.VISIBLE);
        } else {
            genreNameView.setVisibility(View.GONE);
        }

        titleView.setText(detailItem.article.newsTitle);
        publishDateView.setText(DateUtil.formatDate(detailItem.article.newsPublishDate, "yyyy\u5e74M\u6708d\u65e5 HH:mm"));

        // A score of -1 or below leaves the score and its label hidden, while 0 and up are shown.
        // The format adds grouping separators with a minimum width of 3, so 12345 becomes "12,345"
        // where the comma is the separator, and 5 becomes "  5".
        if (detailItem.article.pageViewScore > -1) {
            // 描画実装
            pageViewScoreView.setText(String.format("%1$,3d", detailItem.article.pageViewScore));
            pageViewScoreView.setVisibility(View.VISIBLE);
            pageViewScoreLabel.setVisibility(View.VISIBLE);
        }

        // テキスト、画像を切り分けて描画
        List<View> articleViewList = ArticleTextBuilder.buildArticleViews(this, detailItem.article.newsContents);
        // Each built text or image view is appended in order after whatever contentsLayout already
        // holds.
        for (View view : articleViewList) {
            contentsLayout.addView(view);
        }

        // シェアパーツを表示
        shareParts.setVisibility(View.VISIBLE);
    }

    private void bindSubContent() {
        // Null or empty sub-content leaves the list hidden.
        if (detailItem.subContentList != null && !detailItem.subContentList.isEmpty()) {
            subContentRecycler.setVisibility(View.VISIBLE);
            subContentAdapter.clear();
            subContentAdapter.addAll(detailItem.subContentList);
        }
    }

    private void bindWriter() {
        if (detailItem.writerInfo != null) {
            writerParts.setVisibility(View.VISIBLE);

            // With a real image URL, both the image and the loading indicator are shown and Glide
            // loads the image with DayliciousDetailImageListener attached. With a placeholder URL,
            // the image is made INVISIBLE so it keeps its space, and the no-image view is shown
            // instead.
            if (!CommonUtils.isNoImageUrl(detailItem.writerInfo.image)) {
                writerImage.setVisibility(View.VISIBLE);
                writerLoadingImage.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(detailItem.writerInfo.image)
                        .listener(new DayliciousDetailImageListener(this))
                        .into(writerImage);
            } else {
                writerImage.setVisibility(View.INVISIBLE);
                writerLoadingImage.setVisibility(View.GONE);
                writerNoImage.setVisibility(View.VISIBLE);
            }

            writerName.setText(detailItem.writerInfo.name);
        }
    }

    private void bindRelatedNews() {
        // The section is shown whenever the list is non-empty, but only entries whose
        // newsMovieType equals VideoProvider.NO's id are added, so it can appear with no rows.
        if (detailItem.relatedNewsList != null && !detailItem.relatedNewsList.isEmpty()) {
            relatedParts.setVisibility(View.VISIBLE);
            relatedAdapter.clear();
            for (RelatedNews news : detailItem.relatedNewsList) {
                if (VideoProvider.NO.getId().equals(news.newsMovieType)) {
                    relatedAdapter.add(news);
                }
            }
        }
    }

    /**
     * Reads detailItem, so it only works after showDetailItem has run. The shared text is the
     * title, a newline and shareUrl.
     */
    public void shareTo(ShareService service) {
        shareText = detailItem.article.newsTitle + "\n" + shareUrl;

        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, shareText);
            String name = service.getName();

            // Lists every activity that accepts a plain-text ACTION_SEND. The first one whose
            // class name contains the service name is targeted explicitly and started.
            List<ResolveInfo> lists = getPackageManager().queryIntentActivities(share, 0);

            boolean hasPackage = false;

            for (ResolveInfo list : lists) {
                if (list.activityInfo.name.contains(name)) {
                    hasPackage = true;

                    ActivityInfo activityInfo = list.activityInfo;
                    ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                    share.setComponent(componentName);

                    startActivity(share);

                    break;
                }
            }

            // No match, or any exception while resolving or starting, falls back to sharing
            // through the browser.
            if (!hasPackage) {
                shareViaBrowser(service);
            }
        } catch (Exception e) {
            shareViaBrowser(service);
        }
    }

    private void shareViaBrowser(ShareService service) {
        String url = service.getShareBaseUrl();
        // Facebook is given the article URL alone, while other services get the title and URL
        // text. The URL already carries the tracking parameter.
        if (service == ShareService.FACEBOOK) {
            url += shareUrl;
        } else {
            // Uri.encode percent-encodes the text, so the newline between the title and the URL is
            // sent as %0A.
            url += Uri.encode(shareText);
        }

        //端末内のブラウザアプリで開く
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);
    }

    @Override
    public void bindAd(AdInfo adInfo, com.google.android.gms.ads.doubleclick.PublisherAdView adRequest) {
        // Places the loaded ad in the detail coordinator with the bottom margin applied.
        super.bindAd(adInfo, adRequest);
        showAdWithBottomMargin(adInfo, adRequest, R.id.daylicious_detail_coordinator);
    }
}
