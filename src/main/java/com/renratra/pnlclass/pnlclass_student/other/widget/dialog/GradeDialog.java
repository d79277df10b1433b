/*
 * Shows one of three card variants chosen by showType, filling an image, two title lines and a
 * button label that Builder.create stores before show() reads them. show() first lets the base
 * Dialog run onCreate, which inflates the layout and binds the views. It then switches which card
 * is visible and wires that card's click listeners. Clicks report back through
 * GradeDialogInterface; variant 2 also opens BaseH5Activity on tipsButtonUrl and sends tracking
 * events through SensorsDataUtil.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;

public class GradeDialog extends Dialog {
    private Context context;
    private TextView lay1Hint;
    private TextView lay1Title1;
    private TextView lay1Title2;
    private TextView lay1Btn;
    private TextView lay2Title1;
    private TextView lay2Title2;
    private TextView lay2Btn;
    private ImageView lay1ImgClose;
    private ImageView lay2ImgClose;
    private ImageView lay1Img;
    private ImageView lay2Img;
    private EditText lay1Edit;
    private CardView lay1;
    private CardView lay2;
    /**
     * Optional listener; every click handler below checks it for null before calling it, and reads
     * it at click time, so it can be set after create().
     */
    private GradeDialogInterface gradeDialogInterface;

    /**
     * Selects the variant: 1 uses the lay1 card, 2 the lay2 card with its button, 3 the lay2 card
     * with the button hidden. Any other value leaves visibility as the layout defines it and
     * attaches no listeners.
     */
    private int showType;
    private String imgUrl;
    private String title1;
    private String title2;
    private String btnStr;
    private String tipsButtonUrl = "";
    private int tipsId;

    /**
     * Only applies the dialog style; the view fields stay null until onCreate runs on the first
     * show().
     */
    public GradeDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before show() touches any view field, which Dialog.show() ensures by calling
        // onCreate the first time it displays the dialog.
        setContentView(R.layout.dialog_grade);
        lay1 = findViewById(R.id.lay1);
        lay1Img = findViewById(R.id.lay1_img1);

        lay1ImgClose = findViewById(R.id.lay1_img_close);

        lay1Title1 = findViewById(R.id.lay1_title1);
        lay1Title2 = findViewById(R.id.lay1_title2);
        lay1Hint = findViewById(R.id.lay1_hint);
        lay1Edit = findViewById(R.id.lay1_edit);
        lay1Btn = findViewById(R.id.lay1_btn);
        lay2 = findViewById(R.id.lay2_layout);
        lay2ImgClose = findViewById(R.id.lay2_img_close);
        lay2Img = findViewById(R.id.lay2_img1);
        lay2Title1 = findViewById(R.id.lay2_title1);
        lay2Title2 = findViewById(R.id.lay2_title2);
        lay2Btn = findViewById(R.id.lay2_btn);
    }

    @Override
    public void show() {
        // super.show() comes first so the base class runs onCreate on first display and the view
        // fields are bound before the code below uses them; running the branches earlier would
        // dereference null views.
        super.show();
        if (showType == 1) {
            lay1.setVisibility(View.VISIBLE);
            lay2.setVisibility(View.GONE);
            GlideImageLoader.display(context, lay1Img, imgUrl);
            lay1Title1.setText(title1);
            lay1Title2.setText(title2);

            // A null or empty label leaves the button text from the layout in place.
            if (!TextUtils.isEmpty(btnStr)) {
                lay1Btn.setText(btnStr);
            }
            lay1Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so onConfirm sees it
                    // already closed.
                    dismiss();
                    if (gradeDialogInterface != null) {
                        gradeDialogInterface.onConfirm();
                    }
                }
            });

            lay1ImgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (gradeDialogInterface != null) {
                        gradeDialogInterface.onClose();
                    }
                }
            });
        } else if (this.showType == 2) {
            lay1.setVisibility(View.GONE);
            lay2.setVisibility(View.VISIBLE);
            // Set explicitly because variant 3 hides this same button on the shared lay2 card.
            lay2Btn.setVisibility(View.VISIBLE);

            GlideImageLoader.display(context, lay2Img, imgUrl);

            lay2Title1.setText(title1);
            lay2Title2.setText(title2);

            if (!TextUtils.isEmpty(btnStr)) {
                lay2Btn.setText(btnStr);
            }

            // Example: with showType 2 and btnStr "Go", a click dismisses, opens BaseH5Activity
            // with extra "url" set to tipsButtonUrl, tracks an event named "Go" under a fixed page
            // label, then calls onConfirm.
            lay2Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    Intent intent = new Intent(context, BaseH5Activity.class);
                    intent.putExtra("url", tipsButtonUrl);
                    context.startActivity(intent);

                    SensorsDataUtil.track(btnStr, context, "首页");

                    if (gradeDialogInterface != null) {
                        gradeDialogInterface.onConfirm();
                    }
                }
            });

            lay2ImgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // Tracks the close under the button label prefixed with a fixed string, so
                    // close and confirm events can be matched by label.
                    SensorsDataUtil.track("关闭" + btnStr, context, "首页");
                    if (gradeDialogInterface != null) {
                        gradeDialogInterface.onClose();
                    }
                }
            });
        } else if (showType == 3) {
            lay1.setVisibility(View.GONE);
            lay2.setVisibility(View.VISIBLE);
            // With the button hidden, the close icon is the visible control; neither handler in
            // this branch dismisses the dialog, so the listener's onConfirm or onClose must close
            // it if it should go away.
            lay2Btn.setVisibility(View.GONE);

            GlideImageLoader.display(context, lay2Img, imgUrl);

            lay2Title1.setText(title1);
            lay2Title2.setText(title2);

            lay2Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gradeDialogInterface != null) {
                        gradeDialogInterface.onConfirm();
                    }
                }
            });

            lay2ImgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gradeDialogInterface != null) {
                        if (gradeDialogInterface != null) {
                            gradeDialogInterface.onClose();
                        }
                    }
                }
            });
        }


    }

    public void setGradeDialogInterface(GradeDialogInterface gradeDialogInterface) {
        this.gradeDialogInterface = gradeDialogInterface;
    }

    public interface GradeDialogInterface {
        void onConfirm();

        void onClose();
    }


    /**
     * Each Builder builds a single GradeDialog up front, so repeated create() calls overwrite and
     * return the same instance.
     */
    public static class Builder {
        private final GradeDialog gradeDialog;

        public Builder(Context context) {
            gradeDialog = new GradeDialog(context);
        }

        /**
         * Writes the private fields directly; nothing is displayed until the caller invokes
         * show(), which reads these values at that moment.
         */
        public GradeDialog create(int showType, String imgUrl, String title1, String title2, String btnStr, String tipsButtonUrl, int tipsId) {
            gradeDialog.showType = showType;
            gradeDialog.imgUrl = imgUrl;
            gradeDialog.title1 = title1;
            gradeDialog.title2 = title2;
            gradeDialog.btnStr = btnStr;
            gradeDialog.tipsButtonUrl = tipsButtonUrl;
            gradeDialog.tipsId = tipsId;
            return gradeDialog;
        }
    }

}
