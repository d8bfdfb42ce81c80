package com.dorrenia.libcommon.adapter;

/**
 * The page a paged list asks for next. Pages count from 1; after a page has loaded the caller moves on with
 * {@link #nextPage()}, and a refresh starts again with {@link #reset()}.
 */
public class PageInfo {
    private static final int FIRST_PAGE = 1;

    private int page = FIRST_PAGE;

    public int getPage() {
        return page;
    }

    public void nextPage() {
        page++;
    }

    public void reset() {
        page = FIRST_PAGE;
    }

    public boolean isFirstPage() {
        return page == FIRST_PAGE;
    }
}
