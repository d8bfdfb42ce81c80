// Stand-in for EasyPhotos' AlbumBuilder (com.huantansheng.easyphotos): start(requestCode) opens the album; the
// fragment gets RESULT_OK and the picked Photo list under "keyOfEasyPhotosResult" in onActivityResult.
package com.huantansheng.easyphotos;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {
    private final Fragment fragment;
    private final boolean showCamera;
    private String authority;

    AlbumBuilder(Fragment fragment, boolean showCamera) {
        this.fragment = fragment;
        this.showCamera = showCamera;
    }

    /** The FileProvider the camera writes its photo through. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.authority = authority;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void start(int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), EasyPhotosActivity.class)
                .putExtra(EasyPhotosActivity.EXTRA_CAMERA, showCamera)
                .putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, authority), requestCode);
    }
}
