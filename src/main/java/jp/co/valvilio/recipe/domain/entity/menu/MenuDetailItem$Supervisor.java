package jp.co.valvilio.recipe.domain.entity.menu;

/** メニュー詳細の監修者情報 */
@SuppressWarnings("WeakerAccess")
public class MenuDetailItem$Supervisor {
    /** 監修者名 */
    public String name;
    /** 監修者画像 */
    public String image;

    /**
     * Stores both values as given, without null or blank checks.
     */
    public MenuDetailItem$Supervisor(String md_name, String md_image) {
        this.name = md_name;
        this.image = md_image;
    }
}
