/*
 * All setup happens in the constructor. It inflates the sheet and hides entries according to the
 * ShareBean flags and the showBottomView argument. It wires every entry to close the popup after
 * its action, and sets the popup up as a full-width, focusable sheet that closes on outside
 * touches. The context and bean are kept for the click handlers. showPopWindow anchors the sheet
 * to the bottom of the parent's window.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ShareBean;

/**
 * Bottom share sheet for a ShareBean's link (layout_popupwindow_share). WeChat and Moments hand
 * title, text and link to the system share sheet (the WeChat SDK is not part of this build);
 * the copy entries put the link on the clipboard. The row with copy/open-in-browser shows only
 * when showBottomView is true; refreshing has no page here and stays hidden.
 */
public class SharePopupWindow extends PopupWindow {

    private final Context context;
    private final ShareBean shareBean;

    public SharePopupWindow(Context context, ShareBean shareBean, boolean showBottomView) {
        super(context);
        this.context = context;
        this.shareBean = shareBean;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow_share, null);
        view.findViewById(R.id.llBottomView).setVisibility(showBottomView ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tvRefresh).setVisibility(View.GONE);
        // The WeChat and Moments entries are only hidden here; they are still given the share
        // listener below.
        if (!shareBean.isWeiXinEnable()) {
            view.findViewById(R.id.tvShareWeixin).setVisibility(View.GONE);
        }
        if (!shareBean.isWeixinCircleEnable()) {
            view.findViewById(R.id.tvShareCircle).setVisibility(View.GONE);
        }
        // Both share entries use this one listener, so WeChat and Moments send the same system
        // share intent.
        View.OnClickListener share = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
                dismiss();
            }
        };
        view.findViewById(R.id.tvShareWeixin).setOnClickListener(share);
        view.findViewById(R.id.tvShareCircle).setOnClickListener(share);
        View.OnClickListener copy = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyUrl();
                dismiss();
            }
        };
        // The two copy entries share one handler and behave the same.
        view.findViewById(R.id.tvCopyUrlUp).setOnClickListener(copy);
        view.findViewById(R.id.tvCopyUrl).setOnClickListener(copy);
        view.findViewById(R.id.tvOpenBrowser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = shareBean.getShareUrl();
                // Only links starting with http, which includes https, are opened. Any other link,
                // or none, just closes the sheet.
                if (url != null && url.startsWith("http")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK lets the intent start even when the context is not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                dismiss();
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the sheet take key input such as back. Because outside touches are
        // allowed, tapping elsewhere dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A fully transparent background lets the layout's own look show through.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.ios_bottom_dialog_anim);
    }

    /**
     * 显示在底部
     */
    public void showPopWindow(View parent) {
        // Offsets of 0 keep the sheet flush with the bottom edge of the parent's window.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void share() {
        // Example: a title T, empty content and a link L give the text T, a newline, then L. Empty
        // or null parts are skipped and leave no blank lines.
        StringBuilder text = new StringBuilder();
        append(text, shareBean.getShareTile());
        append(text, shareBean.getShareContent());
        append(text, shareBean.getShareUrl());
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, shareBean.getShareTile());
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        // The chooser asks the user which app to use each time, instead of picking a default.
        Intent chooser = Intent.createChooser(send, context.getString(R.string.l2_share_to));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    private static void append(StringBuilder text, String part) {
        if (!TextUtils.isEmpty(part)) {
            // A newline goes only between parts, never before the first one.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(part);
        }
    }

    private void copyUrl() {
        // A null link copies nothing and shows no toast, while an empty link is still copied.
        if (shareBean.getShareUrl() == null) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("url", shareBean.getShareUrl()));
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }
}
