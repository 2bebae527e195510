/*
 * Butter Knife binding for GaActivity: it finds the required srl_ga view as a SmartRefreshLayout
 * and clears the field on unbind.
 */
package com.meltenex.mkdg.ui.demo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;

public class GaActivity_ViewBinding implements Unbinder {
    private GaActivity target;

    public GaActivity_ViewBinding(GaActivity target) {
        // Roots the search at the decor view, which needs the content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    public GaActivity_ViewBinding(GaActivity target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_ga, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GaActivity target = this.target;
        // Throws on a repeated unbind instead of clearing the field twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
    }
}
