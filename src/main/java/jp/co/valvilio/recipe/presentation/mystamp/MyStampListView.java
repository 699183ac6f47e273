/*
 * Contract for the stamp list screen, which receives each loaded page of stamp items.
 */
package jp.co.valvilio.recipe.presentation.mystamp;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.MyStampItem;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

public interface MyStampListView extends MessageView {

    void showMyStamps(List<MyStampItem> myStampItemList);
}
