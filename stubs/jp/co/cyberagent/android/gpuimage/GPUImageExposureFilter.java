// Stand-in for the GPU image filter library (gpuimage-library), with just the members the app calls:
// the library renders with OpenGL ES, which the host has not, so no filter here changes pixels (see README).
package jp.co.cyberagent.android.gpuimage;

/** Exposure. */
public class GPUImageExposureFilter extends GPUImageFilter {
    /**
     * Ignores exposure; the library stores it.
     */
    public GPUImageExposureFilter(float exposure) {
    }
}
