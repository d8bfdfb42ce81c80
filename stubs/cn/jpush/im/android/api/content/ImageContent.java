// Stand-in for JMessage's ImageContent: an image message body, measured from its local file (which also serves as
// the thumbnail).
package cn.jpush.im.android.api.content;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;

import cn.jpush.im.android.api.enums.ContentType;

public class ImageContent extends MessageContent {
    private final String path;
    private final int width, height;

    public ImageContent(File image) throws FileNotFoundException {
        if (!image.isFile()) throw new FileNotFoundException(image.getPath());
        path = image.getAbsolutePath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        width = Math.max(bounds.outWidth, 0);
        height = Math.max(bounds.outHeight, 0);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getLocalThumbnailPath() {
        return path;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }
}
