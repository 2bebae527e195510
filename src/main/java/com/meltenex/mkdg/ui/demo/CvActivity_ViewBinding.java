/*
 * Butter Knife binding for CvActivity: the constructor looks up the calendar and the image grid in
 * the given view tree and assigns them to the activity's fields, and unbind clears them.
 */
package com.meltenex.mkdg.ui.demo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.calendar.custom.CustomCalendar;
import com.meltenex.mkdg.widght.nineimg.NineGridImageView;

public class CvActivity_ViewBinding implements Unbinder {
    private CvActivity target;

    public CvActivity_ViewBinding(CvActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CvActivity_ViewBinding(CvActivity target, View source) {
        this.target = target;

        target.mCustomCalendar = Utils.findRequiredViewAsType(source, R.id.cc_cv, "field 'mCustomCalendar'", CustomCalendar.class);
        target.mNineGridImageView = Utils.findRequiredViewAsType(source, R.id.ngl_images, "field 'mNineGridImageView'", NineGridImageView.class);
    }

    @Override
    public void unbind() {
        CvActivity target = this.target;
        // A second unbind call fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomCalendar = null;
        target.mNineGridImageView = null;
    }
}
