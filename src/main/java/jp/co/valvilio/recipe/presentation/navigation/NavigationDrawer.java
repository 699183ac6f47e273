/*
 * Fills the side navigation header and menu and wires menu clicks to a MypageView listener. The
 * constructor creates an adapter with an empty list. updateHeader reads the UserSession singleton,
 * draws the header images, greeting and name, then replaces the adapter's rows with the logged-in
 * or guest list. bindAdapter attaches that adapter to a ListView and subscribes a MenuClickAction,
 * which reads the package-visible listener and adapter fields. The menu stays empty until
 * updateHeader runs, and it must run again whenever login or unread-news state changes.
 */
package jp.co.valvilio.recipe.presentation.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.news.ReadHistoryManager;
import jp.co.valvilio.recipe.presentation.adapter.MypageMenuAdapter;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.Subscription;

public class NavigationDrawer {

    private static final String TAG = NavigationDrawer.class.getSimpleName();

    private Context context;
    MypageView listener;
    /**
     * Created once in the constructor; later calls only replace its contents, so a ListView bound
     * earlier keeps showing the current rows.
     */
    MypageMenuAdapter adapter;

    /**
     * Builds a fresh list each call, with DIVIDER rows splitting sections and PADDING_VIEW closing
     * it. Example: 20 rows, with MY_PAGE at position 3 and the news row at position 12.
     */
    private static List<MenuItem> buildLoggedInMenu() {
        List<MenuItem> menuList = new ArrayList<>();
        menuList.add(MenuItem.MENU);
        menuList.add(MenuItem.DAYLICIOUS);
        menuList.add(MenuItem.DIVIDER);
        menuList.add(MenuItem.MY_PAGE);
        menuList.add(MenuItem.MY_RECIPE);
        menuList.add(MenuItem.EDIT_RECIPE);
        menuList.add(MenuItem.MY_REPORT);
        menuList.add(MenuItem.ACCEPT_REPORT);
        menuList.add(MenuItem.MY_STAMP_LIST);
        menuList.add(MenuItem.LOGOUT);
        menuList.add(MenuItem.DIVIDER);
        menuList.add(MenuItem.GRP_APP);
        // The unread state is read only here, so the news row changes only on the next
        // updateHeader call.
        menuList.add(NavigationDrawer.isUnreadNotificationEnabled()
                ? MenuItem.NEWS_WITH_UNREAD_NOTIFICATION : MenuItem.NEWS);
        menuList.add(MenuItem.OPINION_REQUEST);
        menuList.add(MenuItem.PRIVACY_POLICY);
        menuList.add(MenuItem.TERMS);
        menuList.add(MenuItem.MYPAGE_SETTING);
        menuList.add(MenuItem.NOTIFICATION_SUBSCRIPTION);
        menuList.add(MenuItem.SETTING);
        menuList.add(MenuItem.PADDING_VIEW);
        return menuList;
    }

    /**
     * Replaces the account section with a single LOGIN row and leaves out MYPAGE_SETTING, giving
     * 13 rows; positions therefore map differently than in the logged-in list, e.g. position 3 is
     * LOGIN here but MY_PAGE there.
     */
    private static List<MenuItem> buildGuestMenu() {
        List<MenuItem> menuList = new ArrayList<>();
        menuList.add(MenuItem.MENU);
        menuList.add(MenuItem.DAYLICIOUS);
        menuList.add(MenuItem.DIVIDER);
        menuList.add(MenuItem.LOGIN);
        menuList.add(MenuItem.DIVIDER);
        menuList.add(MenuItem.GRP_APP);
        menuList.add(NavigationDrawer.isUnreadNotificationEnabled()
                ? MenuItem.NEWS_WITH_UNREAD_NOTIFICATION : MenuItem.NEWS);
        menuList.add(MenuItem.OPINION_REQUEST);
        menuList.add(MenuItem.PRIVACY_POLICY);
        menuList.add(MenuItem.TERMS);
        menuList.add(MenuItem.NOTIFICATION_SUBSCRIPTION);
        menuList.add(MenuItem.SETTING);
        menuList.add(MenuItem.PADDING_VIEW);
        return menuList;
    }

