/*
 * Exercises reports on recipes through the screens that show and handle them. These are a recipe's
 * report list with paging and poster links, and posting a report with a photo and comment checks.
 * They also cover the sender's list by status with deletion, and the owner's received list with
 * sorting, paging and approval by comment, by stamp or by rejection. Reports are added to or read
 * from the stub server's data around the UI steps, and list counts combine fixture reports with
 * those a test adds. Screens are built from the intents earlier screens start, and outcomes are
 * read back from the server data.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.presentation.navigation.MenuItem;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.Data;
import stubs.server.RecipeServer;

/** Tsukurepo: a recipe's reports, posting one, my sent and received reports, approving them. */
@RunWith(RobolectricTestRunner.class)
public class TsukurepoTest {

    @Test
    public void aRecipesReportsLoadPageByPageAndAPosterOpensTheirRecipes() {
        RecipeServer server = Host.server();
        // Ten reports are added to a recipe that already has three in the fixture. The title
        // therefore counts 13, and paging shows 10 first, then 13 after scrolling to the last
        // loaded row.
        for (int i = 1; i <= 10; i++) {
            Data.Report report = new Data.Report();
            report.recipe_id = 1000000001L;
            report.user_id = 3000002L;
            report.comment = "また作りました " + i;
            // Dates run from 2017/04/11 to 2017/04/20, each at noon.
            report.date = "2017/04/" + (10 + i) + " 12:00:00";
            server.data().addReport(report);
        }
        RecipeArticleActivity article = Robolectric.buildActivity(RecipeArticleActivity.class,
                RecipeArticleActivity.createIntent(1000000001L)).setup().get();
        // Host.await is given the lookup and its result is clicked, so the click waits until the
        // report button can be found.
        Host.await(() -> article.findViewById(R.id.report_show_button)).performClick();
        RecipeReportListActivity reports = Robolectric.buildActivity(RecipeReportListActivity.class,
                Host.awaitStarted(article)).setup().get();

        RecyclerView list = (RecyclerView) reports.findViewById(R.id.recipe_report_list);
        Host.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("「しょうゆ味の鶏の唐揚げ」のつくれぽ13件",
                ((TextView) reports.findViewById(R.id.recipe_title)).getText().toString());
        // Scrolling to position 9, the tenth row, asks for the next page, and the three remaining
        // reports bring the count to 13.
        list.scrollToPosition(9);
        Host.await(() -> list.getAdapter().getItemCount() == 13);

        list.scrollToPosition(0);
        // Idling lets the list lay out row 0 again after the scroll, since
        // findViewHolderForAdapterPosition only finds rows that are laid out.
        Host.idle();
        TextView poster = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.report_poster_nickname);
        assertEquals("たろう", poster.getText().toString());
        poster.performClick();
        Intent author = Host.awaitStarted(reports);
        assertEquals(UserRecipeResultActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("3000002", author.getStringExtra("KEY_USER"));
    }

