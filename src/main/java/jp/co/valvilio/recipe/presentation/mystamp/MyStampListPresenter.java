package jp.co.valvilio.recipe.presentation.mystamp;

import android.util.Log;

import jp.co.valvilio.recipe.activity.StampFilterType;
import jp.co.valvilio.recipe.domain.logic.myStampList.MyStampListLogic;
import jp.co.valvilio.recipe.domain.values.StampType;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyStampListPresenter {
    static final String TAG = MyStampListPresenter.class.getSimpleName();
    MyStampListView view;

    private MyStampListLogic myStampListLogic;

    public MyStampListPresenter(MyStampListView view) {
        this.view = view;
        myStampListLogic = new MyStampListLogic();
    }

    /**
     * Maps the screen's stamp type to the domain StampType; nextPage is passed through unchanged.
     */
    public Subscription loadStamps(StampFilterType selectedStampType, int nextPage) {

        // Stays null for any StampFilterType without a case below, and null is then passed on; a null
        // selectedStampType throws NullPointerException at the switch.
        StampType stampType = null;
        switch (selectedStampType) {
            case REPEAT_STAMP:
                Log.v(TAG, "selectedStampType: REPEAT_STAMP");
                stampType = StampType.repeat;
                break;

            case EASY_STAMP:
                Log.v(TAG, "selectedStampType: EASY_STAMP");
                stampType = StampType.easy;
                break;

            case SAVING_STAMP:
                Log.v(TAG, "selectedStampType: SAVING_STAMP");
                stampType = StampType.saving;
                break;
        }

        // Loading is hidden only on completion; the error and unsubscribe paths do not call
        // hideLoading here.
        return myStampListLogic.getMyStampList(stampType, nextPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new MyStampListShowLoadingAction(this))
                .doOnCompleted(new MyStampListHideLoadingAction(this))
                .subscribe(new MyStampListObserver(this));
    }

    /**
     * Get the selection that the user saved previously.
     *
     * @return the saved stamp type selection
     * @see MyStampListLogic#getStampTypeSelection()
     */
    public String getSavedStampType() {
        // Blocks the calling thread until the selection is read; single() throws unless exactly
        // one value is emitted.
        return myStampListLogic.getStampTypeSelection().toBlocking().single();
    }

    /**
     * Save a stamp type selection that the user chose.
     *
     * @param selectedStampType the stamp type that the user chose.
     * @see MyStampListLogic#saveStampTypeSelection(StampFilterType selectedStampType)
     */
    public void saveStampType(StampFilterType selectedStampType) {
        // The result is discarded; with no error handler, a failure surfaces as
        // OnErrorNotImplementedException.
        myStampListLogic.saveStampTypeSelection(selectedStampType).subscribe();
    }
}
