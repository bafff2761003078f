/*
 * Starts the camera, gallery or crop screen from the host activity under its own request codes,
 * and turns the matching results into PickImageListener calls. The camera path relies on the
 * capture uri made at click time, so the host must route onActivityResult here and forward
 * onSaveInstanceState and onRestoreInstanceState across a recreation. Results with other request
 * codes are ignored. Cropping is a separate step the host starts by calling toCropPhoto with a
 * uri.
 */
package com.drataren.xunhao.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;

import com.drataren.xunhao.cloud.R;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Bottom popup to take a photo or pick one from the album. The activity forwards its
 * onActivityResult and instance state here; results go to the PickImageListener.
 */
public class PickImagePPW extends PPWindow implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult; onActivityResult acts only on these three.
     */
    private static final int REQ_CAPTURE = 0x101;
    private static final int REQ_ALBUM = 0x102;
    private static final int REQ_CROP = 0x103;
    private static final String KEY_CAPTURE_URI = "pick_image_capture_uri";

    private Activity mActivity;
    private PickImageListener mListener;
    /**
     * FileProvider uri the camera writes to; kept across a recreation of the activity.
     */
    private Uri mCaptureUri;

    public PickImagePPW(Activity activity) {
        super(activity, LayoutInflater.from(activity).inflate(R.layout.ppw_pick_image, null));
        mActivity = activity;
        getContentView().findViewById(R.id.tv_take_photo).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_pick_album).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void addPickImageListener(PickImageListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The popup closes before any choice, so cancel needs no case of its own.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_take_photo:
                // A new name per shot from the current time, in the external cache directory,
                // which AppCacheUtil.clearAllCache also empties.
                File file = new File(mActivity.getExternalCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
                // The authority is the package name plus ".fileprovider" and must match the app's
                // declared provider; the grant flags below let the camera write there.
                mCaptureUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                capture.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri);
                capture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                mActivity.startActivityForResult(capture, REQ_CAPTURE);
                break;
            case R.id.tv_pick_album:
                mActivity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQ_ALBUM);
                break;
        }
    }

    /**
     * Opens the system crop screen for a square image; its result reaches onFinishCropImage.
     */
    public void toCropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Asks for a 300x300 square returned inline, which onActivityResult reads from the "data"
        // extra.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        mActivity.startActivityForResult(intent, REQ_CROP);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, and any result while no listener is set, are dropped.
        if (resultCode != Activity.RESULT_OK || mListener == null) {
            return;
        }
        switch (requestCode) {
            case REQ_CAPTURE:
                // The photo is in the file behind the uri chosen at click time, so that uri is
                // reported; it is null if it was neither set nor restored.
                mListener.onFinishCaptureImage(mCaptureUri);
                break;
            case REQ_ALBUM:
                if (data != null && data.getData() != null) {
                    // A pick yields one uri, wrapped in a one-element list.
                    mListener.onFinishPickAlbumImage(Collections.singletonList(data.getData()));
                }
                break;
            case REQ_CROP:
                if (data == null) {
                    return;
                }
                // The inline bitmap is preferred; if only a uri came back it is decoded from
                // there, and a read failure ends without a callback.
                Bitmap bitmap = data.getParcelableExtra("data");
                if (bitmap == null && data.getData() != null) {
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), data.getData());
                    } catch (IOException e) {
                        return;
                    }
                }
                if (bitmap != null) {
                    mListener.onFinishCropImage(bitmap);
                }
                break;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // Null until a photo has been requested.
        outState.putParcelable(KEY_CAPTURE_URI, mCaptureUri);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCaptureUri = savedInstanceState.getParcelable(KEY_CAPTURE_URI);
        }
    }

    public interface PickImageListener {
        void onFinishCaptureImage(Uri uri);

        void onFinishCropImage(Bitmap bitmap);

        void onFinishPickAlbumImage(List<Uri> data);
    }
}
