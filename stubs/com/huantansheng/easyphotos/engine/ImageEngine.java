// Stand-in for EasyPhotos' ImageEngine (com.huantansheng.easyphotos): the image loader handed to the album. The
// album stand-in hands picking to the system's picker, which draws its own thumbnails, so it asks the engine for
// nothing.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
