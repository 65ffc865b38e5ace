// Working replacement for ImageViewPopup, a library no registry here serves: a full-screen Dialog
// showing the drawable on the background colour.
package com.ceylonlabs.imageviewpopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ImagePopup {
    private final Context context;
    private boolean hideCloseIcon;
    private boolean imageOnClickClose;
    private int backgroundColor;
    private Dialog dialog;

    public ImagePopup(Context context) {
        this.context = context;
    }

    public void setHideCloseIcon(boolean hideCloseIcon) {
        this.hideCloseIcon = hideCloseIcon;
    }

    public void setImageOnClickClose(boolean imageOnClickClose) {
        this.imageOnClickClose = imageOnClickClose;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void initiatePopup(Drawable drawable) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        FrameLayout layout = new FrameLayout(context);
        layout.setBackgroundColor(backgroundColor);
        ImageView image = new ImageView(context);
        image.setImageDrawable(drawable);
        layout.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        };
        if (imageOnClickClose) {
            image.setOnClickListener(close);
        }
        if (!hideCloseIcon) {
            TextView closeIcon = new TextView(context);
            closeIcon.setText("\u2715");
            closeIcon.setTextSize(24);
            closeIcon.setOnClickListener(close);
            layout.addView(closeIcon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        dialog.setContentView(layout);
    }

    public void viewPopup() {
        dialog.show();
    }
}
