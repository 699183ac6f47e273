package jp.co.valvilio.recipe.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.bumptech.glide.Glide;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.AnalyticsApplication;
import jp.co.valvilio.recipe.constants.ThumbnailParam;

/**
 * 共通関数
 * Common functions.
 */
public class CommonUtils {

    private static final String TAG = CommonUtils.class.getSimpleName();

    /**
     * null空白の場合、""を返す。
     * Returns "" for null or blank value.
     *
     * @param str target string
     * @return non null string. When is blank, returns ""
     */
    public static String emptyIfBlank(String str) {
        // Blank means null or only characters that String.trim removes. So "  " returns "", while
        // "a " is returned as is.
        return isBlank(str) ? "" : str;
    }

    /**
     * ファイル名を取得。
     * Returns the file name from the given path.
     *
     * @param path target path
     * @return file name
     */
    public static String getFileName(final String path) {

        // path must not be null. Only the last name segment is kept, so "a/b/c.jpg" gives "c.jpg".
        return new File(path).getName();
    }

    /**
     * 空白かどうかチェックする。
     * Returns true if the given string is null or is empty after trimmed.
     *
     * @param str test string
     * @return when null or empty true
     */
    public static boolean isBlank(String str) {

        // String.trim strips only characters up to U+0020. A string of ideographic spaces (U+3000)
        // is therefore not blank here, unlike in isEmptyAfterTrim.
        return (str == null || str.trim().length() == 0);
    }

    /**
     * nullか空文字列かをtrim後にチェックする。
     * Returns true if the given string is null or is empty after trimmed.
     *
     * @param str test string
     * @return when null or empty true
     */
    public static boolean isEmptyAfterTrim(String str) {

        // The local trim drops anything Character.isWhitespace accepts, including the ideographic
        // space.
        return (str == null || CommonUtils.trim(str).length() == 0);
    }

    /**
     * nullと空文字とnull文字、かをチェックする。
     * Returns true if the given string is null, is empty or null string.
     *
     * @param str test string
     * @return when null, is empty, or null string, returns true.
     */
    @Deprecated
    public static boolean isNullOrBlankLiteral(String str) {

        // Only the exact lowercase literal "null" matches. The null check must come first so
        // equals is never called on null.
        return (str == null || str.equals("null") || str.trim().length() == 0);
    }

    /**
     * 改行/タブ(\r,\n,\t)を含むか
     * Returns true when the given string contains one of line feeds \r, \n, or tab break \t.
     *
     * @param str target string
     * @return contains returns true
     */
    public static boolean containsLineBreak(String str) {

        // str must not be null.
        return str.indexOf("\r") >= 0 || str.indexOf("\n") >= 0 || str.indexOf("\t") >= 0;
    }


    /**
     * 半角スペース,全角スペース,タブ,改行のtrim用
     *
     * @param copySource trim target
     * @return removed. if copySource is null, then null
     */
    public static String trim(String copySource) {

        if (copySource != null) {
            int start = 0;
            // Trailing whitespace is skipped first. Once end reaches a non-whitespace character,
            // leading whitespace is skipped up to it. So " ab " gives start 1 and end 2, which
            // returns "ab". A whitespace-only string leaves end at -1 and gives "".
            int end = copySource.length() - 1;
            while (end >= 0) {
                if (Character.isWhitespace(copySource.charAt(end))) {
                    end--;
                    continue;
                }
                while (start < end && Character.isWhitespace(copySource.charAt(start))) {
                    start++;
                }
                break;
            }
            return copySource.substring(start, end + 1);
        } else {
            return null;
        }
    }

    /**
     * 指定文字列の間を削除
     * Delete the between specified character strings
     *
     * @param str string target
     * @param lastStr start string
     * @param endStr end string
     * @return return result string
     */
    public static String removeBetween(String str, String lastStr, String endStr) {

        int lastIndex = str.indexOf(lastStr);
        if (lastIndex >= 0) {
            int endIndex = str.indexOf(endStr, lastIndex);
            if (endIndex > 0 && endIndex > lastIndex) {
                CharSequence between = str.subSequence(lastIndex, endIndex + endStr.length());
                str = str.replace(between, "");
            }
        }
        return str;
    }

