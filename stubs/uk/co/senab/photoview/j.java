// Stand-in for the photo tap listener of PhotoView (uk.co.senab.photoview; obfuscated name). x and y
// are fractions (0..1) of the shown image.
package uk.co.senab.photoview;

import android.view.View;

public interface j {
    void onPhotoTap(View view, float x, float y);

    void onOutsidePhotoTap();
}
