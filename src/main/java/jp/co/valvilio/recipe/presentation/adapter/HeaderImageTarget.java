package jp.co.valvilio.recipe.presentation.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.a.b_2;

import jp.co.valvilio.recipe.R;

// Shows the header wall image once the image has been loaded.
class HeaderImageTarget extends com.bumptech.glide.g.b.d {
    /**
     * Supplies the context whose resources give the background color.
     */
    final FavoriteRecipeAdapter adapter;
    final HeaderViewHolder2 header;

    HeaderImageTarget(FavoriteRecipeAdapter favoriteRecipeAdapter, ImageView imageView, HeaderViewHolder2 headerViewHolder2) {
        super(imageView);
        this.adapter = favoriteRecipeAdapter;
        this.header = headerViewHolder2;
    }

    @Override
    public void a(b_2 resource, com.bumptech.glide.g.a.d<? super b_2> animation) {
        super.a(resource, animation);
        this.header.topLayout.setBackgroundColor(this.adapter.context.getResources().getColor(R.color.C14));
        // 0 is View.VISIBLE; the color and visibility change only after the parent call has run.
        this.header.wallImage.setVisibility(0);
    }
}
