package jp.co.valvilio.recipe.infrastructure.net;

import jp.co.valvilio.recipe.infrastructure.entity.net.AccessTokenEntity;

import rx.Observable;

/**
 * xAuth認証API
 */
public interface RecipeXAuth {
    /**
     * 認証を行う
     * @return アクセストークンエンティティ
     */
    Observable<AccessTokenEntity> authenticate();
}
