package jp.co.valvilio.recipe.domain.logic.android;

public class ImageGalleryLogic$ImageSize {
    public boolean isRotate = false;
    public int width;
    public int height;
    public int marginHeight;

    ImageGalleryLogic$ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Swaps the sides and sets isRotate, which tells the crop to swap them back.
     */
    public void rotate() {
        int temp = this.width;
        this.width = this.height;
        this.height = temp;

        this.isRotate = true;
    }
}
