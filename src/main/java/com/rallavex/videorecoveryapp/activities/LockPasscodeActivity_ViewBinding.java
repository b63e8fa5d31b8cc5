package com.rallavex.videorecoveryapp.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.c;

import com.rallavex.videorecoveryapp.R;

/**
 * Wires the passcode keypad and dots. The ten digit keys call onClick, and rlCanner calls onClear
 * followed by onClick.
 */
public class LockPasscodeActivity_ViewBinding implements Unbinder {
  private LockPasscodeActivity target;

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
    // digitForButton has no case for rlCanner, so the follow-up onClick adds nothing. The net
    // effect is one digit removed and the dots redrawn.
    view = c.a(source, R.id.rlCanner, "method 'onClear' and method 'onClick'");
    viewRlCanner = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onClear();
        // The cast means every key view handed to onClick must be a Button.
        target.onClick((Button) c.a(clicked, "doClick", 0, "onClick", 0));
      }
    });
    // Every digit key uses the same listener. The digit comes from digitForButton's id switch, not
    // from the listener.
    view = c.a(source, R.id.rl, "method 'onClick'");
    viewRl = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onClick((Button) c.a(clicked, "doClick", 0, "onClick", 0));
      }
    });
    view = c.a(source, R.id.rlOne, "method 'onClick'");
    viewRlOne = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onClick((Button) c.a(clicked, "doClick", 0, "onClick", 0));
      }
    });
    view = c.a(source, R.id.rlTow, "method 'onClick'");
    viewRlTow = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onClick((Button) c.a(clicked, "doClick", 0, "onClick", 0));
      }
    });
    view = c.a(source, R.id.rlThree, "method 'onClick'");
    viewRlThree = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onClick((Button) c.a(clicked, "doClick", 0, "onClick", 0));
      }
    });
    view = c.a(source, R.id.rlFour, "method 'onClick'");
    viewRlFour = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onClick((Button) c.a(clicked, "doClick", 0, "onClick", 0));
      }
    });
    view = c.a(source, R.id.rlFire, "method 'onClick'");
    viewRlFire = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onClick((Button) c.a(clicked, "doClick", 0, "onClick", 0));
      }
    });
    view = c.a(source, R.id.rlSix, "method 'onClick'");
    viewRlSix = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onClick((Button) c.a(clicked, "doClick", 0, "onClick", 0));
      }
    });
    view = c.a(source, R.id.rlSeven, "method 'onClick'");
    viewRlSeven = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onClick((Button) c.a(clicked, "doClick", 0, "onClick", 0));
      }
    });
    view = c.a(source, R.id.rlEight, "method 'onClick'");
    viewRlEight = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onClick((Button) c.a(clicked, "doClick", 0, "onClick", 0));
      }
    });
    view = c.a(source, R.id.rlNine, "method 'onClick'");
    viewRlNine = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onClick((Button) c.a(clicked, "doClick", 0, "onClick", 0));
      }
    });
    // The order imgOne..imgFour gives indexes 0..3, which updateDots fills left to right.
    target.dots = c.a(
        c.a(source, R.id.imgOne, "field 'dots'", ImageView.class), 
        c.a(source, R.id.imgTwo, "field 'dots'", ImageView.class), 
        c.a(source, R.id.imgThree, "field 'dots'", ImageView.class), 
        c.a(source, R.id.imgFour, "field 'dots'", ImageView.class));
    // Eleven views: the digit keys for 0 through 9, in order, then rlCanner last.
    target.btnNumPads = c.a(
        c.a(source, R.id.rl, "field 'btnNumPads'"), 
        c.a(source, R.id.rlOne, "field 'btnNumPads'"), 
        c.a(source, R.id.rlTow, "field 'btnNumPads'"), 
        c.a(source, R.id.rlThree, "field 'btnNumPads'"), 
        c.a(source, R.id.rlFour, "field 'btnNumPads'"), 
        c.a(source, R.id.rlFire, "field 'btnNumPads'"), 
        c.a(source, R.id.rlSix, "field 'btnNumPads'"), 
        c.a(source, R.id.rlSeven, "field 'btnNumPads'"), 
        c.a(source, R.id.rlEight, "field 'btnNumPads'"), 
        c.a(source, R.id.rlNine, "field 'btnNumPads'"), 
        c.a(source, R.id.rlCanner, "field 'btnNumPads'"));
  }
}
