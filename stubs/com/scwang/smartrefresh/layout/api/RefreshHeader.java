// Stand-in for SmartRefreshLayout v1's RefreshHeader: marks a view as the pull-down header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
