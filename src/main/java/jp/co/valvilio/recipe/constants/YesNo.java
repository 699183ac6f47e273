package jp.co.valvilio.recipe.constants;

/**
 * API のフラグ値
 * Flag values sent to the API.
 */
public enum YesNo {
    NO(0L),
    YES(1L);

    private final Long id;

    YesNo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
