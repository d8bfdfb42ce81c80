// Stand-in for EasyPhotos (com.huantansheng.easyphotos): createAlbum(...) sets up a pick of one photo.
package com.huantansheng.easyphotos;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    /** isShowCamera: the camera is offered beside the gallery (it needs setFileProviderAuthority). */
    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(fragment, isShowCamera);
    }
}
