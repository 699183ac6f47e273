/*
 * Holds the views of one report row and turns taps on the poster nickname or icon into opening
 * that poster's profile through the adapter.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

class ReportViewHolder extends ViewHolder implements View.OnClickListener {
    final ReportListAdapter adapter;
    /**
     * The adapter that receives profile taps; ReportListAdapter passes itself for both this and
     * the adapter field.
     */
    ReportListAdapter adapterRef;
    TextView dateText;
    TextView posterCommentText;
    TextView posterNicknameText;
    TextView ownerCommentText;
    ImageView posterIcon;
    ImageView reportImage;
    ImageView ownerIcon;
    ImageView ownerStamp;
    public ReportViewHolder(ReportListAdapter adapter, View view, ReportListAdapter adapterRef) {
        super(view);
        this.adapter = adapter;
        this.dateText = (TextView) view.findViewById(R.id.report_date);
        this.posterCommentText = (TextView) view.findViewById(R.id.report_poster_comment);
        this.ownerCommentText = (TextView) view.findViewById(R.id.report_owner_comment);
        this.posterNicknameText = (TextView) view.findViewById(R.id.report_poster_nickname);
        // Only the nickname and the poster icon get this holder as their click listener.
        this.posterNicknameText.setOnClickListener(this);
        this.reportImage = (ImageView) view.findViewById(R.id.report_image);
        this.posterIcon = (ImageView) view.findViewById(R.id.report_poster_icon);
        this.posterIcon.setOnClickListener(this);
        this.ownerIcon = (ImageView) view.findViewById(R.id.report_owner_icon);
        this.ownerStamp = (ImageView) view.findViewById(R.id.report_owner_stamp);
        this.adapterRef = adapterRef;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time. NO_POSITION means the row's place is not known, such
        // as while it is being removed, so the tap is dropped.
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        this.adapterRef.openPosterProfile(position);
    }
}
