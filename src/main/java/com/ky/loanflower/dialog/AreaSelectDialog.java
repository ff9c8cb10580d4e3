/*
 * Province, city and district picker built from a JSON asset. Three NumberPickers form a chain:
 * the province index selects a city array, and the city index selects an area array. Each change
 * refills the pickers below it and resets them to the first entry. crete must run before
 * setSelectedArea, show or isShowing, since those use the pickers and dialog that crete makes.
 */
package com.ky.loanflower.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.ky.loanflower.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 省市区选择弹框，数据来自 assets/area.json：
 * [{"name":"省","city":[{"name":"市","area":["区",...]},...]},...]
 */
public class AreaSelectDialog {

    /**
     * Holds the dialog, the pickers and the parsed JSON. All methods read the pickers' current
     * values, so the displayed values and the indexes must be kept in step.
     */
    public static class Builder {

        public interface OnSelectListener {
            void OnSelect(String province, String city, String region);
        }

        private Context context;
        private Dialog dialog;
        private NumberPicker npProvince, npCity, npRegion;
        private JSONArray provinces;
        private OnSelectListener onSelectListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 创建弹框并填入默认（第一项）的省市区
         */
        public Builder crete() {
            // A missing or malformed asset throws IllegalStateException here, before any view is
            // inflated.
            provinces = loadArea();
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_area_select, null);
            npProvince = view.findViewById(R.id.np_province);
            npCity = view.findViewById(R.id.np_city);
            npRegion = view.findViewById(R.id.np_region);
            for (NumberPicker picker : new NumberPicker[]{npProvince, npCity, npRegion}) {
                // The pickers' inner text field cannot take focus, so values are picked by
                // scrolling only.
                picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                picker.setWrapSelectorWheel(false);
            }
            // The province values must be set before fillCity, because fillCity reads
            // npProvince.getValue to choose the city array.
            setValues(npProvince, names(provinces));
            fillCity();
            // Changing the province resets the city and district to their first entries. Any
            // earlier choice below it is lost.
            npProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillCity();
                }
            });
            npCity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillRegion();
                }
            });
            view.findViewById(R.id.tv_area_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the dialog without calling the listener.
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_area_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, OK just closes the dialog.
                    if (onSelectListener != null) {
                        onSelectListener.OnSelect(current(npProvince), current(npCity), current(npRegion));
                    }
                    dialog.dismiss();
                }
            });

            // The dialog is created after the view is wired, then sized full width and pinned to
            // the bottom of the screen.
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return this;
        }

        public Builder setOnSelectListener(OnSelectListener listener) {
            onSelectListener = listener;
            return this;
        }

        /**
         * 预选已选过的省市区；为空的不改
         */
        public void setSelectedArea(String province, String city, String region) {
            // Each level is tried only when the level above matched. If the province matches but
            // the city does not, fillCity has already reset the city and district to index 0.
            if (select(npProvince, province)) {
                fillCity();
                if (select(npCity, city)) {
                    fillRegion();
                    select(npRegion, region);
                }
            }
        }

        /**
         * Calling this before crete throws NullPointerException, because dialog is still null.
         */
        public boolean isShowing() {
            return dialog.isShowing();
        }

        public void show() {
            dialog.show();
        }

        /**
         * 按选中的省填城市，并选第一个城市
         */
        private void fillCity() {
            setValues(npCity, names(cities()));
            // The city index must be set before fillRegion, which reads npCity.getValue to pick
            // the area array.
            npCity.setValue(0);
            fillRegion();
        }

        /**
         * 按选中的市填区县，并选第一个
         */
        private void fillRegion() {
            // Each city object must carry an "area" array. A missing one makes names throw
            // NullPointerException.
            setValues(npRegion, names(cities().optJSONObject(npCity.getValue()).optJSONArray("area")));
            npRegion.setValue(0);
        }

        private JSONArray cities() {
            return provinces.optJSONObject(npProvince.getValue()).optJSONArray("city");
        }

        /**
         * 选中 picker 中文字为 name 的一项，找到时返回 true
         */
        private boolean select(NumberPicker picker, String name) {
            if (TextUtils.isEmpty(name)) {
                return false;
            }
            // Matching is by exact string against the displayed values. A name with extra spaces
            // or a different spelling is not found.
            String[] values = picker.getDisplayedValues();
            for (int i = 0; i < values.length; i++) {
                if (values[i].equals(name)) {
                    picker.setValue(i);
                    return true;
                }
            }
            return false;
        }

        private static String current(NumberPicker picker) {
            // Returns the text at the selected index, which works because setValues always uses a
            // minimum of 0.
            return picker.getDisplayedValues()[picker.getValue()];
        }

        private static void setValues(NumberPicker picker, String[] values) {
            // 先清空显示值再改范围，避免新数组比旧范围短时出错
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            // The range follows the array length; three names give 0 to 2.
            picker.setMaxValue(values.length - 1);
            picker.setDisplayedValues(values);
        }

        /**
         * 每一项的名称：对象取 "name"，字符串即名称
         */
        private static String[] names(JSONArray array) {
            String[] names = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // An object item gives its "name", for example {"name":"A"} gives "A". A plain
                // string item such as "B" is used as it is.
                names[i] = item != null ? item.optString("name") : array.optString(i);
            }
            return names;
        }

        private JSONArray loadArea() {
            try {
                InputStream in = context.getAssets().open("area.json");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                // Reads the asset in 4096-byte chunks until read returns -1, collecting every byte
                // before decoding.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                in.close();
                // The bytes are decoded as UTF-8 only after the whole file is read, so a
                // multi-byte character split across chunks is still decoded correctly.
                return new JSONArray(out.toString("UTF-8"));
            } catch (IOException | JSONException e) {
                // Both I/O and parse failures become one unchecked exception, with the asset path
                // as the message.
                throw new IllegalStateException("assets/area.json", e);
            }
        }
    }
}
