// Stand-in for the GPU image filter library (gpuimage-library), with just the members the app calls:
// the library renders with OpenGL ES, which the host has not, so no filter here changes pixels (see README).
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/** The image holder: renders a bitmap through the current filter. */
public class GPUImage {
    private GPUImageFilter filter;

    public GPUImage(Context context) {
    }

    /** Sets the filter. */
    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Returns a new bitmap: the given one as the filter would render it (here, a copy). */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        // Ignores the held filter, unlike the library, which renders the bitmap through it.
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Deletes the held image. */
    public void deleteImage() {
    }
}
