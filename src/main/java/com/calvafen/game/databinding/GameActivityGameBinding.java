/*
 * Abstract binding for the game_activity_game layout that exposes its six views as public fields
 * and offers static factories. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * The versions without a component pass DataBindingUtil's default one. The concrete instance is
 * GameActivityGameBindingImpl, which fills these fields from the views it maps.
 */
package com.calvafen.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvafen.base.view.DrawableCenterButton;
import com.calvafen.game.R;
import com.calvafen.game.ui.view.bg.BackgroundView;
import com.calvafen.game.ui.view.fg.ForegroundView;

public abstract class GameActivityGameBinding extends ViewDataBinding {
  @NonNull
  public final BackgroundView backgroundView;

  @NonNull
  public final DrawableCenterButton btnSwitchCamera;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ForegroundView foregroundView;

  @NonNull
  public final LinearLayout llContentControls;

  @NonNull
  public final TextView tvScore;

  /**
   * _localFieldCount sizes the observer slots. The Impl passes 0 because this layout observes
   * nothing.
   */
  protected GameActivityGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackgroundView backgroundView, DrawableCenterButton btnSwitchCamera, FrameLayout flRoot,
      ForegroundView foregroundView, LinearLayout llContentControls, TextView tvScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.btnSwitchCamera = btnSwitchCamera;
    this.flRoot = flRoot;
    this.foregroundView = foregroundView;
    this.llContentControls = llContentControls;
    this.tvScore = tvScore;
  }

  @NonNull
  public static GameActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameActivityGameBinding>inflateInternal(inflater, R.layout.game_activity_game, root, attachToRoot, component);
  }

  @NonNull
  public static GameActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree has no parent.
    return ViewDataBinding.<GameActivityGameBinding>inflateInternal(inflater, R.layout.game_activity_game, null, false, component);
  }

  public static GameActivityGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameActivityGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because, for this layout id, the mapper builds GameActivityGameBindingImpl
    // once the root tag reads "layout/game_activity_game_0". Any other tag throws
    // IllegalArgumentException.
    return (GameActivityGameBinding)bind(component, view, R.layout.game_activity_game);
  }
}
