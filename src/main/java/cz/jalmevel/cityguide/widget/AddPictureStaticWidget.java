/*
 * Holds two parallel lists, image keys and thumbnail paths, where the entry at index i of one
 * pairs with index i of the other, and shows the thumbnails in a slider that does not cycle on its
 * own. getView builds the slider once and caches it in convertView; addKeys and setImages clear
 * that cache and call redraw, so the next getView rebuilds it from the current lists. Both lists
 * are saved to and restored from a Bundle under fixed names. They are exposed both as live lists
 * and as ordered, duplicate-free set copies.
 */
package cz.jalmevel.cityguide.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import cz.jalmevel.cityguide.R;
import cz.jalmevel.widget.statics.StaticWidget;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AddPictureStaticWidget extends StaticWidget implements BaseSliderView.OnSliderClickListener
{
    public static final String IMAGE_PATH_PARAM = "imagePath";
    /**
     * getView reads thumbnails at every index of keys, so thumbnails must be at least as long as
     * keys.
     */
    protected ArrayList<String> keys;
    protected ArrayList<String> thumbnails;

    /**
     * Cached slider view; null means the next getView must inflate and fill a new one.
     */
    protected View convertView = null;

    public AddPictureStaticWidget()
    {
    }

    public AddPictureStaticWidget(
            ArrayList<String> keys,
            ArrayList<String> thumbnails)
    {
        // The lists are stored, not copied, so addKeys appends to the caller's own lists.
        this.keys = keys;
        this.thumbnails = thumbnails;
    }

    @Override
    public void onSliderClick(
            BaseSliderView slider)
    {
    }

    public ArrayList<String> getKeys()
    {
        return keys;
    }

    /**
     * Appends each new key, with the thumbnail at the same index, unless an equal key is already
     * present; a skipped key drops its thumbnail too. For example, keys [a] with new keys [a, b]
     * and thumbs [ta, tb] appends only b and tb and returns true.
     */
    public boolean addKeys(
            List<String> keysnew,
            List<String> thumbnailsnew)
    {

        boolean changed = false;
        // A size mismatch throws before anything is added, so the two lists stay paired.
        if (keysnew.size() != thumbnailsnew.size())
        {
            throw new RuntimeException("keysnew.size() != thumbnailsnew.size()");
        }
        for (int i = 0; i < keysnew.size(); i++)
        {
            String key = keysnew.get(i);
            String thumb = thumbnailsnew.get(i);
            boolean contains = false;
            // The scan also sees keys added earlier in this call, so a key repeated within keysnew
            // is added once.
            for(String s : keys)
            {
                if (s.equals(key))
                {
                    contains = true;
                    break;
                }
            }
            if(!contains)
            {
                keys.add(key);
                thumbnails.add(thumb);
                changed = true;
            }
        }
        // Only a real change drops the cached view and triggers a redraw.
        if (changed)
        {
            convertView = null;
            redraw();
        }
        return changed;
    }

    @Override
    public int getViewLayoutId()
    {
        return R.layout.widget_add_piture_slider;
    }

    @Override
    public View getView(
            Context c,
            LayoutInflater inflater)
    {

        if (convertView == null)
        {
            convertView = inflater.inflate(getViewLayoutId(), null);
            SliderLayout slider = convertView.findViewById(R.id.slider);
            for (int i = 0; i < keys.size(); i++)
            {
                String key = keys.get(i);
                String thumbnail = thumbnails.get(i);
                DefaultSliderView sliderView = new DefaultSliderView(c);
                // Only the thumbnail is loaded and stored in the slide's bundle; the key itself is
                // not shown.
                sliderView.getBundle().putString(IMAGE_PATH_PARAM, thumbnail);
                sliderView.description(null).setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(this).errorDisappear(false)
                    .error(R.drawable.placeholder_error).image(thumbnail);
                slider.addSlider(sliderView);
            }
            slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
            slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            // Auto-cycling is stopped, so the slider does not advance by itself.
            slider.stopAutoCycle();
        }
        return convertView;
    }

    @Override
    protected void onSaveInstanceState(
            Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        bundle.putStringArrayList("keys", keys);
        bundle.putStringArrayList("thumbnails", thumbnails);
    }

    @Override
    protected void onRestoreInstanceState(
            Bundle bundle)
    {
        super.onRestoreInstanceState(bundle);
        // getStringArrayList returns null for a name that was never saved, which would leave keys
        // or thumbnails null.
        keys =  bundle.getStringArrayList("keys");
        thumbnails = bundle.getStringArrayList("thumbnails");
    }


    public void setImages(
            Set<String> _images,
            Set<String> _thumbs)
    {
        // Images and thumbnails are paired by iteration order, as in the ordered sets that
        // getImages and getThumbnails return, so both must be the same size.
        if (_images.size() != _thumbs.size())
        {
            throw new RuntimeException("_images.size() != _thumbs.size()");
        }
        // Copying into new lists keeps later changes to the caller's sets from reaching the
        // widget.
        keys = new ArrayList<String>(_images);
        thumbnails = new ArrayList<String>(_thumbs);
        convertView = null;
        redraw();
    }

    /**
     * Returns the live list; edits made through it do not clear the cached view.
     */
    public ArrayList<String> getThumbnailsList()
    {
        return thumbnails;
    }

    public Set<String> getThumbnails()
    {
        // The copy drops duplicates and keeps list order.
        return new LinkedHashSet<String>(thumbnails);
    }

    public ArrayList<String> getImagesList()
    {
        return keys;
    }

    /**
     * Unlike getImagesList, this returns a copy in list order without duplicates, so editing it
     * does not affect the widget.
     */
    public Set<String> getImages()
    {
        return new LinkedHashSet<String>(keys);
    }
}
