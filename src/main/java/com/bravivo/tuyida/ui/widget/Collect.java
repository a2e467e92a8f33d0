/*
 * Text view used as a collect toggle: its selected state is the collected flag, and its text
 * follows that flag.
 */
package com.bravivo.tuyida.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bravivo.tuyida.R;

public class Collect extends TextView {

    public Collect(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A new view always starts uncollected, showing the collect label.
        setCollected(false);
    }

    public void setCollected(boolean collected) {
        setSelected(collected);
        setText(collected ? R.string.collected : R.string.collect);
    }

    public boolean isCollected() {
        return isSelected();
    }
}
