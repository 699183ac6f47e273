/*
 * Turns article text marked with bracket tags into a list of Android views. buildArticleViews
 * splits the text at quote blocks, inflating a block-quote layout with a clickable URL for each
 * quote and building one styled TextView for the text between them, where bold runs and links get
 * their own spans. The extract helpers pull tag contents out through matchGroups, and
 * extractArticleId is shared with the click spans to decide whether a link opens in-app.
 */
package jp.co.valvilio.recipe.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.valvilio.recipe.R;

public class ArticleTextBuilder {

    protected static String[] extractStrongSpans(String string) {
        return matchGroups(string, "\\[STRONG_START\\](.*?)\\[STRONG_END\\]");
    }

    public static String[] extractLinkSpans(String string) {
        return matchGroups(string, "\\[LINK_START\\](.*?)\\[LINK_URL=(.*?)\\]\\[LINK_END\\]");
    }

    public static String[] extractQuoteSpans(String string) {
        return matchGroups(string, "\\[QUOTE_START\\](.*?)\\[QUOTE_URL=(.*?)\\]\\[QUOTE_END\\]");
    }

    /**
     * Returns the capture groups of the last match only, one entry per group; with no match it
     * returns an empty array, which callers use as their fallback signal. E.g. a link segment
     * yields {text, url}.
     */
    public static String[] matchGroups(String input, String regexp) {
        String[] result = new String[0];

        Pattern pattern = Pattern.compile(regexp);
        Matcher matcher = pattern.matcher(input);
        while (matcher.find()) {
            result = new String[matcher.groupCount()];
            for (int i = 1; i <= matcher.groupCount(); i++) {
                result[i - 1] = matcher.group(i);
            }
        }
        return result;
    }

    /**
     * The lookbehind requires the link to begin with the news article path over http or https, so
     * only the digit run right after it is matched; e.g. that path followed by 123?ref=x gives
     * 123, and any other link gives null.
     */
    public static String extractArticleId(String link) {
        Pattern pattern = Pattern.compile("(?<=^https?://recipe.example/news/article/)([0-9]+)(?=(.*?$|$))");
        Matcher matcher = pattern.matcher(link);
        return matcher.find() && CommonUtils.isInteger(matcher.group()) ? matcher.group() : null;
    }

    public static List<View> buildArticleViews(Context context, String articleText) {
        List<View> result = new ArrayList<>();

        // The zero-width split keeps the tags in the pieces: each quote block from [QUOTE_START]
        // through [QUOTE_END] becomes a piece of its own, and the text before and after becomes
        // separate pieces, so a text, quote, text input gives three views.
        String[] rawSegments = articleText.split("(?=\\[QUOTE_START\\])|(?<=\\[QUOTE_END\\])");
        for (int i = 0; i < rawSegments.length; i++) {
            if (rawSegments[i].startsWith("[QUOTE_START]")) {
                String[] span = extractQuoteSpans(rawSegments[i]);
                if (span.length != 2) {
                    // fall back, for non-matching input
                    TextView fallback = new TextView(context);
                    fallback.setText(rawSegments[i]);
                    // Adds 8dp of extra line spacing with multiplier 1, matching the regular text
                    // views.
                    fallback.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics()), 1);
                    fallback.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    result.add(fallback);
                    continue;
                }
                String quoteDescription = span[0];
                String quoteUrl = span[1];

                // Inflated without a parent, so layout params from the XML root are not applied
                // here.
                View quoteView = LayoutInflater.from(context).inflate(R.layout.parts_layout_daylicious_blockquote, null);
                TextView quoteDescriptionView = (TextView) quoteView.findViewById(R.id.daylicious_quote_description);
                TextView quoteUrlTextView = (TextView) quoteView.findViewById(R.id.daylicious_quote_url);

                quoteDescriptionView.setText(quoteDescription);

                SpannableStringBuilder urlText = new SpannableStringBuilder();
                urlText.append(quoteUrl);
                urlText.setSpan(new DayliciousQuoteSpan(quoteUrl, context), 0, urlText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                quoteUrlTextView.setText(urlText);
                // LinkMovementMethod is what routes taps to the ClickableSpan; without it the URL
                // text would not react.
                quoteUrlTextView.setMovementMethod(LinkMovementMethod.getInstance());

                result.add(quoteView);
                continue;
            }

            // Splits again before each strong or link start tag and after each end tag, so every
            // piece is either plain text or one whole tagged run.
            String[] buildSegments = rawSegments[i].split("(?=\\[STRONG_START\\])|(?=\\[LINK_START\\])|(?<=\\[STRONG_END\\])|(?<=\\[LINK_END\\])");
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (int n = 0; n < buildSegments.length; n++) {
                if (buildSegments[n].startsWith("[STRONG_START]")) {
                    String[] span = extractStrongSpans(buildSegments[n]);
                    // No match returns an empty array, so a malformed bold run is shown with its
                    // raw tags in the plain style.
                    if (span.length != 1) {
                        int beginIndex = builder.length();
                        builder.append(buildSegments[n]);
                        builder.setSpan(new TextAppearanceSpan(context, R.style.TextAppearanceDayliciousContentsPlane), beginIndex, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        int beginIndex = builder.length();
                        builder.append(span[0]);
                        builder.setSpan(new TextAppearanceSpan(context, R.style.TextAppearanceDayliciousContentsBold), beginIndex, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else if (buildSegments[n].startsWith("[LINK_START]")) {
                    String[] span = extractLinkSpans(buildSegments[n]);
                    // Groups are {text, url}; only the text is shown, and the whole array goes to
                    // the click span, which reads the URL.
                    if (span.length != 2) {
                        int beginIndex = builder.length();
                        builder.append(buildSegments[n]);
                        builder.setSpan(new TextAppearanceSpan(context, R.style.TextAppearanceDayliciousContentsPlane), beginIndex, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        int beginIndex = builder.length();
                        builder.append(span[0]);
                        builder.setSpan(new DayliciousLinkSpan(span, context), beginIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new TextAppearanceSpan(context, R.style.TextAppearanceDayliciousContentsLink), beginIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    int beginIndex = builder.length();
                    builder.append(buildSegments[n]);
                    builder.setSpan(new TextAppearanceSpan(context, R.style.TextAppearanceDayliciousContentsPlane), beginIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            TextView view = new TextView(context);
            view.setText(builder);
            // Needed for the link spans in this paragraph to receive clicks.
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics()), 1);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            result.add(view);
        }

        return result;
    }
}
