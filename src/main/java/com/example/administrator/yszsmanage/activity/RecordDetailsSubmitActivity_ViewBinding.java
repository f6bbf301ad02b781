/*
 * Connects the view fields of RecordDetailsSubmitActivity to views in its layout and sends taps on
 * five of them to the activity's single onViewClicked method. The constructor finds each view in
 * source. It keeps the five clickable ones in this object's own fields and gives each a debouncing
 * listener that forwards the tapped view. unbind reverses this: it nulls every activity field,
 * then detaches the five listeners through the views kept here, which is why those references are
 * held.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RecordDetailsSubmitActivity_ViewBinding implements Unbinder {
    private RecordDetailsSubmitActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the activity's own fields are already
     * null by then.
     */
    private View viewTime;
    private View viewBtnSubmit;
    private View viewAddMaterials;
    private View viewTextSign;
    private View viewSignPhotograph;

    public RecordDetailsSubmitActivity_ViewBinding(RecordDetailsSubmitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners capture it. They call the activity directly
     * rather than through this.target, so they keep working until unbind removes them.
     */
    public RecordDetailsSubmitActivity_ViewBinding(final RecordDetailsSubmitActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
        target.lvPatrol = Utils.findRequiredViewAsType(source, R.id.lv_patrol, "field 'lvPatrol'", ListViewForScrollView.class);
        target.textNeed = Utils.findRequiredViewAsType(source, R.id.text_need, "field 'textNeed'", TextView.class);
        target.textNoNeed = Utils.findRequiredViewAsType(source, R.id.text_no_need, "field 'textNoNeed'", TextView.class);
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
        target.editOpinion = Utils.findRequiredViewAsType(source, R.id.edit_opinion, "field 'editOpinion'", EditText.class);
        target.rectificationDeadline = Utils.findRequiredViewAsType(source, R.id.rectification_deadline, "field 'rectificationDeadline'", TextView.class);
        // Clickable views are first found as plain Views so the same object can carry the
        // listener, then cast to the field's type; a wrong type throws with the quoted field name.
        viewTime = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
        target.time = Utils.castView(viewTime, R.id.time, "field 'time'", ImageView.class);
        // The debouncing listener ignores further taps until the current one is done, so a quick
        // double tap calls onViewClicked once.
        viewTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked receives the tapped view, so it must tell the five sources apart
                // by that view or its id.
                target.onViewClicked(p0);
            }
        });
        target.lvDocument = Utils.findRequiredViewAsType(source, R.id.lv_document, "field 'lvDocument'", ListViewForScrollView.class);
        viewAddMaterials = Utils.findRequiredView(source, R.id.add_materials, "field 'addMaterials' and method 'onViewClicked'");
        target.addMaterials = Utils.castView(viewAddMaterials, R.id.add_materials, "field 'addMaterials'", RelativeLayout.class);
        viewAddMaterials.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.inspectionOrganization = Utils.findRequiredViewAsType(source, R.id.inspection_organization, "field 'inspectionOrganization'", TextView.class);
        target.inspector = Utils.findRequiredViewAsType(source, R.id.inspector, "field 'inspector'", TextView.class);
        // The view with id text_sign goes into the field testSign; renaming either side means
        // changing this line to match.
        viewTextSign = Utils.findRequiredView(source, R.id.text_sign, "field 'testSign' and method 'onViewClicked'");
        target.testSign = Utils.castView(viewTextSign, R.id.text_sign, "field 'testSign'", TextView.class);
        viewTextSign.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
        viewSignPhotograph = Utils.findRequiredView(source, R.id.sign_photograph, "field 'signPhotograph' and method 'onViewClicked'");
        target.signPhotograph = Utils.castView(viewSignPhotograph, R.id.sign_photograph, "field 'signPhotograph'", ImageView.class);
        viewSignPhotograph.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Submit shares the same onViewClicked entry point as the other four clickable views.
        viewBtnSubmit = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(viewBtnSubmit, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecordDetailsSubmitActivity target = this.target;
        // Throws on a second call because target is cleared before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.state = null;
        target.lvPatrol = null;
        target.textNeed = null;
        target.textNoNeed = null;
        target.editLayout = null;
        target.editOpinion = null;
        target.rectificationDeadline = null;
        target.time = null;
        target.lvDocument = null;
        target.addMaterials = null;
        target.inspectionOrganization = null;
        target.inspector = null;
        target.testSign = null;
        target.sign = null;
        target.signPhotograph = null;
        target.btnSubmit = null;

        // Listeners are removed so the views no longer hold the anonymous classes that reference
        // the activity.
        viewTime.setOnClickListener(null);
        viewTime = null;
        viewAddMaterials.setOnClickListener(null);
        viewAddMaterials = null;
        viewTextSign.setOnClickListener(null);
        viewTextSign = null;
        viewSignPhotograph.setOnClickListener(null);
        viewSignPhotograph = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