    /**
     * リストビュー高さを設定します<br>
     * set list height by children
     *
     * @param listView target list view
     */
    public static void setListViewHeightByChildren(ListView listView) {

        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            // pre-condition
            return;
        }

        // カウント
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built without a recycled view. measure(0, 0) passes UNSPECIFIED specs,
            // so each row reports its natural height.
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        // 最後のリストアイテムのディバイダーを除く
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so n rows add n-1 dividers. Three rows of 100 px with a
        // 2 px divider give 304 px, and an empty adapter gives 0.
        params.height = totalHeight +
                (listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * 整数チェック
     *
     * @param value 検査したい値
     * @return true:整数  false:整数以外(小数点あり、半角数字以外)
     */
    public static boolean isInteger(String value) {

        try {
            // A leading sign is accepted, so "-5" passes. null, "", "1.5" and values outside the
            // int range fail.
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 値の変換メソッド
     * 画面サイズに合わせて、dp値をpx値に変換
     *
     * @param dpValue dp値
     * @return px値
     */
    public static int dpToPx(final int dpValue) {

        // The cast truncates, so 95 dp at density 1.5 is 142.5 and becomes 142 px.
        return (int) (dpValue * AnalyticsApplication.getDisplayMetrics().density);
    }

    /**
     * ノーイメージURL判定を行う。
     *
     * @param url image url
     * @return null、空白、"null"、またはノーイメージ画像のURLの場合true
     */
    public static boolean isNoImageUrl(String url) {

        // The blank check short-circuits, so null never reaches endsWith. The literal "null" also
        // counts as no image.
        return isNullOrBlankLiteral(url)
                || (url.endsWith("noimage_300-300.gif") || url.endsWith("noimage_120-120.gif"));
    }

    /**
     * つくれぽ写真デフォルトURL判定を行う。
     *
     * @param url target URL to test
     * @return return true if is tsukurepo default image url, otherwise false
     */
    public static boolean isDefaultTsukurepoImage(String url) {

        return isNullOrBlankLiteral(url)
                || (url.endsWith("tsukurepo_default.png"));
    }

    /**
     * マイページのノーフォト画像URL判定を行う。
     *
     * @param url target URL to test
     * @return return true if blank or is the no-photo image url, otherwise false
     */
    public static boolean isNoPhotoUrl(String url) {

        // This uses isBlank, not isNullOrBlankLiteral, so the string "null" is not treated as the
        // no-photo URL here.
        return isBlank(url)
                || (url.endsWith("img_myPage_noPhoto.gif"));
    }

    /**
     * 3桁カンマを挿入
     * Auto adds comma format
     * default locale used.
     *
     * @param num input number
     * @return 3-separated result.
     */
    public static String formatWithCommas(int num) {

        // Grouping follows the default locale. With a comma separator, 1234567 becomes
        // "1,234,567".
        return String.format("%1$,d", num);
    }

    /**
     * 整数の10桁チェック
     * Check 10-digits portion
     *
     * @param value checking string
     * @return is 10-digits portion or not
     */
    public static boolean isTenDigitNumber(String value) {

        // The value is parsed as an int, so only 10-digit strings up to 2147483647 pass. A sign
        // counts toward the length, so "-123456789" also passes.
        return (isInteger(value)) && (value.length() == 10);
    }

    /**
     * nullまたは10桁チェック
     * Nullable and check 10 digits
     *
     * @param copySource checking string
     * @return 10 digits long or null
     */
    public static Long toLongOrNull(String copySource) {

        // A null input stays null through trim and fails the check, so null yields null.
        String trimStr = CommonUtils.trim(copySource);
        return isTenDigitNumber(trimStr) ? Long.valueOf(trimStr) : null;
    }

    /**
     * 文字列配列から文字を接続
     * Join characters from string arrays
     *
     * @param strings [a, b]
     * @param delimiter ","
     * @return string.a,b
     */
    public static String join(String[] strings, String delimiter) {

        // Unlike the List overload, null or empty input returns "" here.
        if (strings == null || strings.length == 0) {
            return "";
        }
        return join(Arrays.asList(strings), delimiter);
    }

    /**
     * リスト文字の接続
     * Join string list things
     *
     * @param values [a, b, ..]
     * @param delimiter delimiter
     * @return joint results
     */
    public static String join(List<String> values, String delimiter) {

        // A null list returns null and an empty list returns "". Null elements are appended as the
        // text "null".
        if (values == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < values.size(); i++) {
            sb.append(values.get(i));
            if (i != values.size() - 1) {
                sb.append(delimiter);
            }
        }
        return sb.toString();
    }

    /**
     * url文字列にParamを結合
     *
     * @param imageUrl Target URL.
     * @param param Thumbnail param for suffix adding.
     * @return url string that has Param suffix
     */
    public static String appendSuffix(String imageUrl, ThumbnailParam param) {

        // A blank URL, including null, is returned without the suffix. Otherwise param must not be
        // null.
        return isBlank(imageUrl) ? imageUrl : imageUrl + param.getSuffix();
    }

    /**
     * 文字列のサイズが最大数を超えた場合、切捨て.
     * truncate string
     * if src is longer than maxLength, ("…") is appended in suffix.
     *
     * @param src input source string
     * @param maxLength maximum number of string
     * @return truncated or just same as the original.
     */
    public static String truncate(String src, int maxLength) {

        if (isBlank(src)) {
            return src;
        }
        // maxLength must not be negative. The result can be one character longer than maxLength,
        // so ("abcdef", 4) gives "abcd…".
        if (src.length() > maxLength) {
            return src.substring(0, maxLength) + "…";
        }
        return src;
    }

    public static void loadImage(Context context, String imageUrl, ImageView imageView) {

        // No-image URLs get the static placeholder and no request is made. Otherwise
        // CenterCropListener switches the scale type only after a successful load.
        if (isNoImageUrl(imageUrl)) {
            Glide.clear(imageView);
            imageView.setBackgroundResource(R.color.RECIPE_NO_IMAGE);
            imageView.setImageResource(R.drawable.noimg);
        } else {
            Glide.with(context)
                    .load(imageUrl)
                    .listener(new CenterCropListener(imageView))
                    .into(imageView);
        }
    }

    public static void loadImageWithPlaceholder(Context context, String url, final ImageView imageView,
                                                final ImageView placeholderView, final ImageView noImageView) {

        // Either the image and placeholder pair or the no-image view is shown, never both.
        // PlaceholderListener later hides the placeholder on success, or switches to the no-image
        // view on failure.
        if (isNoImageUrl(url)) {
            placeholderView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            noImageView.setVisibility(View.VISIBLE);
        } else {
            noImageView.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load(url)
                    .listener(new PlaceholderListener(noImageView, placeholderView, imageView))
                    .into(imageView);
        }
    }

    public static void tintNumberPicker(Context context, NumberPicker npicker) {

        // NumberPickerの区切り線の色をリフレクションで変更
        try {
            // mSelectionDivider is looked up on the picker's own class. If it is missing or not
            // accessible, the exception is only logged and the picker keeps its default divider.
            Field selectionDividerField = npicker.getClass().getDeclaredField("mSelectionDivider");
            selectionDividerField.setAccessible(true);
            selectionDividerField.set(npicker, new ColorDrawable(
                    ContextCompat.getColor(context, R.color.DIALOG_BASIC)));
            // This forces a redraw so the new divider shows at once.
            npicker.invalidate();
        }
        catch (Exception e) {
            Log.w(TAG, "fail to change picker design");
        }
    }

}
