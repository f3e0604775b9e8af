/*
 * Callback interface through which list adapters report row clicks to their screen.
 */
package com.alrorio.basecamp.Interface;

import android.view.View;

/**
 * Click callback of a list row: the clicked view and its adapter position.
 */
public interface IRecyclerClickListener {
    void onItemClickListener(View view, int position);
}
