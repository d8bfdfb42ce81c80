/*
 * Renders an HTML string into a TextView off the main thread. displayHtml starts a
 * LoadHtmlAsyncTask. Its doInBackground runs Html.fromHtml with an ImageGetter that downloads each
 * image synchronously and sizes it to the screen. Its onPostExecute lays a WebURLSpan over each
 * link before setting the text. Only the task from the latest displayHtml call is kept, for
 * cancleTask; a cancelled AsyncTask skips onPostExecute, so the TextView is left untouched.
 */
package net.dorrenia.mysmartcampus.html;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class HtmlUtil {

    /**
     * Each displayHtml call replaces this task, so cancleTask reaches only the newest one and
     * earlier tasks keep running.
     */
    private LoadHtmlAsyncTask mLoadHtmlTask;

    /**
     * 显示HTML
     *
     * @param context      Context对象
     * @param content      主体对象,可以是文字，也可以是HTML内容
     * @param tvDisplay    显示文本的TextView对象
     * @param mLimitHeight 限制高度
     */
    public void displayHtml(Context context, String content, TextView tvDisplay, boolean mLimitHeight) {
        // A null context, content or TextView starts no task and leaves mLoadHtmlTask unchanged.
        if (context == null || content == null || tvDisplay == null)
            return;
        mLoadHtmlTask = new LoadHtmlAsyncTask(context, tvDisplay, mLimitHeight);
        mLoadHtmlTask.execute(content);
    }

    /**
     * 显示HTML
     *
     * @param context      Context对象
     * @param content      主体对象,可以是文字，也可以是HTML内容
     * @param tvDisplay    显示文本的TextView对象
     * @param mLimitHeight 限制高度
     */
    public void displayHtml(Context context, String content, TextView tvDisplay, int magin, boolean mLimitHeight) {
        if (context == null || content == null || tvDisplay == null)
            return;
        // magin is a width in dp that the task subtracts from the screen width when fitting
        // images. The other overload leaves it at 0.
        mLoadHtmlTask = new LoadHtmlAsyncTask(context, tvDisplay, magin, mLimitHeight);
        mLoadHtmlTask.execute(content);
    }


    /**
     * 网络加载HTML时取消异步任务
     */
    public void cancleTask() {
        if (mLoadHtmlTask != null && !mLoadHtmlTask.isCancelled()) {
            mLoadHtmlTask.cancel(true);
        }
    }

    /**
     * dp转px
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.625 is 26.25
        // + 0.5 = 26.75, which casts to 26.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 处理URLSpan
     */
    private static class WebURLSpan extends ClickableSpan {
        /**
         * Clickable span that takes the place of a parsed link, holding its URL and the rendering
         * context. onClick returns at once for an empty URL.
         */
        private String mUrl;
        private Context mContext;

        public WebURLSpan(Context context, String url) {
            mContext = context;
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            if (TextUtils.isEmpty(mUrl)) {
                return;
            }
        }
    }

    /**
     * Parses on a background thread and sets the result on the main thread. The fields carry the
     * display settings from displayHtml into the ImageGetter.
     */
    private static class LoadHtmlAsyncTask extends AsyncTask<String, Void, Spanned> {

        private Drawable mDrawable;
        private Context mContext;
        private TextView tvResult;
        private boolean mLimitHeight = true;
        private int mMagin;


        public LoadHtmlAsyncTask(Context context, TextView tvdisplayer, int magin, boolean mLimitHeight) {
            mContext = context;
            tvResult = tvdisplayer;
            this.mLimitHeight = mLimitHeight;
            mMagin = magin;

        }

        public LoadHtmlAsyncTask(Context context, TextView tvdisplayer, boolean mLimitHeight) {
            mContext = context;
            tvResult = tvdisplayer;
            this.mLimitHeight = mLimitHeight;
        }

        @Override
        protected Spanned doInBackground(String... params) {
            // Html.fromHtml calls the ImageGetter once per img tag while parsing, so all downloads
            // happen here on the background thread, one after another.
            return Html.fromHtml(params[0], new Html.ImageGetter() {

                public Drawable getDrawable(String source) {

                    try {
                        // Only lowercase .jpg and .png endings take this path, which rebuilds the
                        // encoding of the file name. Other sources, including .JPG, are opened as
                        // given.
                        if (source.endsWith(".jpg") || source.endsWith(".png")) {
                            // Start of the file name, one past the last slash. With no slash this
                            // is 0, and the whole source is treated as the name.
                            int index = source.lastIndexOf("/", source.length()) + 1;
                            String name = source.substring(index, source.length() - 4);
                            String plainName;
                            try {
                                // Pluses are escaped first so that URLDecoder keeps them as pluses
                                // instead of turning them into spaces.
                                plainName = URLDecoder.decode(name.replace("+", "%2B"), "utf-8");
                            } catch (IllegalArgumentException notEncoded) {
                                // A '%' that starts no escape, as in "50%.png", is part of the name.
                                plainName = name;
                            }
                            // URLEncoder writes a space as a plus, which is turned into %20 here.
                            // So "my%20file" and "my file" both become "my%20file", and "a+b"
                            // becomes "a%2Bb"; names that are already encoded are not encoded
                            // twice.
                            String encodeName = URLEncoder.encode(plainName, "utf-8").replace("+", "%20");
                            String path = source.substring(0, index);
                            String sex = source.substring(source.length() - 4, source.length());
                            String url = path + encodeName + sex;
                            URL url0 = new URL(url);
                            URLConnection uc = url0.openConnection();
                            InputStream is = uc.getInputStream();
                            try {
                                mDrawable = Drawable.createFromStream(is, "");
                            } finally {
                                is.close();
                            }

                        } else {
                            URL url0 = new URL(source);
                            InputStream in = url0.openStream();
                            try {
                                mDrawable = Drawable.createFromStream(in, "");
                            } finally {
                                in.close();
                            }
                        }
                        // createFromStream gives null for data it cannot decode, and returning
                        // null lets parsing continue without this image.
                        if (mDrawable == null)
                            return null;

                        // The intrinsic size is scaled by screen density as if it were dp; for
                        // example, 300 at density 3 gives 900 pixels.
                        int imageWidth = dip2px(mContext, mDrawable.getIntrinsicWidth());
                        int imageHeight = dip2px(mContext, mDrawable.getIntrinsicHeight());
                        if (mLimitHeight) {
                            // Square images are capped to the available width as well.
                            if (imageWidth == imageHeight) {
                                WindowManager wm = (WindowManager) mContext
                                        .getSystemService(Context.WINDOW_SERVICE);
                                // Available width is the display width in pixels less the margin.
                                // For example, at density 3 with a 16 dp margin, 1080 - 48 = 1032,
                                // so a 900-pixel square keeps 900.
                                int screenWidth = wm.getDefaultDisplay().getWidth() - dip2px(mContext, mMagin);
                                int side = Math.min(imageWidth, screenWidth);
                                mDrawable.setBounds(0, 0, side, side);
                            } else {
                                WindowManager wm = (WindowManager) mContext
                                        .getSystemService(Context.WINDOW_SERVICE);
                                int screenWidth = wm.getDefaultDisplay().getWidth() - dip2px(mContext, mMagin);
                                if (imageWidth > screenWidth) {
                                    // Height is scaled in integer math, keeping the aspect ratio.
                                    // An image of 1200 by 600 against a width of 1032 gives 600 *
                                    // 1032 / 1200 = 516.
                                    float temp = imageHeight * screenWidth / imageWidth;
                                    mDrawable
                                            .setBounds(0, 0, screenWidth, (int) temp);
                                } else {
                                    mDrawable.setBounds(0, 0, imageWidth,
                                            imageHeight);
                                }
                            }
                        } else {
                            //宽高根据实际情况显示
                            mDrawable.setBounds(0, 0, imageWidth, imageHeight);
                        }
                        return mDrawable;
                    } catch (Exception e) {
                        // Any failure, such as a malformed URL or a network error, drops only this
                        // image and lets the rest of the HTML render.
                        e.printStackTrace();
                        return null;
                    }
                }
            }, null);
        }

        @Override
        protected void onPostExecute(Spanned result) {
            super.onPostExecute(result);

            SpannableStringBuilder ssb = new SpannableStringBuilder(result);
            /** 处理result中已有的超链接 **/
            URLSpan urlSpans[] = result.getSpans(0, result.length(), URLSpan.class);
            for (URLSpan urlSpan : urlSpans) {
                WebURLSpan webUrlSpan = new WebURLSpan(mContext, urlSpan.getURL());
                int start = result.getSpanStart(urlSpan);
                int end = result.getSpanEnd(urlSpan);
                // The new span covers the same range as the parsed link. EXCLUSIVE_INCLUSIVE means
                // text inserted at its end joins the span, but text inserted at its start does
                // not.
                ssb.setSpan(webUrlSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tvResult.setText(ssb);
        }
    }

}
