/*
 * A base fragment for screens hosted by a BaseActivity2. It logs each lifecycle step, passes
 * loading, error toast, dialog, tracking and link-formatting calls on to the host, and manages ad
 * views and Rx subscriptions. onAttach stores the host and onDetach clears it, so the forwarding
 * methods work only while the fragment is attached. loadAd asks an AdPresenter, created in
 * onCreate, for an ad and keeps the subscription until onDestroy. bindAd collects each
 * PublisherAdView so that onResume, onPause and onDestroyView can drive it.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.activity.BaseActivity2;
import jp.co.valvilio.recipe.domain.entity.AdInfo;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.AdPresenter;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.AdView;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

import rx.subscriptions.CompositeSubscription;

/**
 * 共通Fragment
 */
public class BaseFragment extends Fragment implements AdView, MessageView {

    /**
     * A single static instance shared by every subclass.
     */
    protected static final Gson gson = new Gson();
    private static final String tag = BaseFragment.class.getSimpleName();

    /**
     * Taken from the runtime class, so the log lines name the concrete subclass rather than
     * BaseFragment.
     */
    private final String className = this.getClass().getSimpleName();

    /**
     * Null before onAttach and after onDetach.
     */
    private BaseActivity2 activity;
    private AdPresenter presenter;

    private List<PublisherAdView> adViews;
    /**
     * Created with the fragment and unsubscribed in onDestroy. In RxJava 1 a CompositeSubscription
     * that is already unsubscribed unsubscribes anything added later straight away.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Log.v(tag, className + ":onAttach:" + context);
        FragmentActivity fragmentActivity = getActivity();
        // The host is checked through getActivity, not the context argument. Any host other than a
        // BaseActivity2 fails attachment with a ClassCastException.
        if (!(fragmentActivity instanceof BaseActivity2))
            throw new ClassCastException("onAttach is not CommonActivity");

        activity = (BaseActivity2) fragmentActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // loadAd depends on this presenter, so it can be called only after onCreate.
        presenter = new AdPresenter(this);
        Log.v(tag, className + ":onCreate:" + savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Fragment's default returns null. Subclasses that show a view override this method.
        View result = super.onCreateView(inflater, container, savedInstanceState);

        Log.v(tag, className + ":onCreateView:" + savedInstanceState);
        return result;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.v(tag, className + ":onActivityCreated:" + savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.v(tag, className + ":onStart");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.v(tag, className + ":onResume");
        // Every collected entry gets resume() on resume and pause() on pause, the latter before
        // super.onPause. Null entries are skipped.
        if (adViews != null) {
            for (PublisherAdView ad: adViews) {
                if (ad != null) {
                    ad.resume();
                }
            }
        }
    }

    @Override
    public void onPause() {
        Log.v(tag, className + ":onPause");
        if (adViews != null) {
            for (PublisherAdView ad: adViews) {
                if (ad != null) {
                    ad.pause();
                }
            }
        }

        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.v(tag, className + ":onStop");
    }

    @Override
    public void onDestroyView() {
        // Each entry gets destroy() before the view goes away. The list is then dropped, so the
        // next bindAd starts a new one.
        if (adViews != null) {
            for (PublisherAdView ad: adViews) {
                if (ad != null) {
                    ad.destroy();
                }
            }
            adViews.clear();
            adViews = null;
        }

        super.onDestroyView();

        Log.v(tag, className + ":onDestroyView");
    }

    @Override
    public void onDestroy() {
        Log.v(tag, className + ":onDestroy");
        // This cancels any ad load still pending from loadAd before the fragment goes away.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // From here on, every method that forwards to activity would dereference null, so none may
        // be called after detach.
        activity = null;

        Log.v(tag, className + ":onDetach");
    }

    @Override
    public void showLoading(@StringRes int id) {
        // Passes straight through to the host activity, as the methods below do.
        activity.showLoading(id);
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override
    public void showErrorToast(@StringRes int id) {
        activity.showErrorToast(id);
    }

    @Override
    public void showDialog(String message, String positiveButtonLabel, String negativeButtonLabel, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        activity.showDialog(message, positiveButtonLabel, negativeButtonLabel, positiveListener, negativeListener);
    }

    public void setTrackingInfo(String category, String action) {
        activity.setTrackingInfo(category, action);
    }

    public void sendScreenView() {
        activity.sendScreenView();
    }

    public void sendTapEvent(String eventName) {
        activity.sendTapEvent(eventName);
    }

    public void showToast(String eventName) {
        sendTapEvent(eventName);
    }

    public void loadAd(AdInfo.AdKey key) {
        // Adding the subscription to the composite is what lets onDestroy cancel a load that has
        // not finished.
        subscriptions.add(presenter.loadAd(key));
    }

    @Override
    public void bindAd(AdInfo info, PublisherAdView ad) {
        // The list is created lazily. onDestroyView sets it back to null, so the first bindAd
        // after a view rebuild creates it again.
        if (adViews == null) {
            adViews = new ArrayList<>();
        }
        // contains compares with equals, so binding the same ad twice adds it once, and each
        // lifecycle callback reaches it once. A null ad is stored at most once and skipped by the
        // loops.
        if (!adViews.contains(ad)) {
            adViews.add(ad);
        }
    }

    public SpannableString linkifyRecipeIds(String htmlText, int color) {
        return activity.linkifyRecipeIds(htmlText, color);
    }
}
