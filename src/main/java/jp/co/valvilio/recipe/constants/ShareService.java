package jp.co.valvilio.recipe.constants;

/**
 * 記事の共有先
 * Services an article is shared to: the name looked for in the class names of ACTION_SEND
 * activities, and the base URL of the service's web share page.
 */
public enum ShareService {
    FACEBOOK("facebook", "https://www.facebook.com/sharer/sharer.php?u="),
    TWITTER("twitter", "https://twitter.com/intent/tweet?text=");

    private final String name;

    private final String shareBaseUrl;

    ShareService(String name, String shareBaseUrl) {
        this.name = name;
        this.shareBaseUrl = shareBaseUrl;
    }

    public String getName() {
        return name;
    }

    public String getShareBaseUrl() {
        return shareBaseUrl;
    }
}