    @Test
    public void aReportWithCommentAndPhotoIsPostedAndListedAfterTheChecks() {
        RecipeServer server = Host.server();
        // The logged-in user is the poster, which the stored report's user_id of 3000002 later
        // confirms.
        Host.login("taro", "taro-pass2");
        RecipeArticleActivity article = Robolectric.buildActivity(RecipeArticleActivity.class,
                RecipeArticleActivity.createIntent(1000000001L)).setup().get();
        Host.await(() -> article.findViewById(R.id.report_send_button)).performClick();
        RecipeReportPostActivity post = Robolectric.buildActivity(RecipeReportPostActivity.class,
                Host.awaitStarted(article)).setup().get();

        post.findViewById(R.id.postGuideLine).performClick();
        Intent guide = Host.awaitStarted(post);
        PostingGuideLineActivity guideLine = Robolectric.buildActivity(PostingGuideLineActivity.class, guide).setup().get();
        assertEquals("https://recipe.example/terms/index_05.html",
                shadowOf((WebView) guideLine.findViewById(R.id.requestWebView)).getLastLoadedUrl());

        post.findViewById(R.id.recipeImage).performClick();
        Intent gallery = Host.awaitStarted(post);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery result is delivered by hand through receiveResult, and the delete button
        // becoming visible shows the picked image was taken in.
        shadowOf(post).receiveResult(gallery, Activity.RESULT_OK, Host.galleryPick(post, 800, 600));
        Host.await(() -> post.findViewById(R.id.recipeImageDeleteButton).getVisibility() == View.VISIBLE);

        EditText comment = (EditText) post.findViewById(R.id.reportCommentArea);
        // A whitespace-only comment counts as blank and brings the no-letter alert instead of the
        // confirmation.
        comment.setText(" \n ");
        post.findViewById(R.id.enableApprovalButton).performClick();
        AlertDialog blank = Host.awaitSupportDialog();
        assertEquals(post.getString(R.string.recipe_report_post_no_letter_alert), Host.message(blank));
        blank.dismiss();
        // Eighty-one copies of one character exceed the comment limit and bring the over-letter
        // alert.
        comment.setText(new String(new char[81]).replace('\0', 'あ'));
        post.findViewById(R.id.enableApprovalButton).performClick();
        // The dismissed alert is passed so the wait returns the new one.
        AlertDialog tooLong = Host.awaitSupportDialog(blank);
        assertEquals(post.getString(R.string.recipe_report_post_over_letter_alert), Host.message(tooLong));
        tooLong.dismiss();

        comment.setText("カリッとおいしくできました");
        post.findViewById(R.id.enableApprovalButton).performClick();
        // A valid comment brings a confirmation dialog, and only its positive button sends the
        // report, after which the screen finishes with RESULT_OK.
        Host.awaitSupportDialog(tooLong).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> post.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        // The report just stored is the last one in the server's list.
        Data.Report stored = server.data().reports().get(server.data().reports().size() - 1);
        assertEquals("カリッとおいしくできました", stored.comment);
        assertEquals(3000002L, stored.user_id);
        assertTrue(stored.image != null);

        article.findViewById(R.id.report_show_button).performClick();
        RecipeReportListActivity reports = Robolectric.buildActivity(RecipeReportListActivity.class,
                Host.awaitStarted(article)).setup().get();
        RecyclerView list = (RecyclerView) reports.findViewById(R.id.recipe_report_list);
        // The recipe's three fixture reports plus the new one make 4, with the new report at
        // position 0.
        Host.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("カリッとおいしくできました", ((TextView) list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.report_poster_comment)).getText().toString());
    }

    @Test
    public void mySentReportsShowByStatusAndOneIsDeleted() {
        RecipeServer server = Host.server();
        MypageActivity mypage = Host.login("taro", "taro-pass2");
        Host.clickMenu(mypage, MenuItem.MY_REPORT);
        TsukurepoListActivity sent = Robolectric.buildActivity(TsukurepoListActivity.class,
                Host.awaitStarted(mypage)).setup().get();
        RecyclerView list = (RecyclerView) sent.findViewById(R.id.tsukurepo_list_recycler_view);

        // The list first shows a single report with the owner's reply, and the date assertion
        // checks the display format of year, month, day, hour and minute.
        Host.await(() -> list.getAdapter().getItemCount() == 1);
        View approved = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("しょうゆ味の鶏の唐揚げ", text(approved, R.id.tsukurepo_recipe_title));
        assertEquals("つくれぽありがとうございます！", text(approved, R.id.tsukurepo_owner_comment));
        assertEquals("2017年05月03日 19時20分", text(approved, R.id.tsukurepo_date));

        ((TabLayout) sent.findViewById(R.id.tsukurepo_list_tab)).getTabAt(0).select();
        // Selecting tab 0 switches the list to the user's other two reports.
        Host.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("二度目です。今回は二度揚げしてみました。", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tsukurepo_poster_comment));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tsukurepo_option_menu_img).performClick();
        // Deleting through the row's popup menu removes report 3 from the server and drops the
        // list to one row.
        Host.clickPopupItem(sent.getString(R.string.menu_tsukurepo_delete));
        Host.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(null, server.data().report(3));
        assertEquals("甘辛でおいしかったです。", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tsukurepo_poster_comment));
    }

    @Test
    public void receivedReportsShowByStatusSortAndPage() {
        RecipeServer server = Host.server();
        // Twenty reports are added to a recipe of the receiving user, on top of three the fixture
        // holds for that user. The first page therefore has 20 rows, and scrolling to the last
        // brings 23.
        for (int i = 1; i <= 20; i++) {
            Data.Report report = new Data.Report();
            report.recipe_id = 1000000009L;
            report.user_id = 3000003L;
            report.comment = "丼にしました " + i;
            // The %02d pads the day, giving 2017/01/01 through 2017/01/20.
            report.date = String.format("2017/01/%02d 12:00:00", i);
            server.data().addReport(report);
        }
        MypageActivity mypage = Host.login("hanako", "hanako-pass1");
        Host.clickMenu(mypage, MenuItem.ACCEPT_REPORT);
        ReceivedReportActivity received = Robolectric.buildActivity(ReceivedReportActivity.class,
                Host.awaitStarted(mypage)).setup().get();
        RecyclerView list = (RecyclerView) received.findViewById(R.id.report_list);

        Host.await(() -> list.getAdapter().getItemCount() == 20);
        // In the default order a fixture report comes first.
        assertEquals("二度目です。今回は二度揚げしてみました。", text(row(list, 0), R.id.report_poster_comment));
        list.scrollToPosition(19);
        Host.await(() -> list.getAdapter().getItemCount() == 23);

        TextView sort = (TextView) received.findViewById(R.id.sort_status);
        // Tapping the sort label switches it to the older-first order and reloads from the first
        // page. The count returns to 20, and the earliest added report, dated day 1, leads.
        sort.performClick();
        assertEquals(received.getString(R.string.pending_report_sort_type_older), sort.getText().toString());
        Host.await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("丼にしました 1", text(row(list, 0), R.id.report_poster_comment));

        ((TabLayout) received.findViewById(R.id.report_tab)).getTabAt(1).select();
        // Tab 1 lists the two reports that already carry an owner comment.
        Host.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("衣がカリッとして家族に大好評でした！", text(row(list, 0), R.id.report_poster_comment));
        assertEquals("つくれぽありがとうございます！", text(row(list, 0), R.id.report_owner_comment));
    }

    @Test
    public void receivedReportsAreApprovedWithACommentOrAStampOrRejected() {
        RecipeServer server = Host.server();
        MypageActivity mypage = Host.login("hanako", "hanako-pass1");
        Host.clickMenu(mypage, MenuItem.ACCEPT_REPORT);
        ActivityController<ReceivedReportActivity> received = Robolectric.buildActivity(ReceivedReportActivity.class,
                Host.awaitStarted(mypage)).setup();
        RecyclerView list = (RecyclerView) received.get().findViewById(R.id.report_list);
        // The receiving user starts with three pending reports, and each approval or rejection
        // below takes one away: 3 to 2 to 1 to none.
        Host.await(() -> list.getAdapter().getItemCount() == 3);

        RecipeReportApprovalActivity approval = openApproval(received, list);
        EditText comment = (EditText) approval.findViewById(R.id.reportCommentArea);
        // Approving with an empty comment and then with 81 characters each brings an alert and
        // keeps the screen open; only a valid comment reaches the confirmation.
        Host.clickText(approval, "Approve");
        AlertDialog empty = Host.awaitSupportDialog();
        assertEquals(approval.getString(R.string.pending_report_msg_error_comment), Host.message(empty));
        empty.dismiss();
        comment.setText(new String(new char[81]).replace('\0', 'あ'));
        Host.clickText(approval, "Approve");
        AlertDialog tooLong = Host.awaitSupportDialog(empty);
        assertEquals(approval.getString(R.string.pending_report_msg_over_letter_alert), Host.message(tooLong));
        tooLong.dismiss();
        comment.setText("作ってくれてありがとう");
        Host.clickText(approval, "Approve");
        Host.awaitSupportDialog(tooLong).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> approval.isFinishing());
        assertEquals("作ってくれてありがとう", server.data().report(3).owner_comment);
        // accept_type is 0 for an approval with a written comment and 1 for one by stamp, as the
        // next case shows.
        assertEquals(Integer.valueOf(0), server.data().report(3).accept_type);

        // Resuming the paused list makes it load again, so the approved report leaves the pending
        // count.
        received.resume();
        Host.await(() -> list.getAdapter().getItemCount() == 2);
        RecipeReportApprovalActivity byStamp = openApproval(received, list);
        // With the stamp switched on, approval goes through without any comment being typed.
        byStamp.findViewById(R.id.switchStamp).performClick();
        Host.clickText(byStamp, "Approve");
        Host.awaitSupportDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> byStamp.isFinishing());
        assertEquals(Integer.valueOf(1), server.data().report(7).accept_type);

        received.resume();
        Host.await(() -> list.getAdapter().getItemCount() == 1);
        RecipeReportApprovalActivity rejected = openApproval(received, list);
        Host.clickText(rejected, "Reject");
        Host.awaitSupportDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> rejected.isFinishing());
        // Rejecting marks report 6 as rejected on the server.
        assertTrue(server.data().report(6).rejected);

        received.resume();
        // With nothing pending, the no-results layout becomes visible.
        Host.await(() -> received.get().findViewById(R.id.layout_result_none).getVisibility() == View.VISIBLE);
        ((TabLayout) received.get().findViewById(R.id.report_tab)).getTabAt(1).select();
        // The approved tab now holds 4: the two fixture reports it showed before plus the comment
        // and stamp approvals made here. The rejected report is not among them, and the comment
        // approval leads.
        Host.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("作ってくれてありがとう", text(row(list, 0), R.id.report_owner_comment));
    }

    /** Taps the first received report and opens the approval screen it starts; the list pauses. */
    private static RecipeReportApprovalActivity openApproval(ActivityController<ReceivedReportActivity> received, RecyclerView list) {
        // The click starts the approval screen, and pausing the list here is what lets the later
        // resume call reload it.
        row(list, 0).performClick();
        Intent intent = Host.awaitStarted(received.get());
        received.pause();
        return Robolectric.buildActivity(RecipeReportApprovalActivity.class, intent).setup().get();
    }

    /**
     * Scrolls the position into view and idles so its row is laid out, since
     * findViewHolderForAdapterPosition returns null for a row that is not.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Host.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