    private static boolean isUnreadNotificationEnabled() {
        // Takes the current value held by the ReadHistoryManager singleton's readState and unboxes
        // it to boolean.
        return ReadHistoryManager.getInstance().readState.getValue();
    }

    /**
     * The empty list means no menu rows exist until updateHeader fills the adapter.
     */
    public NavigationDrawer(Context context, MypageView listener) {
        this.context = context;
        this.listener = listener;
        adapter = new MypageMenuAdapter(context, new ArrayList<MenuItem>());
    }

    /**
     * view must contain the mypage_header layout and its image, icon and nickname children,
     * because every lookup result is used without a null check.
     */
    public void updateHeader(View view) {

        View navHeader = view.findViewById(R.id.mypage_header);
        UserSession session = UserSession.getInstance();

        ImageView headerImage = (ImageView) navHeader.findViewById(R.id.mypage_header_image);
        ImageView headerIcon = (ImageView) navHeader.findViewById(R.id.mypage_header_icon);
        View headerName = navHeader.findViewById(R.id.mypage_header_nickname);
        TextView name = (TextView) navHeader.findViewById(R.id.mypage_header_nickname_text);

        //clear menu adapter
        adapter.clear();

        // Since the adapter was cleared just above, each branch refills it completely and repeated
        // calls never stack rows.
        if (session.isLoggedIn()) {
            //logged in user profile image
            if (!CommonUtils.isNullOrBlankLiteral(session.userEmail)) {
                // Glide loads whatever userEmail holds as the header image source; when
                // CommonUtils.isNullOrBlankLiteral rejects it, the default background drawable is
                // used.
                Glide.with(context).load(session.userEmail).
                        into(headerImage);
            } else {
                Glide.with(context).load(R.drawable.bg_default).
                        into(headerImage);
            }

            //logged in user avatar image
            if (!CommonUtils.isNullOrBlankLiteral(session.userName)) {
                // Only the session-supplied avatar is cropped to a circle; the default avatar
                // drawable is loaded without the transformation.
                CropCircleTransformation transformation = new CropCircleTransformation(context);
                Glide.with(context).load(session.userName).
                        bitmapTransform(transformation).into(headerIcon);
            } else {
                Glide.with(context).load(R.drawable.user_default).
                        into(headerIcon);
            }

            //show header elements
            navHeader.findViewById(R.id.mypage_header_hello).setVisibility(View.VISIBLE);

            //update nickname position
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headerName.getLayoutParams();
            // Top margin 0 while the greeting is visible; the guest branch sets 15 px instead, and
            // both keep the left, right and bottom margins.
            params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
            headerName.setLayoutParams(params);

            //nickname
            name.setText(session.userId + " ");

            //set nav menu
            adapter.addAll(buildLoggedInMenu());

        } else {

            //guest profile image
            Glide.with(context).load(R.drawable.bg_default).
                    into(headerImage);
            //guest profile icon
            Glide.with(context).load(R.drawable.user_default).
                    into(headerIcon);

            //hide header elements
            navHeader.findViewById(R.id.mypage_header_hello).setVisibility(View.GONE);

            //update nickname position
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headerName.getLayoutParams();
            // With the greeting GONE, the name gets a 15 px top margin instead of the logged-in 0.
            params.setMargins(params.leftMargin, 15, params.rightMargin, params.bottomMargin);
            headerName.setLayoutParams(params);

            //nickname
            name.setText(R.string.nav_header_guest_name);

            //set nav menu
            adapter.addAll(NavigationDrawer.buildGuestMenu());
        }
    }

    /**
     * Clicks arrive as positions and MenuClickAction maps them back through this same adapter;
     * unsubscribing the returned Subscription stops clicks reaching the listener.
     */
    public Subscription bindAdapter(ListView menuView) {
        menuView.setAdapter(adapter);
        return RxAdapterView.itemClicks(menuView).
                subscribe(new MenuClickAction(this));
    }
}
