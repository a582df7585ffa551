/*
 * A camera-icon button widget that forwards each click to its hosting context's addPhoto method.
 */
package cz.jalmevel.cityguide.widget;

import android.view.View;

import cz.jalmevel.cityguide.R;
import cz.jalmevel.cityguide.util.AddPhotoDelegate;

public class AddPhotoStaticWidget extends ButtonStaticWidget
{
    public AddPhotoStaticWidget()
    {
    }

    public AddPhotoStaticWidget(
            String valueName)
    {
        super(valueName, R.drawable.ic_button_camera_v);
    }

    @Override
    public void onClick(
            View v)
    {
        // The hosting context must implement AddPhotoDelegate, or this cast throws
        // ClassCastException.
        AddPhotoDelegate delegate = (AddPhotoDelegate) getContext();
        delegate.addPhoto(v);
    }
}
