// Stand-in for the GPU image filter library, under the names the app calls: the library renders
// with OpenGL ES, which the host has not, so no filter here changes pixels (see README).
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/** The image holder: renders a bitmap through the current filter. */
public class a_2 {
    private v filter;

    public a_2(Context context) {
    }

    /** Sets the filter. */
    public void a(v filter) {
        this.filter = filter;
    }

    /** Returns a new bitmap: the given one as the filter would render it (here, a copy). */
    public Bitmap a(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Deletes the held image. */
    public void a() {
    }
}
