/*
 * A map-icon button widget that shows a chosen location text, an error label and a caller-supplied
 * click listener. setValue stores the text and calls redraw, which applies the text and listener
 * to the current view and hides the error label. setError works only after a redraw has looked up
 * that label. The location text is saved to and restored from a Bundle.
 */
package cz.jalmevel.cityguide.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cz.jalmevel.cityguide.R;
import cz.jalmevel.util.StringUtils;

public class PositionChooserStaticWidget extends ButtonStaticWidget
{
    String val;
    View.OnClickListener listener;
    private TextView error;

    public PositionChooserStaticWidget()
    {
    }

    public PositionChooserStaticWidget(
            String valueName)
    {
        super(valueName, R.drawable.ic_button_map);
    }

    @Override
    public int getViewLayoutId()
    {
        return R.layout.widget_positionpick;
    }

    public String getValue()
    {
        return val;
    }

    public void setValue(
            String value)
    {
        // Input that fails isNotEmpty is ignored, and the previous value is kept.
        if (StringUtils.isNotEmpty(value))
        {
            this.val = value;
            redraw();
        }
    }

    public void setError(
            String errorStr)
    {
        // error stays null until redraw has run, so a call made before that does nothing.
        if (error != null)
        {
            if (StringUtils.isNotEmpty(errorStr))
            {
                error.setText(errorStr);
                error.setVisibility(View.VISIBLE);
            }
            else
            {
                error.setVisibility(View.GONE);
            }
        }
    }

    public void setOnClickListener(
            View.OnClickListener listener)
    {
        // The listener is attached only on the next redraw, not to a button that already exists.
        this.listener = listener;
    }

    @Override
    public void redraw()
    {
        super.redraw();
        TextView location = view.findViewById(R.id.location);
        // An empty value hides the location text instead of showing a blank line.
        if (StringUtils.isNotEmpty(val))
        {
            location.setText(val);
            location.setVisibility(View.VISIBLE);
        }
        else
        {
            location.setVisibility(View.GONE);
        }
        if (listener != null)
        {
            Button button = view.findViewById(R.id.btnButton);
            button.setOnClickListener(listener);
        }
        // Each redraw hides the error label, so calling setValue also clears any error shown
        // earlier.
        error = view.findViewById(R.id.tv_error);
        if (error != null)
        {
            error.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(
            Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        bundle.putString("val", this.val);
    }

    @Override
    protected void onRestoreInstanceState(
            Bundle bundle)
    {
        super.onRestoreInstanceState(bundle);
        this.val = bundle.getString("val");
    }
}
