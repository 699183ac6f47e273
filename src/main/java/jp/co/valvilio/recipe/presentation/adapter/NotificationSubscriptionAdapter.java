/*
 * Lists push notification topics, each with a switch, and links those switches to outside code
 * through Rx subjects. A tap on any row's switch is mapped to that switch and published on
 * clickSubject, which getSwitchClicks exposes. emitChecked and emitClickable broadcast one value
 * to every created row's switch through TopicCheckedAction and TopicClickableAction. All of these
 * subscriptions go into one CompositeSubscription that ends in onDetachedFromRecyclerView.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.FirebaseMessagingTopicItem;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * プッシュ通知受信設定リスト
 *
 */
public class NotificationSubscriptionAdapter extends EditableListAdapter {

  private LayoutInflater inflater;
  private CompositeSubscription subscriptions = new CompositeSubscription();

  PublishSubject<SwitchCompat> clickSubject = PublishSubject.create();
  private BehaviorSubject<Boolean> checkedSubject = BehaviorSubject.create();
  /**
   * A BehaviorSubject hands its latest value to each new subscriber, so a row created after
   * emitClickable still starts with the last clickable state.
   */
  private BehaviorSubject<Boolean> clickableSubject = BehaviorSubject.create();

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((NotificationViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    releaseViewHolder((NotificationViewHolder) holder);
  }

  public NotificationSubscriptionAdapter(Context context, List<FirebaseMessagingTopicItem> items) {
    super(items);
    this.inflater = LayoutInflater.from(context);
  }

  public Observable<SwitchCompat> getSwitchClicks() {
    return clickSubject.asObservable();
  }

  public void emitChecked(Boolean isChecked) {
    checkedSubject.onNext(isChecked);
  }

  public void emitClickable(Boolean isClickable) {
    clickableSubject.onNext(isClickable);
  }

  public NotificationViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.list_layout_notification_subscription, parent, false);
    SwitchCompat switchView = (SwitchCompat) view.findViewById(R.id.topic_item_switch);

    // Three subscriptions are added for each created holder, so their number grows with the
    // holders made, not with the rows on screen.
    subscriptions.add(
        com.jakewharton.rxbinding.view.RxView.clicks(switchView)
            .map(new SwitchClickMapper(this, switchView))
            .subscribe(new SwitchEmitter(this))
    );

    subscriptions.add(
        checkedSubject.asObservable().subscribe(
            new TopicCheckedAction(this, switchView)
        ));

    subscriptions.add(
        clickableSubject.asObservable().subscribe(
            new TopicClickableAction(this, switchView)
        ));

    return new NotificationViewHolder(this, view);
  }

  public void bindViewHolder(NotificationViewHolder holder, int position) {
    final FirebaseMessagingTopicItem newItem = (FirebaseMessagingTopicItem) getItem(position);

    holder.title.setText(newItem.topicName);
    // The tag is set before setChecked because TopicCheckedAction reads the item from the switch's
    // tag. RxView.clicks reports only taps, so this setChecked call does not emit on clickSubject.
    holder.switchView.setTag(newItem);
    holder.switchView.setChecked(newItem.isSubscribed);
  }

  public void releaseViewHolder(NotificationViewHolder holder) {
    super.onViewDetachedFromWindow(holder);
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    // The composite holds every holder's subscriptions; a detached row is reattached or rebound
    // without being created again, so they end only when the adapter leaves its list.
    subscriptions.unsubscribe();
    super.onDetachedFromRecyclerView(recyclerView);
  }
}
