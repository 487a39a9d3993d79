/*
 * Static helpers used by the screens: null-safe strings, numbers parsed with a 0 fallback, counts
 * in ten-thousands, the signed-in user from Contexts, keyboard hiding, text shading and compound
 * images, and the friend menus. The menus are built as CommonType pairs by menu().
 */
package com.mivevan.yourdekan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.CommonType;
import com.mivevan.yourdekan.bean.UserBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Small helpers of the screens: texts that are never null, numbers read from texts, the signed-in
 * user, checks of input, and the menus of the friend list.
 */
public class ToolUtils {

    /**
     * Exactly 11 digits: a 1, then 3–9, then nine more digits.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static String getString(String s) {
        return s == null ? "" : s;
    }

    /**
     * s，为空时用 def
     */
    public static String getString(String s, String def) {
        // A null or empty s falls back to def, and a null def gives "".
        return TextUtils.isEmpty(s) ? getString(def) : s;
    }

    public static boolean isList(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 138****0000
     */
    public static String getPhoneChang(String phone) {
        // Strings shorter than 11 characters come back unmasked. Longer ones keep everything from
        // index 7, so 13800000000 becomes 138****0000.
        if (phone == null || phone.length() < 11) return getString(phone);
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static int getIntValue(String s) {
        try {
            // Null input, text that is not a number and values outside int range all give 0.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getLongValue(String s) {
        try {
            // As getIntValue: null, bad text or overflow gives 0.
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 保留一位小数，如 1.534 为 1.5
     */
    public static String getDouble(float f) {
        return new DecimalFormat("0.0").format(f);
    }

    /**
     * 一万起以“w”计，如 12345 为 1.2w
     */
    public static String getWString(long num) {
        // The "#" drops a trailing zero. For example, 12345 gives 1.2345, shown as "1.2w", and
        // 10000 gives "1w".
        return num < 10000 ? String.valueOf(num) : new DecimalFormat("0.#").format(num / 10000d) + "w";
    }

    /**
     * 逗号连接的路径
     */
    public static String getPaths(List<String> paths) {
        return isList(paths) ? TextUtils.join(",", paths) : "";
    }

    /**
     * A server object (Gson's map) as texts by key, whole numbers without ".0"; null when it is
     * not an object.
     */
    public static HashMap<String, String> objectToMap(Object object) {
        if (!(object instanceof Map)) return null;
        HashMap<String, String> map = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) object).entrySet()) {
            Object v = e.getValue();
            // A Double with no fraction, such as 5.0, is turned into a long so it reads "5". A
            // value such as 5.5 stays "5.5".
            if (v instanceof Double && (Double) v % 1 == 0) v = ((Double) v).longValue();
            // Null values are kept as null entries under their key.
            map.put(String.valueOf(e.getKey()), v == null ? null : String.valueOf(v));
        }
        return map;
    }

    public static long getUserId() {
        UserBean user = Contexts.getmUserBean();
        // 0 when no user is signed in.
        return user == null ? 0 : user.getId();
    }

    public static String getUserName() {
        UserBean user = Contexts.getmUserBean();
        return user == null ? "" : getString(user.getNickName());
    }

    public static int showColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static void closeSoft(Activity activity) {
        View view = activity.getCurrentFocus();
        // Falls back to the decor view when nothing has focus, so there is always a window token
        // to pass.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 文字渐变色（点亮的话题）
     */
    public static void setShaderText(Activity activity, TextView textView) {
        // The gradient spans the measured width of the current text. Text set later keeps the old
        // shader, and anything past that width clamps to the end colour.
        float width = textView.getPaint().measureText(textView.getText().toString());
        textView.getPaint().setShader(new LinearGradient(0, 0, width, 0,
                showColor(activity, R.color.read), 0xFFFFA033, Shader.TileMode.CLAMP));
        // Redraws so the new shader shows at once.
        textView.invalidate();
    }

    /**
     * 文字旁的图片，position 0 左 1 上 2 右 3 下
     */
    public static void setTextImg(Activity activity, TextView textView, int position, int resId) {
        Drawable drawable = ContextCompat.getDrawable(activity, resId);
        Drawable[] drawables = new Drawable[4];
        // Only the chosen side gets the image; the other three are set to null. A position outside
        // 0–3 throws ArrayIndexOutOfBoundsException.
        drawables[position] = drawable;
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 弹幕颜色
     */
    public static List<String> getDataList() {
        // A fixed-size list; add or remove throws UnsupportedOperationException.
        return Arrays.asList("#FFFFFF", "#FF203E", "#FFD600", "#00C853", "#2979FF", "#AA00FF");
    }

    /**
     * 好友菜单；each call gives a new list, which callers may change.
     */
    public static List<CommonType> getFirenfList() {
        // Each pair is a menu label followed by its action id.
        return menu("发视频", "0", "修改备注", "4", "拉黑", "2", "举报", "3", "删除好友", "1");
    }

    /**
     * 已拉黑好友的菜单
     */
    public static List<CommonType> getFirenfLists() {
        return menu("发视频", "0", "修改备注", "4", "取消拉黑", "5", "举报", "3", "删除好友", "1");
    }

    /**
     * 客服的菜单
     */
    public static List<CommonType> getKeFuLists() {
        return menu("发视频", "0");
    }

    /**
     * The arguments are read in pairs as name and id, so their count must be even.
     */
    static List<CommonType> menu(String... nameIds) {
        List<CommonType> list = new ArrayList<>();
        for (int i = 0; i < nameIds.length; i += 2) {
            list.add(new CommonType(nameIds[i], nameIds[i + 1]));
        }
        return list;
    }
}
