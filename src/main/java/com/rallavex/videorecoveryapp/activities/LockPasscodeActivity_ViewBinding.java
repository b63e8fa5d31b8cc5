/*
 * Wires LockPasscodeActivity's keypad and dot views for ButterKnife. The constructor finds each
 * keypad view in source and stores it. It then installs a DebouncingOnClickListener that passes
 * the click to the activity's onClick as a Button; the clear key calls onClear first and then
 * onClick. Next it fills the activity's dots and btnNumPads lists in their declared order. unbind
 * removes each listener the constructor installed and drops the stored views.
 */
package com.rallavex.videorecoveryapp.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavex.videorecoveryapp.R;

public class LockPasscodeActivity_ViewBinding implements Unbinder {
  /**
   * The activity that every listener calls into.
   */
  private LockPasscodeActivity target;

  /**
   * Each stored view is one that was given a listener, kept so unbind can remove that listener
   * later.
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

  public LockPasscodeActivity_ViewBinding(final LockPasscodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks the id, and the description string names the bound
    // methods in that error, so a missing keypad view fails at bind time rather than on a click.
    view = Utils.findRequiredView(source, R.id.rlCanner, "method 'onClear' and method 'onClick'");
    viewRlCanner = view;
    // onClear runs first, then onClick receives the same clear view. digitForButton maps rlCanner
    // to "", so the second call adds no digit and only runs updateDots again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClear();
        // castParam converts the clicked view to onClick's Button parameter; a view of another
        // type makes it throw instead of calling onClick.
        target.onClick((Button) Utils.castParam(clicked, "doClick", 0, "onClick", 0));
      }
    });
    // The ten digit keys share one pattern, a debounced listener that calls onClick;
    // digitForButton maps this zero key, R.id.rl, to "0".
    view = Utils.findRequiredView(source, R.id.rl, "method 'onClick'");
    viewRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick((Button) Utils.castParam(clicked, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOne, "method 'onClick'");
    viewRlOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick((Button) Utils.castParam(clicked, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTow, "method 'onClick'");
    viewRlTow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick((Button) Utils.castParam(clicked, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.rlThree, "method 'onClick'");
    viewRlThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick((Button) Utils.castParam(clicked, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFour, "method 'onClick'");
    viewRlFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick((Button) Utils.castParam(clicked, "doClick", 0, "onClick", 0));
      }
    });
    // digitForButton maps rlFire to "5". The ids bound here must match that switch, or a press
    // adds "" and no dot is marked.
    view = Utils.findRequiredView(source, R.id.rlFire, "method 'onClick'");
    viewRlFire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick((Button) Utils.castParam(clicked, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSix, "method 'onClick'");
    viewRlSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick((Button) Utils.castParam(clicked, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSeven, "method 'onClick'");
    viewRlSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick((Button) Utils.castParam(clicked, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEight, "method 'onClick'");
    viewRlEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick((Button) Utils.castParam(clicked, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNine, "method 'onClick'");
    viewRlNine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick((Button) Utils.castParam(clicked, "doClick", 0, "onClick", 0));
      }
    });
    // The dots are listed imgOne to imgFour, so index i is the dot updateDots marks for the
    // (i+1)-th digit; findRequiredViewAsType also checks that each one is an ImageView.
    target.dots = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.imgOne, "field 'dots'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imgTwo, "field 'dots'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imgThree, "field 'dots'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imgFour, "field 'dots'", ImageView.class));
    // Holds all eleven keypad views, with rlCanner last, in the same order as the activity's
    // @BindViews annotation.
    target.btnNumPads = Utils.listOf(
        Utils.findRequiredView(source, R.id.rl, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.rlOne, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.rlTow, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.rlThree, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.rlFour, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.rlFire, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.rlSix, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.rlSeven, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.rlEight, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.rlNine, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.rlCanner, "field 'btnNumPads'"));
  }

  @Override
  public void unbind() {
    // The null checks make a repeated unbind do nothing for views that are already released.
    if (viewRlCanner != null) {
      viewRlCanner.setOnClickListener(null);
      viewRlCanner = null;
    }
    if (viewRl != null) {
      viewRl.setOnClickListener(null);
      viewRl = null;
    }
    if (viewRlOne != null) {
      viewRlOne.setOnClickListener(null);
      viewRlOne = null;
    }
    if (viewRlTow != null) {
      viewRlTow.setOnClickListener(null);
      viewRlTow = null;
    }
    if (viewRlThree != null) {
      viewRlThree.setOnClickListener(null);
      viewRlThree = null;
    }
    if (viewRlFour != null) {
      viewRlFour.setOnClickListener(null);
      viewRlFour = null;
    }
    if (viewRlFire != null) {
      viewRlFire.setOnClickListener(null);
      viewRlFire = null;
    }
    if (viewRlSix != null) {
      viewRlSix.setOnClickListener(null);
      viewRlSix = null;
    }
    if (viewRlSeven != null) {
      viewRlSeven.setOnClickListener(null);
      viewRlSeven = null;
    }
    if (viewRlEight != null) {
      viewRlEight.setOnClickListener(null);
      viewRlEight = null;
    }
    if (viewRlNine != null) {
      viewRlNine.setOnClickListener(null);
      viewRlNine = null;
    }
  }
}
