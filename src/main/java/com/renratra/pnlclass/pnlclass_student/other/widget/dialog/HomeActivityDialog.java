/*
 * Displays a full-width image with a close icon, and reports an image tap as onSure and a close
 * tap as onClose to an IDialogThreeView supplied through the Builder. The layout is inflated and
 * its views bound in the constructor, so setImg can be called before show().
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogThreeView;

public class HomeActivityDialog extends Dialog {
    private Context context;

    private ImageView ivClose;
    private ImageView ivImg;

    private IDialogThreeView iDialogThreeView;

    /**
     * Private, so instances come from Builder; the content width is the default display's width in
     * pixels and the height wraps the content.
     */
    private HomeActivityDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        int width = d.getWidth();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_home_activity, null);
        setContentView(view, lp);

        ivClose = view.findViewById(R.id.iv_close);
        ivImg = view.findViewById(R.id.iv_img);
    }

    /**
     * Loads asynchronously through Glide into the bound image view; the other overload sets an
     * already loaded drawable directly.
     */
    public void setImg(String imgUrl) {
        Glide.with(context).load(imgUrl).into(ivImg);
    }

    public void setImg(GlideDrawable glideDrawable) {
        ivImg.setImageDrawable(glideDrawable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        super.show();
        // Listeners are reattached on every show(), and the dialog passed in is always this one.
        show(this);
    }

    private void show(HomeActivityDialog dialog) {
        dialog.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dismiss();
                }
                // Called without a null check, so Builder.show must have supplied the callback
                // before the user can tap.
                iDialogThreeView.onSure();
            }
        });

        dialog.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dismiss();
                }
                iDialogThreeView.onClose();
            }
        });
    }

    public static class Builder {
        private HomeActivityDialog windowDialog;

        public Builder(Context context) {
            windowDialog = new HomeActivityDialog(context);
        }

        public HomeActivityDialog create() {
            return windowDialog;
        }

        /**
         * Only stores the callback and returns the builder for chaining; nothing is displayed
         * until show() is called on the dialog from create().
         */
        public Builder show(IDialogThreeView iDialogThreeView) {
            this.windowDialog.iDialogThreeView = iDialogThreeView;
            return this;
        }
    }
}
