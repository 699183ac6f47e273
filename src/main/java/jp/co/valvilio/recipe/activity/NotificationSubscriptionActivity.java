/*
 * Lets the user manage push-notification topic subscriptions. onCreate binds the views, creates
 * the presenter and list adapter, and subscribes several Rx streams: per-item switch taps, the
 * master toggle's state changes and clicks, the inquiry text, and a debounced internal subject.
 * Each stream hands off to a small function or action class that receives this activity. The
 * presenter loads topics and calls back showTopicList, which fills the adapter and sets the master
 * toggle. Every subscription goes into one CompositeSubscription that is released in onDestroy.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.domain.entity.FirebaseMessagingTopicItem;
import jp.co.valvilio.recipe.domain.values.TopicRegistrationType;
import jp.co.valvilio.recipe.presentation.adapter.NotificationSubscriptionAdapter;
import jp.co.valvilio.recipe.presentation.popularpresenter.topicsubscription.TopicSubscriptionPresenter;
import jp.co.valvilio.recipe.presentation.popularpresenter.topicsubscription.TopicSubscriptionView;

import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * お知らせ購読画面のActivity.
 */
public class NotificationSubscriptionActivity extends BaseActivity2 implements TopicSubscriptionView {

    RecyclerView topicList;
    ToggleButton registrationToggle;
    View topicListBorder;

    TopicSubscriptionPresenter presenter;

    NotificationSubscriptionAdapter adapter;

    String TAG = NotificationSubscriptionActivity.class.getSimpleName();

    /**
     * Events pass the FalseFunc filter and are then debounced for 5 seconds before TokenLogAction
     * receives them.
     */
    PublishSubject<Void> filterSubject = PublishSubject.create();

    private CompositeSubscription subscriptions;

    // ========================================================================
    // Constructor
    // ========================================================================

    /**
     * Constructor.
     */
    public NotificationSubscriptionActivity() {
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * build.
     *
     * @return Intent.
     */
    public static Intent createIntent() {
        return new Intent(AnalyticsApplication.getAppContext(), NotificationSubscriptionActivity.class);
    }

    // ========================================================================
    // Override from Activity
    // ========================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // UIを設定
        setContentView(R.layout.layout_notification_subscription);

        // ヘッダーを設定
        setScreenTitleRes(R.drawable.icon_title_bell, R.string.notification_subscription_header,
                10, 12);

        // 購読トグル
        registrationToggle = (ToggleButton) findViewById(R.id.notification_subscription_registration_button);

        // ボタンの状態アニメーションを無効化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStateListAnimator exists only from API 21, hence the version guard.
            registrationToggle.setStateListAnimator(null);
        }

        TextView inquiryText = (TextView) findViewById(R.id.notification_subscription_inquiry_text);

        // トピック一覧を初期化
        this.topicList = (RecyclerView) findViewById(R.id.topic_item_list);
        this.topicListBorder = findViewById(R.id.topic_item_list_border);

        // presenter
        presenter = new TopicSubscriptionPresenter(this);

        // トピック購読リストのアダプタ
        adapter = new NotificationSubscriptionAdapter(this, new ArrayList<>());
        // アダプタを適用
        topicList.setAdapter(adapter);

        /** presenter へのメッセージ */
        // プッシュ設定の案内をチェック
        this.subscriptions.add(presenter.checkPushSettingGuide().subscribe());
        // リストを表示
        this.subscriptions.add(presenter.loadTopicSubscriptions());

        // リストの購読スイッチのクリック
        this.subscriptions.add(adapter.getSwitchClicks()
                .flatMap(new TopicToggleFunc(this))
                .subscribe());

        // 全てのトピック購読を登録・解除する
        this.subscriptions.add(
                com.jakewharton.rxbinding.widget.RxCompoundButton.checkedChanges(registrationToggle)
                        .subscribe(new SubscriptionStateAction(this)));

        // 全てのトピック購読を登録・解除する
        this.subscriptions.add(
                com.jakewharton.rxbinding.view.RxView.clicks(registrationToggle)
                        .flatMap(new SubscriptionToggleFunc(this))
                        .doOnNext(new SubscriptionRefreshAction(this))
                        .subscribe());

        // お問い合わせのクリック
        this.subscriptions.add(
                com.jakewharton.rxbinding.view.RxView.clicks(inquiryText).subscribe(new InquiryClickAction(this)));

        // 連続したイベントは5秒間まとめてから処理する
        subscriptions.add(filterSubject.filter(new FalseFunc(this))
                .debounce(5, TimeUnit.SECONDS).subscribe(new TokenLogAction(this)));

        // 計測イベントの設定
        setTrackingInfo(
                getString(R.string.sc_CH_OTHER),
                AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_NOTIFICATION_SETTING))
        );
    }

    // ========================================================================
    // Override from TopicSubscriptionView
    // ========================================================================

    @Override
    public void showTopicList(List<FirebaseMessagingTopicItem> items) {

        // Required topics are left out of the list, but they still count when deciding whether
        // anything is subscribed. For example, a subscribed required topic plus an unsubscribed
        // optional one shows a single row with the toggle checked. An empty list adds nothing and
        // leaves the toggle unchecked.
        Boolean checked = false;

        // アイテムを追加する
        if (!items.isEmpty()) {

            // 必須ではないトピックを設定、
            // 一つでも購読されていれば購読されているとみなす
            List<FirebaseMessagingTopicItem> addedItems = new ArrayList<FirebaseMessagingTopicItem>();
            for (FirebaseMessagingTopicItem item : items) {
                // 必須のものは一旦除外
                if (item.topicRegistrationType != TopicRegistrationType.required) {
                    // Each shown topic is added as a new item built from the loaded item's fields.
                    addedItems.add(new FirebaseMessagingTopicItem(
                            item.topicId,
                            item.topicName,
                            item.topicRegistrationType,
                            item.isSubscribed)
                    );
                }

                if (!checked && item.isSubscribed) {
                    checked = true;
                }
            }

            // リストを追加
            adapter.addAll(addedItems);
        }

        // 一括登録・解除トグルを設定（一つでも通知を受け取っているか）
        this.registrationToggle.setChecked(checked);
    }

    // ========================================================================
    // Override from Activity
    // ========================================================================

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops the Rx callbacks from touching views of the
        // destroyed activity.
        this.subscriptions.unsubscribe();
        super.onDestroy();
    }
}
