// Stand-in for ExoPlayer's RTMP extension (RTMP needs librtmp, native code): its data sources keep the stream they
// are asked to open and fail to open it, as no RTMP stream can be read here, so the player reports an error.
package com.google.android.exoplayer2.ext.rtmp;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class RtmpDataSourceFactory implements DataSource.Factory {
    @Override
    public DataSource createDataSource() {
        return new BaseDataSource(true) {
            private Uri uri;

            @Override
            public long open(DataSpec dataSpec) throws IOException {
                uri = dataSpec.uri;
                throw new IOException("No RTMP client here to read " + uri);
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                throw new IOException("Not open");
            }

            @Override
            public Uri getUri() {
                return uri;
            }

            @Override
            public void close() {
                uri = null;
            }
        };
    }
}
