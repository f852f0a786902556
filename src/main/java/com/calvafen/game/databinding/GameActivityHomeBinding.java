/*
 * Base binding for the home layout: the subclass passes in the two views that have ids and must
 * implement setViewModel.
 */
package com.calvafen.game.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calvafen.game.ui.viewmodel.HomeViewModel;

/** Abstract base for game_activity_home: its views with ids and the viewModel variable. */
public abstract class GameActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAddStrength;

  @NonNull
  public final TextView tvCurrentStrength;

  @Bindable
  protected HomeViewModel mViewModel;

  protected GameActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAddStrength, TextView tvCurrentStrength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAddStrength = llAddStrength;
    this.tvCurrentStrength = tvCurrentStrength;
  }

  /**
   * mViewModel holds the value the layout's expressions read; the generated subclass stores it
   * there and queues a rebind.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
