package cc.peltador.developer.utils;

import android.content.Context;

import java.util.ArrayList;

public class SelectedImageUtils {

    /**
     * The images already picked when a picker opens. The app keeps no selection between pickers,
     * so each picker starts from a new, empty list.
     */
    public static ArrayList<String> getSelectedImages(Context context) {
        // A new list on every call, so a caller's changes never carry over to the next picker.
        return new ArrayList<String>();
    }
}
