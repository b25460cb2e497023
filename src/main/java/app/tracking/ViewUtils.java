package app.tracking;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.bytedance.applog.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class ViewUtils {
    public static SparseArray<String> resourceNames;
    public static Set<Integer> invalidIds;
    public static LruCache<Class, String> simpleNameCache = new LruCache<>(100);

    /**
     * 获取 View 所在的 Display .
     */
    public static int getDisplayId(View v) {
        if (v == null)
            return 0;
        Display display = v.getDisplay();
        return display != null ? display.getDisplayId() : 0;
    }


    public static String getViewName(View view, boolean ignoreNumbers) {
        Object tag = view.getTag(R.id.applog_tag_view_id);
        if (tag != null && tag instanceof String)
            return (String) tag;

        if (ignoreNumbers)
            return null;

        if (resourceNames == null)
            resourceNames = new SparseArray<>();
        if (invalidIds == null)
            invalidIds = new HashSet<>();

        int id = view.getId();
        if (id <= 0x7F000000 || invalidIds.contains(id))
            return null;
        String name = resourceNames.get(id);
        if (name != null)
            return name;

        try {
            name = view.getResources().getResourceEntryName(id);
            resourceNames.put(id, name);
            return name;
        } catch (Exception e) {
            invalidIds.add(id);
            return null;
        }
    }


    /**
     * 获取某 Class 的简单描述.
     */
    public static String getClassName(Class cls) {
        String name = simpleNameCache.get(cls);
        if (TextUtils.isEmpty(name)) {
            name = cls.getSimpleName();
            if (TextUtils.isEmpty(name))
                name = "Anonymous";
            simpleNameCache.put(cls, name);
            if (!ViewTypeDetector.recyclerDetectionDisabled && !ViewTypeDetector.recyclerViewResolved && !ViewTypeDetector.customRecyclerViewFound && name.contains("RecyclerView")) {
                try {
                    Class<?> viewHolderCls = ViewTypeDetector.findViewHolderClass(cls);
                    if (viewHolderCls != null) {
                        if (ViewTypeDetector.recyclerViewAccessor != null) {
                            ViewTypeDetector.customRecyclerViewClass = cls;
                            ViewTypeDetector.customRecyclerViewFound = true;
                        }
                    }
                } catch (Exception e) {
                    Logger.logIgnored("U SHALL NOT PASS!", e);
                }
            }
        }
        return name;
    }


    /**
     * 截断为最多 20 个字符, null 返回 "" (空串).
     */
    public static String truncate(String text) {
        if (text == null)
            return "";

        if (!TextUtils.isEmpty(text) && text.length() > 20)
            text = text.substring(0, 20);
        return text;
    }


    /**
     * 获取 View 中的内容 (text 或 desc 或 view tag)
     *
     * <p>对 ViewGroup 递归获取其子 View 的 Text.
     */
    public static ArrayList<String> getViewTexts(View view, String contentDesc) {
        ArrayList<String> viewTexts = null;
        String sContent = null;
        final Object eid = view.getTag(R.id.applog_tag_view_eid);
        if (eid != null) {
            sContent = String.valueOf(eid);
        } else if (view instanceof ViewGroup) { // 递归 ViewGroup 取每一个 text 返回
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            viewTexts = new ArrayList<>(count);
            for (int i = 0; i < count; ++i) {
                // first check visibility breaks the loop
                if (group.getChildAt(i).getVisibility() != View.VISIBLE)
                    break;
                viewTexts.addAll(getViewTexts(group.getChildAt(i), null));
            }
        } else if (view instanceof EditText) {
            if (view.getTag(R.id.applog_is_input) != null) {
                TextView v = (EditText) view;
                // 密码类输入不采集
                int t = v.getInputType() & 0xfff;
                if (t != 129
                        && t != 225
                        && t != 18
                        && t != 145) {
                    CharSequence s = null;
                    try {
                        Field field = TextView.class.getDeclaredField("mText");
                        field.setAccessible(true);
                        s = (CharSequence) field.get(v);
                    } catch (Throwable e) {
                        Logger.logIgnored("U SHALL NOT PASS!", e);
                    }
                    sContent = s == null ? "" : s.toString();
                }
            }
        } else if (view instanceof RatingBar) {
            sContent = String.valueOf(((RatingBar) view).getRating());
        } else if (view instanceof Spinner) {
            Spinner sp = (Spinner) view;
            final Object selectedItem = sp.getSelectedItem();
            if (selectedItem instanceof String) {
                sContent = (String) selectedItem;
            } else {
                View child = sp.getSelectedView();
                sContent = !(child instanceof TextView) || ((TextView) child).getText() == null ? null : ((TextView) child).getText().toString();
            }
        } else if (view instanceof SeekBar) {
            sContent = String.valueOf(((SeekBar) view).getProgress());
        } else if (view instanceof RadioGroup) {
            RadioGroup group = (RadioGroup) view;
            View button = group.findViewById(group.getCheckedRadioButtonId());
            if (button != null && button instanceof RadioButton) {
                sContent = ((RadioButton) button).getText() == null ? null : ((RadioButton) button).getText().toString();
            }
        } else if (view instanceof TextView) { // 一般的控件: Button / CheckBox / RadioButton / TextView
            TextView tv = (TextView) view;
            sContent = tv.getText() == null ? null : tv.getText().toString();
        } else if (view instanceof ImageView) {
            sContent = TextUtils.isEmpty(contentDesc) ? null : contentDesc;
        } else if (view instanceof WebView && !isWebViewDestroyed((WebView) view)) {
            sContent = ((WebView) view).getUrl();
        } else if (ViewTypeDetector.isX5WebView(view)) {
            sContent = ((com.tencent.smtt.sdk.WebView) view).getUrl();
        }

        // without own text, fall back to the content description
        if (viewTexts == null) {
            if (TextUtils.isEmpty(sContent)) {
                if (contentDesc == null)
                    contentDesc = view.getContentDescription() != null ? view.getContentDescription().toString() : null;
                sContent = truncate(contentDesc);
            }

            viewTexts = new ArrayList<>(1);
            if (!TextUtils.isEmpty(sContent)) {
                viewTexts.add(sContent);
            }
        }
        return viewTexts;
    }


    public static boolean isOnDisplay(Context context, int displayId) {
        try {
            DisplayManager manager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            //noinspection ConstantConditions
            return manager.getDisplays()[0].getDisplayId() == displayId;
        } catch (Exception ignored) {
            return true;
        }
    }


    public static boolean isWebViewDestroyed(WebView webView) {
        try {
            Field mProviderField = WebView.class.getDeclaredField("mProvider");
            mProviderField.setAccessible(true);
            Object mProviderObject = mProviderField.get(webView);

            if ("android.webkit.WebViewClassic".equals(mProviderObject.getClass().getName())) {
                Field mWebViewCoreField = mProviderObject.getClass().getDeclaredField("mWebViewCore");
                mWebViewCoreField.setAccessible(true);
                Object mWebViewCoreObject = mWebViewCoreField.get(mProviderObject);
                return mWebViewCoreObject == null;
            } else {
                Field mAwContentsField = mProviderObject.getClass().getDeclaredField("mAwContents");
                mAwContentsField.setAccessible(true);
                Object mAwContentsObject = mAwContentsField.get(mProviderObject);

                Method isDestroyedMethod = mAwContentsObject.getClass().getDeclaredMethod("isDestroyed", int.class);
                isDestroyedMethod.setAccessible(true);
                Object resultObject = isDestroyedMethod.invoke(mAwContentsObject, 0);
                if (resultObject instanceof Boolean) {
                    return (Boolean) resultObject;
                }
            }
        } catch (Exception e) {
            Logger.logError("isDestroyed(): ", e);
        }
        return false;
    }

    public static boolean isIgnored(View view) {
        return view == null || view.getTag(R.id.applog_tag_ignore) != null;
    }
}
