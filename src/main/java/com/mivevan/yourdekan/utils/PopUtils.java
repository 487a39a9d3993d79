/*
 * Builds the dialogs and popups the screens show and reports the user's pick to an
 * OnSelectListenerImpl. Public methods prepare labels and map picks to codes, then hand off to a
 * few private builders: normal for the titled two-button dialog, bottom and showList for lists
 * sliding up from the bottom, showMenu for a PopupWindow under a view, and comment for the text
 * and picture input. The list, menu and input builders answer through the private Pick callback
 * with an index or text, and the public method turns that into the listener call, often index + 1.
 * No state is kept between calls; each call builds a fresh dialog.
 */
package com.mivevan.yourdekan.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.CommonType;
import com.mivevan.yourdekan.bean.DicBean;
import com.mivevan.yourdekan.bean.EmotionBean;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.bean.PriceBean;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The dialogs and popups of the screens: confirmations, choice lists (from the bottom), menus under
 * a button, the comment and danmu inputs, the recharge offer, and the like / dislike animation.
 * A choice closes its dialog before the listener hears of it.
 */
public class PopUtils {

    /**
     * Holds no state, so a fresh instance per call works the same as a shared one.
     */
    public static PopUtils newIntence() {
        return new PopUtils();
    }

    /**
     * 隐私政策：同意 onConfig，不同意 onCancle
     */
    public void showYsDialog(Activity activity, OnSelectListenerImpl listener) {
        Dialog dialog = normal(activity, "用户协议与隐私政策", "欢迎使用！我们非常重视您的个人信息和隐私保护，请您在使用前仔细阅读"
                + "《用户协议》和《隐私政策》：\n1. 为向您提供作品、聊天、偶遇等服务，我们会收集您的手机号、昵称、头像等信息；\n"
                + "2. 拍摄、上传、保存图片和视频时，我们会申请相机、麦克风和存储权限；\n"
                + "3. 为向您推荐附近的内容，我们会申请位置权限；\n4. 未经您的同意，我们不会向第三方提供您的个人信息。\n"
                + "点击“同意”即表示您已阅读并同意上述协议。", "不同意", "同意");
        // The back key and outside taps cannot close it, so the user must answer with one of the
        // two buttons.
        dialog.setCancelable(false);
        // Replaces the plain dismiss listener that normal put on 不同意, adding the onCancle call.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCancle();
            }
        });
        dialog.findViewById(R.id.tv_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onConfig();
            }
        });
        dialog.show();
    }

    /**
     * 删除确认；isOne 为 true 时只有“确定”
     */
    public void showNormalDialog(Activity activity, boolean isOne, OnSelectListenerImpl listener) {
        showNormalDialog(activity, "提示", "确定删除吗？", isOne, listener);
    }

    public void showNormalDialog(Activity activity, String content, boolean isOne, OnSelectListenerImpl listener) {
        showNormalDialog(activity, "提示", content, isOne, listener);
    }

    /**
     * 确定 onConfig
     */
    public void showNormalDialog(Activity activity, String title, String content, boolean isOne, OnSelectListenerImpl listener) {
        // isOne passes no cancel text, so normal hides 取消 and leaves 确定 alone; when 取消 is shown,
        // tapping it only closes the dialog, with no listener call.
        Dialog dialog = normal(activity, title, content, isOne ? null : "取消", "确定");
        // normal sets no click listener on the confirm button, so every caller wires it, closing
        // the dialog first.
        dialog.findViewById(R.id.tv_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onConfig();
            }
        });
        dialog.show();
    }

    /**
     * 好友申请：同意 onIndex(2)，拒绝 onIndex(3)（好友状态）
     */
    public void showFirendDialog(Activity activity, FriendsBean bean, OnSelectListenerImpl<CommonType> listener) {
        FriendsBean.YdkUserBean user = bean.getYdkUser();
        // With no user attached the title falls back to 好友申请; the second argument of getString is
        // the fallback content.
        Dialog dialog = normal(activity, user == null ? "好友申请" : ToolUtils.getString(user.getNickName()),
                ToolUtils.getString(bean.getFriendContent(), "请求添加您为好友"), "拒绝", "同意");
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Codes follow the friend status values: 3 here for refused, 2 below for accepted.
                listener.onIndex(3);
            }
        });
        dialog.findViewById(R.id.tv_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onIndex(2);
            }
        });
        dialog.show();
    }

    /**
     * 话题全文；isUp（点亮的话题）时文字渐变色
     */
    public void showTopicTitleDialog(Activity activity, String text, boolean isUp) {
        // A null cancel text leaves only 确定, which just closes the dialog.
        Dialog dialog = normal(activity, "话题", text, null, "确定");
        if (isUp) {
            ToolUtils.setShaderText(activity, dialog.findViewById(R.id.tv_content));
        }
        dialog.findViewById(R.id.tv_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 相册 id "1"，拍照 id "2"
     */
    public void showPhotoSelect(Activity activity, OnSelectListenerImpl<CommonType> listener) {
        showTypes(activity, ToolUtils.menu("相册", "1", "拍照", "2"), listener);
    }

    public void showWorkSelect(Activity activity, OnSelectListenerImpl<CommonType> listener) {
        showTypes(activity, ToolUtils.menu("删除作品", "1"), listener);
    }

    public void showSetDialog(Activity activity, List<CommonType> list, OnSelectListenerImpl<CommonType> listener) {
        showTypes(activity, list, listener);
    }

    public void showReportListDialog(Activity activity, List<DicBean> list, OnSelectListenerImpl<DicBean> listener) {
        // Labels are built in list order, so the tapped index maps straight back to the same
        // DicBean.
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ToolUtils.getString(list.get(i).getLabel());
        }
        showList(activity, names, new Pick<Integer>() {
            @Override
            public void on(Integer i) {
                listener.onConfig(list.get(i));
            }
        });
    }

    /**
     * 选话题：onChoseData(名称, id)
     */
    public void showTopicDialog(Activity activity, List<CommonType> list, OnSelectListenerImpl listener) {
        showList(activity, names(list), new Pick<Integer>() {
            @Override
            public void on(Integer i) {
                // Hands back the chosen item's name and id, not the CommonType itself.
                listener.onChoseData(list.get(i).getName(), list.get(i).getId());
            }
        });
    }

    /**
     * 随记：1 发布，2 编辑，3 删除
     */
    public void showSuijiDialog(Activity activity, OnSelectListenerImpl<CommonType> listener) {
        showList(activity, new String[]{"发布", "编辑", "删除"}, new Pick<Integer>() {
            @Override
            public void on(Integer i) {
                // Shifts the zero-based index by one, so tapping 编辑 (index 1) answers onIndex(2).
                listener.onIndex(i + 1);
            }
        });
    }

    /**
     * 分享：1 微信好友，2 朋友圈，3 QQ空间，4 QQ好友
     */
    public void showShareDialog(Activity activity, OnSelectListenerImpl listener) {
        showList(activity, SHARES, new Pick<Integer>() {
            @Override
            public void on(Integer i) {
                // The position in SHARES plus one: QQ空间 at index 2 answers onIndex(3).
                listener.onIndex(i + 1);
            }
        });
    }

    /**
     * As showShareDialog; closing it without a choice answers onIndex(0).
     */
    public void showShearDialog(Activity activity, OnSelectListenerImpl listener) {
        showList(activity, SHARES, new Pick<Integer>() {
            @Override
            public void on(Integer i) {
                listener.onIndex(i + 1);
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Fires on back, an outside tap or the list's 取消 (which calls cancel), but not
                // after an item tap, since showList closes that with dismiss.
                listener.onIndex(0);
            }
        });
    }

    /**
     * Order defines the share codes: position plus one is the index the listener receives.
     */
    private static final String[] SHARES = {"微信好友", "朋友圈", "QQ空间", "QQ好友"};

    /**
     * 发起群聊 "1"，邀请好友 "2"，扫一扫 "3"
     */
    public void showTXLSelectWindow(Activity activity, ImageView anchor, OnSelectListenerImpl<String> listener) {
        // -1 marks no item as current; the pick comes back as the text "1" to "3".
        showMenu(activity, anchor, new String[]{"发起群聊", "邀请好友", "扫一扫"}, -1, new Pick<Integer>() {
            @Override
            public void on(Integer i) {
                listener.onConfig(String.valueOf(i + 1));
            }
        });
    }

    /**
     * 发布范围：公开 "1"，朋友们 "2"，好友 "3"；current 为当前的
     */
    public void showPublishWindow(Activity activity, TextView anchor, String current, OnSelectListenerImpl<String> listener) {
        // current "2" becomes index 1 and marks 朋友们; a value outside 1 to 3 matches no item, so
        // nothing is marked.
        showMenu(activity, anchor, new String[]{"公开", "朋友们", "好友"}, ToolUtils.getIntValue(current) - 1,
                new Pick<Integer>() {
            @Override
            public void on(Integer i) {
                listener.onConfig(String.valueOf(i + 1));
            }
        });
    }

    /**
     * 日志可见：公开 1，参与者 2
     */
    public void showPublishRiZhiWindow(Activity activity, TextView anchor, int current, OnSelectListenerImpl listener) {
        // current is one-based: 1 marks 公开, 2 marks 参与者.
        showMenu(activity, anchor, new String[]{"公开", "参与者"}, current - 1, new Pick<Integer>() {
            @Override
            public void on(Integer i) {
                listener.onIndex(i + 1);
            }
        });
    }

    /**
     * 选日期，onTimeSelect("yyyy-MM-dd")。type: which of year, month, day, hour, minute, second are
     * picked; a date picker covers the date ones, the only ones asked for.
     */
    public void showPickTime(Activity activity, boolean[] type, OnSelectListenerImpl listener) {
        // The picker opens on today's date.
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months run from 0, hence month + 1, so month 0 and day 5 end in
                // "-01-05"; the fixed locale keeps plain ASCII digits whatever the device
                // language.
                listener.onTimeSelect(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 金币不足：最多三个充值档位，去充值 onConfig(所选档位 id，未选为 0)
     */
    public void showMoneryDialog(Activity activity, List<PriceBean> list, OnSelectListenerImpl<Long> listener) {
        Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.pop_monery);
        LinearLayout ll = dialog.findViewById(R.id.ll_list);
        // One-element array so the click listeners can change the chosen id; it stays 0 until an
        // offer is tapped, and 去充值 then sends that 0.
        long[] chose = {0};
        if (ToolUtils.isList(list)) {
            DecimalFormat df = new DecimalFormat("0.00");
            // Shows at most the first three offers; when ToolUtils.isList rejects the list, no
            // offers are added.
            for (int i = 0; i < Math.min(3, list.size()); i++) {
                PriceBean bean = list.get(i);
                // Price is divided by 100 and shown with two decimals, so price 600 with 60 gold
                // reads "6.00元  60金币".
                TextView tv = item(activity, df.format(bean.getPrice() / 100d) + "元  " + bean.getGoldCount() + "金币");
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks only the tapped child selected and clears the rest, so item's
                        // selected colour shows a single choice.
                        for (int j = 0; j < ll.getChildCount(); j++) {
                            ll.getChildAt(j).setSelected(ll.getChildAt(j) == v);
                        }
                        chose[0] = bean.getId();
                    }
                });
                ll.addView(tv);
            }
        }
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sends the last tapped offer's id, or 0 if none was tapped; 取消 sends nothing.
                listener.onConfig(chose[0]);
            }
        });
        dialog.show();
    }

    /**
     * 弹幕：输入内容、选颜色，发送 onChoseData(内容, 颜色)
     */
    public void showDanmuConmmentDialog(Activity activity, List<String> colors, OnSelectListenerImpl listener) {
        // colors must hold at least one entry; the first is the starting choice, kept in an array
        // so the swatch listeners can change it.
        String[] chose = {colors.get(0)};
        Dialog dialog = comment(activity, null, true, new Pick<String>() {
            @Override
            public void on(String text) {
                listener.onChoseData(text, chose[0]);
            }
        });
        LinearLayout ll = dialog.findViewById(R.id.ll_list);
        // 灰底，白色也看得见
        ll.setBackgroundColor(ToolUtils.showColor(activity, R.color.color_e5e5e5));
        // Swatches are 32dp squares with a quarter of that, 8dp, as margin on each side.
        int size = ScreenUtil.dip2px(activity, 32);
        for (String color : colors) {
            View swatch = new View(activity);
            // Each entry must be a colour string Color.parseColor accepts, such as #RRGGBB, or
            // building the dialog throws.
            swatch.setBackgroundColor(Color.parseColor(color));
            // The swatch matching the starting colour is drawn full size and the rest shrunk; a
            // repeated colour is marked at each place it appears.
            mark(swatch, color.equals(chose[0]));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < ll.getChildCount(); j++) {
                        mark(ll.getChildAt(j), ll.getChildAt(j) == v);
                    }
                    chose[0] = color;
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 4, size / 4, size / 4, size / 4);
            ll.addView(swatch, lp);
        }
        dialog.show();
    }

    /**
     * 话题房间评论：type 1 文字（onConfig(1, 内容)），2 表情（onConfig(2, 表情地址)）
     */
    public void showHostConmmentDialog(Activity activity, int type, List<EmotionBean> emotions, OnSelectListenerImpl<String> listener) {
        // type 1 shows the text row; any other type leaves only the emotion pictures to pick from.
        Dialog dialog = comment(activity, null, type == 1, new Pick<String>() {
            @Override
            public void on(String text) {
                listener.onConfig(1, text);
            }
        });
        // Emotion taps report through the same listener as onConfig(2, address), so one listener
        // tells text from pictures by the first argument.
        addEmotions(activity, dialog, emotions, listener);
        dialog.show();
    }

    /**
     * 转发时的评论：文字 onConfig(1, 内容)，表情 onConfig(2, 表情地址)，取消 onConfig(0, "")
     */
    public void showShareCommentDialog(Activity activity, String title, int type, List<EmotionBean> emotions,
                                       OnSelectListenerImpl<String> listener) {
        // The title shows above the input; unlike the room comment, cancelling here is reported.
        Dialog dialog = comment(activity, title, type == 1, new Pick<String>() {
            @Override
            public void on(String text) {
                listener.onConfig(1, text);
            }
        });
        addEmotions(activity, dialog, emotions, listener);
        // Cancel fires for back, outside taps and 取消, not for a send or an emotion pick, which
        // both close with dismiss, so those never also report 0.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onConfig(0, "");
            }
        });
        dialog.show();
    }

    /**
     * 点赞（type 1）或点踩（type 2）的动画，text 为空时显示“赞”“踩”
     */
    public void showSvgaDialog(Activity activity, int type, String text) {
        Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.pop_svga);
        TextView tv = dialog.findViewById(R.id.tv_content);
        // When text is empty, type 2 falls back to 踩 and any other type to 赞.
        tv.setText(ToolUtils.getString(text, type == 2 ? "踩" : "赞"));
        dialog.show();
        // The dialog is shown before playback starts; the Runnable closes it once SvgaUtils calls
        // it.
        SvgaUtils.play(dialog.findViewById(R.id.iv_icon), type, new Runnable() {
            @Override
            public void run() {
                // Skips dismissing when the dialog is already closed or the activity is finishing,
                // since the callback can arrive late.
                if (dialog.isShowing() && !activity.isFinishing()) dialog.dismiss();
            }
        });
    }

    /**
     * As showSvgaDialog(activity, type, text), for chat materials (source 1).
     */
    public void showSvgaDialog(Activity activity, int source, int type, String text) {
        showSvgaDialog(activity, type, text);
    }

    /**
     * Single-value callback the private builders use to hand back a tapped index or sent text;
     * public methods turn it into listener calls.
     */
    private interface Pick<T> {
        void on(T value);
    }

    /**
     * Builds but does not show the titled dialog; callers must set the tv_config listener and call
     * show.
     */
    private Dialog normal(Activity activity, String title, String content, String cancel, String config) {
        Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.pop_normal);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        tv_content.setText(content);
        // Scrolling movement lets long content, such as the privacy text, scroll inside the text
        // view.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        // A null cancel text hides the button; otherwise it just closes the dialog until a caller
        // replaces its listener.
        if (cancel == null) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setText(cancel);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        ((TextView) dialog.findViewById(R.id.tv_config)).setText(config);
        return dialog;
    }

    /**
     * Bottom-sheet style: pinned to the bottom, full screen width, height from content, sliding
     * with the dialogAnim window animation.
     */
    private Dialog bottom(Activity activity, int layout) {
        Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialogAnim);
        return dialog;
    }

    /**
     * A list from the bottom; a tap answers the index of the item.
     */
    private Dialog showList(Activity activity, String[] names, Pick<Integer> pick) {
        // Items are added in array order, so the index passed to pick is the position in names.
        Dialog dialog = bottom(activity, R.layout.pop_list);
        LinearLayout ll = dialog.findViewById(R.id.ll_list);
        for (int i = 0; i < names.length; i++) {
            // Copy of i for the click listener to capture, since the loop variable changes and
            // cannot be captured.
            int index = i;
            TextView tv = item(activity, names[i]);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses dismiss, not cancel, so OnCancelListeners fire only for a close without
                    // a choice.
                    dialog.dismiss();
                    pick.on(index);
                }
            });
            ll.addView(tv);
        }
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss, so a caller's OnCancelListener hears that nothing
                // was picked.
                dialog.cancel();
            }
        });
        dialog.show();
        // Returned already showing so callers can still attach a cancel listener.
        return dialog;
    }

    private void showTypes(Activity activity, List<CommonType> list, OnSelectListenerImpl<CommonType> listener) {
        showList(activity, names(list), new Pick<Integer>() {
            @Override
            public void on(Integer i) {
                listener.onConfig(list.get(i));
            }
        });
    }

    /**
     * A menu under anchor, the current item (-1 none) marked.
     */
    private void showMenu(Activity activity, View anchor, String[] names, int current, Pick<Integer> pick) {
        // The menu is built in code as a white vertical column, with no layout file.
        LinearLayout ll = new LinearLayout(activity);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.WHITE);
        // Focusable so the popup takes the back key and outside taps; the transparent background
        // set below lets outside taps close it.
        PopupWindow pop = new PopupWindow(ll, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < names.length; i++) {
            int index = i;
            TextView tv = item(activity, names[i]);
            // A current outside 0 to length - 1, such as -1, selects nothing.
            tv.setSelected(i == current);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                    pick.on(index);
                }
            });
            ll.addView(tv);
        }
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.showAsDropDown(anchor);
    }

    /**
     * The comment input from the bottom: title (null: none), the text row when edit, a row of
     * pictures (ll_list) the caller fills, and 取消; sending empty text is refused.
     */
    private Dialog comment(Activity activity, String title, boolean edit, Pick<String> send) {
        // Built but not shown; callers fill ll_list and then call show.
        Dialog dialog = bottom(activity, R.layout.pop_comment);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        if (title == null) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }
        // edit false hides the input row, leaving the pictures as the only way to answer.
        dialog.findViewById(R.id.ll_edit).setVisibility(edit ? View.VISIBLE : View.GONE);
        EditText ed_content = dialog.findViewById(R.id.ed_content);
        dialog.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trims before the empty check, so text of only spaces counts as empty and the
                // dialog stays open with a toast.
                String text = ed_content.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showShort(activity, "请输入内容");
                    return;
                }
                // Closes before send runs, and send receives the trimmed text.
                dialog.dismiss();
                send.on(text);
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel so the callers' OnCancelListeners run.
                dialog.cancel();
            }
        });
        return dialog;
    }

    /**
     * 表情，点击 onConfig(2, 表情地址)
     */
    private void addEmotions(Activity activity, Dialog dialog, List<EmotionBean> emotions, OnSelectListenerImpl<String> listener) {
        // No pictures are added when the list is empty, leaving the row blank.
        if (!ToolUtils.isList(emotions)) return;
        LinearLayout ll = dialog.findViewById(R.id.ll_list);
        // Each picture is a 64dp square with an eighth of that, 8dp, as padding.
        int size = ScreenUtil.dip2px(activity, 64);
        for (EmotionBean bean : emotions) {
            ImageView iv = new ImageView(activity);
            iv.setPadding(size / 8, size / 8, size / 8, size / 8);
            GlideUtils.loadImageGif(activity, ToolUtils.getString(bean.getPicUrl()), iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Closes the dialog before reporting, as a text send does; the code 2 tells
                    // pictures from text.
                    listener.onConfig(2, bean.getPicUrl());
                }
            });
            ll.addView(iv, new LinearLayout.LayoutParams(size, size));
        }
    }

    private TextView item(Activity activity, String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        // Selected items take the read colour and the others 333333; the empty state set matches
        // every state, so it must come last.
        tv.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{ToolUtils.showColor(activity, R.color.read), ToolUtils.showColor(activity, R.color.color_333333)}));
        // 24dp side padding and a 50dp minimum height give each row a wide tap area.
        int pad = ScreenUtil.dip2px(activity, 24);
        tv.setPadding(pad, 0, pad, 0);
        tv.setMinHeight(ScreenUtil.dip2px(activity, 50));
        return tv;
    }

    private static void mark(View swatch, boolean chosen) {
        // Unchosen swatches shrink to 70% on both axes; the chosen one keeps full size.
        swatch.setScaleX(chosen ? 1f : 0.7f);
        swatch.setScaleY(chosen ? 1f : 0.7f);
    }

    /**
     * Names keep list order, so a list index maps straight back to its CommonType.
     */
    private static String[] names(List<CommonType> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        return names;
    }
}
