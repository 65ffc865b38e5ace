/*
 * Callback that reports a tapped view together with its list position.
 */
package com.norvilin.mensfitness;

import android.view.View;

public interface ClickListener  {

    void itemClicked(View view, int position);
}
