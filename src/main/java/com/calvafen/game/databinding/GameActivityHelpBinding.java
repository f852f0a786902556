package com.calvafen.game.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Abstract base for game_activity_help, which declares no variables and binds no views. */
public abstract class GameActivityHelpBinding extends ViewDataBinding {
  protected GameActivityHelpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
