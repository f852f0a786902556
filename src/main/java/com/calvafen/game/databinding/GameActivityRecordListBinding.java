/*
 * Abstract binding for the game_activity_record_list layout that holds a bindable
 * GameRecordListViewModel and supplies static inflate and bind factories. setViewModel is left to
 * the concrete subclass. getViewModel returns the mViewModel field, which is null until something
 * assigns it. The inflate overloads without a component fall back to DataBindingUtil's default
 * component.
 */
package com.calvafen.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvafen.game.R;
import com.calvafen.game.ui.viewmodel.GameRecordListViewModel;

public abstract class GameActivityRecordListBinding extends ViewDataBinding {
  @Bindable
  protected GameRecordListViewModel mViewModel;

  protected GameActivityRecordListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable GameRecordListViewModel viewModel);

  @Nullable
  public GameRecordListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GameActivityRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree joins root or only takes layout parameters
    // from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameActivityRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameActivityRecordListBinding>inflateInternal(inflater, R.layout.game_activity_record_list, root, attachToRoot, component);
  }

  @NonNull
  public static GameActivityRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameActivityRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<GameActivityRecordListBinding>inflateInternal(inflater, R.layout.game_activity_record_list, null, false, component);
  }

  public static GameActivityRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameActivityRecordListBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper returns GameActivityRecordListBindingImpl only when the root tag is
    // "layout/game_activity_record_list_0", which makes this cast hold.
    return (GameActivityRecordListBinding)bind(component, view, R.layout.game_activity_record_list);
  }
}
