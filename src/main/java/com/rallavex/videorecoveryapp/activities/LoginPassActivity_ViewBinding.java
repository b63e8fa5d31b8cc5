/*
 * Connects a LoginPassActivity's keypad to its click handlers and fills its dots and btnNumPads
 * lists from a given root view, using Butter Knife helpers. The constructor looks up eleven key
 * views by id. It keeps each one in a field and gives it a listener that forwards the click to
 * target.onClick; rlCanner also calls target.onClear first. It then builds dots from four
 * ImageViews and btnNumPads from the same eleven key views. unbind removes the listeners from the
 * kept key views, so it only has an effect after the constructor has run, and it leaves target's
 * lists as they are.
 */
package com.rallavex.videorecoveryapp.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavex.videorecoveryapp.R;

/**
 * Holds one reference per bound key, so unbind can reach exactly the views whose listeners the
 * constructor set.
 */
public class LoginPassActivity_ViewBinding implements Unbinder {
    /**
     * Stored here but not read again in this class, and unbind does not clear it.
     */
    private LoginPassActivity target;
    /**
     * Each key field is kept only so unbind can reach its view again, and each is nulled once its
     * listener is removed.
     */
    private View viewRlCanner;
    private View viewRl;
    private View viewRlOne;
    private View viewRlTow;
    private View viewRlThree;
    private View viewRlFour;
    private View viewRlFire;
    private View viewRlSix;
    private View viewRlSeven;
    private View viewRlEight;
    private View viewRlNine;

    /**
     * source is the root searched for every id, and target receives the callbacks and list fields.
     * If any id is missing from source, findRequiredView throws, and the quoted string names the
     * binding in that error. Construction then stops before the later keys are wired.
     */
    public LoginPassActivity_ViewBinding(LoginPassActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.rlCanner, "method 'onClear' and method 'onClick'");
        this.viewRlCanner = view;
        // DebouncingOnClickListener suppresses a repeat click that arrives while an earlier click
        // is still being handled, and only then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This key runs onClear first and then passes the same view to onClick, so one tap
                // triggers both handlers in that order.
                target.onClear();
                // castParam casts the clicked view to Button, the parameter type of onClick. The
                // strings only label the error raised if the cast fails.
                target.onClick((Button) Utils.castParam(v, "doClick", 0, "onClick", 0));
            }
        });
        // The remaining ten keys follow one pattern: look up the view, store it in a field, and
        // forward its clicks to onClick alone.
        View view2 = Utils.findRequiredView(source, R.id.rl, "method 'onClick'");
        this.viewRl = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick((Button) Utils.castParam(v, "doClick", 0, "onClick", 0));
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.rlOne, "method 'onClick'");
        this.viewRlOne = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick((Button) Utils.castParam(v, "doClick", 0, "onClick", 0));
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.rlTow, "method 'onClick'");
        this.viewRlTow = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick((Button) Utils.castParam(v, "doClick", 0, "onClick", 0));
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.rlThree, "method 'onClick'");
        this.viewRlThree = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick((Button) Utils.castParam(v, "doClick", 0, "onClick", 0));
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.rlFour, "method 'onClick'");
        this.viewRlFour = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick((Button) Utils.castParam(v, "doClick", 0, "onClick", 0));
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.rlFire, "method 'onClick'");
        this.viewRlFire = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick((Button) Utils.castParam(v, "doClick", 0, "onClick", 0));
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.rlSix, "method 'onClick'");
        this.viewRlSix = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick((Button) Utils.castParam(v, "doClick", 0, "onClick", 0));
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.rlSeven, "method 'onClick'");
        this.viewRlSeven = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick((Button) Utils.castParam(v, "doClick", 0, "onClick", 0));
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.rlEight, "method 'onClick'");
        this.viewRlEight = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick((Button) Utils.castParam(v, "doClick", 0, "onClick", 0));
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.rlNine, "method 'onClick'");
        this.viewRlNine = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick((Button) Utils.castParam(v, "doClick", 0, "onClick", 0));
            }
        });
        // List order sets the indexes: imgOne is dots index 0, imgTwo is 1, imgThree is 2 and
        // imgFour is 3.
        target.dots = Utils.listOf(new ImageView[]{Utils.findRequiredViewAsType(source, R.id.imgOne, "field 'dots'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.imgTwo, "field 'dots'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.imgThree, "field 'dots'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.imgFour, "field 'dots'", ImageView.class)});
        // btnNumPads holds eleven views: rl at index 0, rlOne at 1 through rlNine at 9, and
        // rlCanner last at 10. Each is looked up again by id, so it is the same view that got a
        // listener above.
        target.btnNumPads = Utils.listOf(new View[]{Utils.findRequiredView(source, R.id.rl, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.rlOne, "field 'btnNumPads'"), Utils.findRequiredView(source, R.id.rlTow, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.rlThree, "field 'btnNumPads'"), Utils.findRequiredView(source, R.id.rlFour, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.rlFire, "field 'btnNumPads'"), Utils.findRequiredView(source, R.id.rlSix, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.rlSeven, "field 'btnNumPads'"), Utils.findRequiredView(source, R.id.rlEight, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.rlNine, "field 'btnNumPads'"), Utils.findRequiredView(source, R.id.rlCanner, "field 'btnNumPads'")});
    }

    /**
     * Each field is checked for null, then nulled before its listener is cleared, so a second call
     * finds every field null and does nothing. Only listeners are removed; target.dots and
     * target.btnNumPads still hold their views.
     */
    @Override
    public void unbind() {
        View view = this.viewRlCanner;
        if (view != null) {
            this.viewRlCanner = null;
            view.setOnClickListener(null);
        }
        View view2 = this.viewRl;
        if (view2 != null) {
            this.viewRl = null;
            view2.setOnClickListener(null);
        }
        View view3 = this.viewRlOne;
        if (view3 != null) {
            this.viewRlOne = null;
            view3.setOnClickListener(null);
        }
        View view4 = this.viewRlTow;
        if (view4 != null) {
            this.viewRlTow = null;
            view4.setOnClickListener(null);
        }
        View view5 = this.viewRlThree;
        if (view5 != null) {
            this.viewRlThree = null;
            view5.setOnClickListener(null);
        }
        View view6 = this.viewRlFour;
        if (view6 != null) {
            this.viewRlFour = null;
            view6.setOnClickListener(null);
        }
        View view7 = this.viewRlFire;
        if (view7 != null) {
            this.viewRlFire = null;
            view7.setOnClickListener(null);
        }
        View view8 = this.viewRlSix;
        if (view8 != null) {
            this.viewRlSix = null;
            view8.setOnClickListener(null);
        }
        View view9 = this.viewRlSeven;
        if (view9 != null) {
            this.viewRlSeven = null;
            view9.setOnClickListener(null);
        }
        View view10 = this.viewRlEight;
        if (view10 != null) {
            this.viewRlEight = null;
            view10.setOnClickListener(null);
        }
        View view11 = this.viewRlNine;
        if (view11 != null) {
            this.viewRlNine = null;
            view11.setOnClickListener(null);
        }
    }
}
