// Stand-in for the errorview library's ErrorView, which no registry here serves: a layout with
// the subtitle TextView whose colour the app sets.
package tr.xip.errorview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ErrorView extends LinearLayout {
    private final TextView subtitle;

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        subtitle = new TextView(context);
        addView(subtitle);
    }

    public void setSubtitleColor(int color) {
        subtitle.setTextColor(color);
    }
}
