// Stand-in for Toasty (the library is not served): toasts with an icon beside the text, error ones
// on a red ground.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Both helpers return a toast that is not yet shown, whose view is a single white TextView;
 * error's icon is the platform alert drawable.
 */
public class Toasty {

    public static Toast normal(Context context, CharSequence message) {
        return normal(context, message, null);
    }

    public static Toast normal(Context context, CharSequence message, Drawable icon) {
        return custom(context, message, icon, Color.parseColor("#353A3E"), Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        Drawable icon = withIcon ? context.getResources().getDrawable(android.R.drawable.ic_dialog_alert) : null;
        return custom(context, message, icon, Color.parseColor("#D50000"), duration);
    }

    private static Toast custom(Context context, CharSequence message, Drawable icon, int background, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(background);
        text.setPadding(24, 16, 24, 16);
        text.setCompoundDrawablePadding(16);
        text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        toast.setView(text);
        return toast;
    }
}
