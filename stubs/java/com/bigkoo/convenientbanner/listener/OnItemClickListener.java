package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's page click listener (not served by any registry).
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
