package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

public class RelatedWordEntity$RelatedWordResultEntity {
    /**
     * Key is relatedword, with no underscore, matching the field name.
     */
    public List<String> relatedword;
}
