// Stand-in for PhotoViewAttacher of PhotoView (uk.co.senab.photoview), here only for its photo tap
// listener. The 1.2.4 release on Maven Central has no onOutsidePhotoTap, which the app implements.
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {
    /** x and y are fractions (0..1) of the shown image. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
